/*
 * Records the blocks around a center point that fall inside a rough humanoid outline, keyed by
 * offset from that center, without changing the world. captureFromWorld fills capturedBlocks and
 * the minY, maxY, height and centerOfMass statistics, then segmentBodyParts sorts each offset into
 * one of six position lists by relative height and x. removeFromWorld is a separate step that sets
 * every captured position to the field_10124 default, so it does nothing before a capture.
 */
package com.melrevia.mod.terrain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class TerrainCapture {
    // The captured terrain blocks (relative positions from center)
    public final Map<class_2338, class_2680> capturedBlocks;
    public final class_2338 centerPos;
    public final int radius;
    
    // Body part segmentation
    public final List<class_2338> torsoBlocks = new ArrayList<>();
    public final List<class_2338> headBlocks = new ArrayList<>();
    public final List<class_2338> leftArmBlocks = new ArrayList<>();
    public final List<class_2338> rightArmBlocks = new ArrayList<>();
    public final List<class_2338> leftLegBlocks = new ArrayList<>();
    public final List<class_2338> rightLegBlocks = new ArrayList<>();
    
    // Statistics for procedural building
    public int minY, maxY, height;
    public class_243 centerOfMass;
    
    public TerrainCapture(class_2338 center, int radius) {
        this.centerPos = center;
        this.radius = radius;
        this.capturedBlocks = new HashMap<>();
    }
    
    /**
     * Samples the cube of side 2*radius+1 and picks a width limit per band of y/radius. With
     * radius 10, y 7 to 10 keeps horizontal distance ≤ 3, y 3 to 6 keeps ≤ 8 and y -1 to 2 keeps ≤
     * 5. y -10 to -2 keeps only points closer than 3 to one of two vertical axes at x -3 and x 3,
     * z 0.
     */
    public void captureFromWorld(class_1937 world) {
        capturedBlocks.clear();
        minY = Integer.MAX_VALUE;
        maxY = Integer.MIN_VALUE;
        double totalX = 0, totalY = 0, totalZ = 0;
        int blockCount = 0;
        
        // Sample the cube around the center
        for (int y = -radius; y <= radius; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Check if this position should be part of the colossus
                    double distXZ = Math.sqrt(x*x + z*z);
                    // With radius 0 this is 0/0, which is NaN; every band comparison fails and the
                    // legs branch skips the single position, so nothing is captured.
                    double normalizedY = (double)y / radius;
                    
                    // Create anatomical shape: allowed width per height band
                    double maxDist;
                    if (normalizedY > 0.6) {
                        // Head: narrow
                        maxDist = radius * 0.3;
                    } else if (normalizedY > 0.2) {
                        // Torso: wider
                        maxDist = radius * 0.8;
                    } else if (normalizedY > -0.2) {
                        // Waist: medium
                        maxDist = radius * 0.5;
                    } else {
                        // Legs: two narrow columns
                        // Check if in left or right leg column
                        double leftLegX = -radius * 0.3;
                        double rightLegX = radius * 0.3;
                        double distToLeftLeg = Math.sqrt((x - leftLegX) * (x - leftLegX) + z * z);
                        double distToRightLeg = Math.sqrt((x - rightLegX) * (x - rightLegX) + z * z);
                        maxDist = Math.min(distToLeftLeg, distToRightLeg) < radius * 0.25 ? radius : 0;
                        // The nearer leg axis supplies the distance; positions not within
                        // radius*0.3 of either axis are skipped before any world lookup.
                        if (distToLeftLeg < radius * 0.3 || distToRightLeg < radius * 0.3) {
                            distXZ = Math.min(distToLeftLeg, distToRightLeg);
                            maxDist = radius * 0.3;
                        } else {
                            continue;
                        }
                    }
                    
                    if (distXZ > maxDist) continue;
                    
                    class_2338 worldPos = centerPos.method_10069(x, y, z);
                    class_2680 state = world.method_8320(worldPos);
                    
                    // Skip air, bedrock, and liquids
                    if (!isValidBlock(state, world, worldPos)) continue;
                    
                    // Calculate relative position
                    class_2338 relativePos = new class_2338(x, y, z);
                    capturedBlocks.put(relativePos, state);
                    
                    // Update stats
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                    totalX += x; totalY += y; totalZ += z;
                    blockCount++;
                }
            }
        }
        
        // Calculate height
        height = maxY - minY;
        
        // Calculate center of mass
        if (blockCount > 0) {
            // With no accepted blocks, centerOfMass is the constant field_1353.
            centerOfMass = new class_243(totalX / blockCount, totalY / blockCount, totalZ / blockCount);
        } else {
            centerOfMass = class_243.field_1353;
        }
        
        // Segment the captured blocks into body parts
        segmentBodyParts();
    }
    
    /**
     * The "leaves" and "log" tests match substrings of the block's toString, so any block whose
     * text contains either passes even if method_26212 is false.
     */
    private boolean isValidBlock(class_2680 state, class_1937 world, class_2338 pos) {
        if (state.method_26215()) return false;
        // Exclude bedrock
        if (state.method_26204() == class_2246.field_9987) return false;
        if (!state.method_26227().method_15769()) return false;
        
        // Allow solid blocks, grass, leaves and logs
        return state.method_26212(world, pos) || 
               state.method_26204() == class_2246.field_10219 || 
               state.method_26204().toString().contains("leaves") ||
               state.method_26204().toString().contains("log");
    }
    
    /**
     * Bands use height relative to the lowest captured layer. With minY -10 and maxY 10, y 7 gives
     * 0.85 (head), y 4 gives 0.7 (arm or torso by x), y -3 gives 0.35 (torso) and y -5 gives 0.25
     * (legs). A single-layer capture forces heightRange to 1, so every block scores 0 and lands in
     * the legs.
     */
    private void segmentBodyParts() {
        // Clear old segments
        torsoBlocks.clear();
        headBlocks.clear();
        leftArmBlocks.clear();
        rightArmBlocks.clear();
        leftLegBlocks.clear();
        rightLegBlocks.clear();
        
        // Simple segmentation based on relative position
        double heightRange = maxY - minY;
        if (heightRange <= 0) heightRange = 1;
        
        for (Map.Entry<class_2338, class_2680> entry : capturedBlocks.entrySet()) {
            class_2338 pos = entry.getKey();
            double normalizedY = (pos.method_10264() - minY) / heightRange;
            
            if (normalizedY > 0.8) {
                // Top 20% - head
                headBlocks.add(pos);
            } else if (normalizedY > 0.5) {
                // 50-80% - torso/arms
                // Arms: wide X offset
                double armThreshold = radius * 0.25;
                if (pos.method_10263() < -armThreshold) {
                    leftArmBlocks.add(pos);
                } else if (pos.method_10263() > armThreshold) {
                    rightArmBlocks.add(pos);
                } else {
                    torsoBlocks.add(pos);
                }
            } else if (normalizedY > 0.3) {
                // Lower torso
                torsoBlocks.add(pos);
            } else {
                // Bottom - legs: split by X position
                if (pos.method_10263() < 0) {
                    // x 0 falls to the right leg.
                    leftLegBlocks.add(pos);
                } else {
                    rightLegBlocks.add(pos);
                }
            }
        }
    }
    
    /**
     * Adds each stored offset to centerPos and sets the field_10124 default with flag 18;
     * capturedBlocks is left intact, so it still lists the removed states afterwards.
     */
    public void removeFromWorld(class_1937 world) {
        for (Map.Entry<class_2338, class_2680> entry : capturedBlocks.entrySet()) {
            class_2338 relPos = entry.getKey();
            class_2338 worldPos = centerPos.method_10069(relPos.method_10263(), relPos.method_10264(), relPos.method_10260());
            world.method_8652(worldPos, class_2246.field_10124.method_9564(), 18);
        }
    }
    
    public int getTotalBlockCount() {
        return capturedBlocks.size();
    }
}
