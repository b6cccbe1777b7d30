// Stand-in for the game's WorldGenerationProgressListenerFactory.
package net.minecraft;

public interface class_3950 {
}
