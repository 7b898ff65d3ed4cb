// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Player. */
public class class_1657 extends class_1309 {
    /** The stand-in's game mode: spectator or not. */
    public boolean spectator;

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public boolean method_7325() {
        return spectator;
    }
}
