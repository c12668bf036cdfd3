// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld), intermediary class_3218.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, long seed) {
        super(false, seed);
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // Position and spread are ignored; Minecraft returns the number of players reached, not
        // count.
        this.addParticles(particle, count);
        return count;
    }
}
