// Stand-in for the Elementals mod's config (dev.saperate.elementals.data.ElementalConfig).
package dev.saperate.elementals.data;

public class ElementalConfig {
    private static final ElementalConfig INSTANCE = new ElementalConfig();

    public float MAX_CHI = 100;
    public int CHI_OVERLAY_THRESHOLD = 100;

    public static ElementalConfig get() {
        return INSTANCE;
    }
}
