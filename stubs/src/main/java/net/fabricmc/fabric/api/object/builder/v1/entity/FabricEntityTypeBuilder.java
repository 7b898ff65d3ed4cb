// Stand-in of Fabric (see README): only what the mod and its example call; not the real class.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

/** Builds an entity type. */
public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions = class_4048.method_18385(0.25f, 0.25f);

    private FabricEntityTypeBuilder(class_1299.class_4049<T> factory) {
        this.factory = factory;
    }

    /** The stand-in spawns nothing by itself: the spawn group is not kept. */
    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup,
            class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** The stand-in has no network: the tracking range is not kept. */
    public FabricEntityTypeBuilder<T> trackRangeChunks(int range) {
        return this;
    }

    /** The stand-in has no network: the update rate is not kept. */
    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory, dimensions);
    }
}
