// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Mob: its goal selectors, filled on a server world and run by its tick. */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717).method_26867(class_5134.field_23721);
    }

    protected void method_5959() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            field_6185.method_6275();
            field_6201.method_6275();
        }
    }
}
