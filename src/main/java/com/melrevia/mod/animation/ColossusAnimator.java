/*
 * Keeps a per-instance procedural pose for a large humanoid: public rotation fields in degrees for
 * head, torso, arms and legs, plus pivot points set by setPivots. Each tick call advances the
 * timers and rewrites the pose from one source in priority order: roar, then attack, then idle
 * with walking blended on top. startAttack and startRoar only set flags and reset timers; the
 * per-tick updates drive the motion, and each one ends itself by clearing its own flag. Timers
 * advance by fixed steps per tick call, so playback speed depends on how often tick is called.
 * Callers read the rotation fields and getVerticalOffset after tick.
 */
package com.melrevia.mod.animation;

import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Procedural animation controller for the Chunk Colossus.
 * 
 * This provides smooth, natural-looking animations by tracking body part
 * rotations and applying easing to create realistic movement.
 */
public class ColossusAnimator {
    
    // Animation state
    private float walkCycle = 0;
    /**
     * Counts tick calls since startAttack; the attack phase boundaries and the end after 50 are
     * measured in these units.
     */
    private float attackTimer = 0;
    private float idleTimer = 0;
    /**
     * Counts tick calls since startRoar; getVerticalOffset also reads it for the rise during the
     * first 16 units.
     */
    private float roarTimer = 0;
    
    // Body part rotations (in degrees)
    public float headPitch = 0;
    public float headYaw = 0;
    public float torsoPitch = 0;
    public float torsoYaw = 0;
    public float torsoRoll = 0;
    
    public float leftArmPitch = 0;
    public float leftArmYaw = 0;
    public float leftArmRoll = 0;
    
    public float rightArmPitch = 0;
    public float rightArmYaw = 0;
    public float rightArmRoll = 0;
    
    public float leftLegPitch = 0;
    public float leftLegRoll = 0;
    
    public float rightLegPitch = 0;
    public float rightLegRoll = 0;
    
    // Body part pivot points (relative to center, in blocks)
    public class_243 headPivot = class_243.field_1353;
    public class_243 leftArmPivot = class_243.field_1353;
    public class_243 rightArmPivot = class_243.field_1353;
    public class_243 leftLegPivot = class_243.field_1353;
    public class_243 rightLegPivot = class_243.field_1353;
    
    // Animation constants
    private static final float WALK_CYCLE_SPEED = 0.12f;
    /**
     * Peak amplitudes in degrees, multiplied by the method_15374 value of walkCycle in
     * blendInWalkAnimation.
     */
    private static final float ARM_SWING = 25.0f;
    private static final float LEG_SWING = 30.0f;
    private static final float BODY_SWAY = 3.0f;
    
    // State
    public boolean isWalking = false;
    /**
     * Set by tick, startAttack and startRoar; the attack and roar updates clear their own flags
     * when their timelines end.
     */
    public boolean isAttacking = false;
    public boolean isRoaring = false;
    /**
     * Selects the pattern in updateAttackAnimation: 0 slam, 1 throw, 2 swipe; any other value
     * moves nothing but still runs the timer to its end.
     */
    public int attackType = 0;
    
    // Smooth blending
    private float walkBlend = 0;
    
    /**
     * Initialize pivot points based on colossus dimensions.
     */
    public void setPivots(int height, int radius) {
        // Pivots scale with the given dimensions: for height 20 and radius 10, the head pivot is
        // at y 15, the shoulders at x ±4, y 12, and the hips at x ±2, y 5, all with z 0.
        double h = height;
        double r = radius;
        
        // Head pivot near the top
        headPivot = new class_243(0, h * 0.75, 0);
        
        // Arms pivot at shoulder level, offset to sides
        leftArmPivot = new class_243(-r * 0.4, h * 0.6, 0);
        rightArmPivot = new class_243(r * 0.4, h * 0.6, 0);
        
        // Legs pivot at hip level
        leftLegPivot = new class_243(-r * 0.2, h * 0.25, 0);
        rightLegPivot = new class_243(r * 0.2, h * 0.25, 0);
    }
    
