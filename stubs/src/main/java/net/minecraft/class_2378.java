// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Registry: entries by identifier, in the order they were registered. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    /** The read-only lookup that block NBT is read through: here the registry itself. */
    public class_2378<T> method_46771() {
        return this;
    }
}
