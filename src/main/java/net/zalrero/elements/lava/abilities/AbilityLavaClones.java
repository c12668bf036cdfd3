/*
 * Spawns up to three lava clones owned by the player around them, with more clones and longer
 * lifetimes for longer charges. onCall first counts the player's nearby clones through
 * countClones; at the cap it shows a message and clears the ability. Otherwise cloneCount picks a
 * desired number from the charge, which is capped by the free places, and chiCost is paid for that
 * number. Each clone is then placed by a slot index that continues on from the existing count.
 * Damage, duration and radius come from upgrade checks, and every clone spawned in one call shares
 * them.
 */
package net.zalrero.elements.lava.abilities;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;

import net.zalrero.elements.common.AbilityUtil;
import net.zalrero.entities.LavaCloneEntity;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class AbilityLavaClones implements Ability {
    /**
     * The cap is checked against countClones, which only finds clones within 96 of the player's
     * bounding box.
     */
    private static final int MAX_CLONES = 3;

    @Override
    public void onCall(Bender bender, long deltaT) {
        if (!AbilityUtil.requireUpgrade(bender, "lavaClones")) {
            return;
        }
        if (!(bender.player.method_37908() instanceof class_3218 world)) {
            return;
        }

        int existing = countClones(world, bender);
        if (existing >= MAX_CLONES) {
            // At the cap the ability is cleared before returning, unlike the other early returns.
            bender.player.method_7353(class_2561.method_43471("message.zalrero.lava_clones.limit"), true);
            bender.setCurrAbility(null);
            return;
        }

        float charge = charge(deltaT);
        int desired = cloneCount(charge);
        // toSpawn is at least 1, because existing is below 3 and cloneCount never returns less
        // than 1. Example: existing 1 and charge 0.9 give desired 3, so toSpawn is 2.
        int toSpawn = Math.min(desired, MAX_CLONES - existing);
        // Chi is charged for toSpawn, not desired; a failed spend returns without clearing the
        // ability.
        if (!AbilityUtil.spend(bender, chiCost(bender, toSpawn, charge))) {
            return;
        }

        // side comes from the look vector and the vertical axis. When the player looks straight up
        // or down it shrinks to near zero, so a fixed axis is used instead.
        class_243 side = bender.player.method_5828(1.0F).method_1036(new class_243(0.0, 1.0, 0.0)).method_1029();
        if (side.method_1027() < 0.00001) {
            side = new class_243(1.0, 0.0, 0.0);
        }
        float damage = (AbilityUtil.has(bender, "lavaArmorThornsI") ? 3.0F : 2.0F)
            + (AbilityUtil.has(bender, "lavaCloneHeatI") ? 0.75F : 0.0F);
        int duration = AbilityUtil.has(bender, "lavaArmorDurationII")
            ? 320
            : AbilityUtil.has(bender, "lavaArmorDurationI") ? 240 : 180;
        float radius = AbilityUtil.has(bender, "lavaCloneRadiusI") ? 1.85F : 1.35F;

        for (int index = 0; index < toSpawn; index++) {
            int slot = existing + index;
            // Every clone in this call gets the same duration. Example: base 180 at charge 0.5
            // gives 180 + (int)(30.0) = 210.
            LavaCloneEntity clone = new LavaCloneEntity(world, bender.player, damage, duration + (int) (charge * 60.0F), radius);
            // slot continues from the number already alive. Slots 0 and 1 sit 1.4 to either side
            // of the player, and slot 2 sits 1.25 back along the full look vector, including its
            // vertical part.
            double offset = slot == 0 ? 1.4 : slot == 1 ? -1.4 : 0.0;
            class_243 pos = bender.player.method_19538()
                .method_1019(side.method_1021(offset))
                .method_1019(bender.player.method_5828(1.0F).method_1029().method_1021(slot == 2 ? -1.25 : 0.0));
            clone.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            world.method_8649(clone);
            AbilityUtil.particles(world, class_2398.field_11239, pos.method_1031(0.0, 0.9, 0.0), 16 + (int) (charge * 10.0F), 0.35, 0.025);
            // The pitch rises 0.12 for each clone spawned in this call.
            world.method_43128(
                null,
                pos.field_1352,
                pos.field_1351,
                pos.field_1350,
                class_3417.field_14576,
                class_3419.field_15248,
                0.65F,
                0.85F + index * 0.12F
            );
        }

        // This closing sound's volume grows 0.12 per clone spawned.
        world.method_43128(
            null,
            bender.player.method_23317(),
            bender.player.method_23318(),
            bender.player.method_23321(),
            class_3417.field_23117.comp_349(),
            class_3419.field_15248,
            0.35F + toSpawn * 0.12F,
            1.25F
        );
        bender.setCurrAbility(null);
    }

    @Override
    public void onRemove(Bender bender) {
    }

    private static int countClones(class_3218 world, Bender bender) {
        // The box is the player's bounding box widened by 96 in each direction, and the filter
        // keeps only entities whose owner UUID equals the player's.
        class_238 search = bender.player.method_5829().method_1014(96.0);
        return world.method_8390(LavaCloneEntity.class, search, clone -> bender.player.method_5667().equals(clone.getOwnerUuid()))
            .size();
    }

    private static float charge(long deltaT) {
        // The hold time is divided by 1500 and clamped to 0–1: 750 gives 0.5.
        return Math.min(1.0F, Math.max(0.0F, deltaT / 1500.0F));
    }

    private static int cloneCount(float charge) {
        // Charge 0.78 or more gives 3 clones, 0.38 or more gives 2, and anything lower gives 1.
        if (charge >= 0.78F) {
            return 3;
        }
        if (charge >= 0.38F) {
            return 2;
        }
        return 1;
    }

    private static float chiCost(Bender bender, int clones, float charge) {
        float perClone = AbilityUtil.has(bender, "lavaArmorMastery") ? 4.0F : 5.0F;
        float chargeTax = AbilityUtil.has(bender, "lavaArmorMastery") ? 1.5F : 2.25F;
        // Example: 2 clones at charge 0.9 without lavaArmorMastery cost 2 × 5 + 0.9 × 2.25 =
        // 12.025.
        return clones * perClone + charge * chargeTax;
    }
}
