// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** An entity type: how its entities are made and their size. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_4048.method_18385(0.6f, 1.8f));
    public static final class_1299<class_1540> field_6089 = new class_1299<>(class_1540::new,
            class_4048.method_18385(0.98f, 0.98f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    /** Makes an entity of a type. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
