/*
 * Spawns and drives a short-lived damaging construct in two variants: a fist that flies along its
 * owner's full aim and a hound that runs along the ground. The constructors resolve an aim
 * direction through aimDirection and safeDirection, then place the entity and set its velocity.
 * Variant, damage and visual scale are kept in the data tracker (field_6011), and the NBT methods
 * save them along with age limit and owner. Each update checks age and a block ray before moving,
 * then on the server emits particles and runs hitNearby. Every ending goes through burst before
 * the entity is removed.
 */
package net.zalrero.entities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.registry.ModEntities;

public final class LavaConstructEntity extends net.minecraft.class_1297 {
    public static final int FIST = 0;
    public static final int HOUND = 1;
    /**
     * Variant id, FIST or HOUND; every branch compares against HOUND or FIST only, so any other
     * value takes the fist path except where FIST is tested explicitly.
     */
    private static final net.minecraft.class_2940<Integer> VARIANT = net.minecraft.class_2945.method_12791(LavaConstructEntity.class, net.minecraft.class_2943.field_13327);
    private static final net.minecraft.class_2940<Float> DAMAGE = net.minecraft.class_2945.method_12791(LavaConstructEntity.class, net.minecraft.class_2943.field_13320);
    private static final net.minecraft.class_2940<Float> VISUAL_SCALE = net.minecraft.class_2945.method_12791(LavaConstructEntity.class, net.minecraft.class_2943.field_13320);
    /**
     * UUIDs already damaged by this construct; entries are never removed, so each living entity is
     * hit at most once per construct.
     */
    private final Set<UUID> hitTargets = new HashSet<>();
    /**
     * Excluded from damage by canDamage; stays null for an entity made only from its type unless
     * NBT supplies an Owner.
     */
    private UUID ownerUuid;
    /**
     * Lifetime limit compared with field_6012 each update; with the default 42 the construct
     * bursts on the update where that counter reaches 43.
     */
    private int maxAge = 42;

