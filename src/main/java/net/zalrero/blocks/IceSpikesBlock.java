/*
 * A block with a small fixed spiky shape that hurts living entities touching it. Its outline and
 * collision queries both return the same union of four thin boxes, whatever the state or context.
 * method_9548 deals 1.5 damage to any living entity passed in and then defers to the parent
 * behaviour.
 */
package net.zalrero.blocks;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public final class IceSpikesBlock extends class_2248 {
	/**
	 * Coordinates are in sixteenths of a block. For example, the first box spans x 1–15, y 6–9 and
	 * z 7–9, a thin bar, so the combined shape is far smaller than a full cube.
	 */
	private static final class_265 SHAPE = class_259.method_17786(
		class_2248.method_9541(1.0, 6.0, 7.0, 15.0, 9.0, 9.0),
		class_2248.method_9541(3.0, 5.0, 5.0, 13.0, 8.0, 7.0),
		class_2248.method_9541(3.0, 7.0, 9.0, 13.0, 10.0, 11.0),
		class_2248.method_9541(6.0, 6.0, 3.0, 10.0, 9.0, 13.0)
	);

	public IceSpikesBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
		// Non-living entities take no damage here but still reach the super call.
		if (entity instanceof class_1309 livingEntity) {
			livingEntity.method_5643(world.method_48963().method_48826(), 1.5F);
		}
		super.method_9548(state, world, pos, entity);
	}
}
