// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Overlay texture. */
public class class_4608 {
    public static final int field_21444 = 0;
}
