// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A render layer. */
public record class_1921(String name) {
}
