// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Item. */
public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** Item settings. */
    public static class class_1793 {
    }
}
