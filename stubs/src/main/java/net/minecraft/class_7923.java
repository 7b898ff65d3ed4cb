// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The game's registries. */
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
