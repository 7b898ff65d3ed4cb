// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Block state. */
public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block.settings.air;
    }

    /** Hardness; below 0 is unbreakable. */
    public float method_26214(class_1937 world, class_2338 pos) {
        return block.settings.hardness;
    }

    public class_3610 method_26227() {
        return new class_3610(!block.settings.liquid);
    }

    /** Whether the block is a solid full cube. */
    public boolean method_26212(class_1937 world, class_2338 pos) {
        return block.settings.fullCube;
    }

    public class_2464 method_26217() {
        return block.settings.air || block.settings.liquid ? class_2464.field_11455 : class_2464.field_11458;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