    public LavaConstructEntity(net.minecraft.class_1299<? extends LavaConstructEntity> type, net.minecraft.class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    public LavaConstructEntity(net.minecraft.class_1937 world, net.minecraft.class_1309 owner, int variant, float damage, double speed, int maxAge, float visualScale) {
        // Aims up to 28 blocks ahead, and flattens the aim for a hound so it stays level.
        this(world, owner, variant, damage, speed, maxAge, visualScale, aimDirection(owner, 28.0D, variant == HOUND));
    }

    public LavaConstructEntity(net.minecraft.class_1937 world, net.minecraft.class_1309 owner, int variant, float damage, double speed, int maxAge, float visualScale, net.minecraft.class_243 direction) {
        this(ModEntities.LAVA_CONSTRUCT, world);
        this.ownerUuid = owner.method_5667();
        this.maxAge = maxAge;
        setVariant(variant);
        setDamage(damage);
        setVisualScale(visualScale);
        // Passing HOUND as horizontal drops the vertical part, so a hound's look is already flat;
        // a fist keeps its pitch in look.
        net.minecraft.class_243 look = safeDirection(owner, direction, variant == HOUND);
        net.minecraft.class_243 flat = new net.minecraft.class_243(look.field_1352, 0.0, look.field_1350);
        // Looking straight up or down leaves almost no horizontal part, so the facing falls back
        // to the owner's yaw; yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
        if (flat.method_1027() < 1.0E-5D) flat = new net.minecraft.class_243(-Math.sin(owner.method_36454() * ((float) Math.PI / 180.0F)), 0.0, Math.cos(owner.method_36454() * ((float) Math.PI / 180.0F)));
        flat = flat.method_1029();
        if (variant == HOUND) {
            // A hound starts 1.35 blocks ahead of the owner's position and is snapped onto ground
            // there, moving only horizontally.
            net.minecraft.class_243 start = owner.method_19538().method_1019(flat.method_1021(1.35));
            this.method_5814(start.field_1352, groundY(world, start), start.field_1350);
            this.method_18800(flat.field_1352 * speed, 0.0, flat.field_1350 * speed);
        } else {
            // A fist starts 1.8 blocks along the look from the eye, lowered by 0.6, and travels
            // along the full 3D look.
            this.method_33574(owner.method_33571().method_1019(look.method_1021(1.8)).method_1031(0.0, -0.6, 0.0));
            this.method_18800(look.field_1352 * speed, look.field_1351 * speed, look.field_1350 * speed);
        }
        // atan2 of x over z times the degrees-per-radian factor gives the yaw facing the travel
        // direction; field_5982 is then given the same value.
        this.method_36456((float) (Math.atan2(flat.field_1352, flat.field_1350) * 57.2957763671875));
        this.field_5982 = this.method_36454();
    }

    public static net.minecraft.class_243 aimDirection(net.minecraft.class_1309 owner, double range, boolean horizontal) {
        net.minecraft.class_243 eye = owner.method_33571();
        net.minecraft.class_243 look = owner.method_5828(1.0F).method_1029();
        // Raycast from the owner up to range; on a miss (field_1333) the target is the point range
        // blocks along the look.
        net.minecraft.class_239 hit = owner.method_5745(range, 1.0F, false);
        net.minecraft.class_243 target = hit.method_17783() == net.minecraft.class_239.class_240.field_1333 ? eye.method_1019(look.method_1021(range)) : hit.method_17784();
        // A hound measures from the owner's position rather than the eye, so the flattened result
        // points at the target from where the hound actually runs.
        net.minecraft.class_243 from = horizontal ? owner.method_19538() : eye;
        return safeDirection(owner, target.method_1020(from), horizontal);
    }

    // Normalizes the direction, falling back to the owner's yaw when it is missing or too short
    private static net.minecraft.class_243 safeDirection(net.minecraft.class_1309 owner, net.minecraft.class_243 direction, boolean horizontal) {
        // A null direction becomes the zero vector, which then fails the length test and takes the
        // yaw fallback.
        net.minecraft.class_243 aimed = direction == null ? net.minecraft.class_243.field_1353 : direction;
        if (horizontal) aimed = new net.minecraft.class_243(aimed.field_1352, 0.0, aimed.field_1350);
        if (aimed.method_1027() < 1.0E-5D) {
            aimed = new net.minecraft.class_243(-Math.sin(owner.method_36454() * ((float) Math.PI / 180.0F)), 0.0, Math.cos(owner.method_36454() * ((float) Math.PI / 180.0F)));
        }
        return aimed.method_1029();
    }

    @Override
    protected void method_5693(net.minecraft.class_2945.class_9222 builder) {
        // Defaults used before any setter runs: fist, 6 damage, scale 1.
        builder.method_56912(VARIANT, FIST);
        builder.method_56912(DAMAGE, 6.0F);
        builder.method_56912(VISUAL_SCALE, 1.0F);
    }

    public int getVariant() {
        return this.field_6011.method_12789(VARIANT);
    }

    private void setVariant(int variant) {
        this.field_6011.method_12778(VARIANT, variant);
    }

    private float getDamage() {
        return this.field_6011.method_12789(DAMAGE);
    }

    private void setDamage(float damage) {
        this.field_6011.method_12778(DAMAGE, damage);
    }

    public float getVisualScale() {
        return this.field_6011.method_12789(VISUAL_SCALE);
    }

    private void setVisualScale(float visualScale) {
        this.field_6011.method_12778(VISUAL_SCALE, visualScale);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        net.minecraft.class_243 velocity = this.method_18798();
        // The age and wall checks run before moving, so the construct never steps into the block
        // its ray reached.
        if (this.field_6012 > this.maxAge || this.hitsBlock(velocity)) {
            this.burst();
            this.method_31472();
            return;
        }
        if (this.getVariant() == HOUND) {
            // A hound adds only horizontal velocity and re-snaps its height to the ground each
            // step, letting it climb up to 3 blocks or drop up to 8 per step.
            net.minecraft.class_243 next = this.method_19538().method_1031(velocity.field_1352, 0.0, velocity.field_1350);
            this.method_5814(next.field_1352, groundY(this.method_37908(), next), next.field_1350);
        } else {
            this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);
        }
        // Yaw updates only while moving, so a stopped construct keeps its last facing.
        if (velocity.method_1027() > 1.0E-5D) this.method_36456((float) (Math.atan2(velocity.field_1352, velocity.field_1350) * 57.2957763671875));
        // Particles and hits run only on a server world.
        if (this.method_37908() instanceof net.minecraft.class_3218 world) {
            double scale = this.getVisualScale();
            // Counts scale with visual scale and are floored by Math.max; at scale 1 a hound emits
            // 7 and a fist 10, while at scale 0.1 (int)0.7 is 0 and the minimum of 2 applies.
            int lavaCount = (int) ((this.getVariant() == HOUND ? 7 : 10) * scale);
            world.method_14199(net.minecraft.class_2398.field_11239, this.method_23317(), this.method_23318() + 0.55 * scale, this.method_23321(), Math.max(2, lavaCount), 0.42 * scale, 0.38 * scale, 0.42 * scale, 0.025);
            world.method_14199(net.minecraft.class_2398.field_11240, this.method_23317(), this.method_23318() + 0.45 * scale, this.method_23321(), Math.max(4, (int) (14.0 * scale)), 0.58 * scale, 0.48 * scale, 0.58 * scale, 0.018);
            world.method_14199(net.minecraft.class_2398.field_11251, this.method_23317(), this.method_23318() + 0.25 * scale, this.method_23321(), Math.max(1, (int) (4.0 * scale)), 0.35 * scale, 0.22 * scale, 0.35 * scale, 0.01);
            this.hitNearby(world);
        }
    }

