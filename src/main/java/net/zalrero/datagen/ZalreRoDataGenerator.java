/*
 * Data-generation entrypoint whose callback is empty, so it adds no providers or generated data to
 * the run.
 */
package net.zalrero.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class ZalreRoDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator generator) {
	}
}
