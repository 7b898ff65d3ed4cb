// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** An NBT element. */
public interface class_2520 {
}
