// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Looks at an entity; stays plain. */
public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
