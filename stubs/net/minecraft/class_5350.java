// Stand-in for the game's ServerResourceManager.
package net.minecraft;

public class class_5350 {
}
