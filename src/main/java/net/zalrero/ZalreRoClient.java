/*
 * Client-only setup that runs once when the client initializes. It assigns the ICE_SPIKES block a
 * render layer and binds each custom entity type from ModEntities to its renderer constructor. It
 * also attaches the ice gauntlet feature to player renderers, asks model loading for an extra
 * gauntlet model, and defines a "held" item predicate for ICE_SPEAR. Each step only connects
 * existing ModBlocks, ModEntities and ModItems objects to rendering code; none of it creates
 * gameplay objects.
 */
package net.zalrero;

import net.zalrero.registry.ModBlocks;
import net.zalrero.registry.ModEntities;
import net.zalrero.registry.ModItems;
import net.zalrero.render.CombustionBeamVisualEntityRenderer;
import net.zalrero.render.CombustionEffectVisualEntityRenderer;
import net.zalrero.render.IceGauntletFeatureRenderer;
import net.zalrero.render.IceLanceEntityRenderer;
import net.zalrero.render.LavaBurstProjectileEntityRenderer;
import net.zalrero.render.LavaCloneEntityRenderer;
import net.zalrero.render.LavaConstructEntityRenderer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1921;
import net.minecraft.class_5272;

@Environment(EnvType.CLIENT)
public final class ZalreRoClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ICE_SPIKES, class_1921.method_23581());

		// Each constructor reference is a renderer factory keyed by entity type, so an entity type
		// left out of this list gets no renderer of its own from here.
		EntityRendererRegistry.register(ModEntities.ICE_LANCE, IceLanceEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.LAVA_CONSTRUCT, LavaConstructEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.LAVA_BURST_PROJECTILE, LavaBurstProjectileEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.LAVA_CLONE, LavaCloneEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.COMBUSTION_BEAM_VISUAL, CombustionBeamVisualEntityRenderer::new);
		EntityRendererRegistry.register(ModEntities.COMBUSTION_EFFECT_VISUAL, CombustionEffectVisualEntityRenderer::new);

		// The callback fires for every living-entity renderer. The instanceof filter means only
		// class_1007 renderers receive the gauntlet feature, and every other renderer is left
		// unchanged.
		LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
			if (renderer instanceof class_1007 playerRenderer) helper.register(new IceGauntletFeatureRenderer(playerRenderer));
		});

		// Adds zalrero:item/ice_gauntlet to the models that get loaded, alongside the regular
		// ones.
		ModelLoadingPlugin.register(context -> context.addModels(ZalreRo.id("item/ice_gauntlet")));
		// The zalrero:held predicate is 1.0 only when an entity is present and its method_6047
		// result is this exact stack object. The comparison is by reference, so an equal but
		// separate stack gives 0.0, and so does a null entity.
		class_5272.method_27879(ModItems.ICE_SPEAR, ZalreRo.id("held"),
			(stack, world, entity, seed) -> entity != null && entity.method_6047() == stack ? 1.0F : 0.0F);

		ZalreRo.LOGGER.info("Elemental: Reforged client initialized");
	}
}
