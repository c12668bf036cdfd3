/*
 * Adds a button to the upgrade tree screen that switches between paired elements, together with a
 * panel of control hints. After init it overrides the tree layout sizes. Each render first
 * recomputes the current element's tree positions, empties upgradeButtons and sets the line
 * colours, then ends by drawing the button, its tooltip and the hints. A left click on the button,
 * checked before the screen's own handler, either shows a locked message or switches the active
 * element both locally and through a SetActiveElementPayload. Drawing and clicking share
 * subtreeButtonX/Y, so the hit box matches the picture.
 */
package net.zalrero.mixin.client;

import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;
import dev.saperate.elementals.gui.UpgradeTreeScreen;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zalrero.ZalreRo;
import net.zalrero.network.payload.SetActiveElementPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(UpgradeTreeScreen.class)
public abstract class UpgradeTreeScreenMixin {
    /**
     * The button is a 44-pixel square, and its 20-pixel icon is centred with an inset of (44 - 20)
     * / 2 = 12 pixels on each side.
     */
    private static final int SUBTREE_BUTTON_SIZE = 44;
    private static final int SUBTREE_ICON_SIZE = 20;

    @Shadow
    public HashMap<Upgrade, Point> upgradeButtons;

    @Shadow private int tileSize;
    @Shadow private int pathSize;
    @Shadow private int spacing;
    @Shadow private double originX;
    @Shadow private double originY;
    @Shadow private double textureSize;
    @Shadow private int lineColor;
    @Shadow private int secondaryColor;
    @Shadow private int tertiaryColor;

    /**
     * Runs after method_25426 finishes, so these values replace whatever it set. For a window
     * reporting 854 by 480, the origin lands at 427 - 24 = 403 across and 240 - 24 + 26 = 242
     * down.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void zalrero$expandTree(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        this.tileSize = 48;
        this.pathSize = 4;
        this.spacing = 138;
        this.textureSize = 58.0;
        this.originX = screenWidth / 2.0 - (this.tileSize / 2.0);
        this.originY = screenHeight / 2.0 - (this.tileSize / 2.0) + 26.0;
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void zalrero$prepareSubTreeRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        Element current = ClientBender.get().getElement();
        if (current == null) {
            return;
        }

        current.root.calculateXPos();
        // Emptied each frame before the screen's own drawing, so entries from an earlier frame or
        // element do not carry over.
        if (this.upgradeButtons != null) {
            this.upgradeButtons.clear();
        }
        this.lineColor = current.getColor();
        this.secondaryColor = current.getSecondaryColor();
        this.tertiaryColor = current.getTertiaryColor();
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void zalrero$renderSubTreeButton(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Elements without a pair get neither the button nor the control hints below, because this
        // early return skips both.
        SubTreeTarget target = targetFor(ClientBender.get().getElement());
        if (target == null) {
            return;
        }

        int x = subtreeButtonX(context.method_51421());
        int y = subtreeButtonY(context.method_51443());
        boolean owned = findOwnedIndex(target.elementName()) >= 0;
        // Bounds are inclusive on both sides, as in the click test, so the active area is 45
        // pixels across.
        boolean hovered = mouseX >= x && mouseX <= x + SUBTREE_BUTTON_SIZE && mouseY >= y && mouseY <= y + SUBTREE_BUTTON_SIZE;

        class_2960 frame = ZalreRo.id(owned ? "textures/gui/subtree_button.png" : "textures/gui/subtree_button_locked.png");
        class_2960 icon = ZalreRo.id("textures/gui/subtree_" + target.iconName() + ".png");
        context.method_25290(frame, x, y, 0.0F, 0.0F, SUBTREE_BUTTON_SIZE, SUBTREE_BUTTON_SIZE, SUBTREE_BUTTON_SIZE, SUBTREE_BUTTON_SIZE);
        context.method_25290(icon, x + ((SUBTREE_BUTTON_SIZE - SUBTREE_ICON_SIZE) / 2), y + ((SUBTREE_BUTTON_SIZE - SUBTREE_ICON_SIZE) / 2), 0.0F, 0.0F, SUBTREE_ICON_SIZE, SUBTREE_ICON_SIZE, SUBTREE_ICON_SIZE, SUBTREE_ICON_SIZE);

        if (hovered) {
            class_2561 title = class_2561.method_43471("ui.zalrero.subtree." + target.iconName());
            class_2561 detail = owned ? class_2561.method_43471("ui.zalrero.subtree.open") : class_2561.method_43471("ui.zalrero.subtree.locked");
            context.method_51434(class_310.method_1551().field_1772, List.of(title, detail), mouseX, mouseY);
        }

        Element current = ClientBender.get().getElement();
        if (current != null) {
            int textY = context.method_51443() - 74;
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43469("ui.zalrero.controls.1", abilityName(current, 0)), 10, textY, 14216436);
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43469("ui.zalrero.controls.2", abilityName(current, 1)), 10, textY + 10, 14216436);
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43469("ui.zalrero.controls.3", abilityName(current, 2)), 10, textY + 20, 14216436);
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43469("ui.zalrero.controls.4", abilityName(current, 3)), 10, textY + 30, 14216436);
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43471("ui.zalrero.controls.tree"), 10, textY + 42, 12112089);
        }
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void zalrero$openSubTree(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only button 0 is handled; clicks with any other button, and clicks outside the square
        // below, fall through to the screen's own handler.
        if (button != 0) {
            return;
        }

        class_310 client = class_310.method_1551();
        SubTreeTarget target = targetFor(ClientBender.get().getElement());
        if (target == null || client.field_1724 == null) {
            return;
        }

        int x = subtreeButtonX(client.method_22683().method_4486());
        int y = subtreeButtonY(client.method_22683().method_4502());
        if (mouseX < x || mouseX > x + SUBTREE_BUTTON_SIZE || mouseY < y || mouseY > y + SUBTREE_BUTTON_SIZE) {
            return;
        }

        int ownedIndex = findOwnedIndex(target.elementName());
        if (ownedIndex < 0) {
            // A click on a locked button shows the message with the overlay flag set to true and
            // still consumes the click, because setReturnValue cancels the original handler.
            client.field_1724.method_7353(class_2561.method_43469("message.zalrero.subtree.locked", class_2561.method_43471("sub_bending.zalrero." + target.iconName())), true);
            cir.setReturnValue(true);
            return;
        }

        // The target tree's positions are computed before the switch, and the local index is set
        // before the server is told the element by name.
        Element targetElement = Element.getElement(target.elementName());
        if (targetElement != null) {
            targetElement.root.calculateXPos();
        }
        ClientBender.get().setActiveElementIndex(ownedIndex);
        ClientPlayNetworking.send(new SetActiveElementPayload(target.elementName()));
        cir.setReturnValue(true);
    }

    /**
     * Half the button width is 22, so the button sits centred: a width of 427 gives x = 213 - 22 =
     * 191.
     */
    private static int subtreeButtonX(int width) {
        return width / 2 - 22;
    }

