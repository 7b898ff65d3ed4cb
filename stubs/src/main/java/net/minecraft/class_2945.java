// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An entity's tracked data: the values the server keeps in step on its clients. */
public class class_2945 {
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> kind) {
        return new class_2940<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        values.put(key, value);
    }

    /** What the game's network does: every value of this server entity reaches the client copy. */
    public void sendTo(class_2945 client) {
        client.values.putAll(values);
    }

    /** Collects the keys and their first values while an entity is made. */
    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public class_2945 method_56919() {
            return new class_2945(values);
        }
    }
}
