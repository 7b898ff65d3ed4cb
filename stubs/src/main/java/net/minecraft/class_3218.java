// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server world: runs scheduled block ticks when due, keeps particles spawned for players, and tells
 * each entity when a server player in the world starts or stops tracking it.
 */
public class class_3218 extends class_1937 {
    private final List<Scheduled> scheduled = new ArrayList<>();
    private final Map<class_1297, Set<class_3222>> trackers = new HashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private long time;

    private record Scheduled(class_2338 pos, class_2248 block, long due) {
    }

    public class_3218() {
        super(false);
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduled.add(new Scheduled(pos, block, time + delay));
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(particle);
        }
        return count;
    }

    /** The server's tick: due block ticks, then the entities, then who tracks whom. */
    @Override
    public void tick() {
        time++;
        for (Scheduled tick : List.copyOf(scheduled)) {
            class_2680 state = method_8320(tick.pos());
            if (tick.due() <= time && scheduled.remove(tick) && state.method_26204() == tick.block()) {
                tick.block().method_9588(state, this, tick.pos(), random);
            }
        }
        super.tick();
        for (class_1297 entity : entities) {
            for (class_1297 other : entities) {
                if (other instanceof class_3222 player && other != entity
                        && trackers.computeIfAbsent(entity, e -> new HashSet<>()).add(player)) {
                    entity.method_5837(player);
                }
            }
        }
        trackers.forEach((entity, players) -> players.removeIf(player -> {
            boolean gone = !entities.contains(entity) || !entities.contains(player);
            if (gone) {
                entity.method_5742(player);
            }
            return gone;
        }));
        trackers.values().removeIf(Set::isEmpty);
    }
}