    private void hitNearby(net.minecraft.class_3218 world) {
        double scale = this.getVisualScale();
        // At scale 1 a fist's box is 2.3 blocks wide and spans from 0.2 below to 1.45 above its
        // position; a hound's is 1.8 wide and 1.1 high.
        double halfWidth = (this.getVariant() == HOUND ? 0.9 : 1.15) * scale;
        double height = (this.getVariant() == HOUND ? 1.1 : 1.45) * scale;
        net.minecraft.class_238 box = new net.minecraft.class_238(this.method_23317() - halfWidth, this.method_23318() - 0.2 * scale, this.method_23321() - halfWidth, this.method_23317() + halfWidth, this.method_23318() + height, this.method_23321() + halfWidth);
        for (net.minecraft.class_1309 target : world.method_8390(net.minecraft.class_1309.class, box, this::canDamage)) {
            // Recorded before damage so the same target is skipped on later updates whatever the
            // damage call does.
            this.hitTargets.add(target.method_5667());
            target.method_5643(world.method_48963().method_48831(), this.getDamage());
            AbilityUtil.scorch(target, this.getVariant() == HOUND ? 100 : 80, this.getVariant() == HOUND ? 2 : 1);
            // Knockback follows the normalized travel direction at 0.35 per axis with a fixed
            // upward 0.12.
            target.method_5762(this.method_18798().method_1029().field_1352 * 0.35, 0.12, this.method_18798().method_1029().field_1350 * 0.35);
            target.field_6037 = true;
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_15152.comp_349(), net.minecraft.class_3419.field_15248, this.getVariant() == HOUND ? 0.38F : 0.55F, this.getVariant() == HOUND ? 1.35F : 0.9F);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15248, 0.75F, this.getVariant() == HOUND ? 1.25F : 0.85F);
            // A fist is consumed by its first hit; a hound keeps going
            if (this.getVariant() == FIST) {
                this.burst();
                this.method_31472();
                return;
            }
        }
    }

    private boolean canDamage(net.minecraft.class_1309 entity) {
        // Only living entities other than the owner and not already in hitTargets qualify.
        return entity.method_5805() && !entity.method_5667().equals(this.ownerUuid) && !this.hitTargets.contains(entity.method_5667());
    }

    private boolean hitsBlock(net.minecraft.class_243 velocity) {
        // With no real velocity there is no segment to cast, so only the block at its own position
        // is tested through method_26212.
        if (velocity.method_1027() < 1.0E-5D) return this.method_37908().method_8320(this.method_24515()).method_26212(this.method_37908(), this.method_24515());
        net.minecraft.class_243 start = this.method_19538();
        net.minecraft.class_243 end = this.getVariant() == HOUND ? start.method_1031(velocity.field_1352, 0.0, velocity.field_1350) : start.method_1019(velocity);
        if (this.getVariant() == HOUND) {
            // Cast level with the ground it steps onto when that is higher, so a step it can climb
            // is not taken for a wall.
            double rise = Math.max(0.0, groundY(this.method_37908(), end) - start.field_1351);
            start = start.method_1031(0.0, rise, 0.0);
            end = end.method_1031(0.0, rise, 0.0);
        }
        net.minecraft.class_239 result = this.method_37908().method_17742(new net.minecraft.class_3959(start, end, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, this));
        // Any result other than a miss counts as blocked.
        return result.method_17783() != net.minecraft.class_239.class_240.field_1333;
    }

    // Searches from 3 blocks above down to 8 below for a solid block with two free blocks on top
    private static double groundY(net.minecraft.class_1937 world, net.minecraft.class_243 pos) {
        // Candidates are checked top-down, so within reach the highest spot wins; example: at y
        // 64.3 with solid at 63 and air at 64 and 65, offsets 3 to 1 fail and 64 is returned.
        net.minecraft.class_2338 base = net.minecraft.class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
        for (int y = 3; y >= -8; y--) {
            net.minecraft.class_2338 candidate = base.method_10069(0, y, 0);
            if (!world.method_8320(candidate.method_10074()).method_26215() && world.method_8320(candidate).method_26215() && world.method_8320(candidate.method_10084()).method_26215()) {
                return candidate.method_10264();
            }
        }
        // With no candidate in the 12-block span the current block height is kept.
        return Math.floor(pos.field_1351);
    }

    private void burst() {
        if (this.method_37908() instanceof net.minecraft.class_3218 world) {
            double scale = this.getVisualScale();
            world.method_14199(net.minecraft.class_2398.field_11239, this.method_23317(), this.method_23318() + 0.45 * scale, this.method_23321(), Math.max(6, (int) ((this.getVariant() == HOUND ? 18 : 28) * scale)), 0.7 * scale, 0.45 * scale, 0.7 * scale, 0.06);
            world.method_14199(net.minecraft.class_2398.field_11240, this.method_23317(), this.method_23318() + 0.45 * scale, this.method_23321(), Math.max(8, (int) ((this.getVariant() == HOUND ? 26 : 38) * scale)), 0.8 * scale, 0.55 * scale, 0.8 * scale, 0.035);
            // Volume grows with scale: 0.45 + 0.28 × 1 gives 0.73 at scale 1.
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), this.getVariant() == HOUND ? net.minecraft.class_3417.field_14970 : net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15248, (float) (0.45 + scale * 0.28), this.getVariant() == HOUND ? 0.72F : 0.62F);
        }
    }

    @Override
    protected void method_5749(net.minecraft.class_2487 nbt) {
        this.setVariant(nbt.method_10550("Variant"));
        this.setDamage(nbt.method_10583("Damage"));
        // A missing VisualScale reads as 1, matching the tracker default; the Owner is read only
        // when stored as a UUID.
        this.setVisualScale(nbt.method_10545("VisualScale") ? nbt.method_10583("VisualScale") : 1.0F);
        this.maxAge = nbt.method_10550("MaxAge");
        if (nbt.method_25928("Owner")) this.ownerUuid = nbt.method_25926("Owner");
    }

    @Override
    protected void method_5652(net.minecraft.class_2487 nbt) {
        nbt.method_10569("Variant", this.getVariant());
        nbt.method_10548("Damage", this.getDamage());
        nbt.method_10548("VisualScale", this.getVisualScale());
        nbt.method_10569("MaxAge", this.maxAge);
        // Keys here match those read in method_5749.
        if (this.ownerUuid != null) nbt.method_25927("Owner", this.ownerUuid);
    }
}
