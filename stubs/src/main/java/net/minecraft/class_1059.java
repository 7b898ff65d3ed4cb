// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The block texture atlas. */
public class class_1059 {
    public static final class_2960 field_5275 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
}
