// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Math helpers. */
public class class_3532 {
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
