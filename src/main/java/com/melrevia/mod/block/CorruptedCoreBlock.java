/*
 * Turns a placed block into a delayed Colossus spawn. Placement schedules a tick SUMMON_DELAY
 * ticks later and plays two sounds. When that tick fires, summonColossus clears the block, plays
 * sounds and creates a ColossusEntity centred on it. The entity builds itself from the terrain
 * around pos, particles are scattered around the spot, and only then is the entity added to the
 * world. World-changing work runs only when field_9236 is false, the same case in which the world
 * is cast to class_3218.
 */
package com.melrevia.mod.block;

import com.melrevia.mod.entity.ColossusEntity;
import com.melrevia.mod.entity.ModEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The Corrupted Core - the stone that spawns the Colossus.
 * Once placed, it schedules a delayed tick that builds a giant Colossus from the surrounding terrain.
 */
public class CorruptedCoreBlock extends class_2248 {

    // Summoning takes 3 seconds (60 ticks = 3 seconds at 20 tps)
    private static final int SUMMON_DELAY = 60;
    
    public CorruptedCoreBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Interaction only plays a sound through startSummoning and returns class_1269.field_5812
     * whether or not it ran; the spawn itself is driven by the tick scheduled in method_9615.
     */
    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            // Give feedback that the summoning is underway
            startSummoning((class_3218) world, pos);
        }
        return class_1269.field_5812;
    }
    
    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The super call runs first, so the base placement handling is done before the summon tick
        // is queued.
        super.method_9615(state, world, pos, oldState, notify);
        
        // Schedule the tick that summons the Colossus
        if (!world.field_9236) {
            // The scheduled tick comes back through method_9588 after SUMMON_DELAY ticks, which is
            // the only path in this class that calls summonColossus.
            world.method_39279(pos, this, SUMMON_DELAY);
            // Play creaking sound when placed
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 
                    class_3417.field_14981, class_3419.field_15245, 2.0f, 0.5f);
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    class_3417.field_38068, class_3419.field_15251, 3.0f, 0.5f);
        }
    }
    
    /**
     * Fires once per schedule made in method_9615 and goes straight to the spawn, with no further
     * delay.
     */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Summon the Colossus after delay!
        summonColossus(world, pos);
    }
    
    /**
     * Runs with a class_5819 source and only spawns particles, so it changes no world state; each
     * call emits five particle pairs plus an occasional distant one.
     */
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Spawn corrupted particles around the core
        for (int i = 0; i < 5; i++) {
            // X and Z fall in [-1, 1) and Y in [0, 2) around the block centre; a roll of 0.25 on X
            // gives (0.25 - 0.5) * 2.0 = -0.5, so x + 0.5 - 0.5 = x. Both particles of a pair
            // share the same point and differ only in upward speed, 0.05 versus 0.02.
            double offsetX = (random.method_43058() - 0.5) * 2.0;
            double offsetY = random.method_43058() * 2.0;
            double offsetZ = (random.method_43058() - 0.5) * 2.0;
            
            world.method_8406(
                class_2398.field_22246,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                0, 0.05, 0
            );
            
            world.method_8406(
                class_2398.field_11251,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                0, 0.02, 0
            );
        }
        
        // Occasionally spawn a rising particle somewhere within 20 blocks
        if (random.method_43057() < 0.3f) {
            // The point lies on a circle of random radius up to 20 around the block centre; for
            // angle 0 and dist 10 it lands at x + 10.5, z + 0.5, just above the block's base
            // height. The test runs on about 30% of calls.
            double angle = random.method_43058() * Math.PI * 2;
            double dist = random.method_43058() * 20;
            double rx = pos.method_10263() + 0.5 + Math.cos(angle) * dist;
            double rz = pos.method_10260() + 0.5 + Math.sin(angle) * dist;
            world.method_8406(class_2398.field_17430, rx, pos.method_10264() + 0.1, rz, 0, 0.1, 0);
        }
    }
    
    /**
     * Plays a single sound at pitch 0.3 at the block's corner coordinates.
     */
    private void startSummoning(class_3218 world, class_2338 pos) {
        // Start some visual feedback
        world.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 
                class_3417.field_15152, class_3419.field_15245, 1.0f, 0.3f);
    }
    
    /**
     * Order matters: the entity is positioned before buildFromTerrain receives it, and method_8649
     * adds it to the world only after the build and the particles.
     */
    private void summonColossus(class_3218 world, class_2338 pos) {
        // Remove the core block
        world.method_8501(pos, class_2246.field_10124.method_9564());
        
        // Play massive creaking/breaking sounds
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 
                class_3417.field_38067, class_3419.field_15251, 5.0f, 0.3f);
        // Three sounds at falling volumes (5, 4, 3) play from the same point, all in category
        // class_3419.field_15251.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14671, class_3419.field_15251, 4.0f, 0.5f);
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14981, class_3419.field_15251, 3.0f, 0.3f);
        
        // Spawn the Colossus!
        ColossusEntity colossus = new ColossusEntity(ModEntities.COLOSSUS, world);
        // X and Z get +0.5 to centre the entity on the block, while Y stays at the block's base.
        colossus.method_5814(
            pos.method_10263() + 0.5, 
            pos.method_10264(), 
            pos.method_10260() + 0.5
        );
        
        // Build the Colossus from surrounding terrain!
        colossus.buildFromTerrain(world, pos);
        
        // Spawn explosion of particles
        for (int i = 0; i < 200; i++) {
            // Points are spread up to 25 blocks out and 40 blocks up from the block corner, with
            // no +0.5 centring; angle 0 and dist 10 give px = x + 10, pz = z.
            double angle = Math.random() * Math.PI * 2;
            double dist = Math.random() * 25;
            double height = Math.random() * 40;
            
            double px = pos.method_10263() + Math.cos(angle) * dist;
            double py = pos.method_10264() + height;
            double pz = pos.method_10260() + Math.sin(angle) * dist;
            
            // The first call spawns one particle with no spread. The second spawns two with a
            // spread of 1 on each axis and speed 0.1, so each of the 200 points yields three
            // particles.
            world.method_14199(class_2398.field_11236, px, py, pz, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_17430, px, py, pz, 2, 1, 1, 1, 0.1);
        }
        
        // Spawn the entity into the world
        world.method_8649(colossus);
    }
}
