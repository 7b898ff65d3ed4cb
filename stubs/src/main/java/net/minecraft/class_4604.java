// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** View frustum; the mod does not read it. */
public class class_4604 {
}
