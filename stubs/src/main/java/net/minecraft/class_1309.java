// Stand-in of Minecraft (see README): only what the mod and its example call; not the real class.
package net.minecraft;

/** Living entity: health from its type's default attributes, damage and death. */
public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private int deathTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5135.method_26873(type);
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716);
    }

    /** Ticks; a dead entity is removed 20 ticks after its death. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (health <= 0 && ++deathTime >= 20) {
            method_31472();
        }
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) attributes.method_26864(class_5134.field_23716);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** Takes the damage; the blow that ends the health runs method_6078 once. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 damageSource) {
    }

    public void method_5636(float bodyYaw) {
    }

    public void method_5847(float headYaw) {
    }
}
