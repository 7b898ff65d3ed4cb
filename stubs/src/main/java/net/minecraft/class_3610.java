// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Fluid state: empty or not. */
public record class_3610(boolean method_15769) {
}
