/*
 * Checks both entity renderers and the colossus animator. Each render goes through the factory
 * registered in EntityRendererRegistry, built on a context that wraps this instance's
 * blockRenderer, so what was drawn is read back from blockRenderer.method_3350().drawn. JUnit
 * makes a new instance per test, so the drawn list and matrix stack start fresh, and tests that
 * render twice clear the list in between. The animator is driven either by ticking the world the
 * colossus was added to or by calling animator.tick directly.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrevia.mod.entity.ColossusEntity;
import com.melrevia.mod.entity.ModEntities;
import com.melrevia.mod.entity.ThrownChunkEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import example.Game;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_778;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Both renderers, and the animator as the entity and the renderer drive it. */
class RenderTest {
    /**
     * Gives a new consumer with no methods of its own for any layer, so the renderers have buffers
     * while every check reads the block renderer.
     */
    static final class_4597 BUFFERS = layer -> new class_4588() {
    };
    final class_776 blockRenderer = new class_776();
    final class_5617.class_5618 context = new class_5617.class_5618(blockRenderer);
    final class_3218 world = new class_3218();
    final class_4587 matrices = new class_4587();

    @BeforeAll
    static void load() throws Exception {
        Game.loadMod();
    }

    ColossusEntity built() {
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.buildFromTerrain(world, new class_2338(0, 0, 0));
        return colossus;
    }

    void render(ColossusEntity colossus, float yaw) {
        // Makes a fresh renderer per call and renders with the given yaw, a tick delta of 0 and
        // light 0.
        EntityRendererRegistry.get(ModEntities.COLOSSUS).create(context).method_3936(colossus, yaw, 0, matrices, BUFFERS, 0);
    }

    /**
     * Rounds each drawn position to the nearest block. Two draws that round to the same block
     * become one entry, which is why counts are checked on drawn.size() instead.
     */
    Set<class_2338> drawnAt() {
        Set<class_2338> places = new HashSet<>();
        for (class_778.Drawn drawn : blockRenderer.method_3350().drawn) {
            places.add(new class_2338(Math.round(drawn.at().x), Math.round(drawn.at().y), Math.round(drawn.at().z)));
        }
        return places;
    }

    @Test
    void drawsEachBlockOfEachPartAtItsPlaceTurnedToTheYaw() {
        ColossusEntity colossus = built();
        render(colossus, 180);
        int inParts = Stream.of(colossus.getHeadBlocks(), colossus.getTorsoBlocks(), colossus.getLeftArmBlocks(),
                colossus.getRightArmBlocks(), colossus.getLeftLegBlocks(), colossus.getRightLegBlocks()).mapToInt(List::size).sum();
        // Together with the next check, this means one draw per part block, and at yaw 180 each
        // draw lands on the block's own stored position.
        assertEquals(inParts, blockRenderer.method_3350().drawn.size());
        assertEquals(colossus.getAllBlocks().keySet(), drawnAt());
        assertTrue(matrices.method_22911());

        blockRenderer.method_3350().drawn.clear();
        // Turned to yaw 90, the blocks move off their stored places, and a field_10171 block is
        // expected at (-4, 33, 2).
        render(colossus, 90);
        assertTrue(blockRenderer.method_3350().drawn.stream().anyMatch(d -> d.state().method_26204() == class_2246.field_10171
                && Math.round(d.at().x) == -4 && Math.round(d.at().y) == 33 && Math.round(d.at().z) == 2));
    }

    @Test
    void aLimbTurnsAboutItsPivot() {
        ColossusEntity colossus = built();
        // A 90 degree pitch swings the arm from hanging down to pointing along -z. The shoulder
        // block at (-7, 26, 0) is the pivot and stays, and a point 10 below it at (-7, 16, 0) ends
        // 10 along -z at (-7, 26, -10).
        colossus.animator.leftArmPitch = 90;
        render(colossus, 180);
        assertTrue(drawnAt().contains(new class_2338(-7, 26, 0)), "the block at the shoulder stays");
        assertTrue(drawnAt().contains(new class_2338(-7, 26, -10)));
        assertFalse(drawnAt().contains(new class_2338(-7, 16, 0)));
    }

    @Test
    void aColossusWithoutBlocksGetsOnlyTheBaseRenderAndIsDrawnWithin250() {
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        render(colossus, 0);
        assertTrue(blockRenderer.method_3350().drawn.isEmpty());
        assertTrue(matrices.method_22911());
        var renderer = EntityRendererRegistry.get(ModEntities.COLOSSUS).create(context);
        // The last three arguments put the camera at z 249.9 and then 250.1, x and y 0, for a
        // colossus never moved, so the cut-off sits at 250 blocks.
        assertTrue(renderer.method_3933(colossus, new class_4604(), 0, 0, 249.9));
        assertFalse(renderer.method_3933(colossus, new class_4604(), 0, 0, 250.1));
    }

