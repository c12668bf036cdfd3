/*
 * Defines the Ice element: its upgrade tree, its four registered abilities, its display colours
 * and a check for a finished skill tree. The constructor builds the tree as nested Upgrade nodes
 * whose names are the strings that AbilityUtil.has and canUseUpgrade look up. Renaming a node
 * therefore breaks every lookup of that name.
 */
package net.zalrero.elements.ice;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;

import net.zalrero.elements.ice.abilities.AbilityIceArmor;
import net.zalrero.elements.ice.abilities.AbilityIcePillar;
import net.zalrero.elements.ice.abilities.AbilityIcePrison;
import net.zalrero.elements.ice.abilities.AbilityIceShard;

public final class IceElement extends Element {
	public IceElement() {
		// The root "Ice" has four branches: iceShard, iceWall, iceGauntlet and icePrison. Each
		// Upgrade takes a name, optional child upgrades, and a trailing integer. Children become
		// reachable beneath their parent node.
		super("Ice",
			new Upgrade("Ice", new Upgrade[]{
				new Upgrade("iceShard", new Upgrade[]{
					new Upgrade("iceShardCountI", new Upgrade[]{
						new Upgrade("iceShardCountII", new Upgrade[]{
							new Upgrade("iceShardRangeI", new Upgrade[]{
								new Upgrade("iceShardRangeII", 2)}, 1)}, 2),
						new Upgrade("iceShardSpreadI", 2)}, 1),
					new Upgrade("iceShardDamageI", new Upgrade[]{
						new Upgrade("iceShardPierceI", new Upgrade[]{
							new Upgrade("iceSpikes", new Upgrade[]{
								new Upgrade("iceShardMastery", 3)}, 2)}, 2),
						new Upgrade("iceShardEfficiencyI", new Upgrade[]{
							new Upgrade("iceShardEfficiencyII", 2)}, 2)}, 1)}, 1),
				new Upgrade("iceWall", new Upgrade[]{
					new Upgrade("iceWallWidthI", new Upgrade[]{
						new Upgrade("iceWallWidthII", new Upgrade[]{
							new Upgrade("iceWallThicknessI", new Upgrade[]{
								new Upgrade("iceWallThicknessII", 2)}, 2)}, 2),
						new Upgrade("iceWallRangeI", new Upgrade[]{
							new Upgrade("iceWallRangeII", 2)}, 2)}, 1),
					new Upgrade("iceWallDurationI", new Upgrade[]{
						new Upgrade("iceBulwarkI", new Upgrade[]{
							new Upgrade("iceBulwarkII", 2),
							new Upgrade("iceDome", 3)}, 2),
						new Upgrade("iceWallEfficiencyI", 2)}, 1)}, 1),
				new Upgrade("iceGauntlet", new Upgrade[]{
					new Upgrade("iceArmorDurationI", new Upgrade[]{
						new Upgrade("iceArmorDurationII", new Upgrade[]{
							new Upgrade("frozenStride", new Upgrade[]{
								new Upgrade("iceArmorDamageI", new Upgrade[]{
									new Upgrade("iceSpikesDamageI", new Upgrade[]{
										new Upgrade("iceSpikesDamageII", 3)}, 2)}, 2)}, 2)}, 2)}, 1),
					new Upgrade("iceBridge", new Upgrade[]{
						new Upgrade("iceBridgeRangeI", new Upgrade[]{
							new Upgrade("glacialStride", new Upgrade[]{
								new Upgrade("iceSpikesRangeI", new Upgrade[]{
									new Upgrade("iceSpikesRangeII", 2)}, 2),
								new Upgrade("iceSpikesVolleyI", new Upgrade[]{
									new Upgrade("iceSpikesVolleyII", new Upgrade[]{
										new Upgrade("iceSpikesPierceI", 3)}, 2)}, 2),
								new Upgrade("iceArmorEfficiencyI", 2)}, 2)}, 2)}, 2)}, 1),
				new Upgrade("icePrison", new Upgrade[]{
					new Upgrade("icePrisonRangeI", new Upgrade[]{
						new Upgrade("icePrisonRangeII", new Upgrade[]{
							new Upgrade("icePrisonDurationI", new Upgrade[]{
								new Upgrade("icePrisonDurationII", new Upgrade[]{
									new Upgrade("prisonFortress", 2)}, 2)}, 2)}, 2)}, 1),
					new Upgrade("frostbite", new Upgrade[]{
						new Upgrade("frostbiteStrengthI", new Upgrade[]{
							new Upgrade("permafrost", new Upgrade[]{
								new Upgrade("icePrisonEfficiencyI", 2)}, 2)}, 2)}, 2)}, 1)}, 0));

		// All four abilities are registered with true, in shard, pillar, armor, prison order.
		addAbility(new AbilityIceShard(), true);
		addAbility(new AbilityIcePillar(), true);
		addAbility(new AbilityIceArmor(), true);
		addAbility(new AbilityIcePrison(), true);
	}

	/**
	 * Looks the element up by "Ice", which must match the name passed to super.
	 */
	public static Element get() {
		return getElement("Ice");
	}

	/**
	 * Requires the element plus ten specific upgrades that sit at the ends of the tree's branches.
	 * It reads canUseUpgrade directly, so the iceGauntlet/iceArmor aliasing in AbilityUtil.has
	 * does not apply here.
	 */
	public boolean isSkillTreeComplete(Bender bender) {
		return bender.hasElement(this)
			&& bender.plrData.canUseUpgrade("iceShardMastery")
			&& bender.plrData.canUseUpgrade("iceShardEfficiencyII")
			&& bender.plrData.canUseUpgrade("iceDome")
			&& bender.plrData.canUseUpgrade("iceWallEfficiencyI")
			&& bender.plrData.canUseUpgrade("iceSpikesDamageII")
			&& bender.plrData.canUseUpgrade("iceSpikesRangeII")
			&& bender.plrData.canUseUpgrade("iceSpikesPierceI")
			&& bender.plrData.canUseUpgrade("iceArmorEfficiencyI")
			&& bender.plrData.canUseUpgrade("prisonFortress")
			&& bender.plrData.canUseUpgrade("icePrisonEfficiencyI");
	}

	/**
	 * The colour constants all have FF in their top byte.
	 */
	@Override
	public int getColor() {
		return 0xFFBDEFFF;
	}

	@Override
	public int getSecondaryColor() {
		return 0xFF3E9FD6;
	}

	@Override
	public int getTertiaryColor() {
		return 0xFFFFFFFF;
	}

	/**
	 * A single background image name.
	 */
	public String[] getBackgroundTextures() {
		return new String[]{"bottom.png"};
	}

}
