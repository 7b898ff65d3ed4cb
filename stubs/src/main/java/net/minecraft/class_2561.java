// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Text. */
public record class_2561(String string) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }
}
