/*
 * Defines the Lava element: the constructor builds its upgrade tree and registers four abilities,
 * and get looks the element up by the same name. isSkillTreeComplete tests the eight deepest
 * upgrades, and the remaining getters return fixed colours and a background texture.
 */
package net.zalrero.elements.lava;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;

import net.zalrero.elements.lava.abilities.AbilityLavaBurst;
import net.zalrero.elements.lava.abilities.AbilityLavaClones;
import net.zalrero.elements.lava.abilities.AbilityLavaFist;
import net.zalrero.elements.lava.abilities.AbilityLavaHound;

public final class LavaElement extends Element {

    public LavaElement() {
        // Each Upgrade takes a name, optional children and an integer; the root Lava splits into
        // four branches, each with two chains below it. These name strings must match the ones the
        // abilities and isSkillTreeComplete test.
        super("Lava",
                new Upgrade("Lava", new Upgrade[]{
                        new Upgrade("lavaFist", new Upgrade[]{
                                new Upgrade("lavaBurstRangeI", new Upgrade[]{
                                        new Upgrade("lavaBurstRangeII", new Upgrade[]{new Upgrade("lavaFistMomentumI", 2)}, 2)
                                }, 1),
                                new Upgrade("lavaBurstDamageI", new Upgrade[]{
                                        new Upgrade("lavaFistSizeI", new Upgrade[]{new Upgrade("lavaFistSizeII", new Upgrade[]{new Upgrade("lavaBurstMastery", 3)}, 2)}, 2)
                                }, 1)
                        }, 2),
                        new Upgrade("lavaHound", new Upgrade[]{
                                new Upgrade("lavaFlowSpreadI", new Upgrade[]{new Upgrade("lavaFlowSpreadII", new Upgrade[]{new Upgrade("lavaHoundPounceI", 2)}, 2)}, 1),
                                new Upgrade("lavaCooling", new Upgrade[]{new Upgrade("lavaHoundFlamesI", new Upgrade[]{new Upgrade("obsidianSkin", 3)}, 2)}, 2)
                        }, 2),
                        new Upgrade("lavaClones", new Upgrade[]{
                                new Upgrade("lavaArmorDurationI", new Upgrade[]{
                                        new Upgrade("lavaArmorDurationII", new Upgrade[]{new Upgrade("lavaCloneRadiusI", 2)}, 2)
                                }, 1),
                                new Upgrade("lavaArmorThornsI", new Upgrade[]{
                                        new Upgrade("lavaCloneHeatI", new Upgrade[]{new Upgrade("lavaArmorMastery", 3)}, 2)
                                }, 2)
                        }, 2),
                        new Upgrade("lavaBurst", new Upgrade[]{
                                new Upgrade("lavaSurgeSpeedI", new Upgrade[]{
                                        new Upgrade("lavaSurgeSpeedII", new Upgrade[]{new Upgrade("lavaOrbRangeI", 2)}, 2)
                                }, 1),
                                new Upgrade("lavaLaunch", new Upgrade[]{
                                        new Upgrade("lavaOrbVolleyI", new Upgrade[]{new Upgrade("lavaLaunchRangeI", 2)}, 2)
                                }, 2)
                        }, 3)
                }, 0));
        // The abilities are added in the same order as the four top-level branches of the tree.
        addAbility(new AbilityLavaFist(), true);
        addAbility(new AbilityLavaHound(), true);
        addAbility(new AbilityLavaClones(), true);
        addAbility(new AbilityLavaBurst(), true);
    }

    public static Element get() {
        // This depends on the name "Lava" passed to super; changing one without the other would
        // stop get from finding the element.
        return getElement("Lava");
    }

    /**
     * The eight names checked here are the deepest upgrade of each chain in the tree, so a new
     * chain or a renamed end upgrade must be mirrored here.
     */
    public boolean isSkillTreeComplete(Bender bender) {
        return bender.hasElement(this)
                && bender.plrData.canUseUpgrade("lavaBurstMastery")
                && bender.plrData.canUseUpgrade("lavaFistMomentumI")
                && bender.plrData.canUseUpgrade("obsidianSkin")
                && bender.plrData.canUseUpgrade("lavaHoundPounceI")
                && bender.plrData.canUseUpgrade("lavaArmorMastery")
                && bender.plrData.canUseUpgrade("lavaCloneRadiusI")
                && bender.plrData.canUseUpgrade("lavaOrbRangeI")
                && bender.plrData.canUseUpgrade("lavaLaunchRangeI");
    }

    @Override
    public int getColor() {
        // Colours are packed as 0xAARRGGBB with full alpha: an orange main colour, a dark brown
        // secondary and a pale yellow tertiary.
        return 0xFFFF6A1A;
    }

    @Override
    public int getSecondaryColor() {
        return 0xFF5A260A;
    }

    @Override
    public int getTertiaryColor() {
        return 0xFFFFD166;
    }

    public String[] getBackgroundTextures() {
        // A new one-element array is built on every call.
        return new String[]{"bottom.png"};
    }
}
