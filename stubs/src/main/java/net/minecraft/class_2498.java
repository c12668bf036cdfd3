// Stand-in for Minecraft's BlockSoundGroup (net.minecraft.sound.BlockSoundGroup), intermediary class_2498.
package net.minecraft;

public class class_2498 {
    public static final class_2498 STONE = new class_2498("stone");
    public static final class_2498 NETHERRACK = new class_2498("netherrack");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_22148 = new class_2498("nether_ore");
    public static final class_2498 field_27197 = new class_2498("amethyst_block");
    /**
     * Holds only a name; Minecraft's groups carry volume, pitch and sound events.
     */
    private final String name;

    public class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BlockSoundGroup[" + name + "]";
    }
}
