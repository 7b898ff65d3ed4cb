// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Hands out a vertex consumer for each render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
