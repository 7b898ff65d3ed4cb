// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** What damaged an entity. */
public record class_1282(String name, class_1297 attacker) {
}
