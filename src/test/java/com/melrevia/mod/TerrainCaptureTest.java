/*
 * Builds a 21-block cube of field_10340 around (0, 20, 0), swaps five blocks next to the centre
 * for other kinds, and captures it with TerrainCapture at radius 10. It then checks which blocks
 * are kept, the body-shaped cut, the vertical bounds and centre of mass, how blocks are sorted
 * into six parts, and what removeFromWorld clears. Captured positions are keyed as offsets from
 * the centre, while the world is read at the centre plus that offset.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrevia.mod.terrain.TerrainCapture;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** Terrain captured as a body. */
class TerrainCaptureTest {

    @Test
    void capturesTheBodyShapedRegionSortsItIntoPartsAndRemovesIt() {
        class_1937 world = new class_3218();
        class_2338 center = new class_2338(0, 20, 0);
        for (int x = -10; x <= 10; x++) {
            for (int y = -10; y <= 10; y++) {
                for (int z = -10; z <= 10; z++) {
                    world.method_8501(center.method_10069(x, y, z), class_2246.field_10340.method_9564());
                }
            }
        }
        world.method_8501(center.method_10069(0, 0, 1), class_2246.field_9987.method_9564());
        world.method_8501(center.method_10069(0, 0, 2), class_2246.field_10382.method_9564());
        world.method_8501(center.method_10069(0, 0, 3), class_2246.field_10124.method_9564());
        world.method_8501(center.method_10069(1, 0, 0), class_2246.field_10503.method_9564());
        world.method_8501(center.method_10069(2, 0, 0), class_2246.field_10431.method_9564());

        TerrainCapture capture = new TerrainCapture(center, 10);
        capture.captureFromWorld(world);

        // field_9987, field_10382 and field_10124 are left out, and field_10503 and field_10431
        // are kept as placed.
        assertFalse(capture.capturedBlocks.containsKey(new class_2338(0, 0, 1)));
        assertFalse(capture.capturedBlocks.containsKey(new class_2338(0, 0, 2)));
        assertFalse(capture.capturedBlocks.containsKey(new class_2338(0, 0, 3)));
        assertSame(class_2246.field_10503, capture.capturedBlocks.get(new class_2338(1, 0, 0)).method_26204());
        assertSame(class_2246.field_10431, capture.capturedBlocks.get(new class_2338(2, 0, 0)).method_26204());
        // The capture is cut to a body shape: (6, 8, 0) lies beside the narrow head and (0, -8, 0)
        // in the gap between the legs, while x -3 and -5 at y -8 fall inside a leg.
        assertFalse(capture.capturedBlocks.containsKey(new class_2338(6, 8, 0)), "the head is narrow");
        assertFalse(capture.capturedBlocks.containsKey(new class_2338(0, -8, 0)), "the legs stand apart");
        assertTrue(capture.capturedBlocks.containsKey(new class_2338(-3, -8, 0)));
        assertTrue(capture.capturedBlocks.containsKey(new class_2338(-5, -8, 0)), "the outer half of a leg");
        assertEquals(-10, capture.minY);
        assertEquals(10, capture.maxY);
        // height is maxY minus minY: 10 - (-10) = 20.
        assertEquals(20, capture.height);
        assertEquals(0.0, capture.centerOfMass.field_1350, 0.01);
        assertTrue(capture.headBlocks.stream().allMatch(p -> p.method_10264() > 6));
        assertTrue(capture.leftLegBlocks.stream().allMatch(p -> p.method_10263() < 0 && p.method_10264() <= -4));
        assertTrue(capture.rightArmBlocks.stream().allMatch(p -> p.method_10263() > 2));
        // The six part sizes add up to the total, so the parts account for the whole count.
        assertEquals(capture.getTotalBlockCount(), capture.headBlocks.size() + capture.torsoBlocks.size()
                + capture.leftArmBlocks.size() + capture.rightArmBlocks.size() + capture.leftLegBlocks.size()
                + capture.rightLegBlocks.size());

        capture.removeFromWorld(world);
        // Removal clears captured blocks only. The taken (-3, -8, 0) is air, while the skipped
        // field_9987 and the uncaptured (0, -8, 0) remain.
        assertTrue(world.method_8320(center.method_10069(-3, -8, 0)).method_26215());
        assertSame(class_2246.field_9987, world.method_8320(center.method_10069(0, 0, 1)).method_26204());
        assertSame(class_2246.field_10340, world.method_8320(center.method_10069(0, -8, 0)).method_26204());
    }
}
