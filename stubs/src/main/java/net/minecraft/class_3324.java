// Stand-in for Minecraft's PlayerManager (net.minecraft.server.PlayerManager), intermediary class_3324.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        // A read-only view here; Minecraft hands out its own list, which callers can change.
        return Collections.unmodifiableList(this.players);
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : this.players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 getPlayer(String name) {
        for (class_3222 player : this.players) {
            if (player.getNameString().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void addPlayer(class_3222 player) {
        this.players.add(player);
    }

    public void removePlayer(class_3222 player) {
        this.players.remove(player);
    }
}
