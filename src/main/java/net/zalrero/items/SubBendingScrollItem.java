/*
 * Makes a scroll tied to one SubBendingType into an unlock. Using it on the server calls
 * SubBendingUnlocks.grant for that type and tells the player the outcome with a translated chat
 * message. The held scroll is removed only when the grant succeeds.
 */
package net.zalrero.items;

import net.zalrero.elements.SubBendingType;
import net.zalrero.integration.SubBendingUnlocks;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class SubBendingScrollItem extends class_1792 {
	/**
	 * Set once at construction; it selects the sub-bending to grant and the translation key that
	 * names it in messages.
	 */
	private final SubBendingType subBendingType;

	public SubBendingScrollItem(SubBendingType subBendingType, class_1792.class_1793 settings) {
		super(settings);
		this.subBendingType = subBendingType;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
			SubBendingUnlocks.Result result = SubBendingUnlocks.grant(serverPlayer, subBendingType);
			handleResult(serverPlayer, hand, result);
		}

		// The base item's result is returned on both sides, whether or not anything was granted.
		return super.method_7836(world, user, hand);
	}

	private void handleResult(class_3222 player, class_1268 hand, SubBendingUnlocks.Result result) {
		switch (result.status()) {
			case GRANTED -> {
				// The success message then lists the bender's elements after the addition, built
				// by describeElements.
				player.method_31548().method_7378(player.method_5998(hand));
				player.method_7353(class_2561.method_43469(
						"command.zalrero.grant.success",
						class_2561.method_43471(subBendingType.translationKey()),
						SubBendingUnlocks.describeElements(result.bender())
				), false);
			}
			case ALREADY_HAS -> player.method_7353(class_2561.method_43469(
					"command.zalrero.grant.already",
					class_2561.method_43471(subBendingType.translationKey())
			), false);
			case MISSING_PARENT -> player.method_7353(class_2561.method_43469(
					"command.zalrero.grant.missing_parent",
					class_2561.method_43471(subBendingType.translationKey()),
					result.parent().getName()
			), false);
			case NOT_REGISTERED -> player.method_7353(class_2561.method_43469(
					"command.zalrero.not_registered",
					class_2561.method_43471(subBendingType.translationKey())
			), false);
			// grant never returns REVOKED or NOT_PRESENT, so this branch is not reached from
			// method_7836.
			default -> {
			}
		}
	}
}
