// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Spawn group. */
public enum class_1311 {
    field_6302, field_17715
}
