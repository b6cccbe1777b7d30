// Stand-in for the game's RegistryKey; compared by identity.
package net.minecraft;

public class class_5321<T> {
}
