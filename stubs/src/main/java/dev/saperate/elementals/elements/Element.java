// Stand-in for the Elementals mod's Element class (dev.saperate.elementals.elements.Element).
package dev.saperate.elementals.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class Element {
    private static final LinkedHashMap<String, Element> ELEMENTS = new LinkedHashMap<>();
    public static final Element NONE = new Element("None", new Upgrade("None", 0));

    private final String name;
    public Upgrade root;
    private final int[] colors;
    private final List<Ability> abilities = new ArrayList<>();
    private final List<Ability> bindable = new ArrayList<>();

    public Element(String name, Upgrade root) {
        this(name, root, 0xFFFFFFFF, 0xFF808080, 0xFF404040);
    }

    public Element(String name, Upgrade root, int color, int secondaryColor, int tertiaryColor) {
        this.name = name;
        this.root = root;
        this.colors = new int[]{color, secondaryColor, tertiaryColor};
        ELEMENTS.put(name, this);
    }

    public static Element getElement(String name) {
        Element element = name == null ? null : ELEMENTS.get(name);
        return element != null ? element : NONE;
    }

    public String getName() {
        return name;
    }

    public void addAbility(Ability ability, boolean isBindable) {
        abilities.add(ability);
        if (isBindable) {
            bindable.add(ability);
        }
    }

    public List<Ability> getAbilities() {
        return Collections.unmodifiableList(abilities);
    }

    public Ability getBindableAbility(int slot) {
        return slot >= 0 && slot < bindable.size() ? bindable.get(slot) : null;
    }

    public int getColor() {
        return colors[0];
    }

    public int getSecondaryColor() {
        return colors[1];
    }

    public int getTertiaryColor() {
        return colors[2];
    }

    @Override
    public String toString() {
        return name;
    }
}
