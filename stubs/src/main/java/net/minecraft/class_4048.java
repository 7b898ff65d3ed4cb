// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** An entity's width and height. */
public record class_4048(float width, float height) {
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height);
    }
}
