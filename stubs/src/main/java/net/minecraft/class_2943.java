// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The kinds of tracked data. */
public class class_2943 {
    public static final class_2941<Boolean> field_13323 = new class_2941<>();
    public static final class_2941<Integer> field_13327 = new class_2941<>();
    public static final class_2941<class_2487> field_13318 = new class_2941<>();
}
