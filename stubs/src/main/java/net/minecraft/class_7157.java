// Stand-in for Minecraft's CommandRegistryAccess (net.minecraft.command.CommandRegistryAccess), intermediary class_7157.
package net.minecraft;

public interface class_7157 {
    static class_7157 of() {
        return new class_7157() {
        };
    }
}
