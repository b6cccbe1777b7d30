// Stand-in for the game's UserCache.
package net.minecraft;

public class class_3312 {
}
