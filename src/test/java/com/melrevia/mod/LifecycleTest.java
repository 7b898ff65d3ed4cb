/*
 * Checks what follows a summon: the Colossus dying once, with falling blocks, sounds and
 * particles; save and load of the Colossus and a chunk; and a copy in a world built with true that
 * builds its body only from tracked data. Each test gets a fresh world, and the mod's entrypoints
 * run once per class.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrevia.mod.entity.ColossusEntity;
import com.melrevia.mod.entity.ModEntities;
import com.melrevia.mod.entity.ThrownChunkEntity;

import java.util.List;

import example.Game;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Death, save and load, and the client copy. */
class LifecycleTest {
    class_3218 world = new class_3218();

    @BeforeAll
    static void load() throws Exception {
        Game.loadMod();
    }

    ColossusEntity summoned() {
        Game.buildTerrain(world, 30);
        // Terrain of size 30, then the summon done by SummonTest.summon.
        return SummonTest.summon(world);
    }

    @Test
    void deathLaunchesAtMost301BodyBlocksWithSoundsAndParticles() {
        ColossusEntity colossus = summoned();
        world.sounds.clear();
        world.particles.clear();
        // 499 damage leaves 1 health and no sound. The next 1 brings the death: two sounds, 301
        // falling blocks and 100 field_11221 particles. A third hit adds nothing.
        colossus.method_5643(world.method_48963().method_48830(), 499);
        assertTrue(world.sounds.isEmpty());
        colossus.method_5643(world.method_48963().method_48830(), 1);
        assertEquals(List.of(class_3417.field_14773, class_3417.field_15152), world.sounds);
        assertEquals(301, world.entities.stream().filter(e -> e instanceof class_1540).count());
        assertEquals(100, world.particles.stream().filter(p -> p == class_2398.field_11221).count());
        colossus.method_5643(world.method_48963().method_48830(), 1);
        assertEquals(301, world.entities.stream().filter(e -> e instanceof class_1540).count(), "it dies once");
    }

    @Test
    void aReloadGivesTheSameBodyPartsAndPivots() {
        ColossusEntity colossus = summoned();
        ColossusEntity reloaded = ModEntities.COLOSSUS.method_5883(world);
        reloaded.method_5651(colossus.method_5647(new class_2487()));
        assertTrue(reloaded.isBlocksLoaded());
        assertEquals(colossus.method_19538().toString(), reloaded.method_19538().toString());
        assertEquals(colossus.getAllBlocks(), reloaded.getAllBlocks());
        assertEquals(colossus.getHeadBlocks(), reloaded.getHeadBlocks());
        assertEquals(colossus.getTorsoBlocks(), reloaded.getTorsoBlocks());
        assertEquals(colossus.getLeftArmBlocks(), reloaded.getLeftArmBlocks());
        assertEquals(colossus.getRightArmBlocks(), reloaded.getRightArmBlocks());
        assertEquals(colossus.getLeftLegBlocks(), reloaded.getLeftLegBlocks());
        assertEquals(colossus.getRightLegBlocks(), reloaded.getRightLegBlocks());
        // Pivots are compared through toString, and the animator's head pivot must match the
        // entity's after loading.
        assertEquals(List.of(colossus.headPivot, colossus.leftShoulderPivot, colossus.rightShoulderPivot,
                colossus.leftHipPivot, colossus.rightHipPivot).toString(),
                List.of(reloaded.headPivot, reloaded.leftShoulderPivot, reloaded.rightShoulderPivot,
                reloaded.leftHipPivot, reloaded.rightHipPivot).toString());
        assertEquals(reloaded.headPivot, reloaded.animator.headPivot);

        ThrownChunkEntity chunk = ModEntities.THROWN_CHUNK.method_5883(world);
        // The chunk type exists before the terrain, but captureBlocks reads the world at call
        // time. Radius 3 around y 3 reaches the y 4 layer, so a field_10219 state is captured.
        Game.buildTerrain(world, 10);
        chunk.captureBlocks(world, new class_2338(0, 3, 0), 3);
        ThrownChunkEntity reloadedChunk = ModEntities.THROWN_CHUNK.method_5883(world);
        reloadedChunk.method_5651(chunk.method_5647(new class_2487()));
        assertEquals(chunk.getBlocks(), reloadedChunk.getBlocks());
        assertTrue(chunk.getBlocks().containsValue(class_2246.field_10219.method_9564()));
    }

    @Test
    void theClientCopyBuildsItsBodyFromTrackedDataRoarsWhenToldAndShowsParticles() {
        ColossusEntity colossus = summoned();
        for (int tick = 0; tick < 61; tick++) {
            world.tick();
        }
        class_1937 client = new class_1937(true);
        ColossusEntity copy = ModEntities.COLOSSUS.method_5883(client);
        // sendTo alone does not build the body; the first method_5773 on the copy does.
        colossus.method_5841().sendTo(copy.method_5841());
        assertFalse(copy.isBlocksLoaded());
        copy.method_5773();
        assertTrue(copy.isBlocksLoaded());
        assertEquals(colossus.getAllBlocks(), copy.getAllBlocks());
        assertEquals(colossus.getRightArmBlocks(), copy.getRightArmBlocks());
        assertFalse(copy.animator.isRoaring);
        colossus.startRoar();
        colossus.method_5841().sendTo(copy.method_5841());
        // The roar shows only after a second sendTo and a tick. Its 5 field_11204 particles appear
        // on the tick after that, not on the one that sets isRoaring.
        copy.method_5773();
        assertTrue(copy.animator.isRoaring);
        assertTrue(client.particles.isEmpty());
        copy.method_5773();
        assertEquals(5, client.particles.stream().filter(p -> p == class_2398.field_11204).count());
    }
}
