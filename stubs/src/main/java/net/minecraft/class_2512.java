// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Writes a block state to NBT by its block id and reads it back through the block registry. */
public class class_2512 {
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        return nbt;
    }

    public static class_2680 method_10681(class_2378<class_2248> blocks, class_2487 nbt) {
        class_2248 block = blocks.method_10223(class_2960.method_60654(nbt.method_10558("Name")));
        return block == null ? class_2246.field_10124.method_9564() : block.method_9564();
    }
}
