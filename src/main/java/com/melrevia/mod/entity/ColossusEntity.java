/*
 * Defines a large hostile entity whose body is a map of captured blocks, split into head, torso,
 * arm and leg position lists, with pivot vectors shared with a ColossusAnimator. On the server,
 * buildFromTerrain fills these fields from a ColossusBuilder, and syncBlockData packs them into
 * one NBT compound held in the BLOCK_DATA tracked value. Clients rebuild the same fields from that
 * compound in loadBlockDataFromTracker while blocksLoaded is false. Each method_5773 call advances
 * the animator, then branches into serverTick (boss bar, cooldown, footsteps, roar flag, block
 * breaking) or clientTick (roar replay, particles). Each attack has a start method that only
 * triggers animation and an execute method that applies damage, breaks blocks or spawns entities.
 */
package com.melrevia.mod.entity;

import com.melrevia.mod.animation.ColossusAnimator;
import com.melrevia.mod.terrain.ColossusBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1400;
import net.minecraft.class_1540;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * The Sentient Chunk Colossus - a massive boss mob that captures and animates
 * terrain.
 *
 * - Air physics with gravity
 * - Slow, heavy movement with block breaking
 * - Animated block-based body
 */
public class ColossusEntity extends class_1588 {

    // Synced data
    private static final class_2940<class_2487> BLOCK_DATA = class_2945.method_12791(ColossusEntity.class,
            class_2943.field_13318);
    /**
     * The server sets this in startRoar and clears it once its own animator stops roaring; clients
     * read it in clientTick to start their local roar animation.
     */
    private static final class_2940<Boolean> IS_ROARING = class_2945.method_12791(ColossusEntity.class,
            class_2943.field_13323);
    private static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(ColossusEntity.class,
            class_2943.field_13327);

    // Block storage
    private Map<class_2338, class_2680> allBlocks = new HashMap<>();
    /**
     * Each part list holds keys of allBlocks, and those keys are offsets from the entity position,
     * as deathExplosion adds them to method_19538 to place falling blocks.
     */
    private List<class_2338> headBlocks = new ArrayList<>();
    private List<class_2338> torsoBlocks = new ArrayList<>();
    private List<class_2338> leftArmBlocks = new ArrayList<>();
    private List<class_2338> rightArmBlocks = new ArrayList<>();
    private List<class_2338> leftLegBlocks = new ArrayList<>();
    private List<class_2338> rightLegBlocks = new ArrayList<>();
    /**
     * Set true only after buildFromTerrain or a successful tracker load; while false on the
     * client, every method_5773 call retries the load, and ambient particles are suppressed.
     */
    private boolean blocksLoaded = false;

    // Pivots
    public class_243 headPivot = new class_243(0, 28, 0);
    public class_243 leftShoulderPivot = new class_243(-7, 26, 0);
    public class_243 rightShoulderPivot = new class_243(7, 26, 0);
    public class_243 leftHipPivot = new class_243(-ColossusBuilder.LEG_SPREAD, ColossusBuilder.LEG_LENGTH, 0);
    public class_243 rightHipPivot = new class_243(ColossusBuilder.LEG_SPREAD, ColossusBuilder.LEG_LENGTH, 0);

    // Animator
    public final ColossusAnimator animator = new ColossusAnimator();

    private float animationTick = 0;
    /**
     * Counts down from WALK_STATE_BUFFER so brief dips in speed do not flip the animator between
     * walking and idle.
     */
    private int walkingTicks = 0;
    private static final int WALK_STATE_BUFFER = 5;

    /**
     * Created only when the world's field_9236 flag is false, so on the other side it stays null,
     * and every use is null-checked.
     */
    private class_3213 bossBar;
    private int attackCooldown = 0;
    /**
     * Advances 0.15 per moving server call and wraps at 2π, so a footstep plays about every 42
     * moving calls (6.2832 / 0.15 ≈ 41.9).
     */
    private float stepPhase = 0;

