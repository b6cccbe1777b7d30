// Stand-in for the game's DynamicRegistryManager.
package net.minecraft;

public abstract class class_5455 {
    public static final class class_5457 extends class_5455 {
    }
}
