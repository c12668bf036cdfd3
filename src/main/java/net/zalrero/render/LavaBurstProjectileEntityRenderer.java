/*
 * Renders the lava burst projectile as three colored boxes: a cube, plus two bars along z and x.
 * They tumble about y and x at a rate driven by the entity's age. They use the molten rock texture
 * and LavaRenderUtil.box, and the matrices are popped before the superclass render runs.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.entities.LavaBurstProjectileEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class LavaBurstProjectileEntityRenderer extends class_897<LavaBurstProjectileEntity> {
	private static final class_2960 TEXTURE = ZalreRo.id("textures/block/molten_rock.png");

	public LavaBurstProjectileEntityRenderer(class_5617.class_5618 context) {
		super(context);
		// A shadow radius of 0.18 matches the half-width of the core cube drawn below.
		this.field_4673 = 0.18f;
	}

	@Override public void method_3936(LavaBurstProjectileEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		// At 18 degrees per tick the y spin makes one full turn every 20 ticks. The x turn runs at
		// 0.7 of that, 12.6 degrees per tick, so the two rotations drift out of step.
		float spin = (entity.field_6012 + tickDelta) * 18.0f;
		matrices.method_22907(class_7833.field_40716.rotationDegrees(spin));
		matrices.method_22907(class_7833.field_40714.rotationDegrees(spin * 0.7f));
		class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
		LavaRenderUtil.box(matrices, consumer, light, -0.18f, -0.18f, -0.18f, 0.18f, 0.18f, 0.18f, 255, 126, 18, 245);
		LavaRenderUtil.box(matrices, consumer, light, -0.11f, -0.11f, -0.27f, 0.11f, 0.11f, 0.27f, 255, 214, 58, 230);
		LavaRenderUtil.box(matrices, consumer, light, -0.27f, -0.09f, -0.09f, 0.27f, 0.09f, 0.09f, 255, 76, 12, 230);
		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}

	@Override public class_2960 method_3931(LavaBurstProjectileEntity entity) {
		return TEXTURE;
	}
}
