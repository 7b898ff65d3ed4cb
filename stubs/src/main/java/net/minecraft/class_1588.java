// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Hostile mob. */
public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
