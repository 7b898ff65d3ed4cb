// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A key of an entity's tracked data. */
public final class class_2940<T> {
}
