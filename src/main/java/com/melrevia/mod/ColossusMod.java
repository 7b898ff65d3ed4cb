/*
 * Fabric mod initializer: onInitialize logs a start message, registers the mod's blocks and then
 * its entities through ModBlocks and ModEntities, and logs completion. LOGGER is a shared logger
 * named by MOD_ID.
 */
package com.melrevia.mod;

import com.melrevia.mod.block.ModBlocks;
import com.melrevia.mod.entity.ModEntities;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sentient Chunk Colossus mod entry point.
 */
public class ColossusMod implements ModInitializer {
	public static final String MOD_ID = "colossusmod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Sentient Chunk Colossus Mod!");

		// Register blocks first
		ModBlocks.registerBlocks();
		
		// Register entities
		ModEntities.registerEntities();

		LOGGER.info("Colossus Mod initialized!");
	}
}
