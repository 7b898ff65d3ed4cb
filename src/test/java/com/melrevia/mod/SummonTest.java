/*
 * Checks the Corrupted Core block in a server world (class_3218) and a client world (class_1937
 * built with true). It covers the sounds placing it plays, the summon it runs 60 ticks later, what
 * using it does, the particles its display tick adds, and the colossus body the summon builds from
 * the surrounding terrain. The shared CORE position and the summon helper place the core, run the
 * 60 ticks, and take the world's first entity as the colossus.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrevia.mod.block.ModBlocks;
import com.melrevia.mod.entity.ColossusEntity;

import java.util.List;
import java.util.Map;

import example.Game;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Placing, using and showing the Corrupted Core, and the summon it schedules. */
class SummonTest {
    static final class_2338 CORE = new class_2338(0, 5, 0);

    @BeforeAll
    static void load() throws Exception {
        Game.loadMod();
    }

    /**
     * Runs exactly the 60 ticks the summon waits. Taking entity 0 as the colossus holds because
     * the worlds passed here start with no entities.
     */
    static ColossusEntity summon(class_3218 world) {
        world.method_8501(CORE, ModBlocks.CORRUPTED_CORE.method_9564());
        for (int tick = 0; tick < 60; tick++) {
            world.tick();
        }
        return (ColossusEntity) world.entities.get(0);
    }

    @Test
    void placingOnAServerSummonsOnTheSixtiethTickAndOnAClientDoesNothing() {
        class_3218 world = new class_3218();
        Game.buildTerrain(world, 30);
        world.method_8501(CORE, ModBlocks.CORRUPTED_CORE.method_9564());
        // Placing on a server plays these two sounds, in this order.
        assertEquals(List.of(class_3417.field_14981, class_3417.field_38068), world.sounds);
        for (int tick = 0; tick < 59; tick++) {
            world.tick();
        }
        assertTrue(world.entities.isEmpty());
        // One tick short, nothing has spawned and the core still stands.
        assertSame(ModBlocks.CORRUPTED_CORE, world.method_8320(CORE).method_26204());
        world.tick();
        assertTrue(world.entities.get(0) instanceof ColossusEntity);

        class_1937 client = new class_1937(true);
        client.method_8501(CORE, ModBlocks.CORRUPTED_CORE.method_9564());
        // Placed on a client world, the core records no sound.
        assertTrue(client.sounds.isEmpty());
    }

    @Test
    void usingPlaysTheSummoningSoundAndSummonsNothing() {
        class_3218 world = new class_3218();
        class_2680 core = ModBlocks.CORRUPTED_CORE.method_9564();
        // Using returns field_5812, plays only field_15152 and summons nothing, even 100 ticks on.
        assertEquals(class_1269.field_5812,
                ModBlocks.CORRUPTED_CORE.method_55766(core, world, CORE, new class_3222(world), new class_3965()));
        for (int tick = 0; tick < 100; tick++) {
            world.tick();
        }
        assertTrue(world.entities.isEmpty());
        assertEquals(List.of(class_3417.field_15152), world.sounds);
    }

    @Test
    void displayTickShowsFivePairsAndAboutOneCallInThreeADistantOne() {
        class_1937 client = new class_1937(true);
        class_5819 random = class_5819.method_43049(7);
        // A fixed seed keeps the count repeatable. Each call adds five pairs, 10 particles, so
        // 1000 calls give 10,000 and anything beyond is distant ones: about 333 for one call in
        // three, checked between 250 and 350.
        for (int call = 0; call < 1000; call++) {
            ModBlocks.CORRUPTED_CORE.method_9496(ModBlocks.CORRUPTED_CORE.method_9564(), client, CORE, random);
        }
        int distant = client.particles.size() - 10_000;
        assertTrue(distant > 250 && distant < 350, "distant particles: " + distant);
    }

    @Test
    void summonBuildsTheColossusFromTheTerrainAndLeavesBedrockAndWater() {
        class_3218 world = new class_3218();
        Game.buildTerrain(world, 30);
        ColossusEntity colossus = summon(world);
        // The summon clears the core, adds 600 particles, and centres the colossus on the core's
        // block at x and z 0.5, already roaring.
        assertTrue(world.method_8320(CORE).method_26215());
        assertEquals(600, world.particles.size());
        assertEquals(0.5, colossus.method_23317());
        assertEquals(0.5, colossus.method_23321());
        assertTrue(colossus.animator.isRoaring);
        Map<class_2338, class_2680> body = colossus.getAllBlocks();
        // The body has exactly two field_10171 blocks, takes field_10219 from the terrain, and
        // never takes field_9987 or field_10382.
        assertEquals(2, body.values().stream().filter(s -> s.method_26204() == class_2246.field_10171).count());
        assertTrue(body.values().stream().anyMatch(s -> s.method_26204() == class_2246.field_10219));
        assertTrue(body.values().stream().noneMatch(s -> s.method_26204() == class_2246.field_9987
                || s.method_26204() == class_2246.field_10382));
        for (List<class_2338> part : List.of(colossus.getHeadBlocks(), colossus.getTorsoBlocks(), colossus.getLeftArmBlocks(),
                colossus.getRightArmBlocks(), colossus.getLeftLegBlocks(), colossus.getRightLegBlocks())) {
            assertFalse(part.isEmpty());
        }
        // Terrain near the core is taken, while field_10340 at x 26, field_9987 at y 0 and
        // field_10382 at (-6, 4, -6) stay in the world.
        assertTrue(world.method_8320(new class_2338(3, 3, 0)).method_26215());
        assertSame(class_2246.field_10340, world.method_8320(new class_2338(26, 3, 0)).method_26204());
        assertSame(class_2246.field_9987, world.method_8320(new class_2338(0, 0, 0)).method_26204());
        assertSame(class_2246.field_10382, world.method_8320(new class_2338(-6, 4, -6)).method_26204());
    }

    @Test
    void bareTerrainStillGivesAFullBodyOfStone() {
        class_3218 world = new class_3218();
        // With no terrain built, the body still has over 2000 blocks, each field_10340 or
        // field_10171.
        ColossusEntity colossus = summon(world);
        Map<class_2338, class_2680> body = colossus.getAllBlocks();
        assertTrue(body.size() > 2000);
        for (class_2680 state : body.values()) {
            class_2248 block = state.method_26204();
            assertTrue(block == class_2246.field_10340 || block == class_2246.field_10171, block.toString());
        }
    }
}
