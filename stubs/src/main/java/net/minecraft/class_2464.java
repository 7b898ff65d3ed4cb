// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Block render type. */
public enum class_2464 {
    field_11455, field_11458
}
