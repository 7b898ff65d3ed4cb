// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A player on the server. */
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }
}