    // Config
    public static final int CAPTURE_RADIUS = 25;
    public static final float BASE_HEALTH = 500.0f;
    public static final float ATTACK_DAMAGE = 30.0f;

    public ColossusEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Boss bar only on the non-field_9236 side, the same branch that runs serverTick and
        // updates its progress.
        if (!world.field_9236) {
            this.bossBar = new class_3213(
                    class_2561.method_43470("Sentient Chunk Colossus"),
                    class_1259.class_1260.field_5784,
                    class_1259.class_1261.field_5791);
        }
        this.field_6194 = 500;
        this.animator.setPivots(ColossusBuilder.TOTAL_HEIGHT, 10);
    }

    /**
     * Registered as the default attribute set in ModEntities.registerEntities; BASE_HEALTH and
     * ATTACK_DAMAGE are the same constants used by the boss bar ratio and executeSlamDamage.
     */
    public static class_5132.class_5133 createColossusAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, BASE_HEALTH)
                // Slow movement
                .method_26868(class_5134.field_23719, 0.12)
                .method_26868(class_5134.field_23721, ATTACK_DAMAGE)
                .method_26868(class_5134.field_23718, 1.0) // Immune to knockback
                .method_26868(class_5134.field_23717, 100.0)
                .method_26868(class_5134.field_23724, 10.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // An empty compound is the initial value, so loadBlockDataFromTracker returns early until
        // the server has synced real block data.
        builder.method_56912(BLOCK_DATA, new class_2487());
        builder.method_56912(IS_ROARING, false);
        builder.method_56912(ATTACK_STATE, 0);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers are preferred, so the attack goal outranks looking at players
        // within 64 blocks and the class_1376 goal.
        this.field_6201.method_6277(1, new ColossusAttackGoal(this));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 64.0f));
        this.field_6201.method_6277(3, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, false));
    }

    /**
     * Build the colossus and capture surrounding terrain
     */
    public void buildFromTerrain(class_1937 world, class_2338 center) {
        // captureMaterial must run before buildColossus, and every later read from the builder
        // depends on that build; the builder is discarded once its results are copied.
        ColossusBuilder builder = new ColossusBuilder();
        builder.captureMaterial(world, center, CAPTURE_RADIUS);
        builder.buildColossus();

        // The block map is copied into a fresh HashMap, while the part lists and pivots are stored
        // exactly as the builder returns them.
        this.allBlocks = new HashMap<>(builder.allBlocks);
        this.headBlocks = builder.getHeadBlockPositions();
        this.torsoBlocks = builder.getTorsoBlockPositions();
        this.leftArmBlocks = builder.getLeftArmBlockPositions();
        this.rightArmBlocks = builder.getRightArmBlockPositions();
        this.leftLegBlocks = builder.getLeftLegBlockPositions();
        this.rightLegBlocks = builder.getRightLegBlockPositions();

        this.headPivot = builder.headPivot;
        this.leftShoulderPivot = builder.leftShoulderPivot;
        this.rightShoulderPivot = builder.rightShoulderPivot;
        this.leftHipPivot = builder.leftHipPivot;
        this.rightHipPivot = builder.rightHipPivot;

        // The animator receives the same vector objects as the entity fields, so both rotate the
        // body around identical pivots.
        this.animator.headPivot = headPivot;
        this.animator.leftArmPivot = leftShoulderPivot;
        this.animator.rightArmPivot = rightShoulderPivot;
        this.animator.leftLegPivot = leftHipPivot;
        this.animator.rightLegPivot = rightHipPivot;

        // Syncing must follow all field assignments above, because it serializes the map, lists
        // and pivot heights as they stand at this moment.
        syncBlockData();
        startRoar();
        this.blocksLoaded = true;
    }

    /**
     * Each block entry stores its integer x, y, z and its block state under "s", while the part
     * lists store positions only. Only three pivot heights are written, taken from the head, left
     * shoulder and left hip, and the loader mirrors them to the right side.
     */
    private void syncBlockData() {
        class_2487 nbt = new class_2487();
        class_2499 blockList = new class_2499();

        for (Map.Entry<class_2338, class_2680> entry : allBlocks.entrySet()) {
            class_2487 blockNbt = new class_2487();
            blockNbt.method_10569("x", entry.getKey().method_10263());
            blockNbt.method_10569("y", entry.getKey().method_10264());
            blockNbt.method_10569("z", entry.getKey().method_10260());
            blockNbt.method_10566("s", class_2512.method_10686(entry.getValue()));
            blockList.add(blockNbt);
        }
        nbt.method_10566("blocks", blockList);
        nbt.method_10566("head", savePositionList(headBlocks));
        nbt.method_10566("torso", savePositionList(torsoBlocks));
        nbt.method_10566("leftArm", savePositionList(leftArmBlocks));
        nbt.method_10566("rightArm", savePositionList(rightArmBlocks));
        nbt.method_10566("leftLeg", savePositionList(leftLegBlocks));
        nbt.method_10566("rightLeg", savePositionList(rightLegBlocks));
        nbt.method_10549("headPivotY", headPivot.field_1351);
        nbt.method_10549("shoulderY", leftShoulderPivot.field_1351);
        nbt.method_10549("hipY", leftHipPivot.field_1351);

        // Setting the tracked value is what reaches clients, and method_5652 later saves this same
        // compound to disk.
        this.field_6011.method_12778(BLOCK_DATA, nbt);
    }

    /**
     * Writes positions in list order as x, y, z integer compounds, which is the exact layout that
     * loadPositionList reads back.
     */
    private class_2499 savePositionList(List<class_2338> positions) {
        class_2499 list = new class_2499();
        for (class_2338 pos : positions) {
            class_2487 posNbt = new class_2487();
            posNbt.method_10569("x", pos.method_10263());
            posNbt.method_10569("y", pos.method_10264());
            posNbt.method_10569("z", pos.method_10260());
            list.add(posNbt);
        }
        return list;
    }

    private void loadBlockDataFromTracker() {
        class_2487 nbt = this.field_6011.method_12789(BLOCK_DATA);
        // An empty compound, or one without "blocks", leaves every field and blocksLoaded
        // untouched, so the client tries again on its next call.
        if (nbt.method_33133() || !nbt.method_10545("blocks"))
            return;

        this.allBlocks.clear();
        // Type 10 selects compound entries, matching the compounds that syncBlockData wrote.
        class_2499 blockList = nbt.method_10554("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            class_2487 blockNbt = blockList.method_10602(i);
            class_2338 pos = new class_2338(blockNbt.method_10550("x"), blockNbt.method_10550("y"),
                    blockNbt.method_10550("z"));
            class_2680 state = class_2512.method_10681(class_7923.field_41175.method_46771(),
                    blockNbt.method_10562("s"));
            // Any state for which method_26215 holds, the same test destroyBlocksInPath uses to
            // skip air, is stored as the default state of class_2246.field_10340 instead.
            if (state.method_26215())
                state = class_2246.field_10340.method_9564();
            this.allBlocks.put(pos, state);
        }

        this.headBlocks = loadPositionList(nbt.method_10554("head", 10));
        this.torsoBlocks = loadPositionList(nbt.method_10554("torso", 10));
        this.leftArmBlocks = loadPositionList(nbt.method_10554("leftArm", 10));
        this.rightArmBlocks = loadPositionList(nbt.method_10554("rightArm", 10));
        this.leftLegBlocks = loadPositionList(nbt.method_10554("leftLeg", 10));
        this.rightLegBlocks = loadPositionList(nbt.method_10554("rightLeg", 10));

        double headY = nbt.method_10574("headPivotY");
        double shoulderY = nbt.method_10574("shoulderY");
        double hipY = nbt.method_10574("hipY");

        // Pivots are rebuilt with z of 0 and fixed x offsets, so only the synced heights vary from
        // one colossus to another.
        this.headPivot = new class_243(0, headY, 0);
        this.leftShoulderPivot = new class_243(-7, shoulderY, 0);
        this.rightShoulderPivot = new class_243(7, shoulderY, 0);
        this.leftHipPivot = new class_243(-ColossusBuilder.LEG_SPREAD, hipY, 0);
        this.rightHipPivot = new class_243(ColossusBuilder.LEG_SPREAD, hipY, 0);

        this.animator.headPivot = headPivot;
        this.animator.leftArmPivot = leftShoulderPivot;
        this.animator.rightArmPivot = rightShoulderPivot;
        this.animator.leftLegPivot = leftHipPivot;
        this.animator.rightLegPivot = rightHipPivot;

        this.blocksLoaded = true;
    }

    /**
     * Inverse of savePositionList, and it keeps the original order.
     */
    private List<class_2338> loadPositionList(class_2499 list) {
        List<class_2338> positions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 posNbt = list.method_10602(i);
            positions.add(new class_2338(posNbt.method_10550("x"), posNbt.method_10550("y"), posNbt.method_10550("z")));
        }
        return positions;
    }

    /**
     * Sounds and the tracked flag are handled only on the non-field_9236 side, while the animator
     * roar starts on whichever side calls this method.
     */
    public void startRoar() {
        if (!this.method_37908().field_9236) {
            this.field_6011.method_12778(IS_ROARING, true);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14671, class_3419.field_15251, 5.0f, 0.5f);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38075, class_3419.field_15251, 4.0f, 0.3f);
        }
        animator.startRoar();
    }

    /* =========================================================================
     * AIR PHYSICS
     * ========================================================================= */

    @Override
    public void method_5773() {
        super.method_5773();

        // Client-side lazy load, repeated on every call until loadBlockDataFromTracker finds a
        // populated compound and sets blocksLoaded.
        if (this.method_37908().field_9236 && !this.blocksLoaded) {
            loadBlockDataFromTracker();
        }

        // === AIR PHYSICS ===
        // Ensure gravity and air movement
        if (!this.method_37908().field_9236 && !method_24828()) {
            // Without ground contact, 0.08 is subtracted from the vertical velocity each call, and
            // the entity then moves by the updated velocity.
            class_243 vel = this.method_18798();
            // Apply gravity
            this.method_18800(vel.field_1352, vel.field_1351 - 0.08, vel.field_1350);

            // Move by the current velocity
            this.method_5784(class_1313.field_6308, method_18798());
        }

        // Walking state detection
        double horizontalSpeed = this.method_18798().method_37268();
        // Above 0.01 the counter resets to 5, below 0.001 it counts down, and values in between
        // hold it steady. For example, after a sudden stop isMoving stays true for 5 more calls.
        if (horizontalSpeed > 0.01) {
            walkingTicks = WALK_STATE_BUFFER;
        } else if (horizontalSpeed < 0.001 && walkingTicks > 0) {
            walkingTicks--;
        }
        boolean isMoving = walkingTicks > 0;

        animationTick++;
        class_243 lookDir = this.method_5720();
        // The animator advances by a fixed step of 1.0 per call, regardless of real elapsed time.
        animator.tick(1.0f, isMoving, lookDir);

        if (!this.method_37908().field_9236) {
            serverTick();
        } else {
            clientTick();
        }
    }

    private void serverTick() {
        if (bossBar != null) {
            // Progress is the ratio of method_6032 to method_6063, so 250 against 500 shows the
            // bar at 0.5.
            bossBar.method_5408(this.method_6032() / this.method_6063());
        }
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // Footstep effects
        if (this.method_18798().method_37268() > 0.001) {
            stepPhase += 0.15f;
            if (stepPhase > 6.2831855F) {
                stepPhase -= 6.2831855F;
                playFootstepEffects();
            }
        }

        if (this.field_6011.method_12789(IS_ROARING) && !animator.isRoaring) {
            // Clearing the flag once the server animation ends lets the next startRoar register as
            // a fresh change to true.
            this.field_6011.method_12778(IS_ROARING, false);
        }

        // Block destruction in path
        destroyBlocksInPath();
    }

    private void clientTick() {
        // Replays the roar locally when the synced flag is set but the client animator is idle.
        if (this.field_6011.method_12789(IS_ROARING) && !animator.isRoaring) {
            animator.startRoar();
        }
        // Runs on every third call, counted by field_6012, and only once block data has arrived.
        if (this.field_6012 % 3 == 0 && blocksLoaded) {
            spawnAmbientParticles();
        }
    }

    /**
     * Spawns 30 bursts of 2 particles each at random points within 7.5 blocks horizontally, at the
     * entity's own height.
     */
    private void playFootstepEffects() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 2.0f, 0.4f);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14833, class_3419.field_15251, 2.5f, 0.3f);

            for (int i = 0; i < 30; i++) {
                double ox = (this.field_5974.method_43058() - 0.5) * 15;
                double oz = (this.field_5974.method_43058() - 0.5) * 15;
                serverWorld.method_14199(class_2398.field_11204,
                        this.method_23317() + ox, this.method_23318(), this.method_23321() + oz,
                        2, 0.5, 0.2, 0.5, 0.05);
            }
        }
    }

    /**
     * Destroy blocks in the path of movement.
     */
    private void destroyBlocksInPath() {
        // Clears a 13 by 13 column centred 8 blocks along the normalized velocity, which includes
        // its vertical part. Layers run from the truncated y plus 2 up to plus 39; at y 64.7 that
        // is 66 through 103, which is 38 layers and 6422 positions checked per call. Only states
        // that fail method_26215 and have hardness in the range 0 to under 50 are removed, with
        // the false argument passed to method_22352.
        if (!(this.method_37908() instanceof class_3218 serverWorld))
            return;

        class_243 velocity = this.method_18798();
        if (velocity.method_37268() < 0.001)
            return;

        // Get movement direction
        class_243 moveDir = velocity.method_1029();
        class_243 frontPos = this.method_19538().method_1019(moveDir.method_1021(8));

        // Destroy blocks in an area in front
        int minY = (int) this.method_23318() + 2;
        int maxY = (int) this.method_23318() + 40; // Vertical clearance

        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                for (int y = minY; y < maxY; y++) {
                    class_2338 pos = class_2338.method_49637(
                            frontPos.field_1352 + x,
                            y,
                            frontPos.field_1350 + z);
                    class_2680 state = serverWorld.method_8320(pos);

                    // Don't break air, unbreakable or very hard blocks
                    float hardness = state.method_26214(serverWorld, pos);
                    if (!state.method_26215() && hardness >= 0 && hardness < 50) {
                        serverWorld.method_22352(pos, false);
                    }
                }
            }
        }
    }

    private void spawnAmbientParticles() {
        for (int i = 0; i < 5; i++) {
            double ox = (this.field_5974.method_43058() - 0.5) * 20;
            double oy = this.field_5974.method_43058() * 40;
            double oz = (this.field_5974.method_43058() - 0.5) * 20;
            this.method_37908().method_8406(class_2398.field_11204,
                    this.method_23317() + ox, this.method_23318() + oy, this.method_23321() + oz, 0, -0.05, 0);
        }
    }

    /**
     * Starts only the animation and a 60-call cooldown that serverTick counts down; the damage
     * itself comes from executeSlamDamage, which does not check this cooldown.
     */
    public void performSlamAttack() {
        if (attackCooldown > 0)
            return;
        animator.startAttack(0);
        attackCooldown = 60;
    }

    public void executeSlamDamage() {
        if (!(this.method_37908() instanceof class_3218 serverWorld))
            return;

        // The damage box spans 30 by 15 by 30, running from 15 blocks out horizontally on each
        // side and from 5 below to 10 above the entity position.
        class_238 damageBox = new class_238(
                this.method_23317() - 15, this.method_23318() - 5, this.method_23321() - 15,
                this.method_23317() + 15, this.method_23318() + 10, this.method_23321() + 15);

        List<class_1297> entities = serverWorld.method_8335(this, damageBox);
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                living.method_5643(this.method_48923().method_48812(this), ATTACK_DAMAGE);
                // Pushes each hit entity horizontally away from the colossus with a strength of 3,
                // plus a fixed upward component of 1.5.
                class_243 knockback = entity.method_19538().method_1020(this.method_19538())
                        .method_1029().method_1021(3.0);
                entity.method_5762(knockback.field_1352, 1.5, knockback.field_1350);
            }
        }

        // Ground destruction
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                if (x * x + z * z > 144)
                    continue;
                for (int y = -2; y < 4; y++) {
                    class_2338 breakPos = this.method_24515().method_10069(x, y, z);
                    if (serverWorld.method_8320(breakPos).method_26214(serverWorld, breakPos) >= 0) {
                        serverWorld.method_22352(breakPos, true);
                    }
                }
            }
        }

        serverWorld.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15152, class_3419.field_15251, 3.0f, 0.5f);
        // 60 particles scattered within 12.5 blocks horizontally, one block above the feet.
        for (int i = 0; i < 60; i++) {
            double ox = (this.field_5974.method_43058() - 0.5) * 25;
            double oz = (this.field_5974.method_43058() - 0.5) * 25;
            serverWorld.method_14199(class_2398.field_11236,
                    this.method_23317() + ox, this.method_23318() + 1, this.method_23321() + oz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Only starts attack animation 1 and sets no cooldown; the projectile is created in
     * executeThrow.
     */
    public void performThrowAttack(class_1309 target) {
        if (target == null)
            return;
        animator.startAttack(1);
    }

    public void executeThrow(class_1309 target) {
        if (!(this.method_37908() instanceof class_3218 serverWorld))
            return;
        if (target == null)
            return;

        ThrownChunkEntity chunk = new ThrownChunkEntity(ModEntities.THROWN_CHUNK, serverWorld);

        // The launch point uses the right shoulder's x offset times 1.5 along the world x axis,
        // without rotating it by the entity's facing.
        class_243 armPos = this.method_19538().method_1031(
                rightShoulderPivot.field_1352 * 1.5, rightShoulderPivot.field_1351, 0);
        chunk.method_33574(armPos);

        class_243 forward = class_243.method_1030(0, this.method_36454()).method_1029();
        // Terrain for the projectile is taken with radius 5 around a point 10 blocks ahead, along
        // the forward vector built from method_36454.
        class_2338 capturePos = this.method_24515().method_10069(
                (int) (forward.field_1352 * 10), 0, (int) (forward.field_1350 * 10));
        chunk.captureBlocks(serverWorld, capturePos, 5);

        class_243 toTarget = target.method_19538().method_1020(armPos);
        double dist = toTarget.method_37267();
        // Both speed and arc scale with distance and are capped. At a distance of 40, speed is 1.2
        // and arc is 0.6; at a distance of 100, speed is capped at 2.0 and the arc at 0.8.
        double speed = Math.min(dist * 0.03, 2.0);
        double arcHeight = Math.min(dist * 0.015, 0.8);

        class_243 velocity = toTarget.method_1029().method_1021(speed).method_1031(0, arcHeight, 0);
        chunk.method_18799(velocity);

        // The chunk is spawned only after its position, captured blocks and velocity are all set.
        serverWorld.method_8649(chunk);

        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14550, class_3419.field_15251, 3.0f, 0.4f);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14649, class_3419.field_15251, 2.0f, 0.5f);

        for (int i = 0; i < 20; i++) {
            serverWorld.method_14199(class_2398.field_11204,
                    armPos.field_1352, armPos.field_1351, armPos.field_1350,
                    1, 1, 1, 1, 0.1);
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        if (bossBar != null) {
            // On the side where bossBar was never created, players are simply not tracked on a
            // bar.
            bossBar.method_14088(player);
        }
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        if (bossBar != null) {
            bossBar.method_14089(player);
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The death explosion runs only when the world is a class_3218.
        super.method_6078(damageSource);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            deathExplosion(serverWorld);
        }
    }

    /**
     * At most 301 entries become falling blocks, because the post-increment lets counts 0 through
     * 300 pass before the break. Which blocks are used follows HashMap iteration order. Horizontal
     * speed grows with the offset, so an x offset of 10 gives 0.3 plus or minus 0.15, and the
     * vertical speed falls between 0.4 and 0.8.
     */
    private void deathExplosion(class_3218 world) {
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14773, class_3419.field_15251, 5.0f, 0.5f);
        world.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15152, class_3419.field_15251, 4.0f, 0.3f);

        int count = 0;
        for (Map.Entry<class_2338, class_2680> entry : allBlocks.entrySet()) {
            if (count++ > 300)
                break;
            class_2338 relPos = entry.getKey();
            class_2680 state = entry.getValue();
            class_243 worldPos = this.method_19538().method_1031(relPos.method_10263(), relPos.method_10264(),
                    relPos.method_10260());
            class_1540 falling = class_1540.method_40005(world, class_2338
                    .method_49638(worldPos),
                    state);
            // method_40005 may return null, so velocity is set only on blocks that were actually
            // created.
            if (falling != null) {
                double vx = relPos.method_10263() * 0.03 + (this.field_5974.method_43058() - 0.5) * 0.3;
                double vy = 0.4 + this.field_5974.method_43058() * 0.4;
                double vz = relPos.method_10260() * 0.03 + (this.field_5974.method_43058() - 0.5) * 0.3;
                falling.method_18800(vx, vy, vz);
            }
        }

        // 100 particles within 15 blocks horizontally and up to 40 blocks above the feet.
        for (int i = 0; i < 100; i++) {
            double ox = (this.field_5974.method_43058() - 0.5) * 30;
            double oy = this.field_5974.method_43058() * 40;
            double oz = (this.field_5974.method_43058() - 0.5) * 30;
            world.method_14199(class_2398.field_11221,
                    this.method_23317() + ox, this.method_23318() + oy, this.method_23321() + oz, 1, 0, 0, 0, 0);
        }
    }

    // === COLLISION ===
    @Override
    public boolean method_30949(class_1297 other) {
        // Collide with everything except players
        if (other instanceof class_1657)
            return false;
        return super.method_30949(other);
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Spans 3 blocks out in x and z and 5 blocks up from the entity position, far smaller than the
     * 40 by 50 dimensions registered in ModEntities.
     */
    @Override
    protected class_238 method_33332() {
        // Small box for block collision, independent of the large hitbox
        return new class_238(this.method_23317() - 3, this.method_23318(), this.method_23321() - 3,
                this.method_23317() + 3, this.method_23318() + 5, this.method_23321() + 3);
    }

    // === GETTERS ===
    public Map<class_2338, class_2680> getAllBlocks() {
        // The getters return the entity's own map and lists, so any change a caller makes also
        // changes the colossus body.
        return allBlocks;
    }

    public List<class_2338> getHeadBlocks() {
        return headBlocks;
    }

    public List<class_2338> getTorsoBlocks() {
        return torsoBlocks;
    }

    public List<class_2338> getLeftArmBlocks() {
        return leftArmBlocks;
    }

    public List<class_2338> getRightArmBlocks() {
        return rightArmBlocks;
    }

    public List<class_2338> getLeftLegBlocks() {
        return leftLegBlocks;
    }

    public List<class_2338> getRightLegBlocks() {
        return rightLegBlocks;
    }

    public boolean isBlocksLoaded() {
        return blocksLoaded;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saves the tracked compound as it stands, so disk data mirrors exactly what clients
        // receive.
        nbt.method_10566("BlockData", this.field_6011.method_12789(BLOCK_DATA));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("BlockData")) {
            // The tracked value is set before loading, because loadBlockDataFromTracker reads from
            // the tracker and not from nbt directly.
            this.field_6011.method_12778(BLOCK_DATA, nbt.method_10562("BlockData"));
            loadBlockDataFromTracker();
        }
    }
}
