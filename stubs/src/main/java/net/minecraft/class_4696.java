// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The render layer a block is drawn in. */
public class class_4696 {
    public static class_1921 method_29359(class_2680 state) {
        return new class_1921(state.method_26212(null, null) ? "solid" : "cutout");
    }
}