    /**
     * Main animation tick.
     */
    public void tick(float deltaTime, boolean walking, class_243 targetDir) {
        // isWalking follows the argument at once, while walkBlend eases toward it. As a result,
        // getVerticalOffset switches immediately while the limb motion fades in.
        this.isWalking = walking;
        
        // Smooth walk blend
        float targetBlend = walking ? 1.0f : 0.0f;
        float blendSpeed = 0.15f;
        // Each call moves walkBlend 15% of the remaining gap, so from 0 toward 1 it goes 0.15,
        // then 0.2775, then about 0.386. The snaps below let it settle exactly at 0 or 1.
        walkBlend += (targetBlend - walkBlend) * blendSpeed;
        if (walkBlend < 0.01f) walkBlend = 0;
        if (walkBlend > 0.99f) walkBlend = 1.0f;
        
        // Update timers
        idleTimer += 0.05f;
        // walkCycle only advances while some walk blend remains, so the stride holds its position
        // once the blend snaps to 0.
        if (walkBlend > 0) {
            walkCycle += WALK_CYCLE_SPEED;
        }
        
        // Update specific animations
        if (isRoaring) {
            updateRoarAnimation();
        } else if (isAttacking) {
            updateAttackAnimation();
        } else {
            updateIdleAnimation();
            if (walkBlend > 0) {
                blendInWalkAnimation();
            }
        }
    }
    
    /**
     * Idle standing animation - subtle breathing and sway.
     */
    private void updateIdleAnimation() {
        // Every field except leg pitch is overwritten each call. This gives blendInWalkAnimation a
        // fresh idle pose to mix from.
        float breathe = class_3532.method_15374(idleTimer) * 1.5f;
        float sway = class_3532.method_15374(idleTimer * 0.5f) * 1.0f;
        
        // Torso breathing
        torsoPitch = breathe * 0.3f;
        torsoRoll = sway * 0.2f;
        torsoYaw = 0;
        
        // Head looking around slightly
        headYaw = class_3532.method_15374(idleTimer * 0.2f) * 8.0f;
        headPitch = class_3532.method_15374(idleTimer * 0.3f) * 3.0f + 5.0f;
        
        // Arms hang down with slight sway
        leftArmPitch = 5.0f + sway * 0.5f;
        rightArmPitch = 5.0f - sway * 0.5f;
        leftArmYaw = 0;
        rightArmYaw = 0;
        leftArmRoll = -8.0f;
        rightArmRoll = 8.0f;
        
        // Legs settle
        leftLegPitch *= 0.9f;
        rightLegPitch *= 0.9f;
        leftLegRoll = 0;
        rightLegRoll = 0;
    }
    
    /**
     * Walking animation - massive stomping gait.
     */
    private void blendInWalkAnimation() {
        // Each target is mixed with the idle value written just before in the same tick. At blend
        // 0.5, for example, the left arm pitch sits halfway between the idle 5 plus sway and the
        // swing target.
        float blend = walkBlend;
        float sinCycle = class_3532.method_15374(walkCycle);
        
        // Legs - large stomps
        float legPitchL = sinCycle * LEG_SWING;
        float legPitchR = -sinCycle * LEG_SWING;
        leftLegPitch = lerp(leftLegPitch, legPitchL, blend);
        rightLegPitch = lerp(rightLegPitch, legPitchR, blend);
        
        // Arms swing opposite to legs
        float armPitchL = -sinCycle * ARM_SWING;
        float armPitchR = sinCycle * ARM_SWING;
        leftArmPitch = lerp(leftArmPitch, armPitchL, blend);
        rightArmPitch = lerp(rightArmPitch, armPitchR, blend);
        
        // Arms slightly away from body during walk
        leftArmRoll = lerp(leftArmRoll, -10.0f, blend);
        rightArmRoll = lerp(rightArmRoll, 10.0f, blend);
        
        // Body sways with each step
        torsoRoll = lerp(torsoRoll, sinCycle * BODY_SWAY, blend);
        torsoPitch = lerp(torsoPitch, 5.0f, blend); // Lean forward
        
        // Head steadies
        headPitch = lerp(headPitch, 5.0f, blend);
        headYaw = lerp(headYaw, 0, blend);
        
        // Minimal leg roll
        leftLegRoll = lerp(leftLegRoll, sinCycle * 2.0f, blend);
        rightLegRoll = lerp(rightLegRoll, -sinCycle * 2.0f, blend);
    }
    
