/*
 * Captures a ball of blocks out of the world into a map of offsets to states, then flies as a
 * gravity-driven projectile carrying them until it hits something or ages out. The blocks map is
 * the shared state: captureBlocks fills it, and syncBlockData copies it into the BLOCK_DATA
 * tracked compound. loadBlocksFromTracker reads that compound back into the map where field_9236
 * is set, while method_5749 and method_5652 save and restore the map under different keys. Each
 * tick moves the entity, spawns trail particles where field_9236 is set, runs checkCollision where
 * it is not, and calls explode once chunkAge passes MAX_AGE. explode damages and pushes nearby
 * living entities, launches up to 51 stored blocks as falling entities, clears terrain around the
 * impact and ends with method_31472.
 */
package com.melrevia.mod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class ThrownChunkEntity extends class_1297 {
    /**
     * Tracked key holding the whole block list as one compound; method_5693 registers it with an
     * empty compound, so readers must treat an empty value as not yet synced.
     */
    private static final class_2940<class_2487> BLOCK_DATA = 
        class_2945.method_12791(ThrownChunkEntity.class, class_2943.field_13318);
    
    /**
     * Offsets from the entity's position to block states; keys are relative, so explode adds them
     * to wherever the entity is now, not to the capture center.
     */
    private Map<class_2338, class_2680> blocks = new HashMap<>();
    /**
     * Set once the map has been filled from saved or tracked data; while false, every tick where
     * field_9236 is set retries loadBlocksFromTracker.
     */
    private boolean blocksLoaded = false;
    /**
     * Ticks lived, incremented at the start of every method_5773; even values also drive the
     * particle cadence.
     */
    public int chunkAge = 0;
    private static final int MAX_AGE = 200; // 10 seconds
    private static final float DAMAGE = 40.0F;
    
    public ThrownChunkEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = false;
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(BLOCK_DATA, new class_2487());
    }
    
    /**
     * For each offset with x*x+y*y+z*z <= radius*radius, a state that is not method_26215 and has
     * a non-negative method_26214 value is stored under the offset. Its world position is then set
     * to the field_10124 default with flag 18. Radius 1 tests 7 positions, the center and its six
     * neighbors; a negative radius leaves every loop empty and falls through to the default ball.
     */
    public void captureBlocks(class_3218 world, class_2338 center, int radius) {
        // Clearing makes a second call replace rather than merge earlier captures; blocks taken
        // from the world by the first call are not put back.
        blocks.clear();
        
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 worldPos = center.method_10069(x, y, z);
                        class_2680 state = world.method_8320(worldPos);
                        
                        if (!state.method_26215() && state.method_26214(world, worldPos) >= 0) {
                            blocks.put(new class_2338(x, y, z), state);
                            world.method_8652(worldPos, class_2246.field_10124.method_9564(), 18);
                        }
                    }
                }
            }
        }
        
        // If no blocks captured, use default
        if (blocks.isEmpty()) {
            // Fallback ball of radius 2: the test keeps 33 offsets (1 center, 6 at squared
            // distance 1, 12 at 2, 8 at 3, 6 at 4), all set to the field_10340 default rather than
            // read from the world.
            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        if (x * x + y * y + z * z <= 4) {
                            blocks.put(new class_2338(x, y, z), class_2246.field_10340.method_9564());
                        }
                    }
                }
            }
        }
        // Pushes the result to the tracked compound; without it loadBlocksFromTracker keeps seeing
        // the empty default.
        syncBlockData();
    }

    /**
     * Encodes each entry as a compound of int x, y, z plus the serialized state under "s", listed
     * under "b"; these short keys differ from the "Blocks" and "state" keys used for saving.
     */
    private void syncBlockData() {
        class_2487 nbt = new class_2487();
        class_2499 list = new class_2499();
        
        for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
            class_2487 blockNbt = new class_2487();
            blockNbt.method_10569("x", entry.getKey().method_10263());
            blockNbt.method_10569("y", entry.getKey().method_10264());
            blockNbt.method_10569("z", entry.getKey().method_10260());
            blockNbt.method_10566("s", class_2512.method_10686(entry.getValue()));
            list.add(blockNbt);
        }
        
        nbt.method_10566("b", list);
        // Setting a fresh compound is what updates the tracked value; the map itself is not shared
        // between sides.
        this.field_6011.method_12778(BLOCK_DATA, nbt);
    }

    /**
     * Returns without setting blocksLoaded while the compound is empty or lacks "b", so
     * method_5773 keeps calling it until data arrives.
     */
    private void loadBlocksFromTracker() {
        class_2487 nbt = this.field_6011.method_12789(BLOCK_DATA);
        if (nbt.method_33133() || !nbt.method_10545("b")) return;
        
        blocks.clear();
        class_2499 list = nbt.method_10554("b", 10);
        
        for (int i = 0; i < list.size(); i++) { 
            class_2487 blockNbt = list.method_10602(i);
            class_2338 pos = new class_2338(
                blockNbt.method_10550("x"), 
                blockNbt.method_10550("y"), 
                blockNbt.method_10550("z")
            );
            
            class_2680 state = class_2512.method_10681(
                class_7923.field_41175.method_46771(), 
                blockNbt.method_10562("s")
            );
            
            // A state that decodes as method_26215 becomes the same field_10340 default
            // captureBlocks uses as fallback, so entries read here are never method_26215 states.
            if (state.method_26215()) state = class_2246.field_10340.method_9564();
            blocks.put(pos, state);
        }
        this.blocksLoaded = true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        chunkAge++;
        
        if (this.method_37908().field_9236 && !blocksLoaded) {
            loadBlocksFromTracker();
        }
        
        // Apply gravity and move by the current velocity
        class_243 velocity = this.method_18798();
        // Velocity loses 0.04 on y each tick with no drag, so from rest it reaches -0.4 after 10
        // ticks; the new position is the old one plus the updated velocity.
        velocity = velocity.method_1031(0, -0.04, 0);
        this.method_18799(velocity);
        this.method_33574(this.method_19538().method_1019(velocity));
        
        // On every even chunkAge, 8 particles appear at offsets of up to 3 blocks per axis (random
        // in [0,1) minus 0.5, times 6), each moving against the entity's velocity at a fifth of
        // its speed.
        if (this.method_37908().field_9236 && chunkAge % 2 == 0) {
            for (int i = 0; i < 8; i++) {
                double ox = (this.field_5974.method_43058() - 0.5) * 6.0;
                double oy = (this.field_5974.method_43058() - 0.5) * 6.0;
                double oz = (this.field_5974.method_43058() - 0.5) * 6.0;
                this.method_37908().method_8406(
                    class_2398.field_11204,
                    this.method_23317() + ox,
                    this.method_23318() + oy,
                    this.method_23321() + oz,
                    -velocity.field_1352 * 0.2, -velocity.field_1351 * 0.2, -velocity.field_1350 * 0.2
                );
            }
        }
        
        // Impact detection runs only where field_9236 is false; the other side just moves and
        // draws particles.
        if (!this.method_37908().field_9236) {
            checkCollision();
        }
        
        // Age runs on both sides: with MAX_AGE 200 this fires on the tick chunkAge reaches 201,
        // and where the world is not a class_3218, explode only calls method_31472; the
        // method_31481 check skips the call when it already returns true.
        if (chunkAge > MAX_AGE && !this.method_31481()) {
            explode();
        }
    }
    
    /**
     * Triggers explode on the first of three hits, checked in order: a non-method_26215 state at
     * the block under the entity's block position, one at that position itself, or any class_1309
     * other than ColossusEntity inside a cube of ±4 around the entity.
     */
    private void checkCollision() {
        // Check block collision
        class_2338 below = this.method_24515().method_10074();
        if (!this.method_37908().method_8320(below).method_26215()) {
            explode();
            return;
        }
        
        if (!this.method_37908().method_8320(this.method_24515()).method_26215()) {
            explode();
            return;
        }
        
        // Check entity collision
        class_238 hitBox = new class_238(
            this.method_23317() - 4,
            this.method_23318() - 4,
            this.method_23321() - 4,
            this.method_23317() + 4,
            this.method_23318() + 4,
            this.method_23321() + 4
        );
        // This entity is passed as the one to leave out, and the filter drops ColossusEntity
        // instances, so touching one never triggers explode.
        List<class_1297> entities = this.method_37908().method_8333(this, hitBox,
            e -> e instanceof class_1309 && !(e instanceof ColossusEntity)
        );
        
        if (!entities.isEmpty()) {
            explode();
        }
    }
    
    /**
     * Effects run only when the world is a class_3218; both branches end in method_31472, so the
     * entity is removed either way.
     */
    private void explode() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Damage reaches a cube of ±10 on each axis, far wider than the ±4 trigger box in
            // checkCollision.
            class_238 damageBox = new class_238(
                this.method_23317() - 10,
                this.method_23318() - 10,
                this.method_23321() - 10,
                this.method_23317() + 10,
                this.method_23318() + 10,
                this.method_23321() + 10
            );
            
            List<class_1297> entities = serverWorld.method_8335(this, damageBox);
            for (class_1297 entity : entities) {
                if (entity instanceof class_1309 living && !(entity instanceof ColossusEntity)) {
                    living.method_5643(serverWorld.method_48963().method_48830(), DAMAGE);
                    // Push direction is the normalized vector from this entity to the target,
                    // scaled to length 3; only x and z are used, with a fixed 1.5 upward, so a
                    // target 5 blocks due east gets (3, 1.5, 0).
                    class_243 knockback = entity.method_19538().method_1020(this.method_19538()).method_1029().method_1021(3.0);
                    entity.method_5762(knockback.field_1352, 1.5, knockback.field_1350);
                }
            }
            
            // Launch blocks as falling entities
            int count = 0;
            for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
                // count is tested before it increments, so entries launch while it was 0 to 50, at
                // most 51 blocks; HashMap iteration order decides which ones when the map holds
                // more.
                if (count++ > 50) break;
                
                class_2338 relPos = entry.getKey();
                class_2680 state = entry.getValue();
                
                // Offsets are added to the current position and rounded with
                // class_2338.method_49638, so blocks appear around the impact point, not where
                // they were captured.
                class_243 worldPos = this.method_19538().method_1031(relPos.method_10263(), relPos.method_10264(), relPos.method_10260());
                class_1540 falling = class_1540.method_40005(
                    serverWorld,
                    class_2338.method_49638(worldPos),
                    state
                );
                
                // Each launched block gets x and z speeds in [-0.4, 0.4) and an upward speed in
                // [0.2, 0.7).
                if (falling != null) {
                    double vx = (this.field_5974.method_43058() - 0.5) * 0.8;
                    double vy = this.field_5974.method_43058() * 0.5 + 0.2;
                    double vz = (this.field_5974.method_43058() - 0.5) * 0.8;
                    falling.method_18800(vx, vy, vz);
                }
            }
            
            serverWorld.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                class_3417.field_15152, class_3419.field_15251, 3.0F, 0.5F);
            serverWorld.method_14199(class_2398.field_11221, 
                this.method_23317(), this.method_23318(), this.method_23321(), 8, 3.0D, 3.0D, 3.0D, 0.0D);
            
            // Destroy surrounding terrain
            for (int x = -6; x <= 6; x++) {
                // Clears a cylinder of radius 6 and 7 layers (y -3 to 3) around the block
                // position: the x*x+z*z <= 36 disk holds 113 columns, so up to 791 positions, each
                // filtered like captureBlocks and broken with method_22352(pos, false).
                for (int z = -6; z <= 6; z++) {
                    if (x * x + z * z <= 36) {
                        for (int y = -3; y <= 3; y++) {
                            class_2338 breakPos = this.method_24515().method_10069(x, y, z);
                            class_2680 state = serverWorld.method_8320(breakPos);
                            
                            if (!state.method_26215() && state.method_26214(serverWorld, breakPos) >= 0) {
                                serverWorld.method_22352(breakPos, false);
                            }
                        }
                    }
                }
            }
            
            this.method_31472();
        } else {
            this.method_31472();
        }
    }
    
    /**
     * Returns the live map, not a copy; caller changes affect what explode launches and what is
     * saved, but reach the tracked compound only when syncBlockData next runs.
     */
    public Map<class_2338, class_2680> getBlocks() {
        return blocks;
    }
    
    /**
     * Restores blocks only when "Blocks" exists, otherwise the map keeps what it held; afterwards
     * it refreshes the tracked compound and sets blocksLoaded, so the restored entity does not
     * wait on tracker data.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
        // Read blocks from NBT
        if (nbt.method_10545("Blocks")) {
            blocks.clear();
            class_2499 list = nbt.method_10554("Blocks", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 blockNbt = list.method_10602(i);
                class_2338 pos = new class_2338(
                    blockNbt.method_10550("x"),
                    blockNbt.method_10550("y"),
                    blockNbt.method_10550("z")
                );
                class_2680 state = class_2512.method_10681(
                    class_7923.field_41175.method_46771(),
                    blockNbt.method_10562("state")
                );
                // Unlike loadBlocksFromTracker, method_26215 states are kept as read.
                blocks.put(pos, state);
            }
            syncBlockData();
            blocksLoaded = true;
        }
    }
    
    /**
     * Writes the map as a list of x, y, z and "state" compounds under "Blocks"; chunkAge is not
     * written here.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
        // Write blocks to NBT
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
            class_2487 blockNbt = new class_2487();
            blockNbt.method_10569("x", entry.getKey().method_10263());
            blockNbt.method_10569("y", entry.getKey().method_10264());
            blockNbt.method_10569("z", entry.getKey().method_10260());
            blockNbt.method_10566("state", class_2512.method_10686(entry.getValue()));
            list.add(blockNbt);
        }
        nbt.method_10566("Blocks", list);
    }
}
