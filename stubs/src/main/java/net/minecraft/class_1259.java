// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A boss bar: its name and how full it is. */
public abstract class class_1259 {
    private final class_2561 name;
    private float percent = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    public class_2561 method_5414() {
        return name;
    }

    public float method_5412() {
        return percent;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    /** Colour. */
    public enum class_1260 {
        field_5784
    }

    /** Style. */
    public enum class_1261 {
        field_5791
    }
}
