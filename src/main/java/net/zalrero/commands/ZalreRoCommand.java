/*
 * Registers two brigadier command trees and routes each leaf to a private handler. Status and chi
 * set read or write the Elementals Bender data, and routes prints each SubBendingType's route
 * upgrades. Grant and revoke delegate to SubBendingUnlocks and turn its Result status into a chat
 * message. Forms without a player argument act on the executing source's player; forms with one
 * act on the named player. Every handler returns 1 whatever the outcome, so a failed grant or
 * revoke still counts as a successful command.
 */
package net.zalrero.commands;

import com.mojang.brigadier.arguments.FloatArgumentType;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.ElementalConfig;

import java.util.Locale;

import net.zalrero.elements.SubBendingRegistry;
import net.zalrero.elements.SubBendingType;
import net.zalrero.integration.SubBendingUnlocks;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Builds /zalrero with root, status, routes, grant and revoke subcommands, plus a
 * separate /chi set command.
 */
public final class ZalreRoCommand {
	/**
	 * Only static members are used; the private constructor blocks instantiation.
	 */
	private ZalreRoCommand() {
	}

	public static void register() {
		// Both trees are registered on whichever dispatcher the event supplies each time it fires.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The root, status and routes need no permission. Grant and revoke are gated by the
			// level-2 requires check, and each has ice, lava and combustion leaves, with an
			// optional player argument. Routes with no type falls back to listing all three.
			dispatcher.register(class_2170.method_9247("zalrero")
				.executes(context -> sendRoot(context.getSource()))
				.then(class_2170.method_9247("status")
					.executes(context -> sendStatus(context.getSource().method_9207()))
					.then(class_2170.method_9244("player", class_2186.method_9305())
						.executes(context -> sendStatus(class_2186.method_9315(context, "player")))))
				.then(class_2170.method_9247("routes")
					.executes(context -> sendAllRoutes(context.getSource()))
					.then(class_2170.method_9247("ice")
						.executes(context -> sendRoutes(context.getSource(), SubBendingRegistry.ICE)))
					.then(class_2170.method_9247("lava")
						.executes(context -> sendRoutes(context.getSource(), SubBendingRegistry.LAVA)))
					.then(class_2170.method_9247("combustion")
						.executes(context -> sendRoutes(context.getSource(), SubBendingRegistry.COMBUSTION))))
				.then(class_2170.method_9247("grant")
					.requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("ice")
						.executes(context -> grant(context.getSource().method_9207(), SubBendingRegistry.ICE))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> grant(class_2186.method_9315(context, "player"), SubBendingRegistry.ICE))))
					.then(class_2170.method_9247("lava")
						.executes(context -> grant(context.getSource().method_9207(), SubBendingRegistry.LAVA))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> grant(class_2186.method_9315(context, "player"), SubBendingRegistry.LAVA))))
					.then(class_2170.method_9247("combustion")
						.executes(context -> grant(context.getSource().method_9207(), SubBendingRegistry.COMBUSTION))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> grant(class_2186.method_9315(context, "player"), SubBendingRegistry.COMBUSTION)))))
				.then(class_2170.method_9247("revoke")
					.requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("ice")
						.executes(context -> revoke(context.getSource().method_9207(), SubBendingRegistry.ICE))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> revoke(class_2186.method_9315(context, "player"), SubBendingRegistry.ICE))))
					.then(class_2170.method_9247("lava")
						.executes(context -> revoke(context.getSource().method_9207(), SubBendingRegistry.LAVA))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> revoke(class_2186.method_9315(context, "player"), SubBendingRegistry.LAVA))))
					.then(class_2170.method_9247("combustion")
						.executes(context -> revoke(context.getSource().method_9207(), SubBendingRegistry.COMBUSTION))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> revoke(class_2186.method_9315(context, "player")
								, SubBendingRegistry.COMBUSTION))))));

			// /chi set needs both amount and player. floatArg(0.0F) rejects negative amounts while
			// parsing, and the upper bound is applied later in setChi.
			dispatcher.register(class_2170.method_9247("chi")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("set")
					.then(class_2170.method_9244("amount", FloatArgumentType.floatArg(0.0F))
						.then(class_2170.method_9244("player", class_2186.method_9305())
							.executes(context -> setChi(context.getSource(), FloatArgumentType.getFloat(context, "amount"), class_2186.method_9315(context, "player")))))));
		});
	}

	/**
	 * Reports only the number of registered sub-bending types, not their names.
	 */
	private static int sendRoot(class_2168 source) {
		int total = SubBendingRegistry.values().size();
		source.method_9226(() -> class_2561.method_43469("command.zalrero.root", total), false);
		return 1;
	}

	/**
	 * The description goes into the target player's own chat through the player object, not back
	 * to the command source.
	 */
	private static int sendStatus(class_3222 player) {
		Bender bender = Bender.getBender(player);
		String elements = SubBendingUnlocks.describeElements(bender);
		player.method_7353(class_2561.method_43469("command.zalrero.status", elements), false);
		return 1;
	}

	/**
	 * The amount is clamped to [0, MAX_CHI], read from the Elementals config at call time. For
	 * example, amount 150 with MAX_CHI 100 stores 100 and reports 100 of 100. syncChi runs after
	 * the assignment, so it sees the clamped value. Unlike the other handlers, this feedback
	 * passes true as the second argument.
	 */
	private static int setChi(class_2168 source, float amount, class_3222 player) {
		Bender bender = Bender.getBender(player);
		float maxChi = ElementalConfig.get().MAX_CHI;
		float clamped = class_3532.method_15363(amount, 0.0F, maxChi);
		bender.plrData.chi = clamped;
		bender.syncChi();
		source.method_9226(() -> class_2561.method_43469("command.zalrero.chi.set", player.method_5477(),
			clamped, maxChi), true);
		return 1;
	}

	/**
	 * Prints ice, lava and combustion in that fixed order and ignores the individual return
	 * values.
	 */
	private static int sendAllRoutes(class_2168 source) {
		sendRoutes(source, SubBendingRegistry.ICE);
		sendRoutes(source, SubBendingRegistry.LAVA);
		sendRoutes(source, SubBendingRegistry.COMBUSTION);
		return 1;
	}

	/**
	 * Sends one header with the translated type name and its parent element name, then one entry
	 * per route upgrade name, translated under upgrade.elementals.<name>. An empty list yields
	 * only the header.
	 */
	private static int sendRoutes(class_2168 source, SubBendingType type) {
		source.method_9226(() -> class_2561.method_43469("command.zalrero.routes.header",
			class_2561.method_43471(type.translationKey()), type.parentElementName()), false);

		for (String routeUpgradeName : type.routeUpgradeNames()) {
			source.method_9226(() -> class_2561.method_43469("command.zalrero.routes.entry",
				class_2561.method_43471("upgrade.elementals." + routeUpgradeName)), false);
		}

		return 1;
	}

	/**
	 * The outcome message goes to the affected player rather than to the operator who ran the
	 * command.
	 */
	private static int grant(class_3222 player, SubBendingType type) {
		SubBendingUnlocks.Result result = SubBendingUnlocks.grant(player, type);
		sendGrantResult(player, type, result);
		return 1;
	}

	private static int revoke(class_3222 player, SubBendingType type) {
		SubBendingUnlocks.Result result = SubBendingUnlocks.revoke(player, type);
		sendRevokeResult(player, type, result);
		return 1;
	}

	/**
	 * Only GRANTED, ALREADY_HAS, MISSING_PARENT and NOT_REGISTERED produce a message; any other
	 * status falls to default and sends nothing. MISSING_PARENT lowercases the parent element name
	 * with Locale.ROOT, so the text does not change with the server's default locale.
	 */
	private static void sendGrantResult(class_3222 player, SubBendingType type, SubBendingUnlocks.Result result) {
		switch (result.status()) {
			case GRANTED -> player.method_7353(class_2561.method_43469("command.zalrero.grant.success",
				class_2561.method_43471(type.translationKey()), SubBendingUnlocks.describeElements(result.bender())), false);
			case ALREADY_HAS -> player.method_7353(class_2561.method_43469("command.zalrero.grant.already",
				class_2561.method_43471(type.translationKey())), false);
			case MISSING_PARENT -> player.method_7353(class_2561.method_43469("command.zalrero.grant.missing_parent",
				class_2561.method_43471(type.translationKey()), result.parent().getName().toLowerCase(Locale.ROOT)), false);
			case NOT_REGISTERED -> player.method_7353(class_2561.method_43469("command.zalrero.not_registered",
				class_2561.method_43471(type.translationKey())), false);
			default -> {
			}
		}
	}

	/**
	 * Only NOT_REGISTERED, REVOKED and NOT_PRESENT are answered. Grant-side statuses such as
	 * GRANTED or MISSING_PARENT reach default and produce no message.
	 */
	private static void sendRevokeResult(class_3222 player, SubBendingType type, SubBendingUnlocks.Result result) {
		switch (result.status()) {
			case NOT_REGISTERED -> player.method_7353(class_2561.method_43469("command.zalrero.not_registered",
				class_2561.method_43471(type.translationKey())), false);
			case REVOKED -> player.method_7353(class_2561.method_43469("command.zalrero.revoke.success",
				class_2561.method_43471(type.translationKey()), SubBendingUnlocks.describeElements(result.bender())), false);
			case NOT_PRESENT -> player.method_7353(class_2561.method_43469("command.zalrero.revoke.missing",
				class_2561.method_43471(type.translationKey())), false);
			default -> {
			}
		}
	}
}
