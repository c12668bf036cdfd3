// Stand-in for the Elementals mod's main entrypoint (dev.saperate.elementals.Elementals): makes its elements and ticks benders.
package dev.saperate.elementals;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;
import dev.saperate.elementals.elements.air.AbilityAirSuffocate;
import dev.saperate.elementals.elements.blood.AbilityBlood4;
import dev.saperate.elementals.elements.blood.AbilityBloodControl;
import dev.saperate.elementals.elements.earth.AbilityEarthTrap;
import dev.saperate.elementals.elements.lightning.AbilityLightningEMP;
import dev.saperate.elementals.elements.lightning.AbilityLightningStorm;
import dev.saperate.elementals.elements.metal.AbilityMetalBind;
import dev.saperate.elementals.elements.metal.AbilityMetalLance;
import dev.saperate.elementals.elements.water.AbilityWaterSuffocate;
import dev.saperate.elementals.entities.earth.EarthBlockEntity;
import dev.saperate.elementals.entities.metal.MetalCableEntity;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Elementals implements ModInitializer {
    public static final String MOD_ID = "elementals";

    @Override
    public void onInitialize() {
        Element air = new Element("Air", new Upgrade("Air", new Upgrade[]{
                new Upgrade("airSuffocate", 1)}, 0), 0xFFE0F0FF, 0xFF9FB8C8, 0xFFFFFFFF);
        air.addAbility(new AbilityAirSuffocate(), true);

        Element water = new Element("Water", new Upgrade("Water", new Upgrade[]{
                new Upgrade("waterSuffocate", new Upgrade[]{new Upgrade("waterSuffocateRange", 2)}, 1),
                new Upgrade("bloodbending", new Upgrade[]{
                        new Upgrade("bloodControl", 2),
                        new Upgrade("bloodParalysis", new Upgrade[]{
                                new Upgrade("bloodParalysisEfficiencyI", new Upgrade[]{
                                        new Upgrade("bloodParalysisEfficiencyII", 3)}, 2)}, 2)}, 2)}, 0), 0xFF3A7BFF, 0xFF123C8C, 0xFFB0D4FF);
        water.addAbility(new AbilityWaterSuffocate(), true);
        water.addAbility(new AbilityBloodControl(), true);
        water.addAbility(new AbilityBlood4(), true);

        Element earth = new Element("Earth", new Upgrade("Earth", new Upgrade[]{
                new Upgrade("earthTrap", 1),
                new Upgrade("metalbending", new Upgrade[]{
                        new Upgrade("metalBind", 2),
                        new Upgrade("metalLance", 2)}, 2)}, 0), 0xFF7A5A32, 0xFF3F2E18, 0xFFB5B5B5);
        earth.addAbility(new AbilityEarthTrap(), true);
        earth.addAbility(new AbilityMetalBind(), true);
        earth.addAbility(new AbilityMetalLance(), true);

        Element fire = new Element("Fire", new Upgrade("Fire", new Upgrade[]{
                new Upgrade("lightning", new Upgrade[]{
                        new Upgrade("lightningEMP", 2),
                        new Upgrade("lightningStorm", new Upgrade[]{new Upgrade("lightningStormDuration", 3)}, 2)}, 2)}, 0),
                0xFFFF7A1A, 0xFF7A1E00, 0xFFFFE066);
        fire.addAbility(new AbilityLightningEMP(), true);
        fire.addAbility(new AbilityLightningStorm(), true);

        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "earth_block"), EarthBlockEntity.TYPE);
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "metal_cable"), MetalCableEntity.TYPE);
        ServerTickEvents.END_SERVER_TICK.register(Elementals::tickBenders);
    }

    private static void tickBenders(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            Bender.getBender(player).tick();
        }
    }
}
