// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Entity: position, velocity, a simple move, age, removal, tracked data and NBT. */
public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = class_5819.method_43047();
    public int field_6012;
    public boolean field_5960;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private boolean onGround;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56919();
    }

    /** Adds the entity's own tracked data; a plain entity has none. */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** Reads the entity's own saved data; a plain entity has none. */
    protected void method_5749(class_2487 nbt) {
    }

    /** Writes the entity's own saved data; a plain entity has none. */
    protected void method_5652(class_2487 nbt) {
    }

    public void method_5773() {
        field_6012++;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_5814(double x, double y, double z) {
        method_33574(new class_243(x, y, z));
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        method_18799(velocity.method_1031(x, y, z));
    }

    /** Moves by the vector; moving down, stops on the first block below and is then on ground. */
    public void method_5784(class_1313 movementType, class_243 movement) {
        class_243 to = pos.method_1019(movement);
        onGround = false;
        for (int y = (int) Math.floor(pos.field_1351) - 1; movement.field_1351 < 0 && y >= Math.floor(to.field_1351); y--) {
            if (!world.method_8320(class_2338.method_49637(to.field_1352, y, to.field_1350)).method_26215()) {
                to = new class_243(to.field_1352, y + 1, to.field_1350);
                velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
                onGround = true;
                break;
            }
        }
        pos = to;
    }

    public boolean method_24828() {
        return onGround;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /** The direction the entity faces; the stand-in keeps no pitch. */
    public class_243 method_5720() {
        return class_243.method_1030(0, yaw);
    }

    public double method_5649(double x, double y, double z) {
        return pos.method_1025(new class_243(x, y, z));
    }

    public double method_5858(class_1297 other) {
        return pos.method_1025(other.pos);
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    /** Told by the server world when a player starts seeing this entity. */
    public void method_5837(class_3222 player) {
    }

    /** Told by the server world when a player stops seeing this entity. */
    public void method_5742(class_3222 player) {
    }

    public boolean method_30949(class_1297 other) {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_17326() {
        return false;
    }

    /** The box the world finds this entity by: its type's size at its position. */
    protected class_238 method_33332() {
        class_4048 size = type.method_18386();
        return new class_238(pos.field_1352 - size.width() / 2, pos.field_1351, pos.field_1350 - size.width() / 2,
                pos.field_1352 + size.width() / 2, pos.field_1351 + size.height(), pos.field_1350 + size.width() / 2);
    }

    public class_238 method_5829() {
        return method_33332();
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** The game's save: the position, then the entity's own data. */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("X", pos.field_1352);
        nbt.method_10549("Y", pos.field_1351);
        nbt.method_10549("Z", pos.field_1350);
        method_5652(nbt);
        return nbt;
    }

    /** The game's load: the position, then the entity's own data. */
    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        method_5749(nbt);
    }
}
