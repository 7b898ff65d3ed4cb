// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** An entity attribute and the value it has when none is given. */
public record class_1320(String id, double fallback) {
}
