// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.EnumSet;

/** A mob's goal. */
public abstract class class_1352 {
    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6268() {
    }

    public void method_6270() {
    }

    /** What the goal controls; the stand-in runs goals side by side and does not read it. */
    public void method_6265(EnumSet<class_4134> controls) {
    }

    /** What a goal may control. */
    public enum class_4134 {
        field_18405, field_18406
    }
}
