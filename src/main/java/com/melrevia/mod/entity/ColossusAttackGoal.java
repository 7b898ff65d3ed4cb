/*
 * Drives a colossus against the nearest player using a per-tick loop that turns it toward the
 * target, walks it in, and launches attacks. A started attack calls a perform method at once and
 * arms a countdown; the matching execute method runs when that countdown reaches zero. An attack
 * timer spaces attacks apart, and a separate cooldown limits throws. Stopping the goal clears both
 * countdowns, so pending damage or projectiles never fire.
 */
package com.melrevia.mod.entity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;

public class ColossusAttackGoal extends class_1352 {
    private final ColossusEntity colossus;
    private class_1657 target;
    /**
     * Ticks since the last attack started; reset to 0 on each attack.
     */
    private int attackTimer = 0;

    // Значения -1 означают что job не запланирован
    private int slamExecuteTimer  = -1;  // задержка удара SLAM (тик до executeSlamDamage)
    private int throwExecuteTimer = -1;  // задержка момента спавна снаряда при THROW

    // КД между бросками THROW
    private int throwCooldown = 0;

    public ColossusAttackGoal(ColossusEntity colossus) {
        this.colossus = colossus;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Picks the nearest player within 150.0 of the colossus and discards one for which
        // method_7325 is true.
        target = colossus.method_37908().method_18459(
                colossus.method_23317(), colossus.method_23318(), colossus.method_23321(), 150.0, false);
        if (target != null && target.method_7325()) target = null;
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        if (target == null || !target.method_5805() || !colossus.method_5805()) return false;
        if (target.method_7325()) return false;
        return colossus.method_5858(target) < 40000.0;
    }

    @Override
    public void method_6269() {
        // Starting at 20 makes the first attack possible on the 11th tick, since the tick loop
        // increments before requiring more than 30.
        attackTimer    = 20; // стартовая пауза перед первым ударом
        throwCooldown  = 0;
    }

    @Override
    public void method_6268() {
        if (target == null) return;

        double dx   = target.method_23317() - colossus.method_23317();
        double dz   = target.method_23321() - colossus.method_23321();
        // Only horizontal distance counts; height differences are ignored.
        double dist = Math.sqrt(dx * dx + dz * dz);

        // ── Разворот ─────────────────────────────────────────────────────────
        float targetYaw = (float)(Math.atan2(-dx, dz) * (180.0 / Math.PI));
        colossus.method_36456(targetYaw);
        colossus.method_5636(targetYaw);
        colossus.method_5847(targetYaw);

        // ── Throw КД ─────────────────────────────────────────────────────────
        if (throwCooldown > 0) throwCooldown--;

        // ── Основной таймер ───────────────────────────────────────────────────
        attackTimer++;

        // Being busy blocks walking and new attacks, but the countdowns below keep running, so an
        // already scheduled hit still lands.
        boolean busy = colossus.animator.isRoaring || colossus.animator.isAttacking;

        // ── Движение: идём к цели, пока не заняты анимацией ──────────────────
        if (dist > 20.0 && !busy) {
            // The check dist > 20.0 keeps this division off zero. For dx = 30 and dz = 40, dist is
            // 50 and each tick moves 0.21 on x and 0.28 on z.
            double nx   = dx / dist;
            double nz   = dz / dist;
            double speed = 0.35;
            double moveX = nx * speed;
            double moveZ = nz * speed;
            double newX  = colossus.method_23317() + moveX;
            double newZ  = colossus.method_23321() + moveZ;
            double newY  = colossus.method_23318();
            colossus.method_5814(newX, newY, newZ);
            colossus.method_18800(moveX, 0.0, moveZ);
        } else {
            colossus.method_18800(0.0, 0.0, 0.0);
        }

        // ── Тики job: урон / спавн снаряда ───────────────────────────────────
        if (slamExecuteTimer > 0) {
            // Pre-decrementing from 20 fires the hit on the 20th tick after scheduling. Resetting
            // to -1 keeps it from firing again.
            if (--slamExecuteTimer == 0) {
                colossus.executeSlamDamage();
                slamExecuteTimer = -1;
            }
        }
        if (throwExecuteTimer > 0) {
            if (--throwExecuteTimer == 0) {
                colossus.executeThrow(target);
                throwExecuteTimer = -1;
            }
        }

        // ── Запуск атаки ──────────────────────────────────────────────────────
        // Ждём чистый таймер (>30 тиков ≈1.5 сек), не стоим в анимации атаки
        if (busy || attackTimer <= 30) return;

        // From 20 to 25 the colossus stands and slams. From 25 to 100 it throws only once the
        // cooldown is clear.
        if (dist < 25.0) {
            // MELEE: урон случится через 20 тиков (1 сек)
            colossus.performSlamAttack();
            slamExecuteTimer = 20;
            attackTimer = 0;

        } else if (dist < 100.0 && throwCooldown <= 0) {
            // THROW: снаряд вылетит через 18 тиков (0.9 сек)
            colossus.performThrowAttack(target);
            throwExecuteTimer = 18;
            // The cooldown drops once per tick, so throws are at least 80 ticks apart.
            throwCooldown     = 80; // ~4 сек КД
            attackTimer = 0;
        }
        // При dist >= 100 просто бежим: движение выше продолжится
    }

    @Override
    public void method_6270() {
        // Resetting both countdowns here cancels any slam or throw still pending.
        target = null;
        slamExecuteTimer  = -1;
        throwExecuteTimer = -1;
        colossus.method_18800(0.0, 0.0, 0.0);
    }
}