    /**
     * Leaves a 12-pixel gap below the button: a height of 240 gives y = 240 - 44 - 12 = 184.
     */
    private static int subtreeButtonY(int height) {
        return height - SUBTREE_BUTTON_SIZE - 12;
    }

    /**
     * Returns the position of the first element named elementName in ClientBender's list, which is
     * the index setActiveElementIndex takes. It returns -1 if the list is null, has no match, or
     * ClientBender.get() cannot be cast to the accessor.
     */
    private static int findOwnedIndex(String elementName) {
        try {
            ArrayList<Element> elements = ((ClientBenderAccessor) (Object) ClientBender.get()).zalrero$getElements();
            if (elements == null) {
                return -1;
            }
            for (int index = 0; index < elements.size(); index++) {
                if (elements.get(index).getName().equals(elementName)) {
                    return index;
                }
            }
            return -1;
        } catch (ClassCastException ignored) {
            return -1;
        }
    }

    /**
     * The pairs are symmetric, so the button leads from either side of Water/Ice, Earth/Lava or
     * Fire/Combustion to the other; any other name gives null and hides the button.
     */
    private static SubTreeTarget targetFor(Element current) {
        if (current == null) {
            return null;
        }

        return switch (current.getName()) {
            case "Water" -> new SubTreeTarget("Ice", "ice");
            case "Ice" -> new SubTreeTarget("Water", "water");
            case "Earth" -> new SubTreeTarget("Lava", "lava");
            case "Lava" -> new SubTreeTarget("Earth", "earth");
            case "Fire" -> new SubTreeTarget("Combustion", "combustion");
            case "Combustion" -> new SubTreeTarget("Fire", "fire");
            default -> null;
        };
    }

    /**
     * Builds a translation key from the bound ability's class name: AbilityEarthTrap loses every
     * "Ability" to become EarthTrap, and lowering its first letter gives
     * upgrade.elementals.earthTrap. An empty slot shows a dash.
     */
    private static class_2561 abilityName(Element element, int slot) {
        if (element.getBindableAbility(slot) == null) {
            return class_2561.method_43470("-");
        }

        String rawName = element.getBindableAbility(slot).getClass().getSimpleName().replace("Ability", "");
        String key = Character.toLowerCase(rawName.charAt(0)) + rawName.substring(1);
        return class_2561.method_43471("upgrade.elementals." + key);
    }

    /**
     * elementName drives the lookup and the payload, while iconName builds the texture, tooltip
     * and message keys.
     */
    @Environment(EnvType.CLIENT)
    private record SubTreeTarget(String elementName, String iconName) {
    }
}
