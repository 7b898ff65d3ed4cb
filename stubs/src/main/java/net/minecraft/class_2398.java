// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The particles the mod shows. */
public class class_2398 {
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11221 = new class_2394("field_11221");
    public static final class_2394 field_11236 = new class_2394("field_11236");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_17430 = new class_2394("field_17430");
    public static final class_2394 field_22246 = new class_2394("field_22246");
}
