// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The sounds the mod plays. */
public class class_3417 {
    public static final class_3414 field_14550 = new class_3414("field_14550");
    public static final class_3414 field_14649 = new class_3414("field_14649");
    public static final class_3414 field_14671 = new class_3414("field_14671");
    public static final class_3414 field_14773 = new class_3414("field_14773");
    public static final class_3414 field_14833 = new class_3414("field_14833");
    public static final class_3414 field_14981 = new class_3414("field_14981");
    public static final class_3414 field_15152 = new class_3414("field_15152");
    public static final class_3414 field_38067 = new class_3414("field_38067");
    public static final class_3414 field_38068 = new class_3414("field_38068");
    public static final class_3414 field_38075 = new class_3414("field_38075");
}
