// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A player on the server. */
public class class_3222 extends class_1657 {
    /** The boss bars this player's screen shows, as the game's network tells it. */
    public final List<class_3213> bossBars = new ArrayList<>();

    public class_3222(class_3218 world) {
        super(world);
    }
}
