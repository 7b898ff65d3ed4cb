// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Targets the nearest entity of a class; stays plain. */
public class class_1400<T extends class_1309> extends class_1352 {
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