    /**
     * Start an attack animation.
     */
    public void startAttack(int type) {
        // A request made while an attack is running is ignored, so the current attack keeps its
        // type and timer.
        if (isAttacking) return;
        isAttacking = true;
        attackType = type;
        attackTimer = 0;
    }
    
    /**
     * Attack animation - varies by attack type.
     */
    private void updateAttackAnimation() {
        // The timer is incremented before posing, so the first posed frame uses attackTimer 1.
        attackTimer += 1.0f;
        
        switch (attackType) {
            case 0: // Slam attack - both arms overhead then down
                updateSlamAttack();
                break;
            case 1: // Throw attack - right arm throwing motion
                updateThrowAttack();
                break;
            case 2: // Swipe attack - sweeping arm motion
                updateSwipeAttack();
                break;
        }
        
        // End attack after animation completes
        if (attackTimer > 50) {
            // The attack ends on the call where the timer reaches 51. That call still poses the
            // last recovery frame, and the next call falls back to idle.
            isAttacking = false;
            attackTimer = 0;
        }
    }
    
    /**
     * Runs three phases of 12, 8 and 30 units. Each phase's formula at progress 1 equals the next
     * phase's start value: arm pitch reaches -140 after the windup and -140 + 200 = 60 after the
     * slam, and recovery starts from 60.
     */
    private void updateSlamAttack() {
        float t = attackTimer;
        
        if (t < 12) {
            // Windup - raise arms up
            float progress = easeOutQuad(t / 12.0f);
            // At t = 6 the windup input is 0.5, and easeOutQuad's formula 1 - (1 - t)^2 gives 0.75
            // for it, so both arms sit at pitch -105.
            leftArmPitch = -140.0f * progress;
            rightArmPitch = -140.0f * progress;
            leftArmRoll = -20.0f - 25.0f * progress;
            rightArmRoll = 20.0f + 25.0f * progress;
            torsoPitch = -10.0f * progress;
            headPitch = -20.0f * progress;
        } else if (t < 20) {
            // Slam down - fast motion
            float progress = easeInQuad((t - 12) / 8.0f);
            leftArmPitch = -140.0f + 200.0f * progress;
            rightArmPitch = -140.0f + 200.0f * progress;
            leftArmRoll = -45.0f + 35.0f * progress;
            rightArmRoll = 45.0f - 35.0f * progress;
            torsoPitch = -10.0f + 35.0f * progress;
            headPitch = -20.0f + 40.0f * progress;
        } else {
            // Recovery
            float progress = class_3532.method_15363((t - 20) / 30.0f, 0, 1);
            leftArmPitch = lerp(60.0f, 5.0f, progress);
            rightArmPitch = lerp(60.0f, 5.0f, progress);
            leftArmRoll = lerp(-10.0f, -8.0f, progress);
            rightArmRoll = lerp(10.0f, 8.0f, progress);
            torsoPitch = lerp(25.0f, 5.0f, progress);
            headPitch = lerp(20.0f, 5.0f, progress);
        }
        
        // Legs held straight during slam
        leftLegPitch = 0;
        rightLegPitch = 0;
    }
    
