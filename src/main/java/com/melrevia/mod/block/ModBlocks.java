/*
 * Registers a block and a block item under the same identifier, colossusmod:corrupted_core, as
 * static fields. Registration therefore happens when the class is initialized, and calling
 * registerBlocks, which only logs, is enough to trigger that.
 */
package com.melrevia.mod.block;

import com.melrevia.mod.ColossusMod;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {

    public static final class_2248 CORRUPTED_CORE = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("colossusmod", "corrupted_core"),
            new CorruptedCoreBlock(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));

    /**
     * Declared after CORRUPTED_CORE, so that field is already set when the item is built around
     * it.
     */
    public static final class_1792 CORRUPTED_CORE_ITEM = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("colossusmod", "corrupted_core"),
            new class_1747(CORRUPTED_CORE, new class_1792.class_1793()));

    public static void registerBlocks() {
        ColossusMod.LOGGER.info("Registering blocks for colossusmod");
    }
}
