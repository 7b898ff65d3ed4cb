// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Block: one state each here, and the hooks the game runs. */
public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Run by the world when this block is set where another stood. */
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** Run by the server world when a tick scheduled for this block is due. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** Run by a client for display effects. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    /** Run when a player uses the block. */
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
