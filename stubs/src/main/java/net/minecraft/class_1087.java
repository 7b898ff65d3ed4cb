// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A block's model. */
public record class_1087(class_2680 state) {
}
