// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The default attributes of each living entity type. */
public class class_5135 {
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>(
            Map.of(class_1299.field_6097, class_1309.method_26827().method_26866()));

    public static class_5132 method_26873(class_1299<?> type) {
        return DEFAULTS.get(type);
    }
}
