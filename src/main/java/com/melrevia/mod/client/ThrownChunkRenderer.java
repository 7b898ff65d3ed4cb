/*
 * Draws a ThrownChunkEntity as the blocks in its map, each placed at its relative position, with
 * the whole group spun about the entity origin. The spin angles grow with the chunk's age. It
 * follows the same per-block drawing as the Colossus renderer: certain states are skipped, each
 * remaining block is drawn with its model at a fixed light value, and per-block failures are
 * swallowed. An empty map falls through to the base render only.
 */
package com.melrevia.mod.client;

import com.melrevia.mod.entity.ThrownChunkEntity;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders thrown chunk entities as the blocks they represent, tumbling and spinning.
 */
@Environment(EnvType.CLIENT)
public class ThrownChunkRenderer extends class_897<ThrownChunkEntity> {
    
    private final class_776 blockRenderManager;
    
    public ThrownChunkRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.blockRenderManager = ctx.method_43337();
        this.field_4673 = 4.0f;
    }

    @Override
    public void method_3936(ThrownChunkEntity entity, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        
        // An empty map skips all custom drawing and uses only the base render.
        Map<class_2338, class_2680> blocks = entity.getBlocks();
        
        if (blocks.isEmpty()) {
            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
            return;
        }
        
        matrices.method_22903();
        
        // Apply tumbling rotation based on entity age
        float age = entity.chunkAge + tickDelta;
        // Adding tickDelta to chunkAge makes the spin advance smoothly between ticks; at chunkAge
        // 10 and tickDelta 0.5 the angles are 84, 52.5 and 31.5 degrees. The rotation is about the
        // entity origin, so the blocks orbit that point rather than each spinning in place.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(age * 8));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(age * 5));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(age * 3));
        
        // Render all blocks
        int fullBright = 0x00F000F0;
        
        // Keys are offsets from the chunk's origin and are used directly as translations.
        for (Map.Entry<class_2338, class_2680> entry : blocks.entrySet()) {
            class_2338 relPos = entry.getKey();
            class_2680 state = entry.getValue();
            
            // Null states are skipped, as are those for which method_26215 is true or whose
            // method_26217 is class_2464.field_11455.
            if (state == null || state.method_26215() || state.method_26217() == class_2464.field_11455) {
                continue;
            }
            
            matrices.method_22903();
            matrices.method_46416(relPos.method_10263(), relPos.method_10264(), relPos.method_10260());
            
            // The per-block push and pop sit outside this try, so a block that throws still leaves
            // the stack balanced for the next one.
            try {
                class_4588 vertexConsumer = vertexConsumers.getBuffer(
                    class_4696.method_29359(state));
                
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
                // Skip block if it can't render
            }
            
            matrices.method_22909();
        }
        
        // Closes the rotation push before the base render, so the base call sees the stack as it
        // was on entry.
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(ThrownChunkEntity entity) {
        return class_1059.field_5275;
    }
}
