// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The vanilla blocks the mod and its example use. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_4970.class_2251().air());
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f));
    public static final class_2248 field_10219 = register("grass_block", class_4970.class_2251.method_9637().method_9629(0.6f, 0.6f));
    public static final class_2248 field_9987 = register("bedrock", class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f));
    public static final class_2248 field_10382 = register("water", class_4970.class_2251.method_9637().method_9629(100.0f, 100.0f).liquid());
    public static final class_2248 field_10431 = register("oak_log", class_4970.class_2251.method_9637().method_9629(2.0f, 2.0f));
    public static final class_2248 field_10503 = register("oak_leaves", class_4970.class_2251.method_9637().method_9629(0.2f, 0.2f).notFullCube());
    public static final class_2248 field_10171 = register("glowstone", class_4970.class_2251.method_9637().method_9629(0.3f, 0.3f));

    private static class_2248 register(String path, class_4970.class_2251 settings) {
        // Every block here is a plain class_2248, while Minecraft builds water, logs, leaves and
        // grass from their own block subclasses.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248(settings));
    }
}
