// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity), intermediary class_1309.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;
    private class_1282 lastDamageSource;
    private float headYaw;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.setHealth(this.getMaxHealth());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HEALTH, 1.0F);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", this.getHealth());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            this.setHealth(nbt.method_10583("Health"));
        }
    }

    /**
     * Fixed at 20 here; Minecraft reads the entity's max-health attribute, which differs between
     * mobs and can be modified.
     */
    public float getMaxHealth() {
        return 20.0F;
    }

    public float getHealth() {
        return this.field_6011.method_12789(HEALTH);
    }

    public void setHealth(float health) {
        this.field_6011.method_12778(HEALTH, class_3532.method_15363(health, 0.0F, this.getMaxHealth()));
    }

    public boolean isDead() {
        return this.getHealth() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !this.isRemoved() && !this.isDead();
    }

    @Override
    public boolean canBeHitByProjectile() {
        return this.method_5805() && !this.method_7325();
    }

    public class_1282 getLastDamageSource() {
        return this.lastDamageSource;
    }

    /**
     * Only resistance scales damage here; Minecraft also applies armor, hit invulnerability frames
     * and death handling.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().field_9236 || this.isDead() || this.isRemoved()) {
            return false;
        }
        class_1293 resistance = this.getStatusEffect(class_1294.field_5907);
        if (resistance != null) {
            amount = amount * Math.max(0.0F, 1.0F - 0.2F * (resistance.getAmplifier() + 1));
        }
        this.lastDamageSource = source;
        this.setHealth(this.getHealth() - amount);
        return true;
    }

    /**
     * Refuses weaker effects and shorter equal ones, and otherwise replaces outright; Minecraft
     * upgrades the old instance and can keep a longer, weaker one hidden underneath.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = this.effects.get(effect.getEffectType());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) {
            return false;
        }
        this.effects.put(effect.getEffectType(), effect);
        return true;
    }

    public class_1293 getStatusEffect(class_6880<class_1291> effect) {
        return this.effects.get(effect);
    }

    public boolean hasStatusEffect(class_6880<class_1291> effect) {
        return this.effects.containsKey(effect);
    }

    public Collection<class_1293> getStatusEffects() {
        return new ArrayList<>(this.effects.values());
    }

    protected void tickStatusEffects() {
        for (Map.Entry<class_6880<class_1291>, class_1293> entry : new ArrayList<>(this.effects.entrySet())) {
            class_1293 e = entry.getValue();
            // Effects only count down here and never act; a duration of -1, infinite in Minecraft,
            // is removed on the first tick.
            if (e.getDuration() <= 1) {
                this.effects.remove(entry.getKey());
            } else {
                this.effects.put(entry.getKey(), new class_1293(e.getEffectType(), e.getDuration() - 1, e.getAmplifier(), e.isAmbient(), e.shouldShowParticles(), e.shouldShowIcon()));
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.tickStatusEffects();
        // A finished use just clears the stack; Minecraft calls the item's finishUsing then, which
        // for food eats it.
        if (!this.activeItemStack.isEmpty() && --this.itemUseTimeLeft <= 0) {
            this.activeItemStack = class_1799.field_8037;
        }
        if (!this.isDead()) {
            this.tickMovement();
        }
    }

    protected void tickMovement() {
        class_243 v = this.fall(0.08);
        double drag = this.method_24828() ? 0.546 : 0.91;
        double vx = Math.abs(v.field_1352 * drag) < 0.003 ? 0 : v.field_1352 * drag;
        double vy = Math.abs(v.field_1351 * 0.98) < 0.003 ? 0 : v.field_1351 * 0.98;
        double vz = Math.abs(v.field_1350 * drag) < 0.003 ? 0 : v.field_1350 * drag;
        this.method_18800(vx, vy, vz);
    }

    @Override
    public float method_5791() {
        return this.headYaw;
    }

    @Override
    public void method_36456(float yaw) {
        super.method_36456(yaw);
        this.headYaw = this.method_36454();
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? this.method_6047() : this.method_6079();
    }

    /** setCurrentHand: the hand's stack is in use for its item's use time. */
    public void method_6019(class_1268 hand) {
        this.activeItemStack = this.method_5998(hand);
        this.itemUseTimeLeft = this.activeItemStack.getItem().method_7881(this.activeItemStack, this);
    }

    /** stopUsingItem: the use key is let go; the item's release runs with the ticks left. */
    public void method_6075() {
        class_1799 stack = this.activeItemStack;
        this.activeItemStack = class_1799.field_8037;
        if (!stack.isEmpty()) {
            stack.getItem().method_7840(stack, this.method_37908(), this, this.itemUseTimeLeft);
        }
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) {
            this.setMainHandStack(stack);
        } else {
            this.setOffHandStack(stack);
        }
    }

    public class_1799 method_6047() {
        return this.mainHand;
    }

    public class_1799 method_6079() {
        return this.offHand;
    }

    protected void setMainHandStack(class_1799 stack) {
        this.mainHand = stack;
    }

    protected void setOffHandStack(class_1799 stack) {
        this.offHand = stack;
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }
}
