package net.zalrero.elements;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;
import dev.saperate.elementals.entities.earth.EarthBlockEntity;
import net.minecraft.*;
import net.zalrero.TestGame;
import net.zalrero.entities.IceLanceEntity;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IceAbilitiesTest {
    static final class_3218 W = TestGame.server().getOverworld();
    static final class_2680 STONE = class_2246.STONE.method_9564(), AIR = class_2246.AIR.method_9564();
    static int areas;
    static int x0;
    static final int Z0 = 300;
    class_3222 caster;
    Bender b;

    /** A caster on a fresh 5-deep stone floor far from others, looking +Z with the given pitch. */
    static class_3222 scene(float pitch) {
        x0 = 200 + 40 * areas++;
        for (int x = -10; x <= 10; x++) for (int z = -4; z <= 18; z++) for (int y = -5; y < 0; y++) W.method_8501(pos(x, y, z), STONE);
        class_3222 p = at(TestGame.player(0), 0.5, 0.5);
        p.method_36457(pitch);
        return p;
    }

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x0 + x, y, Z0 + z);
    }

    static <T extends class_1297> T at(T e, double x, double z) {
        e.method_5814(x0 + x, 0, Z0 + z);
        e.method_18800(0, 0, 0);
        return e;
    }

    static class_2248 block(int x, int y, int z) {
        return W.method_8320(pos(x, y, z)).getBlock();
    }

    Bender bender(float pitch, String... upgrades) {
        caster = scene(pitch);
        return b = TestGame.bender(caster, List.of("Ice"), upgrades);
    }

    void give(String... upgrades) {
        for (String u : upgrades) b.plrData.upgrades.put(new Upgrade(u, 0), true);
    }

    @SuppressWarnings("unchecked")
    static <T extends Ability> T ability(int i) {
        return (T) Element.getElement("Ice").getAbilities().get(i);
    }

    List<IceLanceEntity> previews() {
        return W.getEntities().stream().filter(e -> e instanceof IceLanceEntity l && l.method_24921() == caster && l.isPreview() && !l.isRemoved()).map(IceLanceEntity.class::cast).toList();
    }

    @AfterEach
    void clean() {
        W.getEntities().stream().filter(e -> !(e instanceof class_3222) && (e instanceof EarthBlockEntity || e instanceof IceLanceEntity)).forEach(class_1297::method_31472);
        W.getPlayers().stream().filter(p -> p.method_23317() >= 190).toList().forEach(p -> TestGame.server().removePlayer((class_3222) p));
    }

    @Test
    void iceShard() {
        var shard = (net.zalrero.elements.ice.abilities.AbilityIceShard) ability(0);
        bender(0);
        shard.onCall(b, 1000);
        assertEquals("Locked: unlock Ice Shard first.", TestGame.lastMessage(caster));
        assertEquals(100F, b.plrData.chi);
        give("iceShard", "iceShardDamageI", "frostbite");
        shard.onCall(b, 1000);
        assertEquals(91F, b.plrData.chi);
        assertEquals(3, previews().size());
        caster.method_36456(90F);
        TestGame.tick(1);
        class_243 look = caster.method_5828(1F);
        for (IceLanceEntity l : previews()) {
            class_243 d = l.method_19538().method_1020(caster.method_33571());
            assertEquals(1.95, d.method_1026(look), 0.15);
            assertTrue(Math.abs(d.field_1350) < 0.6, "row across the look");
        }
        caster.method_36456(0F);
        class_3222 target = at(TestGame.player(0), 0.5, 6.5);
        shard.onLeftClick(b, true);
        assertEquals(2, previews().size());
        TestGame.tick(5);
        assertEquals(13F, target.getHealth());
        assertEquals(1, target.getStatusEffect(ModEffects.FROSTBITE).getAmplifier());
        assertTrue(target.getStatusEffect(ModEffects.FROSTBITE).getDuration() > 110);
        target.setHealth(20F);
        b.setHolding(0, true);
        TestGame.tick(1);
        assertEquals(1, previews().size());
        TestGame.tick(2);
        assertEquals(1, previews().size());
        TestGame.tick(1);
        assertEquals(0, previews().size());
        TestGame.tick(1);
        assertFalse(b.isAbilityInBackground(shard));
        b.setHolding(0, false);
        for (int end = 0; end < 3; end++) {
            shard.onCall(b, 1000);
            List<IceLanceEntity> lances = previews();
            assertEquals(3, lances.size());
            if (end == 0) shard.onCall(b, 1000); else if (end == 1) shard.onRightClick(b, true); else shard.onAbilityPress(b, 1);
            assertTrue(lances.stream().allMatch(IceLanceEntity::isRemoved));
            assertFalse(b.isAbilityInBackground(shard));
            assertNull(b.getCurrAbility());
        }
        assertEquals(91F - 27F, b.plrData.chi);
    }

    @Test
    void iceShardCountAndCost() {
        var shard = ability(0);
        bender(0, "iceShard");
        int[][] cases = {{0, 1}, {1000, 4}, {1000, 7}, {5000, 7}, {1000, 8}, {5000, 10}};
        String[][] more = {{}, {"iceShardCountI", "iceShardEfficiencyI"}, {"iceShardCountII", "iceShardEfficiencyII"}, {}, {"iceShardMastery"}, {}};
        float[] costs = {9F, 7.75F, 6.75F, 6.75F, 6.75F, 6.75F};
        for (int i = 0; i < cases.length; i++) {
            give(more[i]);
            b.plrData.chi = 100F;
            shard.onCall(b, cases[i][0]);
            assertEquals(cases[i][1], previews().size(), "case " + i);
            assertEquals(100F - costs[i], b.plrData.chi, "case " + i);
            shard.onCall(b, 0);
        }
    }

    @Test
    void iceWall() {
        Ability wall = ability(1);
        bender((float) Math.toDegrees(Math.atan2(1.62, 4.0)), "iceWall");
        wall.onCall(b, 0);
        assertEquals(85F, b.plrData.chi);
        assertEquals(9, W.getEntities().stream().filter(e -> e instanceof EarthBlockEntity eb && eb.getOwner() == caster).count());
        TestGame.tick(10);
        String pattern = "";
        for (int y = 2; y >= 0; y--) for (int x = 1; x >= -1; x--) pattern += block(x, y, 4) == class_2246.STONE ? "S" : block(x, y, 4) == ModBlocks.GLACIAL_ICE ? "I" : "?";
        assertEquals("SSS" + "SII" + "IIS", pattern);
    }

    @Test
    void iceWallRules() {
        Ability wall = ability(1);
        bender(-30F);
        wall.onCall(b, 0);
        assertEquals("Locked: unlock Ice Wall first.", TestGame.lastMessage(caster));
        give("iceWall");
        wall.onCall(b, 0);
        assertEquals("Look at solid ground to raise an ice wall.", TestGame.lastMessage(caster));
        caster.method_36457((float) Math.toDegrees(Math.atan2(1.62, 9.0)));
        wall.onCall(b, 0);
        caster.method_36457((float) Math.toDegrees(Math.atan2(1.62, 12.0)));
        give("iceWallRangeI");
        wall.onCall(b, 0);
        assertEquals(100F, b.plrData.chi, "blocks 9 and 12 away are out of range 8 and 10");
        give("iceWallRangeII", "iceWallWidthII", "iceWallThicknessII", "iceWallEfficiencyI");
        wall.onCall(b, 0);
        assertEquals(88.75F, b.plrData.chi);
        assertEquals(7 * 3 * 5, W.getEntities().stream().filter(e -> e instanceof EarthBlockEntity eb && eb.getOwner() == caster).count());
    }

    @Test
    void icePrison() {
        Ability prison = ability(3);
        bender(0, "icePrison", "frostbite");
        class_3222 target = at(TestGame.player(0), 0.99, 6.99);
        prison.onCall(b, 0);
        assertEquals(86F, b.plrData.chi);
        assertEquals(32, count(ModBlocks.GLACIAL_ICE, 0, 6));
        assertEquals(x0 + 0.5, target.method_23317(), 1e-9);
        assertEquals(Z0 + 6.5, target.method_23321(), 1e-9);
        assertEquals(90, target.getStatusEffect(ModEffects.FROSTBITE).getDuration());
        TestGame.tick(10);
        assertEquals(84.6F, b.plrData.chi, 1e-4);
        prison.onCall(b, 0);
        assertEquals(0, count(ModBlocks.GLACIAL_ICE, 0, 6));
        assertFalse(b.isAbilityInBackground(prison));
        assertEquals(84.6F, b.plrData.chi, 1e-4);
    }

    @Test
    void icePrisonSpotAndSize() {
        Ability prison = ability(3);
        bender(90F, "icePrison", "icePrisonEfficiencyI");
        prison.onCall(b, 0);
        assertEquals(32, count(ModBlocks.GLACIAL_ICE, 0, 0), "around the looked-at spot");
        TestGame.tick(1);
        assertEquals(100F - 10.5F - 0.09F, b.plrData.chi, 1e-4);
        prison.onCall(b, 0);
        caster.method_36457(0F);
        at(TestGame.player(0), 0.5, 6.5);
        give("icePrisonDurationI");
        prison.onCall(b, 0);
        assertEquals(40, count(ModBlocks.GLACIAL_ICE, 0, 6));
        prison.onCall(b, 0);
        give("prisonFortress");
        prison.onCall(b, 0);
        assertEquals(64, count(ModBlocks.GLACIAL_ICE, 0, 6));
        assertEquals(8, count(ModBlocks.ICE_SPIKES, 0, 6));
        prison.onCall(b, 0);
        bender(90F, "icePrison");
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) for (int y = 1; y <= 3; y++) if (x != 0 || z != 0) W.method_8501(pos(x, y, z), STONE);
        W.method_8501(pos(1, 1, 1), AIR);
        prison.onCall(b, 0);
        assertEquals("There is no room for an ice prison here.", TestGame.lastMessage(caster));
        assertEquals(100F, b.plrData.chi);
        assertEquals(0, count(ModBlocks.GLACIAL_ICE, 0, 0), "9 placed blocks are taken back");
        assertFalse(b.isAbilityInBackground(prison));
        W.method_8501(pos(1, 1, 0), AIR);
        prison.onCall(b, 0);
        assertEquals(10, count(ModBlocks.GLACIAL_ICE, 0, 0), "10 free spots are enough");
        prison.onCall(b, 0);
    }

    @Test
    void icePrisonReleases() {
        Ability prison = ability(3);
        bender(0, "icePrison");
        class_3222 target = at(TestGame.player(0), 0.5, 6.5);
        for (int i = 0; i < 6; i++) {
            b.plrData.chi = 100F;
            target.setHealth(20F);
            at(target, 0.5, 6.5);
            prison.onCall(b, 0);
            assertTrue(b.isAbilityInBackground(prison), "case " + i);
            switch (i) {
                case 0 -> prison.onAbilityPress(b, 0);
                case 1 -> b.plrData.chi = 0.1F;
                case 2 -> target.setHealth(0F);
                case 3 -> at(target, 0.5, 30);
                case 4 -> TestGame.tick(80);
                default -> {
                    b.setHolding(2, true);
                    TestGame.tick(100);
                    assertTrue(b.isAbilityInBackground(prison));
                    b.setHolding(2, false);
                    TestGame.tick(80);
                }
            }
            assertEquals(i == 0 ? 0 : 32, count(ModBlocks.GLACIAL_ICE, 0, 6), "case " + i);
            TestGame.tick(1);
            assertFalse(b.isAbilityInBackground(prison), "case " + i);
            assertEquals(0, count(ModBlocks.GLACIAL_ICE, 0, 6), "case " + i);
        }
    }

    static int count(class_2248 block, int cx, int cz) {
        int n = 0;
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) for (int y = 0; y <= 7; y++) if (block(cx + x, y, cz + z) == block) n++;
        return n;
    }
}
