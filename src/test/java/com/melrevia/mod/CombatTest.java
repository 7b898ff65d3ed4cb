/*
 * Drives the Colossus and its thrown chunks tick by tick in a small world and checks positions,
 * health, knockback, which blocks vanish or stay, and the exact sounds. The mod's entrypoints run
 * once per class. Each test places a Colossus at x 0.5, z 0.5 and players at y 5, then advances
 * the world with tick.
 */
package com.melrevia.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrevia.mod.entity.ColossusAttackGoal;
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
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The hunt, the slam, the throw, the chunk's flight, movement and the boss bar. */
class CombatTest {
    /**
     * JUnit creates a new instance for each test by default, so every test starts from an empty
     * world shared only by its own helpers.
     */
    class_3218 world = new class_3218();

    @BeforeAll
    static void load() throws Exception {
        Game.loadMod();
    }

    /** A Colossus made by its type, standing on the terrain at x 0 (the grass is at y 4). */
    ColossusEntity colossusOnTerrain() {
        // Builds terrain into the shared world, so each test calls this at most once.
        Game.buildTerrain(world, 70);
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.method_5814(0.5, 5, 0.5);
        world.method_8649(colossus);
        return colossus;
    }

    class_3222 player(double x, double z) {
        class_3222 player = new class_3222(world);
        player.method_5814(x, 5, z);
        world.method_8649(player);
        return player;
    }

