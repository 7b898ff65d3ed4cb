// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Block model renderer: records each block it is asked to draw and where the matrix puts it. */
public class class_778 {
    public final List<Drawn> drawn = new ArrayList<>();

    /** A block drawn, and where its corner landed. */
    public record Drawn(class_2680 state, Vector3f at) {
    }

    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, class_2680 state, class_1087 model,
            float red, float green, float blue, int light, int overlay) {
        drawn.add(new Drawn(state, entry.method_23761().transformPosition(new Vector3f())));
    }
}