    /**
     * Runs four phases of 10, 8, 6 and 26 units, which end together at 50. Only the right arm,
     * torso pitch and yaw, head pitch and left arm pitch move; left arm roll and yaw, head yaw and
     * the legs keep whatever values they had when the attack began.
     */
    private void updateThrowAttack() {
        float t = attackTimer;
        
        if (t < 10) {
            // Windup - prepare to throw
            float progress = easeOutQuad(t / 10.0f);
            rightArmPitch = 120.0f * progress;
            rightArmRoll = 10.0f - 30.0f * progress;
            rightArmYaw = 20.0f * progress;
            torsoPitch = 30.0f * progress;
            torsoYaw = 20.0f * progress;
            leftArmPitch = -30.0f * progress; // Balance
            headPitch = 35.0f * progress;
        } else if (t < 18) {
            // Throw motion
            float progress = easeInOutQuad((t - 10) / 8.0f);
            // Right arm pitch runs from 120 to 120 - 240 = -120. The follow-through then starts at
            // -120 and ends at 30, where recovery picks up; right arm roll holds the windup's
            // final -20, which is also where recovery starts.
            rightArmPitch = 120.0f - 240.0f * progress;
            rightArmYaw = 20.0f - 60.0f * progress;
            torsoPitch = 30.0f - 40.0f * progress;
            torsoYaw = 20.0f - 70.0f * progress;
            leftArmPitch = -30.0f + 10.0f * progress;
            headPitch = 35.0f - 45.0f * progress;
        } else if (t < 24) {
            // Follow through
            float progress = easeInQuad((t - 18) / 6.0f);
            rightArmPitch = -120.0f + 150.0f * progress;
            rightArmYaw = -40.0f + 60.0f * progress;
            torsoPitch = -10.0f + 20.0f * progress;
            torsoYaw = -50.0f + 70.0f * progress;
            headPitch = -10.0f + 20.0f * progress;
        } else {
            // Recovery
            float progress = class_3532.method_15363((t - 24) / 26.0f, 0, 1);
            rightArmPitch = lerp(30.0f, 5.0f, progress);
            rightArmYaw = lerp(20.0f, 0, progress);
            rightArmRoll = lerp(-20.0f, 8.0f, progress);
            torsoPitch = lerp(10.0f, 5.0f, progress);
            torsoYaw = lerp(20.0f, 0, progress);
            leftArmPitch = lerp(-20.0f, 5.0f, progress);
            headPitch = lerp(10.0f, 5.0f, progress);
        }
    }
    
    /**
     * Moves mostly yaw. Right arm yaw goes from 0 to -70 over 8 units, then across to -70 + 160 =
     * 90 over 6, then back to 0 over 36. Arm pitch is fixed at 10 only during the windup, and
     * torso and head pitch keep their earlier values.
     */
    private void updateSwipeAttack() {
        float t = attackTimer;
        
        if (t < 8) {
            // Windup
            float progress = easeOutQuad(t / 8.0f);
            rightArmPitch = 10.0f;
            rightArmYaw = -70.0f * progress;
            rightArmRoll = 20.0f + 30.0f * progress;
            torsoYaw = -25.0f * progress;
            headYaw = -15.0f * progress;
        } else if (t < 14) {
            // Swipe across
            float progress = easeInQuad((t - 8) / 6.0f);
            rightArmYaw = -70.0f + 160.0f * progress;
            torsoYaw = -25.0f + 60.0f * progress;
            headYaw = -15.0f + 30.0f * progress;
        } else {
            // Recovery
            float progress = class_3532.method_15363((t - 14) / 36.0f, 0, 1);
            rightArmYaw = lerp(90.0f, 0, progress);
            rightArmRoll = lerp(50.0f, 8.0f, progress);
            torsoYaw = lerp(35.0f, 0, progress);
            headYaw = lerp(15.0f, 0, progress);
        }
    }
    
    /**
     * Start roar animation - dramatic posture.
     */
    public void startRoar() {
        // Unlike startAttack, this restarts a roar that is already running from its first frame.
        isRoaring = true;
        roarTimer = 0;
    }
    
