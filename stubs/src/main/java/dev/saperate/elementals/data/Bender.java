// Stand-in for the Elementals mod's server-side bender (dev.saperate.elementals.data.Bender): one per player.
package dev.saperate.elementals.data;

import dev.saperate.elementals.elements.Ability;
import dev.saperate.elementals.elements.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class Bender {
    private static final Map<UUID, Bender> BENDERS = new HashMap<>();

    public class_1657 player;
    public PlayerData plrData = new PlayerData();
    public Object abilityData;
    public int chiSyncCount;
    private Ability currAbility;
    private final LinkedHashMap<Ability, Object> backgroundAbilities = new LinkedHashMap<>();
    private final boolean[] holding = new boolean[4];

    private Bender(class_1657 player) {
        this.player = player;
    }

    public static synchronized Bender getBender(class_1657 player) {
        if (player == null) {
            return null;
        }
        Bender bender = BENDERS.computeIfAbsent(player.method_5667(), uuid -> new Bender(player));
        bender.player = player;
        return bender;
    }

    public boolean reduceChi(float amount) {
        if (plrData.chi < amount) {
            return false;
        }
        plrData.chi -= amount;
        return true;
    }

    public void syncChi() {
        chiSyncCount++;
        if (isClientPlayer()) {
            ClientBender.get().setChi(plrData.chi);
        }
    }

    public Element getElement() {
        int index = plrData.activeElementIndex;
        return index >= 0 && index < plrData.elements.size() ? plrData.elements.get(index) : Element.getElement("None");
    }

    public boolean hasElement(Element element) {
        return plrData.elements.contains(element);
    }

    public void addElement(Element element, boolean sync) {
        if (element != null && !hasElement(element)) {
            plrData.elements.add(element);
        }
        if (sync) {
            syncToClient();
        }
    }

    public void removeElement(Element element, boolean sync) {
        int index = plrData.elements.indexOf(element);
        if (index >= 0) {
            plrData.elements.remove(index);
            if (index < plrData.activeElementIndex) {
                plrData.activeElementIndex--;
            }
            plrData.activeElementIndex = Math.max(0, Math.min(plrData.activeElementIndex, plrData.elements.size() - 1));
        }
        if (sync) {
            syncToClient();
        }
    }

    public void setElement(Element element, boolean sync) {
        int index = plrData.elements.indexOf(element);
        if (index >= 0) {
            plrData.activeElementIndex = index;
        }
        if (sync) {
            syncToClient();
        }
    }

    public void bindDefaultAbilities() {
        Element element = getElement();
        for (int slot = 0; slot < 4; slot++) {
            plrData.boundAbilities[slot] = element.getBindableAbility(slot);
        }
    }

    public Ability getCurrAbility() {
        return currAbility;
    }

    // Replacing or clearing the current ability tells the old one it was removed.
    public void setCurrAbility(Ability ability) {
        Ability old = currAbility;
        currAbility = ability;
        if (old != null && old != ability) {
            old.onRemove(this);
        }
    }

    // A key press on an ability slot: a different current ability hears the press; otherwise the bound one is cast.
    public boolean castAbility(int slot, long heldMillis) {
        Ability ability = slot >= 0 && slot < plrData.boundAbilities.length ? plrData.boundAbilities[slot] : null;
        if (currAbility != null && currAbility != ability) {
            currAbility.onAbilityPress(this, slot);
            return false;
        }
        if (ability == null) {
            return false;
        }
        currAbility = ability;
        ability.onCall(this, heldMillis);
        return true;
    }

    public void addBackgroundAbility(Ability ability, Object data) {
        backgroundAbilities.put(ability, data);
    }

    public Object getBackgroundAbilityData(Ability ability) {
        return backgroundAbilities.get(ability);
    }

    public boolean isAbilityInBackground(Ability ability) {
        return backgroundAbilities.containsKey(ability);
    }

    public void removeAbilityFromBackground(Ability ability) {
        backgroundAbilities.remove(ability);
    }

    public boolean isHolding(int slot) {
        return slot >= 0 && slot < holding.length && holding[slot];
    }

    public void setHolding(int slot, boolean held) {
        holding[slot] = held;
    }

    // One server tick: background abilities first, then the current one.
    public void tick() {
        for (Map.Entry<Ability, Object> entry : new ArrayList<>(backgroundAbilities.entrySet())) {
            if (backgroundAbilities.containsKey(entry.getKey())) {
                entry.getKey().onBackgroundTick(this, backgroundAbilities.get(entry.getKey()));
            }
        }
        if (currAbility != null) {
            currAbility.onTick(this);
        }
    }

    private boolean isClientPlayer() {
        class_1657 local = class_310.method_1551().field_1724;
        return local != null && player != null && local.method_5667().equals(player.method_5667());
    }

    private void syncToClient() {
        if (isClientPlayer()) {
            ClientBender.get().update(plrData.elements, plrData.activeElementIndex, plrData.chi);
        }
    }
}
