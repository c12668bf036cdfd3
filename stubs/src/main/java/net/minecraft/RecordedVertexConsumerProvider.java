// Stand-in helper (not a Minecraft class): a VertexConsumerProvider (class_4597) keeping one RecordedVertexConsumer
// per render layer, in the order the layers were first asked for.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RecordedVertexConsumerProvider implements class_4597 {
    private final Map<class_1921, RecordedVertexConsumer> buffers = new LinkedHashMap<>();

    @Override
    public RecordedVertexConsumer getBuffer(class_1921 layer) {
        return buffers.computeIfAbsent(layer, l -> new RecordedVertexConsumer());
    }

    public Set<class_1921> getLayers() {
        return Collections.unmodifiableSet(buffers.keySet());
    }

    public RecordedVertexConsumer get(class_1921 layer) {
        return buffers.get(layer);
    }

    public int getVertexCount() {
        int count = 0;
        for (RecordedVertexConsumer consumer : buffers.values()) {
            count += consumer.size();
        }
        return count;
    }
}
