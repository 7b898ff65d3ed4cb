// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** The item that places a block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }
}
