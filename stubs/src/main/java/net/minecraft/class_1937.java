// Stand-in for Minecraft's World (net.minecraft.world.World), intermediary class_1937.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538, class_1924, class_1945 {
    public final boolean field_9236;
    public final class_5819 field_9229;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2394, Integer> particles = new HashMap<>();
    private final Map<class_3414, Integer> sounds = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    private long time;

    protected class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.field_9229 = class_5819.create(seed);
    }

    public static class_1937 createClientWorld() {
        return new class_1937(true, 0L) {
        };
    }

    @Override
    public boolean method_8608() {
        return this.field_9236;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = this.blocks.get(pos);
        return state == null ? class_2246.AIR.method_9564() : state;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return this.method_8652(pos, state, 3);
    }

    /**
     * Flags are ignored: there are no neighbor updates, block entities or client sync, and no
     * height limit, where Minecraft returns false.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = this.method_8320(pos);
        if (state.method_26215()) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos.method_10062(), state);
        }
        return old != state;
    }

    /**
     * Every non-air block counts as a full cube, and the context's shape and fluid choices are
     * ignored; Minecraft traces each block's actual outline or collision shape and can stop at
     * fluids.
     */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.getStart();
        class_243 end = context.getEnd();
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
        class_2350 travel = dominant(d);
        if (d[0] == 0 && d[1] == 0 && d[2] == 0) {
            return class_3965.createMissed(end, travel, class_2338.method_49638(end));
        }
        int[] b = {(int) Math.floor(s[0]), (int) Math.floor(s[1]), (int) Math.floor(s[2])};
        class_2338 pos = new class_2338(b[0], b[1], b[2]);
        if (!this.method_8320(pos).method_26215()) {
            return new class_3965(start, travel.method_10153(), pos, true);
        }
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            step[a] = d[a] > 0 ? 1 : d[a] < 0 ? -1 : 0;
            tDelta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / d[a]);
            double frac = s[a] - Math.floor(s[a]);
            tMax[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : tDelta[a] * (step[a] > 0 ? 1.0 - frac : frac);
        }
        while (true) {
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            double t = tMax[a];
            if (t > 1.0) {
                return class_3965.createMissed(end, travel, class_2338.method_49638(end));
            }
            b[a] += step[a];
            tMax[a] += tDelta[a];
            pos = new class_2338(b[0], b[1], b[2]);
            if (!this.method_8320(pos).method_26215()) {
                class_243 hit = new class_243(s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t);
                class_2350 side = class_2350.from(class_2350.class_2351.values()[a], step[a] < 0);
                return new class_3965(hit, side, pos, false);
            }
        }
    }

    private static class_2350 dominant(double[] d) {
        int a = Math.abs(d[0]) >= Math.abs(d[1]) ? (Math.abs(d[0]) >= Math.abs(d[2]) ? 0 : 2) : (Math.abs(d[1]) >= Math.abs(d[2]) ? 1 : 2);
        return class_2350.from(class_2350.class_2351.values()[a], d[a] >= 0);
    }

    /**
     * Rejects only the same instance; Minecraft's server world also refuses an entity whose UUID
     * is already loaded.
     */
    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || this.entities.contains(entity)) {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return Collections.unmodifiableList(new ArrayList<>(this.entities));
    }

    public List<class_1657> getPlayers() {
        return this.method_8390(class_1657.class, null, p -> true);
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (!entity.isRemoved() && entityClass.isInstance(entity) && (box == null || entity.method_5829().intersects(box))) {
                T typed = entityClass.cast(entity);
                if (predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    public void removeEntity(class_1297 entity) {
        this.entities.remove(entity);
    }

    public void tick() {
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
        this.entities.removeIf(class_1297::isRemoved);
        this.time++;
    }

    public long method_8510() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only counts plays per sound; position, category, volume and pitch are ignored and nobody
     * hears it.
     */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        this.sounds.merge(sound, 1, Integer::sum);
    }

    public int getSoundCount(class_3414 sound) {
        return this.sounds.getOrDefault(sound, 0);
    }

    protected void addParticles(class_2394 type, int count) {
        this.particles.merge(type, count, Integer::sum);
    }

    public int getParticleCount(class_2394 type) {
        return this.particles.getOrDefault(type, 0);
    }

    public class_8109 method_48963() {
        return this.damageSources;
    }
}
