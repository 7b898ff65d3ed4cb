// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Looks around; stays plain. */
public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
