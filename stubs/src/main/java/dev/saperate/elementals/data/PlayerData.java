// Stand-in for the Elementals mod's per-player data (dev.saperate.elementals.data.PlayerData).
package dev.saperate.elementals.data;

import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerData {
    public ArrayList<Element> elements = new ArrayList<>();
    public int activeElementIndex;
    public float chi = ElementalConfig.get().MAX_CHI;
    public Ability[] boundAbilities = new Ability[4];
    public HashMap<Upgrade, Boolean> upgrades = new HashMap<>();

    public boolean canUseUpgrade(String name) {
        return Boolean.TRUE.equals(upgrades.get(new Upgrade(name, 0)));
    }
}
