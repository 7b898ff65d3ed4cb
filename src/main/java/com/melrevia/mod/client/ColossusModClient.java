/*
 * Client entry point that binds each mod entity type to its renderer, logging before and after the
 * registration.
 */
package com.melrevia.mod.client;

import com.melrevia.mod.ColossusMod;
import com.melrevia.mod.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client-side initialization for Colossus Mod.
 * Registers entity renderers.
 */
@Environment(EnvType.CLIENT)
public class ColossusModClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        ColossusMod.LOGGER.info("Initializing Colossus Mod Client!");
        
        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.COLOSSUS, ColossusEntityRenderer::new);
        // Both renderers have a constructor taking class_5617.class_5618, so the constructor
        // references fit the registry's factory.
        EntityRendererRegistry.register(ModEntities.THROWN_CHUNK, ThrownChunkRenderer::new);
        
        ColossusMod.LOGGER.info("Colossus Mod Client initialized!");
    }
}
