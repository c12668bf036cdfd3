// Stand-in for the Elementals mod's client-side bender mirror (dev.saperate.elementals.data.ClientBender).
package dev.saperate.elementals.data;

import dev.saperate.elementals.elements.Element;

import java.util.ArrayList;
import java.util.List;

public class ClientBender {
    private static final ClientBender INSTANCE = new ClientBender();

    private ArrayList<Element> elements = new ArrayList<>();
    private int activeElementIndex;
    private float chi = ElementalConfig.get().MAX_CHI;

    public static ClientBender get() {
        return INSTANCE;
    }

    public Element getElement() {
        return activeElementIndex >= 0 && activeElementIndex < elements.size() ? elements.get(activeElementIndex) : null;
    }

    public void setActiveElementIndex(int index) {
        activeElementIndex = index;
    }

    public float getChi() {
        return chi;
    }

    public void setChi(float chi) {
        this.chi = chi;
    }

    public void update(List<Element> serverElements, int activeIndex, float serverChi) {
        elements.clear();
        elements.addAll(serverElements);
        activeElementIndex = activeIndex;
        chi = serverChi;
    }
}
