/*
 * Draws a ColossusEntity as its set of blocks rather than as a model. The entity supplies a map
 * from positions to states plus per-part position lists, and its ColossusAnimator supplies the bob
 * and joint angles. The whole body is turned to face yaw and lifted by the bob; the torso then
 * gets its own sway inside a nested push, while the head, arms and legs each rotate about a pivot
 * taken from the entity. renderBlocks does the per-block drawing for every part. Every push is
 * paired with a pop, so the base render call at the end sees the stack as it arrived.
 */
package com.melrevia.mod.client;

import com.melrevia.mod.animation.ColossusAnimator;
import com.melrevia.mod.entity.ColossusEntity;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders the Colossus entity with flowing animations.
 * Each body part animates independently for a living, breathing golem effect.
 */
@Environment(EnvType.CLIENT)
public class ColossusEntityRenderer extends class_897<ColossusEntity> {
    
    /**
     * Taken from the renderer context once and used in renderBlocks both to look up each state's
     * model and to draw it.
     */
    private final class_776 blockRenderManager;
    
    public ColossusEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.blockRenderManager = ctx.method_43337();
        this.field_4673 = 15.0f;
    }

    /**
     * Both fallbacks below skip all custom drawing and call only the base render, so an entity
     * whose blocks are not ready still goes through the base path.
     */
    @Override
    public void method_3936(ColossusEntity entity, float yaw, float tickDelta, class_4587 matrices, 
            class_4597 vertexConsumers, int light) {
        
        // If blocks aren't loaded yet, don't render them
        if (!entity.isBlocksLoaded()) {
            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
            return;
        }
        
        ColossusAnimator animator = entity.animator;
        // One map serves every part: the part lists hold only positions, and renderBlocks looks
        // each one up here.
        Map<class_2338, class_2680> blocks = entity.getAllBlocks();
        
        if (blocks.isEmpty()) {
            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
            return;
        }
        
        // Outer push holding the facing and bob shared by all parts, popped just before the base
        // render call.
        matrices.method_22903();
        
        // Rotate to face the entity's body direction
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - yaw));
        
        // Apply overall vertical bob offset
        float verticalOffset = animator.getVerticalOffset();
        // The bob is a vertical translation applied before any part, so every part moves up and
        // down together.
        matrices.method_46416(0.0f, verticalOffset, 0.0f);
        
        // Render torso with subtle pitch/yaw applied (the whole body sways)
        matrices.method_22903();
        // Torso rotations are applied pitch, yaw, roll about the entity origin, in a nested push
        // of their own.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(animator.torsoPitch));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(animator.torsoYaw));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(animator.torsoRoll));
        
        renderBlocks(matrices, vertexConsumers, light, entity.getTorsoBlocks(), blocks);
        // After this pop the head and limbs are drawn under only the facing and bob, so torso sway
        // does not carry into them; the head is passed a roll of 0 and the legs a yaw of 0.
        matrices.method_22909();
        
        // Render head with independent animation
        renderBodyPartWithPivot(matrices, vertexConsumers, light, 
            entity.getHeadBlocks(), blocks, entity.headPivot,
            animator.headPitch, animator.headYaw, 0);
        
        // Render left arm with swing
        renderBodyPartWithPivot(matrices, vertexConsumers, light, 
            entity.getLeftArmBlocks(), blocks, entity.leftShoulderPivot,
            animator.leftArmPitch, animator.leftArmYaw, animator.leftArmRoll);
        
        // Render right arm with swing
        renderBodyPartWithPivot(matrices, vertexConsumers, light, 
            entity.getRightArmBlocks(), blocks, entity.rightShoulderPivot,
            animator.rightArmPitch, animator.rightArmYaw, animator.rightArmRoll);
        
        // Render left leg with swing
        renderBodyPartWithPivot(matrices, vertexConsumers, light, 
            entity.getLeftLegBlocks(), blocks, entity.leftHipPivot,
            animator.leftLegPitch, 0, animator.leftLegRoll);
        
        // Render right leg with swing
        renderBodyPartWithPivot(matrices, vertexConsumers, light, 
            entity.getRightLegBlocks(), blocks, entity.rightHipPivot,
            animator.rightLegPitch, 0, animator.rightLegRoll);
        
        matrices.method_22909();
        
        // Called after the outer pop so the base render gets the stack as it was on entry.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
    
    /**
     * Renders a body part with rotation around its pivot point (like a joint moving).
     * This creates a flowing, connected effect where connected blocks move together.
     */
    private void renderBodyPartWithPivot(class_4587 matrices, class_4597 vertexConsumers, int light,
            List<class_2338> partBlocks, Map<class_2338, class_2680> allBlocks,
            class_243 pivot, float pitch, float yaw, float roll) {
        
        // A null or empty part list returns before any push, leaving the stack untouched.
        if (partBlocks == null || partBlocks.isEmpty()) return;
        
        matrices.method_22903();
        
        // Move to pivot point
        matrices.method_22904(pivot.field_1352, pivot.field_1351, pivot.field_1350);
        
        // Apply rotations around the pivot (the whole limb moves as one)
        matrices.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        // The order is yaw, pitch, roll, unlike the torso's pitch, yaw, roll. Because of the
        // translations on either side, rotation happens about the pivot: a block exactly at the
        // pivot stays put while the others swing around it.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(roll));
        
        // Move back from pivot for rendering
        matrices.method_22904(-pivot.field_1352, -pivot.field_1351, -pivot.field_1350);
        
        // Render all blocks in this body part
        renderBlocks(matrices, vertexConsumers, light, partBlocks, allBlocks);
        
        // Balances the push at the top, so the next part starts again from the shared outer
        // transform.
        matrices.method_22909();
    }
    
    /**
     * Renders a list of blocks from a body part at full brightness.
     */
    private void renderBlocks(class_4587 matrices, class_4597 vertexConsumers, int light,
            List<class_2338> positions, Map<class_2338, class_2680> allBlocks) {
        
        // The light argument is not used; every block is drawn with this fixed value, which is
        // what gives the full brightness.
        int fullBright = 0x00F000F0;
        
        // Each position is used directly as a translation from the current origin, so positions
        // must be relative to the entity rather than world coordinates.
        for (class_2338 pos : positions) {
            class_2680 state = allBlocks.get(pos);
            // Positions missing from the map are skipped, as are states for which method_26215 is
            // true or whose method_26217 is class_2464.field_11455.
            if (state == null || state.method_26215() || state.method_26217() == class_2464.field_11455) {
                continue;
            }
            
            // The push comes before the try and the pop after the catch, so a block that throws
            // still leaves the stack balanced.
            matrices.method_22903();
            matrices.method_46416(pos.method_10263(), pos.method_10264(), pos.method_10260());
            
            // Any exception is swallowed per block, so one state that fails to render does not
            // stop the rest of the part from drawing.
            try {
                class_4588 vertexConsumer = vertexConsumers.getBuffer(
                    class_4696.method_29359(state));
                
                // The block is drawn with its own model from method_3349, colour factors of 1.0,
                // the fixed light value and overlay class_4608.field_21444.
                blockRenderManager.method_3350().method_3367(
                    matrices.method_23760(),
                    vertexConsumer,
                    state,
                    blockRenderManager.method_3349(state),
                    1.0f, 1.0f, 1.0f,
                    fullBright,
                    class_4608.field_21444
                );
            } catch (Exception e) {
                // Skip block if it can't render properly
            }
            
            matrices.method_22909();
        }
    }

    @Override
    public class_2960 method_3931(ColossusEntity entity) {
        return class_1059.field_5275;
    }

    @Override
    public boolean method_3933(ColossusEntity entity, class_4604 frustum, double x, double y, double z) {
        // The frustum argument is not consulted; the squared distance is compared with 250 * 250 =
        // 62500. An entity 200 blocks away (40000) is drawn, one 300 blocks away (90000) is not.
        return entity.method_5649(x, y, z) < 250.0 * 250.0;
    }
}
