// Stand-in helper (not a Minecraft class): a VertexConsumer (class_4588) that records every vertex it is given,
// with its transformed position, colour, UV, overlay, light and transformed normal, for the tests and tries.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordedVertexConsumer implements class_4588 {
    public static final class Vertex {
        public float x, y, z;
        public int red, green, blue, alpha;
        public float u, v;
        public int overlay, light;
        public float normalX, normalY, normalZ;

        @Override
        public String toString() {
            return "Vertex[pos=(" + x + ", " + y + ", " + z + "), rgba=(" + red + ", " + green + ", " + blue + ", " + alpha
                    + "), uv=(" + u + ", " + v + "), overlay=" + overlay + ", light=" + light
                    + ", normal=(" + normalX + ", " + normalY + ", " + normalZ + ")]";
        }
    }

    private final List<Vertex> vertices = new ArrayList<>();

    public List<Vertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    public int size() {
        return vertices.size();
    }

    private Vertex current() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("no vertex started");
        }
        return vertices.get(vertices.size() - 1);
    }

    @Override
    public class_4588 vertex(float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
        vertices.add(vertex);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        Vertex vertex = current();
        vertex.red = red;
        vertex.green = green;
        vertex.blue = blue;
        vertex.alpha = alpha;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        current().u = u;
        current().v = v;
        return this;
    }

    @Override
    public class_4588 method_22922(int overlay) {
        current().overlay = overlay;
        return this;
    }

    @Override
    public class_4588 method_60803(int light) {
        current().light = light;
        return this;
    }

    @Override
    public class_4588 normal(float x, float y, float z) {
        Vertex vertex = current();
        vertex.normalX = x;
        vertex.normalY = y;
        vertex.normalZ = z;
        return this;
    }
}
