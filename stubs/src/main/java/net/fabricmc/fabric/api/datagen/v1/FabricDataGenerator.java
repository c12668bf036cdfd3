// Stand-in for Fabric API's net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator: the mod id and output folder a data run writes for.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataGenerator {
    public FabricDataGenerator(String modId, Path outputPath) {
    }
}
