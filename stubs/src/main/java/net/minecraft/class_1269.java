// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Result of using a block. */
public enum class_1269 {
    field_5812, field_5811
}
