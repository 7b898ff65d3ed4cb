// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A block position. */
public record class_2338(int x, int y, int z) {
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }
}
