// Stand-in for the Elementals mod's upgrade tree screen (dev.saperate.elementals.gui.UpgradeTreeScreen), remapped as in the game: its Screen overrides carry their intermediary names (method_25426 init, method_25394 render, method_25402 mouseClicked).
package dev.saperate.elementals.gui;

import dev.saperate.elementals.data.ClientBender;
import dev.saperate.elementals.elements.Element;
import dev.saperate.elementals.elements.Upgrade;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Unlike the mod's screen, which extends Minecraft's Screen, this class extends nothing, so its
 * method_ names only mirror those overrides and run only when called directly.
 */
public class UpgradeTreeScreen {
    public static final class_2960 TILE_TEXTURE = class_2960.method_60655("elementals", "textures/gui/upgrade_tile.png");
    public static final class_2960 PATH_TEXTURE = class_2960.method_60655("elementals", "textures/gui/upgrade_path.png");

    public HashMap<Upgrade, Point> upgradeButtons = new HashMap<>();
    private int tileSize;
    private int pathSize;
    private int spacing;
    private int lineColor;
    private int secondaryColor;
    private int tertiaryColor;
    private double originX;
    private double originY;
    private double textureSize;
    public Upgrade lastClicked;

    public void method_25426() {
        int width = class_310.method_1551().method_22683().method_4486();
        int height = class_310.method_1551().method_22683().method_4502();
        tileSize = 32;
        pathSize = 2;
        spacing = 80;
        textureSize = 40;
        Element element = ClientBender.get().getElement();
        lineColor = element != null ? element.getColor() : 0xFFFFFFFF;
        secondaryColor = element != null ? element.getSecondaryColor() : 0xFF808080;
        tertiaryColor = element != null ? element.getTertiaryColor() : 0xFF404040;
        originX = width / 2.0 - tileSize / 2.0;
        originY = height / 4.0 - tileSize / 2.0;
    }

    // Lays the active element's tree out (a point per upgrade) and draws a tile per upgrade, the element name, and the hovered upgrade's name.
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        Element element = ClientBender.get().getElement();
        if (element == null) {
            return;
        }
        element.root.calculateXPos();
        upgradeButtons.clear();
        element.root.forEach(upgrade -> upgradeButtons.put(upgrade,
                new Point((int) Math.round(originX + upgrade.xPos * spacing), (int) Math.round(originY + upgrade.depth * spacing))));
        context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(element.getName()), 10, 10, lineColor);
        for (Map.Entry<Upgrade, Point> entry : upgradeButtons.entrySet()) {
            Point p = entry.getValue();
            Point parent = entry.getKey().parent == null ? null : upgradeButtons.get(entry.getKey().parent);
            if (parent != null) {
                drawPath(context, parent, p);
            }
            context.method_25290(TILE_TEXTURE, p.x, p.y, 0.0f, 0.0f, tileSize, tileSize, (int) textureSize, (int) textureSize);
        }
        Upgrade hovered = tileAt(mouseX, mouseY);
        if (hovered != null) {
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43471("upgrade.elementals." + hovered.name),
                    mouseX, mouseY - 10, hovered.parent == null ? secondaryColor : tertiaryColor);
        }
    }

    // An elbow from the bottom of the parent's tile to the top of the child's: down, across, down.
    private void drawPath(class_332 context, Point from, Point to) {
        int half = tileSize / 2;
        int midY = (from.y + tileSize + to.y) / 2;
        int x1 = from.x + half;
        int x2 = to.x + half;
        rect(context, x1, from.y + tileSize, pathSize, midY - from.y - tileSize);
        rect(context, Math.min(x1, x2), midY, Math.abs(x2 - x1) + pathSize, pathSize);
        rect(context, x2, midY, pathSize, to.y - midY);
    }

    private void rect(class_332 context, int x, int y, int w, int h) {
        if (w > 0 && h > 0) {
            context.method_25290(PATH_TEXTURE, x - pathSize / 2, y, 0.0f, 0.0f, w, h, w, h);
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        lastClicked = tileAt(mouseX, mouseY);
        return lastClicked != null;
    }

    private Upgrade tileAt(double mouseX, double mouseY) {
        for (Map.Entry<Upgrade, Point> entry : upgradeButtons.entrySet()) {
            Point p = entry.getValue();
            if (mouseX >= p.x && mouseX < p.x + tileSize && mouseY >= p.y && mouseY < p.y + tileSize) {
                return entry.getKey();
            }
        }
        return null;
    }
}
