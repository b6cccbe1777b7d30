// Stand-in for the game's WorldSaveHandler.
package net.minecraft;

public class class_29 {
}
