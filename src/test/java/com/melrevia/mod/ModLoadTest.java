/*
 * Runs the entrypoints named in fabric.mod.json once for the class, then checks the outcome
 * through public lookups only. The registries return the very instances held by ModBlocks and
 * ModEntities under their colossusmod identifiers. The Colossus type carries attribute values of
 * 500 and 30, and each entity type's registered factory builds a renderer of the expected class.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.melrevia.mod.block.CorruptedCoreBlock;
import com.melrevia.mod.block.ModBlocks;
import com.melrevia.mod.client.ColossusEntityRenderer;
import com.melrevia.mod.client.ThrownChunkRenderer;
import com.melrevia.mod.entity.ModEntities;

import example.Game;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The entrypoints named in fabric.mod.json, run as the loader runs them. */
class ModLoadTest {

    @BeforeAll
    static void load() throws Exception {
        Game.loadMod();
    }

    @Test
    void mainEntrypointRegistersTheBlockItsItemAndBothEntityTypesWithAttributes() {
        class_2960 core = class_2960.method_60655("colossusmod", "corrupted_core");
        assertInstanceOf(CorruptedCoreBlock.class, class_7923.field_41175.method_10223(core));
        // The item found under the block's identifier must wrap the exact block instance that
        // ModBlocks holds.
        assertSame(ModBlocks.CORRUPTED_CORE, ((class_1747) class_7923.field_41178.method_10223(core)).method_7711());
        assertSame(ModEntities.COLOSSUS, class_7923.field_41177.method_10223(class_2960.method_60655("colossusmod", "colossus")));
        assertSame(ModEntities.THROWN_CHUNK,
                class_7923.field_41177.method_10223(class_2960.method_60655("colossusmod", "thrown_chunk")));
        class_5132 attributes = class_5135.method_26873(ModEntities.COLOSSUS);
        assertEquals(500.0, attributes.method_26864(class_5134.field_23716));
        assertEquals(30.0, attributes.method_26864(class_5134.field_23721));
    }

    @Test
    void clientEntrypointRegistersARendererForEachEntityType() {
        // One context with a fresh class_776 serves both factories. Each factory is called here,
        // not only looked up.
        class_5617.class_5618 context = new class_5617.class_5618(new class_776());
        assertInstanceOf(ColossusEntityRenderer.class, EntityRendererRegistry.get(ModEntities.COLOSSUS).create(context));
        assertInstanceOf(ThrownChunkRenderer.class, EntityRendererRegistry.get(ModEntities.THROWN_CHUNK).create(context));
    }
}
