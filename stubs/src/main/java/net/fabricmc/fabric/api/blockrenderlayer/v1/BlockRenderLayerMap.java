// Stand-in for Fabric API's net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap: the render layer chosen per block.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();
    private final Map<class_2248, class_1921> blockLayers = new ConcurrentHashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(class_2248 block, class_1921 layer) {
        if (block == null || layer == null) {
            throw new NullPointerException("block and layer must not be null");
        }
        // Stored only here; Fabric instead hands the layer to the game's block render layer table.
        blockLayers.put(block, layer);
    }

    public class_1921 getBlockLayer(class_2248 block) {
        return blockLayers.get(block);
    }
}
