// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Makes damage sources. */
public class class_8109 {
    public class_1282 method_48830() {
        return new class_1282("generic", null);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob", attacker);
    }
}
