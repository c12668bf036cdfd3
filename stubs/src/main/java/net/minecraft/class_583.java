// Stand-in for Minecraft's EntityModel (net.minecraft.client.render.entity.model.EntityModel), intermediary class_583.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
}