    List<ThrownChunkEntity> chunks() {
        // A snapshot of the chunks in the world at call time; chunks spawned later need another
        // call.
        return world.entities.stream().filter(e -> e instanceof ThrownChunkEntity).map(e -> (ThrownChunkEntity) e).toList();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    @Test
    void huntsTheClosestPlayerTurnsAndWalksToItAndGivesUp() {
        ColossusEntity colossus = colossusOnTerrain();
        // A second player at 145.5 is farther away, so the hunt targets the one at 80.5, which
        // lies straight along +z and gives a yaw of 0.
        class_3222 player = player(0.5, 80.5);
        player(0.5, 145.5);
        tick(5);
        assertEquals(0.0f, colossus.method_36454(), 0.01f);
        // Five ticks move it 6 steps of 0.35: 0.5 + 2.1 = 2.6.
        assertEquals(0.5 + 6 * 0.35, colossus.method_23321(), 0.01, "the first tick also falls along the velocity");
        assertTrue(colossus.animator.isWalking);

        ColossusAttackGoal goal = new ColossusAttackGoal(colossus);
        assertTrue(goal.method_6264());
        // Each flip of spectator changes method_6266 alone, isolating that rule.
        player.spectator = true;
        assertFalse(goal.method_6266());
        player.spectator = false;
        assertTrue(goal.method_6266());
        // With the Colossus near z 2.6, z 210 leaves a gap of about 207, past the 200 limit.
        player.method_5814(0.5, 5, 210);
        assertFalse(goal.method_6266());
        player.method_5814(0.5, 5, 80.5);
        player.method_5643(world.method_48963().method_48830(), 20);
        assertFalse(goal.method_6266(), "a dead player within 200 is not hunted");
    }

    @Test
    void noPlayerOrASpectatorAndTheGoalDoesNotStart() {
        ColossusEntity colossus = colossusOnTerrain();
        ColossusAttackGoal goal = new ColossusAttackGoal(colossus);
        assertFalse(goal.method_6264());
        player(0.5, 30.5).spectator = true;
        assertFalse(goal.method_6264());
        // A player 160 away does not make the goal start, even though the first test keeps hunting
        // one about 80 away.
        player(0.5, 160.5);
        assertFalse(goal.method_6264());
    }

    @Test
    void slamUnder25HurtsAndKnocksBackWhatLivesAroundAndBreaksTheGround() {
        ColossusEntity colossus = colossusOnTerrain();
        class_3222 player = player(0.5, 10.5);
        // The attack begins on the eleventh tick, not the tenth, and the player's health is still
        // untouched at that point.
        tick(10);
        assertFalse(colossus.animator.isAttacking);
        tick(1);
        assertTrue(colossus.animator.isAttacking);
        assertEquals(20.0f, player.method_6032());
        tick(20);
        assertFalse(player.method_5805());
        assertTrue(player.method_18798().field_1350 > 2.9);
        // Breakage at y 3 reaches x 11 but not x 13, and the y 0 block at the origin survives.
        assertTrue(world.method_8320(new class_2338(11, 3, 0)).method_26215());
        assertSame(class_2246.field_10340, world.method_8320(new class_2338(13, 3, 0)).method_26204());
        assertSame(class_2246.field_9987, world.method_8320(new class_2338(0, 0, 0)).method_26204());
        assertTrue(chunks().isEmpty());
    }

    @Test
    void throwsBetween25And100WithACooldownAndNotBeyond() {
        ColossusEntity colossus = colossusOnTerrain();
        class_3222 player = player(50.5, 0.5);
        // Nothing has been thrown after 28 ticks; the chunk appears on tick 29.
        tick(11 + 17);
        assertTrue(chunks().isEmpty());
        tick(1);
        ThrownChunkEntity chunk = chunks().get(0);
        // Compared through toString so the check matches the exact printed doubles: the chunk
        // starts 10.5 ahead in x, at y 31.
        assertEquals(new class_243(colossus.method_23317() + 10.5, 31, 0.5).toString(), chunk.method_19538().toString());
        // Colossus and player share z 0.5, so the throw goes along +x with no z component.
        assertTrue(chunk.method_18798().field_1352 > 0.5 && Math.abs(chunk.method_18798().field_1350) < 1e-9);
        assertEquals(ModEntities.THROWN_CHUNK, chunk.method_5864());
        // Holding a field_10219 state while (10,4,0) now reports method_26215 shows the chunk took
        // its blocks from the surface ahead.
        assertTrue(chunk.getBlocks().values().stream().anyMatch(s -> s.method_26204() == class_2246.field_10219));
        assertTrue(world.method_8320(new class_2338(10, 4, 0)).method_26215());
        assertEquals(List.of(class_3417.field_14550, class_3417.field_14649), world.sounds);

        double start = colossus.method_23317();
        player.method_5814(start + 140, 5, 0.5);
        // Chunks are removed so that any chunk found later comes from a new throw.
        world.entities.removeIf(e -> e instanceof ThrownChunkEntity);
        tick(100);
        assertTrue(colossus.method_23317() > start + 5, "the hunt goes on: the Colossus walks toward the player");
        assertTrue(player.method_23317() - colossus.method_23317() > 100);
        assertTrue(chunks().isEmpty(), "nothing is thrown at a player over 100 away");
        // With a null target, neither step throws and nothing is spawned.
        colossus.performThrowAttack(null);
        colossus.executeThrow(null);
        assertTrue(chunks().isEmpty());
    }

    @Test
    void aSecondThrowWaitsForTheCooldown() {
        colossusOnTerrain();
        player(60.5, 0.5);
        int first = -1;
        // Chunks are removed after every tick, so before is always 0 and any growth means a new
        // throw. The gap from the first throw must be at least 80 ticks.
        for (int tick = 1; tick <= 200; tick++) {
            int before = chunks().size();
            world.tick();
            if (chunks().size() > before && first < 0) {
                first = tick;
            } else if (chunks().size() > before) {
                assertTrue(tick - first >= 80, "second throw " + (tick - first) + " ticks after the first");
                return;
            }
            world.entities.removeIf(e -> e instanceof ThrownChunkEntity);
        }
        throw new AssertionError("no second throw");
    }

    ThrownChunkEntity chunkAt(double x, double y, double vx) {
        ThrownChunkEntity chunk = ModEntities.THROWN_CHUNK.method_5883(world);
        // Captures a radius of 2 around y 100, above any terrain these tests build. The velocity
        // is along x only.
        chunk.captureBlocks(world, new class_2338(0, 100, 0), 2);
        chunk.method_5814(x, y, 0.5);
        chunk.method_18800(vx, 0, 0);
        world.method_8649(chunk);
        return chunk;
    }

    @Test
    void aChunkFliesUnderGravityAndExplodesOnTheGroundHurtingAndBreaking() {
        Game.buildTerrain(world, 30);
        class_3222 player = player(8.5, 0.5);
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.method_5814(-5.5, 5, 0.5);
        world.method_8649(colossus);
        ThrownChunkEntity chunk = chunkAt(0.5, 9, 0.1);
        world.tick();
        // One tick from (0.5, 9) with vx 0.1 gives x 0.6 and y 9 - 0.04 = 8.96.
        assertEquals(new class_243(0.6, 8.96, 0.5).toString(), chunk.method_19538().toString());
        for (int tick = 0; tick < 30 && !chunk.method_31481(); tick++) {
            world.tick();
        }
        assertTrue(chunk.method_31481());
        assertTrue(chunk.method_23318() < 6);
        assertEquals(0.0f, player.method_6032());
        assertTrue(player.method_18798().field_1352 > 2.9);
        // The explosion spares the Colossus, keeping all 500 health, yet kills the player and
        // breaks (5,3,0) while (8,3,0) stays.
        assertEquals(500.0f, colossus.method_6032(), "the Colossus is spared");
        assertTrue(world.method_8320(new class_2338(5, 3, 0)).method_26215());
        assertSame(class_2246.field_10340, world.method_8320(new class_2338(8, 3, 0)).method_26204());
        assertEquals(33, world.entities.stream().filter(e -> e instanceof class_1540).count());
    }

    @Test
    void aChunkExplodesOnALivingEntityAndAtAge200AndTrailsParticlesOnAClient() {
        Game.buildTerrain(world, 10);
        ThrownChunkEntity chunk = chunkAt(0.5, 50, 0);
        // The second capture, radius 6 around y 2, replaces the one made in chunkAt and yields the
        // 51 falling blocks counted below.
        chunk.captureBlocks(world, new class_2338(0, 2, 0), 6);
        ColossusEntity colossus = ModEntities.COLOSSUS.method_5883(world);
        colossus.method_5814(2.5, 50, 0.5);
        world.method_8649(colossus);
        world.tick();
        assertFalse(chunk.method_31481(), "the Colossus does not set it off");
        // The player is moved from the surface into the chunk's spot, where the Colossus alone did
        // not set it off.
        player(2.5, 0.5).method_5814(2.5, 50, 0.5);
        world.tick();
        assertTrue(chunk.method_31481());
        assertEquals(51, world.entities.stream().filter(e -> e instanceof class_1540).count());

        ThrownChunkEntity drifting = chunkAt(0.5, 10_000, 0);
        // A chunk at y 10000 with no speed survives 200 ticks and is gone after the 201st.
        for (int tick = 0; tick < 200; tick++) {
            world.tick();
        }
        assertFalse(drifting.method_31481());
        world.tick();
        assertTrue(drifting.method_31481());

        class_1937 client = new class_1937(true);
        ThrownChunkEntity copy = ModEntities.THROWN_CHUNK.method_5883(client);
        copy.method_5814(0, 100, 0);
        // Two ticks of a copy in a world built with true leave 8 field_11204 particles.
        copy.method_5773();
        copy.method_5773();
        assertEquals(8, client.particles.stream().filter(p -> p == class_2398.field_11204).count());
    }

    @Test
    void fallsWhenNotOnGroundAndBreaksWhatIsAheadWhileMovingWithFootsteps() {
        ColossusEntity colossus = colossusOnTerrain();
        colossus.method_5814(0.5, 20, 0.5);
        world.method_8501(new class_2338(9, 12, 0), class_2246.field_9987.method_9564());
        world.method_8501(new class_2338(10, 8, 0), class_2246.field_10382.method_9564());
        world.method_8501(new class_2338(10, 7, 0), class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(10, 6, 0), class_2246.field_10340.method_9564());
        world.tick();
        // One tick of falling from y 20 lowers it by 0.08.
        assertEquals(20 - 0.08, colossus.method_23318(), 1e-9);
        tick(200);
        // It comes to rest exactly at y 5, on top of the y 4 layer, with method_24828 true.
        assertEquals(5.0, colossus.method_23318(), 1e-9);
        assertTrue(colossus.method_24828());

        colossus.method_18800(0.35, 0, 0);
        world.sounds.clear();
        for (int tick = 0; tick < 42; tick++) {
            // Velocity is set again before every tick so nothing can decay it. 42 × 0.35 = 14.7
            // along x, from 0.5 to about 15.2.
            colossus.method_18800(0.35, 0, 0);
            world.tick();
        }
        // At the tree, the field_10503 layer is cut at z 6 but not at z 7, and the column at z 8
        // stays. Ahead on z 0, field_9987 and field_10382 stay, stone at y 7 goes and stone at y 6
        // stays.
        assertTrue(world.method_8320(new class_2338(8, 10, 6)).method_26215());
        assertTrue(world.method_8320(new class_2338(10, 7, 0)).method_26215());
        assertSame(class_2246.field_10503, world.method_8320(new class_2338(8, 10, 7)).method_26204());
        assertSame(class_2246.field_10431, world.method_8320(new class_2338(8, 9, 8)).method_26204());
        assertSame(class_2246.field_9987, world.method_8320(new class_2338(9, 12, 0)).method_26204());
        assertSame(class_2246.field_10382, world.method_8320(new class_2338(10, 8, 0)).method_26204());
        assertSame(class_2246.field_10340, world.method_8320(new class_2338(10, 6, 0)).method_26204());
        // Exactly two sounds, in this order.
        assertEquals(List.of(class_3417.field_15152, class_3417.field_14833), world.sounds);
        assertTrue(colossus.animator.isWalking);
    }

    @Test
    void theBossBarFollowsTrackingPlayersAndHealth() {
        ColossusEntity colossus = colossusOnTerrain();
        // A player 200 away along z still gets the bar.
        class_3222 player = player(0.5, 200);
        world.tick();
        assertEquals(1, player.bossBars.size());
        assertEquals(1.0f, player.bossBars.get(0).method_5412());
        // 125 of 500 health taken leaves 375 / 500 = 0.75.
        colossus.method_5643(world.method_48963().method_48830(), 125);
        world.tick();
        assertEquals(0.75f, player.bossBars.get(0).method_5412());
        // Once method_31472 has run, the next tick clears the player's bars.
        player.method_31472();
        world.tick();
        assertTrue(player.bossBars.isEmpty());
    }
}
