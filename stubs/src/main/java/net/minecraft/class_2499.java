// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

import java.util.ArrayList;

/** NBT list. */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }
}
