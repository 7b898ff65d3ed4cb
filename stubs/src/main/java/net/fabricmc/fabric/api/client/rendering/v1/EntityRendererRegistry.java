// Stand-in of Fabric (see README): only what the mod and its example call; not the real class.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/** The renderer factory of each entity type. */
public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** What the game's render dispatcher looks up for an entity's type. */
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> class_5617<E> get(class_1299<E> type) {
        return (class_5617<E>) FACTORIES.get(type);
    }
}
