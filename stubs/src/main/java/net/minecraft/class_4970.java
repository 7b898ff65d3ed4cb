// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Base of blocks; holds the block settings. */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Block settings: hardness, and the stand-in's flags for air, liquids and blocks that are not full cubes. */
    public static class class_2251 {
        float hardness;
        boolean air;
        boolean liquid;
        boolean fullCube = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        class_2251 air() {
            air = true;
            fullCube = false;
            return this;
        }

        class_2251 liquid() {
            liquid = true;
            fullCube = false;
            return this;
        }

        class_2251 notFullCube() {
            fullCube = false;
            return this;
        }
    }
}
