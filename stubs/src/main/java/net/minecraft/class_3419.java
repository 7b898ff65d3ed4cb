// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Sound category. */
public enum class_3419 {
    field_15245, field_15251
}
