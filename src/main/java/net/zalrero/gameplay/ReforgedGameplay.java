/*
 * Runs server-wide gameplay upkeep once per server tick through a registered end-of-tick callback.
 * Temporary blocks are stored per world with the state they replaced and a tick countdown, and are
 * restored when it runs out if the placed block is still there. Temporary ice spear grants count
 * down per player UUID and clear matching items from the inventory when they expire. Each tick
 * also keeps two ice upgrade names unlocked together, rebinds default abilities for Ice and Lava
 * benders whose bindings drifted, and refreshes short effects for ice benders standing on the
 * mod's ice blocks.
 */
package net.zalrero.gameplay;

import dev.saperate.elementals.data.Bender;
import dev.saperate.elementals.data.StateDataSaverAndLoader;
import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Upgrade;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zalrero.ZalreRo;
import net.zalrero.elements.ice.IceElement;
import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModItems;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class ReforgedGameplay {
	/**
	 * Outer map keyed by world; inner maps are created on demand and dropped once empty during
	 * ticking.
	 */
	private static final Map<net.minecraft.class_3218, Map<net.minecraft.class_2338, TemporaryBlock>> TEMPORARY_BLOCKS = new ConcurrentHashMap<>();
	/**
	 * Remaining ticks per player UUID; a new grant replaces any running countdown.
	 */
	private static final Map<UUID, Integer> TEMPORARY_ICE_SPEARS = new ConcurrentHashMap<>();
	private static final Upgrade LEGACY_ICE_ARMOR_UPGRADE = new Upgrade("iceArmor", 0);
	private static final Upgrade ICE_GAUNTLET_UPGRADE = new Upgrade("iceGauntlet", 0);

	private ReforgedGameplay() {
	}

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(ReforgedGameplay::tickServer);
		// Only the map is cleared on stopping; no placed block is restored here.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> TEMPORARY_BLOCKS.clear());
		ZalreRo.LOGGER.info("Registered gameplay systems");
	}

	public static boolean placeTemporary(net.minecraft.class_3218 world, net.minecraft.class_2338 preferredPos, net.minecraft.class_2248 block, int ticks) {
		// Example: aiming at air above grass moves down to the air block resting on the grass;
		// aiming into a solid block with air above returns the block above.
		net.minecraft.class_2338 placementPos = surfacePlacement(world, preferredPos);
		if (placementPos == null) {
			return false;
		}

		return placeTemporaryAt(world, placementPos, block, ticks);
	}

	public static boolean placeTemporaryExact(net.minecraft.class_3218 world, net.minecraft.class_2338 pos, net.minecraft.class_2248 block, int ticks) {
		return placeTemporaryAt(world, pos.method_10062(), block, ticks);
	}

	public static void grantTemporaryIceSpear(net.minecraft.class_3222 player, int ticks) {
		TEMPORARY_ICE_SPEARS.put(player.method_5667(), ticks);
	}

	private static boolean placeTemporaryAt(net.minecraft.class_3218 world, net.minecraft.class_2338 placementPos, net.minecraft.class_2248 block, int ticks) {
		if (placementPos == null) {
			return false;
		}

		net.minecraft.class_2680 currentState = world.method_8320(placementPos);
		// A spot already holding the same block is accepted, which lets a placement refresh an
		// existing temporary block.
		if (!isReplaceable(currentState) && !currentState.method_27852(block)) {
			return false;
		}

		Map<net.minecraft.class_2338, TemporaryBlock> worldBlocks = TEMPORARY_BLOCKS.computeIfAbsent(world, ignored -> new HashMap<>());
		TemporaryBlock existing = worldBlocks.get(placementPos);
		// Keep the state from before the first placement when the block is refreshed
		net.minecraft.class_2680 originalState = existing != null ? existing.originalState : currentState;

		world.method_8652(placementPos, block.method_9564(), 3);
		// The stored key is an immutable copy, and a refresh resets the countdown to the new ticks
		// value.
		worldBlocks.put(placementPos.method_10062(), new TemporaryBlock(originalState, block, ticks));
		return true;
	}

	public static net.minecraft.class_2338 surfacePlacement(net.minecraft.class_1937 world, net.minecraft.class_2338 preferredPos) {
		net.minecraft.class_2338.class_2339 mutable = preferredPos.method_25503();

		// Descends at most 3 steps through replaceable blocks looking for one with a
		// non-replaceable block beneath.
		for (int i = 0; i < 3; i++) {
			net.minecraft.class_2680 state = world.method_8320(mutable);
			if (isReplaceable(state)) {
				net.minecraft.class_2680 below = world.method_8320(mutable.method_10074());
				if (isReplaceable(below)) {
					mutable.method_10100(0, -1, 0);
					continue;
				}

				return mutable.method_10062();
			}

			net.minecraft.class_2680 above = world.method_8320(mutable.method_10084());
			if (isReplaceable(above)) {
				return mutable.method_10084().method_10062();
			}

			// A solid block with a solid block above has no place nearby.
			return null;
		}

		// After three descents the current spot is accepted if replaceable, even with nothing
		// solid under it.
		return isReplaceable(world.method_8320(mutable)) ? mutable.method_10062() : null;
	}

	public static boolean isReforgedIce(net.minecraft.class_2680 state) {
		return state.method_27852(ModBlocks.GLACIAL_ICE)
			|| state.method_27852(ModBlocks.CRYSTAL_FROST)
			|| state.method_27852(ModBlocks.ICE_SPIKES);
	}

	private static boolean isReplaceable(net.minecraft.class_2680 state) {
		// Air, or a state that reports itself replaceable.
		return state.method_26215() || state.method_45474();
	}

	private static void tickServer(net.minecraft.server.MinecraftServer server) {
		// Upgrade migration runs before the passives so a newly mirrored upgrade is visible the
		// same tick.
		migrateLegacyIceUpgrades(server);
		repairSubBendingBindings(server);
		tickTemporaryBlocks();
		tickTemporaryIceSpears(server);
		applyIcePassives(server);
	}

	private static void repairSubBendingBindings(net.minecraft.server.MinecraftServer server) {
		for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
			Bender bender = Bender.getBender(player);
			if (bender == null) {
				continue;
			}

			dev.saperate.elementals.elements.Element element = bender.getElement();
			String elementName = element.getName();
			if (!"Ice".equals(elementName) && !"Lava".equals(elementName)) {
				continue;
			}

			if (needsDefaultBindings(bender, element)) {
				bender.bindDefaultAbilities();
			}
		}
	}

	private static boolean needsDefaultBindings(Bender bender, dev.saperate.elementals.elements.Element element) {
		// Missing or short binding arrays always need defaults; otherwise only the first four
		// slots are compared, by exact class.
		if (bender.plrData.boundAbilities == null || bender.plrData.boundAbilities.length < 4) {
			return true;
		}

		for (int index = 0; index < 4; index++) {
			Ability expected = element.getBindableAbility(index);
			Ability actual = bender.plrData.boundAbilities[index];
			// Slots the element leaves empty are not checked.
			if (expected == null) {
				continue;
			}

			if (actual == null || actual.getClass() != expected.getClass()) {
				return true;
			}
		}

		return false;
	}

	// Keeps the old and new names of the ice upgrade unlocked together
	private static void migrateLegacyIceUpgrades(net.minecraft.server.MinecraftServer server) {
		boolean changed = false;
		for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
			Bender bender = Bender.getBender(player);
			if (bender == null) {
				continue;
			}

			if (bender.plrData.canUseUpgrade("iceArmor") && !bender.plrData.canUseUpgrade("iceGauntlet")) {
				// Example: a player with only iceArmor gains iceGauntlet here; the next check then
				// sees both and adds nothing.
				bender.plrData.upgrades.put(ICE_GAUNTLET_UPGRADE, true);
				changed = true;
			}

			if (bender.plrData.canUseUpgrade("iceGauntlet") && !bender.plrData.canUseUpgrade("iceArmor")) {
				bender.plrData.upgrades.put(LEGACY_ICE_ARMOR_UPGRADE, true);
				changed = true;
			}
		}

		if (changed) {
			// Called once after the loop and only when some player changed.
			StateDataSaverAndLoader.getServerState(server).method_80();
		}
	}

	private static void tickTemporaryBlocks() {
		for (Map.Entry<net.minecraft.class_3218, Map<net.minecraft.class_2338, TemporaryBlock>> worldEntry : TEMPORARY_BLOCKS.entrySet()) {
			net.minecraft.class_3218 world = worldEntry.getKey();
			Iterator<Map.Entry<net.minecraft.class_2338, TemporaryBlock>> iterator = worldEntry.getValue().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<net.minecraft.class_2338, TemporaryBlock> blockEntry = iterator.next();
				TemporaryBlock temporaryBlock = blockEntry.getValue();
				// Decrements before testing, so a block placed with 1 tick is restored on the
				// first pass and 0 or less also expires on the first pass.
				temporaryBlock.ticksRemaining--;
				if (temporaryBlock.ticksRemaining > 0) {
					continue;
				}

				net.minecraft.class_2338 pos = blockEntry.getKey();
				// Only restore if the placed block is still there
				if (world.method_8320(pos).method_27852(temporaryBlock.placedBlock)) {
					world.method_8652(pos, temporaryBlock.originalState, 3);
				}

				// The entry is dropped whether or not the placed block was still present.
				iterator.remove();
			}

			if (worldEntry.getValue().isEmpty()) {
				// Removing from the outer ConcurrentHashMap while iterating it is allowed by that
				// class.
				TEMPORARY_BLOCKS.remove(world);
			}
		}
	}

	private static void applyIcePassives(net.minecraft.server.MinecraftServer server) {
		for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
			Bender bender = Bender.getBender(player);
			if (bender == null || !bender.hasElement(IceElement.get())) {
				continue;
			}

			net.minecraft.class_2338 feetPos = player.method_24515();
			net.minecraft.class_2680 below = player.method_37908().method_8320(feetPos.method_10074());
			net.minecraft.class_2680 atFeet = player.method_37908().method_8320(feetPos);
			if (!isReforgedIce(below) && !isReforgedIce(atFeet)) {
				continue;
			}

			if (bender.plrData.canUseUpgrade("frozenStride")) {
				int speedLevel = bender.plrData.canUseUpgrade("glacialStride") ? 1 : 0;
				// Duration 30 with amplifier 0, or 1 with glacialStride; reapplied every tick
				// while on ice, so it lapses about 30 ticks after leaving it.
				player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 30, speedLevel, false, false, true));
			}

			if (bender.plrData.canUseUpgrade("iceBulwarkI")) {
				// Same pattern: amplifier 1 when iceBulwarkII is also unlocked.
				int resistanceLevel = bender.plrData.canUseUpgrade("iceBulwarkII") ? 1 : 0;
				player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 30, resistanceLevel, false, false, true));
			}
		}
	}

	private static void tickTemporaryIceSpears(net.minecraft.server.MinecraftServer server) {
		Iterator<Map.Entry<UUID, Integer>> iterator = TEMPORARY_ICE_SPEARS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<UUID, Integer> entry = iterator.next();
			net.minecraft.class_3222 player = server.method_3760().method_14602(entry.getKey());
			// The timer waits while its player is not online, so the spears are still removed
			// after they return.
			if (player == null) {
				continue;
			}

			// Example: a grant of 2 ticks stores 1 on the first online tick and removes the spears
			// on the second.
			int ticksRemaining = entry.getValue() - 1;
			if (ticksRemaining > 0) {
				entry.setValue(ticksRemaining);
				continue;
			}

			removeIceSpears(player);
			iterator.remove();
		}
	}

	private static void removeIceSpears(net.minecraft.class_3222 player) {
		// Every slot holding an ICE_SPEAR stack is emptied, including spears that did not come
		// from this grant.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			net.minecraft.class_1799 stack = player.method_31548().method_5438(slot);
			if (stack.method_31574(ModItems.ICE_SPEAR)) {
				player.method_31548().method_5447(slot, net.minecraft.class_1799.field_8037);
			}
		}
	}

	private static final class TemporaryBlock {
		private final net.minecraft.class_2680 originalState;
		private final net.minecraft.class_2248 placedBlock;
		private int ticksRemaining;

		private TemporaryBlock(net.minecraft.class_2680 originalState, net.minecraft.class_2248 placedBlock, int ticksRemaining) {
			this.originalState = originalState;
			this.placedBlock = placedBlock;
			this.ticksRemaining = ticksRemaining;
		}
	}
}