    @Test
    void theChunkRendererDrawsEachOfItsBlocksTumblingByAge() {
        ThrownChunkEntity chunk = ModEntities.THROWN_CHUNK.method_5883(world);
        chunk.captureBlocks(world, new class_2338(0, 100, 0), 2);
        // The copy lives in a client world and gets its blocks only from the tracked data sent to
        // it and read on its tick.
        ThrownChunkEntity copy = ModEntities.THROWN_CHUNK.method_5883(new class_1937(true));
        chunk.method_5841().sendTo(copy.method_5841());
        copy.method_5773();
        assertEquals(chunk.getBlocks(), copy.getBlocks(), "the client copy holds the blocks from the tracked data");
        // At age 0 no tumble is applied, so each block is drawn at its key, an offset from the
        // unmoved copy.
        copy.chunkAge = 0;
        var renderer = EntityRendererRegistry.get(ModEntities.THROWN_CHUNK).create(context);
        renderer.method_3936(copy, 0, 0, matrices, BUFFERS, 0);
        assertEquals(chunk.getBlocks().keySet(), drawnAt());
        assertEquals(33, blockRenderer.method_3350().drawn.size());

        blockRenderer.method_3350().drawn.clear();
        // At age 10 with tick delta 0.5, the same 33 blocks are drawn but turned, and offset (0,
        // 0, 0) stays put.
        copy.chunkAge = 10;
        renderer.method_3936(copy, 0, 0.5f, matrices, BUFFERS, 0);
        assertEquals(33, blockRenderer.method_3350().drawn.size());
        assertNotEquals(chunk.getBlocks().keySet(), drawnAt());
        assertTrue(drawnAt().contains(new class_2338(0, 0, 0)));
        assertTrue(matrices.method_22911());
    }

    @Test
    void theRoarEndsAfter60TicksAndAnAttackAfter50() {
        Game.buildTerrain(world, 10);
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.method_5814(0.5, 5, 0.5);
        world.method_8649(colossus);
        // The roar runs 60 world ticks. It is still on after 59 and off on the 60th.
        colossus.startRoar();
        for (int tick = 0; tick < 59; tick++) {
            world.tick();
        }
        assertTrue(colossus.animator.isRoaring);
        assertTrue(colossus.animator.getVerticalOffset() < 0.06f);
        world.tick();
        assertFalse(colossus.animator.isRoaring);

        colossus.performSlamAttack();
        for (int tick = 0; tick < 12; tick++) {
            world.tick();
        }
        assertEquals(-140.0f, colossus.animator.leftArmPitch, "arms overhead before the slam");
        // While an attack is under way, startAttack is ignored, so the slam keeps attackType 0.
        colossus.animator.startAttack(1);
        assertEquals(0, colossus.animator.attackType, "an attack under way is not replaced");
        // Ticks 12 to 49 bring the total to 50. The attack still runs then and ends on the 51st
        // tick.
        for (int tick = 12; tick < 50; tick++) {
            world.tick();
        }
        assertTrue(colossus.animator.isAttacking);
        world.tick();
        assertFalse(colossus.animator.isAttacking);
    }

    @Test
    void throwAndSwipeSwingTheRightArmAndWalkingBlendsInTheStrideAndBob() {
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.animator.startAttack(1);
        for (int tick = 0; tick < 10; tick++) {
            colossus.animator.tick(1, false, colossus.method_5720());
        }
        assertEquals(120.0f, colossus.animator.rightArmPitch, "the arm drawn back to throw");
        // Cleared by hand because startAttack does nothing while an attack is under way.
        colossus.animator.isAttacking = false;
        colossus.animator.startAttack(2);
        for (int tick = 0; tick < 14; tick++) {
            colossus.animator.tick(1, false, colossus.method_5720());
        }
        assertEquals(90.0f, colossus.animator.rightArmYaw, "the arm swept across");

        ColossusEntity walker = ModEntities.COLOSSUS.method_5883(world);
        // For walking, the first stride is small and grows over the next 10 ticks, the legs stay
        // mirrored, and the bob goes past 0.06, which the roar stayed under.
        walker.animator.tick(1, true, walker.method_5720());
        float firstStride = walker.animator.leftLegPitch;
        for (int tick = 0; tick < 10; tick++) {
            walker.animator.tick(1, true, walker.method_5720());
        }
        assertTrue(walker.animator.isWalking);
        assertTrue(Math.abs(walker.animator.leftLegPitch) > Math.abs(firstStride));
        assertEquals(-walker.animator.leftLegPitch, walker.animator.rightLegPitch, 1e-4);
        assertTrue(Math.abs(walker.animator.getVerticalOffset()) > 0.06f);
    }
}
