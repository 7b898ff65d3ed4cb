// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Takes vertices; the stand-in draws nothing into it. */
public interface class_4588 {
}
