// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Random source. */
public class class_5819 extends java.util.Random {
    private class_5819(long seed) {
        super(seed);
    }

    public static class_5819 method_43047() {
        return new class_5819(new java.util.Random().nextLong());
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    public double method_43058() {
        return nextDouble();
    }

    public float method_43057() {
        return nextFloat();
    }
}
