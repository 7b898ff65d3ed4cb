// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The kind of value a tracked data key holds. */
public final class class_2941<T> {
}