    /**
     * Runs phases of 16, 24 and 20 units. The call where the timer reaches 60 only clears
     * isRoaring, so that frame keeps the last relax pose.
     */
    private void updateRoarAnimation() {
        roarTimer += 1.0f;
        float t = roarTimer;
        
        if (t < 16) {
            // Buildup - lean back, raise arms
            float progress = easeOutQuad(t / 16.0f);
            torsoPitch = -15.0f * progress;
            headPitch = -35.0f * progress;
            leftArmPitch = -80.0f * progress;
            rightArmPitch = -80.0f * progress;
            leftArmRoll = -50.0f * progress;
            rightArmRoll = 50.0f * progress;
        } else if (t < 40) {
            // Hold roar pose - shake
            float shake = class_3532.method_15374(t * 1.5f) * Math.max(0, (40 - t) / 24.0f) * 4.0f;
            // The shake amplitude fades linearly: the factor (40 - t) / 24 is 1 at t 16, 0.5 at t
            // 28 (giving a 2-degree amplitude) and 0 at t 40.
            torsoPitch = -15.0f + shake;
            headPitch = -35.0f + shake * 0.5f;
            torsoRoll = shake * 0.3f;
            leftArmPitch = -80.0f;
            rightArmPitch = -80.0f;
            leftArmRoll = -50.0f + shake * 0.5f;
            rightArmRoll = 50.0f + shake * 0.5f;
        } else if (t < 60) {
            // Relax back
            float progress = (t - 40) / 20.0f;
            torsoPitch = lerp(-15.0f, 0, progress);
            headPitch = lerp(-35.0f, 5.0f, progress);
            leftArmPitch = lerp(-80.0f, 5.0f, progress);
            rightArmPitch = lerp(-80.0f, 5.0f, progress);
            leftArmRoll = lerp(-50.0f, -8.0f, progress);
            rightArmRoll = lerp(50.0f, 8.0f, progress);
            // torsoRoll blends from its current value each call, so it approaches 0 faster than
            // the other fields, which interpolate between fixed endpoints.
            torsoRoll = lerp(torsoRoll, 0, progress);
        } else {
            isRoaring = false;
        }
    }
    
    /**
     * Get the vertical offset for the body.
     */
    public float getVerticalOffset() {
        // isWalking is the raw flag, so the step bounce starts and stops at once, without waiting
        // for walkBlend.
        if (isWalking) {
            return class_3532.method_15374(walkCycle * 2) * 0.3f; // Subtle step bounce
        }
        // This is checked after walking, so a roar that starts while walking gets the step bounce
        // instead of the rise. After the 16-unit buildup, the idle bob returns.
        if (isRoaring && roarTimer < 16) {
            return easeOutQuad(roarTimer / 16.0f) * 2.0f; // Rise up during roar
        }
        return class_3532.method_15374(idleTimer) * 0.05f; // Very subtle idle bob
    }
    
    // Easing functions for smooth animation
    private float lerp(float from, float to, float t) {
        // Used both to interpolate between fixed phase endpoints and, in blendInWalkAnimation, to
        // mix idle and walk values by walkBlend. For example, from 60 to 5 at t 0.25 gives 60 - 55
        // × 0.25 = 46.25.
        return from + (to - from) * class_3532.method_15363(t, 0, 1);
    }
    
    private float easeOutQuad(float t) {
        t = class_3532.method_15363(t, 0, 1);
        return 1 - (1 - t) * (1 - t);
    }
    
    private float easeInQuad(float t) {
        t = class_3532.method_15363(t, 0, 1);
        return t * t;
    }
    
    /**
     * Accelerates and then decelerates, and both branches give 0.5 at t 0.5. At 0.25 it returns
     * 0.125, and at 0.75 it returns 1 - 0.25 / 2 = 0.875.
     */
    private float easeInOutQuad(float t) {
        t = class_3532.method_15363(t, 0, 1);
        return t < 0.5f ? 2 * t * t : 1 - (float)Math.pow(-2 * t + 2, 2) / 2;
    }
}
