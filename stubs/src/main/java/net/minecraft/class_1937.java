// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * World: holds blocks (unset is air) and entities, and keeps the sounds and particles played so
 * that a run can show them. A client world is one made with isClient true.
 */
public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_2394> particles = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** Sets the block; a new block where another stood is told through method_9615. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.method_26204() != state.method_26204()) {
            state.method_26204().method_9615(state, this, pos, old, false);
        }
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** Schedules a block tick; a client world keeps none. */
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }

    /** The closest player within maxDistance (any distance when it is negative). */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_31481() && player.method_5649(x, y, z) < best) {
                closest = player;
                best = player.method_5649(x, y, z);
            }
        }
        return closest;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, entity -> true);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    /** The world's tick: ticks its entities, then lets the removed ones go. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
