// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity), intermediary class_1657.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 itemCooldownManager = new class_1796();
    private final List<class_2561> messages = new ArrayList<>();
    private int permissionLevel;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        // Always the offline-mode UUID of the name; Minecraft takes it from the game profile.
        this.setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(this.name);
    }

    public String getNameString() {
        return this.name;
    }

    public class_1661 method_31548() {
        return this.inventory;
    }

    public class_1796 method_7357() {
        return this.itemCooldownManager;
    }

    public List<class_2561> getMessages() {
        return this.messages;
    }

    /**
     * Overlay is ignored and the message is only recorded; Minecraft shows overlay messages above
     * the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        this.messages.add(message);
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermissionLevel(int level) {
        return this.permissionLevel >= level;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.itemCooldownManager.update();
    }

    @Override
    public class_1799 method_6047() {
        return this.inventory.getMainHandStack();
    }

    @Override
    public class_1799 method_6079() {
        return this.inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    @Override
    protected void setMainHandStack(class_1799 stack) {
        this.inventory.method_5447(this.inventory.selectedSlot, stack);
    }

    @Override
    protected void setOffHandStack(class_1799 stack) {
        this.inventory.method_5447(class_1661.OFF_HAND_SLOT, stack);
    }

    public boolean method_7270(class_1799 stack) {
        return this.inventory.insertStack(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.isEmpty()) {
            return null;
        }
        class_1542 item = new class_1542(this.method_37908(), this.method_23317(), this.method_33571().field_1351 - 0.3, this.method_23321(), stack);
        item.setPickupDelay(40);
        if (retainOwnership) {
            item.setThrower(this);
        }
        // Look direction times 0.3 only; Minecraft adds a small upward push and random spread.
        item.method_18799(this.method_5828(1.0F).method_1021(0.3));
        this.method_37908().method_8649(item);
        return item;
    }
}
