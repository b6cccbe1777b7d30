// Stand-in for the game's ResourcePackManager.
package net.minecraft;

public class class_3283 {
}
