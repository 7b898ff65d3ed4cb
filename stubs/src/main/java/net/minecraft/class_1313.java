// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Why an entity moves. */
public enum class_1313 {
    field_6308
}
