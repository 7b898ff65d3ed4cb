/*
 * Builds a blocky humanoid figure in local coordinates from states pulled out of the world.
 * captureMaterial removes qualifying blocks from a sphere and keeps their states in a shuffled
 * list. buildColossus fills six per-part maps, handing out those states in turn through
 * getNextMaterial, merges the parts into allBlocks and sets five pivot vectors at the hips,
 * shoulders and neck. Building without a prior capture still works, because getNextMaterial falls
 * back to the field_10340 default on an empty list.
 */
package com.melrevia.mod.terrain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class ColossusBuilder {
    // Body parts with block positions
    public final Map<class_2338, class_2680> headBlocks = new HashMap<>();
    public final Map<class_2338, class_2680> torsoBlocks = new HashMap<>();
    public final Map<class_2338, class_2680> leftArmBlocks = new HashMap<>();
    public final Map<class_2338, class_2680> rightArmBlocks = new HashMap<>();
    public final Map<class_2338, class_2680> leftLegBlocks = new HashMap<>();
    public final Map<class_2338, class_2680> rightLegBlocks = new HashMap<>();
    
    /**
     * Union of the six part maps, rebuilt by buildColossus; where parts share a position, the
     * state from the part merged last wins, in the order head, torso, arms, legs.
     */
    public final Map<class_2338, class_2680> allBlocks = new HashMap<>();
    
    // Dimensions
    public static final int TOTAL_HEIGHT = 40;
    public static final int TORSO_WIDTH = 12;
    public static final int TORSO_DEPTH = 8;
    public static final int TORSO_HEIGHT = 14;
    public static final int HEAD_SIZE = 8;
    public static final int ARM_LENGTH = 16;
    public static final int ARM_THICKNESS = 4;
    public static final int LEG_LENGTH = 14;
    public static final int LEG_THICKNESS = 5;
    public static final int LEG_SPREAD = 4;
    
    // Pivot points for animation
    public class_243 headPivot;
    public class_243 leftShoulderPivot;
    public class_243 rightShoulderPivot;
    public class_243 leftHipPivot;
    public class_243 rightHipPivot;
    
    // Material rotation
    private List<class_2680> materialBlocks = new ArrayList<>();
    private int materialIndex = 0;
    private Random random = new Random();
    
    /**
     * Removes each accepted block at once, setting the field_10124 default with flag 18, and keeps
     * only states, not positions.
     */
    public void captureMaterial(class_1937 world, class_2338 center, int radius) {
        // Clearing makes a new capture replace the old list rather than extend it.
        materialBlocks.clear();
        
        // Capture nearby blocks for material rotation
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = center.method_10069(x, y, z);
                        class_2680 state = world.method_8320(pos);
                        
                        if (isValidMaterial(state, world, pos)) {
                            materialBlocks.add(state);
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 18);
                        }
                    }
                }
            }
        }
        
        // Shuffling happens before padding, so any filler states sit together at the end of the
        // list.
        Collections.shuffle(materialBlocks);
        
        // Padding applies only below 100 states and fills up to 500: 99 captured states get 401
        // copies of the field_10340 default, while 100 get none.
        if (materialBlocks.size() < 100) {
            for (int i = materialBlocks.size(); i < 500; i++) {
                materialBlocks.add(class_2246.field_10340.method_9564());
            }
        }
    }
    
    /**
     * Rejects method_26215 states, the field_9987 block, states whose method_26227 is not
     * method_15769, and states with a negative method_26214 value.
     */
    private boolean isValidMaterial(class_2680 state, class_1937 world, class_2338 pos) {
        if (state.method_26215()) return false;
        if (state.method_26204() == class_2246.field_9987) return false;
        if (!state.method_26227().method_15769()) return false;
        if (state.method_26214(world, pos) < 0) return false;
        return true;
    }
    
    /**
     * The index wraps with modulo, so with 3 states successive calls return entries 0, 1, 2, 0, 1.
     */
    private class_2680 getNextMaterial() {
        if (materialBlocks.isEmpty()) return class_2246.field_10340.method_9564();
        class_2680 state = materialBlocks.get(materialIndex % materialBlocks.size());
        materialIndex++;
        return state;
    }
    
    /**
     * Clears every map first so repeated builds never mix shapes; materials are drawn in the order
     * legs, torso, arms, head.
     */
    public void buildColossus() {
        allBlocks.clear();
        headBlocks.clear();
        torsoBlocks.clear();
        leftArmBlocks.clear();
        rightArmBlocks.clear();
        leftLegBlocks.clear();
        rightLegBlocks.clear();
        
        // With the constants, legs fill y 0 to 13, torso 14 to 27 and head 28 to 35, and the
        // shoulder pivots land at (-7, 26, 0) and (7, 26, 0).
        int legsTop = LEG_LENGTH;
        int torsoTop = legsTop + TORSO_HEIGHT;
        int headTop = torsoTop + HEAD_SIZE;
        
        // Calculate pivot points in local coordinates
        leftHipPivot = new class_243(-LEG_SPREAD, legsTop, 0);
        rightHipPivot = new class_243(LEG_SPREAD, legsTop, 0);
        leftShoulderPivot = new class_243(-TORSO_WIDTH/2 - 1, torsoTop - 2, 0);
        rightShoulderPivot = new class_243(TORSO_WIDTH/2 + 1, torsoTop - 2, 0);
        headPivot = new class_243(0, torsoTop, 0);
        
        buildLegs(legsTop);
        buildTorso(legsTop, torsoTop);
        buildArms(torsoTop);
        buildHead(torsoTop, headTop);
        
        // Combine all blocks
        allBlocks.putAll(headBlocks);
        allBlocks.putAll(torsoBlocks);
        allBlocks.putAll(leftArmBlocks);
        allBlocks.putAll(rightArmBlocks);
        allBlocks.putAll(leftLegBlocks);
        allBlocks.putAll(rightLegBlocks);
    }
    
    /**
     * Each leg is a square column centered at x -4 or +4. Bounds use LEG_THICKNESS/2 = 2, and the
     * 0.7 taper turns that into 1.4 for the bottom 3 layers, making them 3x3 (9 blocks). The other
     * 11 layers are 5x5 (25), 302 blocks per leg.
     */
    private void buildLegs(int topY) {
        // Left leg
        for (int y = 0; y < topY; y++) {
            for (int x = -LEG_THICKNESS/2; x <= LEG_THICKNESS/2; x++) {
                for (int z = -LEG_THICKNESS/2; z <= LEG_THICKNESS/2; z++) {
                    double taper = y < 3 ? 0.7 : 1.0;
                    if (Math.abs(x) <= LEG_THICKNESS/2 * taper && 
                        Math.abs(z) <= LEG_THICKNESS/2 * taper) {
                        
                        class_2338 pos = new class_2338(x - LEG_SPREAD, y, z);
                        leftLegBlocks.put(pos, getNextMaterial());
                    }
                }
            }
        }
        
        // Right leg
        for (int y = 0; y < topY; y++) {
            for (int x = -LEG_THICKNESS/2; x <= LEG_THICKNESS/2; x++) {
                for (int z = -LEG_THICKNESS/2; z <= LEG_THICKNESS/2; z++) {
                    double taper = y < 3 ? 0.7 : 1.0;
                    if (Math.abs(x) <= LEG_THICKNESS/2 * taper && 
                        Math.abs(z) <= LEG_THICKNESS/2 * taper) {
                        
                        class_2338 pos = new class_2338(x + LEG_SPREAD, y, z);
                        rightLegBlocks.put(pos, getNextMaterial());
                    }
                }
            }
        }
    }
    
    /**
     * The cross-section grows linearly, with heightRatio running from 0 at bottomY to 13/14 on the
     * top layer. At y 14 the half sizes are (int)(6*0.7)=4 and (int)(4*0.8)=3, a 9x7 slab; at y 27
     * they are 5 and 3, an 11x7 slab.
     */
    private void buildTorso(int bottomY, int topY) {
        for (int y = bottomY; y < topY; y++) {
            double heightRatio = (double)(y - bottomY) / (topY - bottomY);
            double widthMult = 0.7 + heightRatio * 0.3;
            
            // Widens towards the shoulders
            int halfWidth = (int)(TORSO_WIDTH / 2 * widthMult);
            int halfDepth = (int)(TORSO_DEPTH / 2 * (0.8 + heightRatio * 0.2));
            
            for (int x = -halfWidth; x <= halfWidth; x++) {
                for (int z = -halfDepth; z <= halfDepth; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    torsoBlocks.put(pos, getNextMaterial());
                }
            }
        }
    }
    
    /**
     * Each arm hangs 16 layers straight down from two below shoulderY (y 26 to 11), centered on
     * its pivot's x and on z 0; the last two layers (i > 13) use taper 0.6 against 2.0, so they
     * are 3x3 and the rest 5x5, 368 blocks per arm.
     */
    private void buildArms(int shoulderY) {
        // Left arm
        for (int i = 0; i < ARM_LENGTH; i++) {
            int y = shoulderY - 2 - i; 
            
            for (int dx = -ARM_THICKNESS/2; dx <= ARM_THICKNESS/2; dx++) {
                for (int dz = -ARM_THICKNESS/2; dz <= ARM_THICKNESS/2; dz++) {
                    double taper = i > ARM_LENGTH - 3 ? 0.6 : 1.0;
                    if (Math.abs(dx) <= ARM_THICKNESS/2.0 * taper && 
                        Math.abs(dz) <= ARM_THICKNESS/2.0 * taper) {
                        
                        // The int cast gives -7 here; with dx from -2 to 2 the left arm spans x -9
                        // to -5, sharing positions with the torso edge at x -5 and with the left
                        // leg around y 11 to 13.
                        int x = (int)leftShoulderPivot.field_1352 + dx;
                        class_2338 pos = new class_2338(x, y, dz);
                        leftArmBlocks.put(pos, getNextMaterial());
                    }
                }
            }
        }
        
        // Right arm
        for (int i = 0; i < ARM_LENGTH; i++) {
            int y = shoulderY - 2 - i; 
            
            for (int dx = -ARM_THICKNESS/2; dx <= ARM_THICKNESS/2; dx++) {
                for (int dz = -ARM_THICKNESS/2; dz <= ARM_THICKNESS/2; dz++) {
                    double taper = i > ARM_LENGTH - 3 ? 0.6 : 1.0;
                    if (Math.abs(dx) <= ARM_THICKNESS/2.0 * taper && 
                        Math.abs(dz) <= ARM_THICKNESS/2.0 * taper) {
                        
                        int x = (int)rightShoulderPivot.field_1352 + dx;
                        class_2338 pos = new class_2338(x, y, dz);
                        rightArmBlocks.put(pos, getNextMaterial());
                    }
                }
            }
        }
    }
    
    /**
     * Keeps positions within 4.5 of (0, 32, 0), but only for y 28 to 35, so the layer 4 below the
     * center is included while the matching layer at y 36 is not.
     */
    private void buildHead(int bottomY, int topY) {
        int centerY = (bottomY + topY) / 2;
        // Half of HEAD_SIZE, keeping the head within TOTAL_HEIGHT
        int radius = HEAD_SIZE / 2; 
        
        for (int y = bottomY; y < topY; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    double dist = Math.sqrt(x*x + (y - centerY)*(y - centerY) + z*z);
                    if (dist <= radius + 0.5) {
                        class_2338 pos = new class_2338(x, y, z);
                        headBlocks.put(pos, getNextMaterial());
                    }
                }
            }
        }
        
        // Eyes
        class_2338 leftEye = new class_2338(-2, centerY + 1, -radius);
        class_2338 rightEye = new class_2338(2, centerY + 1, -radius);
        headBlocks.put(leftEye, class_2246.field_10171.method_9564());
        headBlocks.put(rightEye, class_2246.field_10171.method_9564());
    }
    
    public int getTotalBlockCount() { return allBlocks.size(); }
    /**
     * Each returns a new list of the part's positions, so editing it leaves the map untouched.
     */
    public List<class_2338> getHeadBlockPositions() { return new ArrayList<>(headBlocks.keySet()); }
    public List<class_2338> getTorsoBlockPositions() { return new ArrayList<>(torsoBlocks.keySet()); }
    public List<class_2338> getLeftArmBlockPositions() { return new ArrayList<>(leftArmBlocks.keySet()); }
    public List<class_2338> getRightArmBlockPositions() { return new ArrayList<>(rightArmBlocks.keySet()); }
    public List<class_2338> getLeftLegBlockPositions() { return new ArrayList<>(leftLegBlocks.keySet()); }
    public List<class_2338> getRightLegBlockPositions() { return new ArrayList<>(rightLegBlocks.keySet()); }
}
