// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Where a player's use hit a block; the mod does not read it. */
public class class_3965 {
}
