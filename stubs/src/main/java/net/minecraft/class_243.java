// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A vector of doubles. */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** The unit vector a rotation faces: yaw 0 faces +Z, yaw 90 faces -X. */
    public static class_243 method_1030(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    public double method_1025(class_243 other) {
        class_243 d = method_1020(other);
        return d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350;
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1025(field_1353));
        return length < 1.0E-4 ? field_1353 : method_1021(1 / length);
    }

    public double method_37267() {
        return Math.sqrt(method_37268());
    }

    public double method_37268() {
        return field_1352 * field_1352 + field_1350 * field_1350;
    }

    /**
     * Prints each coordinate rounded to one decimal, while Minecraft's vector prints the full
     * double values.
     */
    @Override
    public String toString() {
        return String.format("(%.1f, %.1f, %.1f)", field_1352, field_1351, field_1350);
    }
}
