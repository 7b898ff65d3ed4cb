// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** A falling block: falls with gravity and sets its block where it lands. */
public class class_1540 extends class_1297 {
    private class_2680 state = class_2246.field_10124.method_9564();

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    /** Takes the block at pos out of the world as a falling block that joins the world. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 falling = new class_1540(class_1299.field_6089, world);
        falling.state = state;
        falling.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(falling);
        return falling;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_5762(0, -0.04, 0);
        method_5784(class_1313.field_6308, method_18798());
        if (method_24828()) {
            method_37908().method_8501(method_24515(), state);
            method_31472();
        }
    }
}
