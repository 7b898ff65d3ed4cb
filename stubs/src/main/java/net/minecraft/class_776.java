// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Block render manager. */
public class class_776 {
    private final class_778 modelRenderer = new class_778();

    public class_778 method_3350() {
        return modelRenderer;
    }

    public class_1087 method_3349(class_2680 state) {
        return new class_1087(state);
    }
}
