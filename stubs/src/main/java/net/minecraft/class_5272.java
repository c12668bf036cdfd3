// Stand-in for Minecraft's ModelPredicateProviderRegistry (net.minecraft.client.item.ModelPredicateProviderRegistry), intermediary class_5272.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> PROVIDERS = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        PROVIDERS.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
    }

    /**
     * Global providers such as damaged, which Minecraft checks before the item's own, do not exist
     * in this stub.
     */
    public static class_6395 get(class_1792 item, class_2960 id) {
        Map<class_2960, class_6395> byId = PROVIDERS.get(item);
        return byId == null ? null : byId.get(id);
    }
}
