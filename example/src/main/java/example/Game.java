// The example: plays the part of Fabric Loader and of the game on the stand-in in stubs/.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrevia.mod.block.ModBlocks;
import com.melrevia.mod.entity.ColossusEntity;
import com.melrevia.mod.entity.ModEntities;
import com.melrevia.mod.entity.ThrownChunkEntity;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4604;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_7923;
import net.minecraft.class_897;

/**
 * The methods keep no state of their own. main runs one scenario from top to bottom in a single
 * world, so each section works on what the earlier ones left: the registered types, the summoned
 * Colossus, the two players and the last thrown chunk.
 */
public class Game {

    /** What the loader does: reads fabric.mod.json, then makes and calls its main and client entrypoints. */
    public static void loadMod() throws Exception {
        // The JSON must hold an entrypoints object with both a main and a client array, because
        // iterating a missing array fails. Class.forName also runs each named class's static
        // initializers.
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint runs before any client one, so whatever main registers already
        // exists when the client entrypoints run. Each class needs a public no-argument
        // constructor and must implement the interface it is cast to, or getConstructor or the
        // cast throws.
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Terrain: bedrock at y 0, stone up to y 3, grass at y 4, an oak tree and a pool of water. */
    public static void buildTerrain(class_1937 world, int size) {
        // Fills every column with x and z from -size to size, so size 70 gives 141 by 141 columns.
        // Each column gets one state at y 0, three at y 1 to 3 and one at y 4.
        for (int x = -size; x <= size; x++) {
            for (int z = -size; z <= size; z++) {
                world.method_8501(new class_2338(x, 0, z), class_2246.field_9987.method_9564());
                for (int y = 1; y < 4; y++) {
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
                }
                // The pool is a fixed 4 by 4 square, with x and z from -8 to -5, whose y 4 state
                // is field_10382 instead of field_10219. It lies inside the terrain only when size
                // is at least 8.
                boolean pool = x >= -8 && x <= -5 && z >= -8 && z <= -5;
                world.method_8501(new class_2338(x, 4, z), (pool ? class_2246.field_10382 : class_2246.field_10219).method_9564());
            }
        }
        // The five-high column at x 8, z 8 and the 5 by 5 layer at y 10 around it are placed
        // whatever size is. With size under 10, parts of them stand outside the filled area.
        for (int y = 5; y < 10; y++) {
            world.method_8501(new class_2338(8, y, 8), class_2246.field_10431.method_9564());
        }
        for (int x = 6; x <= 10; x++) {
            for (int z = 6; z <= 10; z++) {
                world.method_8501(new class_2338(x, 10, z), class_2246.field_10503.method_9564());
            }
        }
    }

    /**
     * Counts positions whose state does not report method_26215, in the box with x and z from
     * -size to size and y from 0 to 12. Size 70 costs 141 × 13 × 141 = 258,453 lookups per call.
     */
    public static int countBlocks(class_1937 world, int size) {
        int count = 0;
        for (int x = -size; x <= size; x++) {
            for (int y = 0; y <= 12; y++) {
                for (int z = -size; z <= size; z++) {
                    count += world.method_8320(new class_2338(x, y, z)).method_26215() ? 0 : 1;
                }
            }
        }
        return count;
    }

    /**
     * Gives one entry per distinct bar description across all given players. The LinkedHashSet
     * drops duplicates, so two players seeing the same bar in the same state yield one entry, and
     * it keeps first-seen order. The share is method_5412() times 100, rounded, so 0.75 prints as
     * 75%.
     */
    static String bossBars(class_3222... players) {
        Set<String> shown = new LinkedHashSet<>();
        for (class_3222 player : players) {
            player.bossBars.forEach(bar -> shown.add(bar.method_5414().string() + " with " + bar.method_14092().size()
                    + " players at " + Math.round(bar.method_5412() * 100) + "%"));
        }
        return shown.toString();
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        // Looks the registered objects up in reverse, from object to identifier.
        System.out.println("Block registered: " + class_7923.field_41175.method_10221(ModBlocks.CORRUPTED_CORE));
        System.out.println("Item registered: " + class_7923.field_41178.method_10221(ModBlocks.CORRUPTED_CORE_ITEM));
        // The context carries a fresh class_776. The renderers made from it are only asked for
        // their class name and then dropped.
        class_5617.class_5618 context = new class_5617.class_5618(new class_776());
        for (class_1299<?> type : List.of(ModEntities.COLOSSUS, ModEntities.THROWN_CHUNK)) {
            System.out.println("Entity type registered: " + class_7923.field_41177.method_10221(type) + ", renderer "
                    + EntityRendererRegistry.get(type).create(context).getClass().getSimpleName());
        }
        // Reads the attribute set registered for the type, not a value from a live entity.
        System.out.println("Colossus max health: "
                + class_5135.method_26873(ModEntities.COLOSSUS).method_26864(class_5134.field_23716));

        // The world: terrain, then the Corrupted Core placed from the registry as a player places it.
        class_3218 world = new class_3218();
        buildTerrain(world, 70);
        // The baseline is counted before the core is placed, so the later difference compares
        // against terrain alone.
        int terrain = countBlocks(world, 70);
        class_2338 corePos = new class_2338(0, 5, 0);
        // Fetches the block by its identifier rather than through ModBlocks.CORRUPTED_CORE, so
        // what gets placed is whatever the registry holds under colossusmod:corrupted_core.
        class_2248 core = class_7923.field_41175.method_10223(class_2960.method_60655("colossusmod", "corrupted_core"));
        world.method_8501(corePos, core.method_9564());
        System.out.println("Placed " + world.method_8320(corePos) + ", sounds " + world.sounds);
        class_3222 player = new class_3222(world);
        // Calls method_55766 on the block directly, with its default state and the player. The
        // printed sounds still include those from placing, since the list is cleared only later.
        System.out.println("Used it: " + core.method_55766(core.method_9564(), world, corePos, player, new class_3965())
                + ", sounds " + world.sounds);
        // A second world, built with true, takes the method_9496 call so its particles print apart
        // from the server world's.
        class_1937 client = new class_1937(true);
        core.method_9496(core.method_9564(), client, corePos, class_5819.method_43047());
        System.out.println("Core particles on a client: " + client.particles);

        // Clearing here leaves only the sounds from the ticks up to the summon.
        world.sounds.clear();
        int ticks = 0;
        // There is no tick limit, so the loop ends only once the world holds an entity. The cast
        // that follows assumes the first entity is the Colossus and throws for anything else.
        while (world.entities.isEmpty()) {
            world.tick();
            ticks++;
        }
        ColossusEntity colossus = (ColossusEntity) world.entities.get(0);
        System.out.println("Summoned after " + ticks + " ticks: core is now " + world.method_8320(corePos)
                + ", sounds " + world.sounds + ", " + world.particles.size() + " particles");
        // terrain minus a fresh count is how many counted positions stopped counting after the
        // summon.
        System.out.println("The Colossus stands at " + colossus.method_19538() + " with " + colossus.getAllBlocks().size()
                + " body blocks; " + (terrain - countBlocks(world, 70)) + " terrain blocks left the world");

        // Combat: one player down in the crater, one on the grass far off.
        class_3222 near = new class_3222(world);
        // The near player is put at y 1, below the y 4 surface and 10 along x. The far one stands
        // at y 5, 60 along x.
        near.method_5814(10.5, 1, 0.5);
        class_3222 far = new class_3222(world);
        far.method_5814(60.5, 5, 0.5);
        world.method_8649(near);
        world.method_8649(far);
        // Reset so the final print covers only the combat.
        world.sounds.clear();
        // Entities already handled. Each new one is inspected once: falling blocks are counted,
        // and chunks are logged and saved.
        List<class_1297> seen = new ArrayList<>();
        int falling = 0;
        // A line prints only on the ticks where the summed health of both players changes.
        float health = near.method_6032() + far.method_6032();
        List<ThrownChunkEntity> flying = new ArrayList<>();
        ThrownChunkEntity thrown = null;
        // Hold the latest thrown chunk and its saved form. The reload and client sections below
        // need at least one throw to have happened during combat.
        class_2487 savedChunk = null;
        // Runs at most 400 ticks and stops early once the far player's method_5805 turns false.
        for (int tick = 1; tick <= 400 && far.method_5805(); tick++) {
            world.tick();
            for (class_1297 entity : world.entities) {
                if (!seen.contains(entity)) {
                    seen.add(entity);
                    falling += entity instanceof class_1540 ? 1 : 0;
                    if (entity instanceof ThrownChunkEntity chunk) {
                        thrown = chunk;
                        flying.add(chunk);
                        // Saved on the tick the chunk first appears, before it has flown. A later
                        // throw overwrites it.
                        savedChunk = chunk.method_5647(new class_2487());
                        System.out.println("Tick " + tick + ": a chunk of " + chunk.getBlocks().size()
                                + " blocks is thrown from " + chunk.method_19538());
                    }
                }
            }
            // Reports each flying chunk whose method_31481 has turned true. removeIf then drops
            // those chunks, so none is reported twice.
            for (ThrownChunkEntity chunk : flying) {
                if (chunk.method_31481()) {
                    System.out.println("Tick " + tick + ": the chunk exploded at " + chunk.method_19538());
                }
            }
            flying.removeIf(class_1297::method_31481);
            if (health != near.method_6032() + far.method_6032()) {
                health = near.method_6032() + far.method_6032();
                System.out.println("Tick " + tick + ": Colossus at " + colossus.method_19538() + ", near player health "
                        + near.method_6032() + ", far player health " + far.method_6032());
            }
            // Prints on ticks 1, 101, 201 and 301.
            if (tick % 100 == 1) {
                System.out.println("Tick " + tick + ": boss bars shown " + bossBars(near, far));
            }
        }
        System.out.println(falling + " falling blocks were launched; sounds " + world.sounds);

        // Save and load, as the game does.
        ColossusEntity reloaded = ModEntities.COLOSSUS.method_5883(world);
        // Round trip: an entity fresh from the type reads back what the live Colossus writes into
        // an empty compound.
        reloaded.method_5651(colossus.method_5647(new class_2487()));
        System.out.println("Reloaded Colossus at " + reloaded.method_19538() + ": " + reloaded.getAllBlocks().size()
                + " body blocks, head " + reloaded.getHeadBlocks().size() + ", torso " + reloaded.getTorsoBlocks().size()
                + ", arms " + reloaded.getLeftArmBlocks().size() + "/" + reloaded.getRightArmBlocks().size() + ", legs "
                + reloaded.getLeftLegBlocks().size() + "/" + reloaded.getRightLegBlocks().size() + ", head pivot "
                + reloaded.headPivot);
        ThrownChunkEntity reloadedChunk = ModEntities.THROWN_CHUNK.method_5883(world);
        reloadedChunk.method_5651(savedChunk);
        System.out.println("Reloaded chunk: " + reloadedChunk.getBlocks().size() + " blocks");

        // The client: copies made from the server's tracked data, ticked, then drawn by their renderers.
        ColossusEntity copy = ModEntities.COLOSSUS.method_5883(client);
        // The copy takes the position and tracked data before it is added and ticked. The roar
        // started afterwards reaches it only through the second sendTo and the next client tick.
        copy.method_33574(colossus.method_19538());
        colossus.method_5841().sendTo(copy.method_5841());
        client.method_8649(copy);
        client.tick();
        colossus.startRoar();
        colossus.method_5841().sendTo(copy.method_5841());
        client.tick();
        System.out.println("Client copy: " + copy.getAllBlocks().size() + " body blocks, roaring " + copy.animator.isRoaring);
        class_776 blockRenderer = new class_776();
        class_5617.class_5618 renderContext = new class_5617.class_5618(blockRenderer);
        class_897<ColossusEntity> renderer = EntityRendererRegistry.get(ModEntities.COLOSSUS).create(renderContext);
        // The camera sits 20 above the copy and 100 back along z. The second method_3933 call
        // keeps that x and y but passes -300 as an absolute z.
        class_243 camera = copy.method_19538().method_1031(0, 20, -100);
        System.out.println("Drawn from 100 away: " + renderer.method_3933(copy, new class_4604(), camera.field_1352,
                camera.field_1351, camera.field_1350) + ", from 300 away: "
                + renderer.method_3933(copy, new class_4604(), camera.field_1352, camera.field_1351, -300));
        // Draws one frame into a throwaway stack, with every layer mapped to an empty anonymous
        // class_4588. The blocks drawn collect in the list reached through method_3350 of the
        // shared class_776.
        renderer.method_3936(copy, copy.method_36454(), 0, new class_4587(), layer -> new class_4588() {}, 0xF000F0);
        System.out.println("Frame of the Colossus: " + blockRenderer.method_3350().drawn.size() + " blocks drawn for "
                + copy.getAllBlocks().size() + " body blocks (one in two parts is drawn with each)");
        ThrownChunkEntity chunkCopy = ModEntities.THROWN_CHUNK.method_5883(client);
        thrown.method_5841().sendTo(chunkCopy.method_5841());
        // One tick on the copy after it receives tracked data, as with the Colossus copy, before
        // drawing.
        chunkCopy.method_5773();
        // Emptied so the next count holds only the chunk's blocks, not those left from the
        // Colossus frame.
        blockRenderer.method_3350().drawn.clear();
        EntityRendererRegistry.get(ModEntities.THROWN_CHUNK).create(renderContext)
                .method_3936(chunkCopy, 0, 0, new class_4587(), layer -> new class_4588() {}, 0xF000F0);
        System.out.println("Frame of the chunk: " + blockRenderer.method_3350().drawn.size() + " blocks drawn");

        // Death.
        world.sounds.clear();
        world.particles.clear();
        // Starts at minus the falling blocks already present and adds the count after the hit,
        // which leaves only the blocks the death launched. For example, 12 before and 313 after
        // give 313 - 12 = 301.
        long launched = -world.entities.stream().filter(entity -> entity instanceof class_1540).count();
        colossus.method_5643(world.method_48963().method_48830(), 500);
        launched += world.entities.stream().filter(entity -> entity instanceof class_1540).count();
        // A tick passes before the sounds, particles and boss bars are read.
        world.tick();
        System.out.println("The Colossus dies: " + launched + " of its blocks fall, sounds " + world.sounds + ", "
                + world.particles.size() + " particles, boss bars shown " + bossBars(near, far));
    }
}
