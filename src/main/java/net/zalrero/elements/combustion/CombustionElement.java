/*
 * Defines the Combustion element on the elementals Element base: its upgrade tree, four abilities,
 * colors and a completeness check. The constructor builds a tree with one branch per ability and
 * two short chains under each, then adds the abilities in branch order. isSkillTreeComplete reads
 * the bender's player data for the tree's leaf upgrades, and get() looks the element up by the
 * same name given to the superclass.
 */
package net.zalrero.elements.combustion;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;

import net.zalrero.elements.combustion.abilities.AbilityCataclysmZone;
import net.zalrero.elements.combustion.abilities.AbilityCombustionBeam;
import net.zalrero.elements.combustion.abilities.AbilityShockwaveBurst;
import net.zalrero.elements.combustion.abilities.AbilityVolatileMark;

public final class CombustionElement extends Element {
	public CombustionElement() {
		// Each Upgrade pairs a name with its child array and a trailing integer; leaf nodes omit
		// the children. These names are the strings the abilities check through AbilityUtil, so
		// renaming one here requires renaming it there too.
		super("Combustion",
			new Upgrade("Combustion", new Upgrade[] {
				new Upgrade("combustionBeam", new Upgrade[] {
					new Upgrade("combustionBeamFocusI", new Upgrade[] {
						new Upgrade("combustionBeamFocusII", new Upgrade[] {
							new Upgrade("combustionBeamMastery", 3)
						}, 2)
					}, 1),
					new Upgrade("combustionBeamDamageI", new Upgrade[] {
						new Upgrade("combustionBeamDamageII", 2)
					}, 2)
				}, 2),
				new Upgrade("shockwaveBurst", new Upgrade[] {
					new Upgrade("shockwaveRadiusI", new Upgrade[] {
						new Upgrade("shockwaveRadiusII", 2)
					}, 1),
					new Upgrade("shockwaveForceI", new Upgrade[] {
						new Upgrade("shockwaveEfficiencyI", 2)
					}, 2)
				}, 2),
				new Upgrade("volatileMark", new Upgrade[] {
					new Upgrade("volatileMarkRangeI", new Upgrade[] {
						new Upgrade("volatileMarkRangeII", 2)
					}, 1),
					new Upgrade("volatileMarkChainI", new Upgrade[] {
						new Upgrade("volatileMarkMastery", 3)
					}, 2)
				}, 2),
				new Upgrade("cataclysmZone", new Upgrade[] {
					new Upgrade("cataclysmZoneRadiusI", new Upgrade[] {
						new Upgrade("cataclysmZoneDurationI", 2)
					}, 1),
					new Upgrade("cataclysmZoneInstabilityI", new Upgrade[] {
						new Upgrade("cataclysmZoneMastery", 3)
					}, 2)
				}, 3)
			}, 0));

		// Registration order matches the tree's branch order.
		addAbility(new AbilityCombustionBeam(), true);
		addAbility(new AbilityShockwaveBurst(), true);
		addAbility(new AbilityVolatileMark(), true);
		addAbility(new AbilityCataclysmZone(), true);
	}

	public static Element get() {
		return getElement("Combustion");
	}

	public boolean isSkillTreeComplete(Bender bender) {
		// Short-circuits on the element check, then requires all eight leaf upgrades, two per
		// branch.
		return bender.hasElement(this)
			&& bender.plrData.canUseUpgrade("combustionBeamMastery")
			&& bender.plrData.canUseUpgrade("combustionBeamDamageII")
			&& bender.plrData.canUseUpgrade("shockwaveRadiusII")
			&& bender.plrData.canUseUpgrade("shockwaveEfficiencyI")
			&& bender.plrData.canUseUpgrade("volatileMarkRangeII")
			&& bender.plrData.canUseUpgrade("volatileMarkMastery")
			&& bender.plrData.canUseUpgrade("cataclysmZoneDurationI")
			&& bender.plrData.canUseUpgrade("cataclysmZoneMastery");
	}

	@Override
	public int getColor() {
		// ARGB with full alpha; the low 24 bits equal the COMBUSTION sub-bending's primary color,
		// and the secondary color below matches its secondary one.
		return 0xFFFFE06A;
	}

	@Override
	public int getSecondaryColor() {
		return 0xFF642D55;
	}

	@Override
	public int getTertiaryColor() {
		return 0xFFFF4438;
	}

	public String[] getBackgroundTextures() {
		return new String[] {"bottom.png"};
	}
}
