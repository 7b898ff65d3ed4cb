// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** NBT compound: values by key. */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10566(String key, class_2520 element) {
        values.put(key, element);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public double method_10574(String key) {
        return values.get(key) instanceof Double value ? value : 0;
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    /** The list under key; every list here holds compounds (type 10). */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public boolean method_33133() {
        return values.isEmpty();
    }
}
