// The example: does the part of the game and of Fabric Loader on the stand-in in stubs/.
package example;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import java.util.List;

import com.melrevia.mod.block.ModBlocks;
import com.melrevia.mod.entity.ModEntities;

import net.minecraft.class_1299;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7923;

public class Game {

    /** What the loader does: reads fabric.mod.json, then makes and calls its main and client entrypoints. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        System.out.println("Block registered: " + class_7923.field_41175.method_10221(ModBlocks.CORRUPTED_CORE));
        System.out.println("Item registered: " + class_7923.field_41178.method_10221(ModBlocks.CORRUPTED_CORE_ITEM));
        class_5617.class_5618 context = new class_5617.class_5618(new class_776());
        for (class_1299<?> type : List.of(ModEntities.COLOSSUS, ModEntities.THROWN_CHUNK)) {
            System.out.println("Entity type registered: " + class_7923.field_41177.method_10221(type) + ", renderer "
                    + EntityRendererRegistry.get(type).create(context).getClass().getSimpleName());
        }
        System.out.println("Colossus max health: "
                + class_5135.method_26873(ModEntities.COLOSSUS).method_26864(class_5134.field_23716));
    }
}
