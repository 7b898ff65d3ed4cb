/*
 * Registers the colossus and thrown-chunk entity types under the colossusmod namespace with
 * Fabric's entity type builder, and attaches the colossus default attributes.
 */
package com.melrevia.mod.entity;

import com.melrevia.mod.ColossusMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Tracked up to 128 chunks away, with an update rate of 1; registration runs when the class's
     * static fields initialise.
     */
    public static final class_1299<ColossusEntity> COLOSSUS = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("colossusmod", "colossus"),
            FabricEntityTypeBuilder.<ColossusEntity>create(class_1311.field_6302, ColossusEntity::new)
                    .dimensions(class_4048.method_18385(40f, 50f)) // Massive hitbox
                    .trackRangeChunks(128) // Large tracking range
                    .trackedUpdateRate(1)
                    .build());

    /**
     * A 5 by 5 type, created in ColossusEntity.executeThrow, that uses the class_1311.field_17715
     * group.
     */
    public static final class_1299<ThrownChunkEntity> THROWN_CHUNK = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("colossusmod", "thrown_chunk"),
            FabricEntityTypeBuilder.<ThrownChunkEntity>create(class_1311.field_17715, ThrownChunkEntity::new)
                    .dimensions(class_4048.method_18385(5f, 5f))
                    .trackRangeChunks(64)
                    .trackedUpdateRate(1)
                    .build());

    /**
     * Reading COLOSSUS here forces the static registrations above before its attribute set is
     * registered.
     */
    public static void registerEntities() {
        ColossusMod.LOGGER.info("Registering entities for colossusmod");

        // Register entity attributes
        FabricDefaultAttributeRegistry.register(COLOSSUS, ColossusEntity.createColossusAttributes());
    }
}
