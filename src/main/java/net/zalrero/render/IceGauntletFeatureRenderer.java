/*
 * Draws an ice gauntlet built from boxes on each player arm whose hand holds ModItems.ICE_SPEAR.
 * The feature maps the main and off hand to a left or right arm using the player's main arm.
 * renderArm then poses the matrices to that arm part of the player model and emits a stack of
 * colored boxes. box turns each box into six quads through face, and face emits four lit, textured
 * vertices through vertex, all into one buffer for TEXTURE.
 */
package net.zalrero.render;

import net.zalrero.ZalreRo;
import net.zalrero.registry.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

/**
 * Each face maps this whole image once, from UV (0,0) to (1,1), tinted by the color its box passes
 * in.
 */
@Environment(EnvType.CLIENT) public final class IceGauntletFeatureRenderer extends class_3887<class_742, class_591<class_742>>{private static final class_2960 TEXTURE=ZalreRo.id("textures/item/ice_spike_model.png");
/**
 * The main-hand stack goes to the player's main arm and the off-hand stack to the opposite arm. A
 * right-handed player holding the spear in the off hand gets the gauntlet on the left arm, and a
 * spear in each hand draws both arms.
 */
public IceGauntletFeatureRenderer(class_3883<class_742,class_591<class_742>> context){super(context);} @Override public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress,
float headYaw, float headPitch){if(player.method_6047().method_31574(ModItems.ICE_SPEAR)){renderArm(matrices,vertexConsumers,light,player.method_6068());}
class_1799 offHand=player.method_6079();if(offHand.method_31574(ModItems.ICE_SPEAR)){renderArm(matrices,vertexConsumers,light,player.method_6068().method_5928());}}
/**
 * Push and pop bracket the arm pose and scale, so features drawn after this one are unaffected.
 * side is 1 for the right arm and -1 for the left; multiplying every x below by it mirrors the
 * model across the arm.
 */
private void renderArm(class_4587 matrices,class_4597 vertexConsumers,int light,class_1306 arm){matrices.method_22903();if(arm==class_1306.field_6183){this.method_17165().field_3401.method_22703(matrices);}else{this.method_17165().field_27433.method_22703(matrices);}float side=arm==class_1306.field_6183?1.0F:-1.0F;class_4588 consumer=vertexConsumers.getBuffer(class_1921.method_23576(TEXTURE));
// Scaling by 0.0625 (one sixteenth) lets the coordinates be written in sixteenths of a block. For
// example, the first box's x span of 4.7 becomes about 0.29 blocks.
matrices.method_22905(0.0625f,0.0625f,0.0625f);box(matrices,consumer,light,side*-2.35f,1.70f,-2.25f,side*2.35f,7.90f,2.25f,45,157,207);
box(matrices,consumer,light,side*-2.80f,2.60f,-2.65f,side*2.80f,5.80f,2.65f,94,207,239);box(matrices,consumer,light,side*-3.45f,7.00f,-3.15f,side*3.45f,10.20f,3.15f,190,246,255);
box(matrices,consumer,light,side*-3.90f,8.15f,-3.45f,side*3.90f,9.55f,3.45f,28,103,176);box(matrices,consumer,light,side*-2.70f,9.70f,-2.55f,side*2.70f,12.40f,2.55f,82,190,229);
box(matrices,consumer,light,side*-3.00f,11.20f,-2.95f,side*3.00f,13.30f,0.35f,216,252,255);box(matrices,consumer,light,side*-2.60f,12.65f,-3.35f,side*2.60f,14.00f,-1.05f,134,226,250);
box(matrices,consumer,light,side*-1.80f,0.70f,-1.75f,side*1.80f,2.45f,1.75f,18,86,154);box(matrices,consumer,light,side*-0.75f,2.00f,-2.65f,side*0.75f,7.10f,-3.65f,235,254,255);
// The last box here and the first on the next line are x mirror images, so flipping side only
// swaps them.
box(matrices,consumer,light,side*-0.65f,5.20f,2.15f,side*0.65f,9.20f,3.05f,158,235,255);box(matrices,consumer,light,side*-3.65f,4.40f,-0.90f,side*-2.55f,8.80f,0.90f,16,75,142);
box(matrices,consumer,light,side*2.55f,4.40f,-0.90f,side*3.65f,8.80f,0.90f,16,75,142);box(matrices,consumer,light,side*-2.95f,12.00f,0.35f,side*2.95f,13.25f,2.90f,34,126,198);
box(matrices,consumer,light,side*-2.45f,13.20f,-2.15f,side*-1.25f,14.25f,0.40f,238,254,255);box(matrices,consumer,light,side*-0.60f,13.35f,-2.35f,side*0.60f,14.45f,0.45f,205,248,255);
box(matrices,consumer,light,side*1.25f,13.20f,-2.15f,side*2.45f,14.25f,0.40f,238,254,255);matrices.method_22909();}
/**
 * Sorting each axis first lets callers give corners in any order, such as the flipped x from side
 * -1, where -1.80..1.80 becomes 1.80..-1.80. Each face still gets its fixed outward normal. Faces
 * go +z, -z, +y, -y, +x, -x, each with corners counterclockwise when seen from outside.
 */
private static void box(class_4587 matrices,class_4588 consumer,int light,float x1,float y1,float z1,float x2,float y2,float z2,int red,int green,int blue){float minX=Math.min(x1,x2);float maxX=Math.max(x1,x2);float minY=Math.min(y1,y2);float maxY=Math.max(y1,y2);float minZ=Math.min(z1,z2);float maxZ=Math.max(z1,z2);face(matrices,consumer,light,minX,minY,maxZ,maxX,minY,maxZ,maxX,maxY,maxZ,minX,maxY,maxZ,0,0,1,red,green,blue);
face(matrices,consumer,light,maxX,minY,minZ,minX,minY,minZ,minX,maxY,minZ,maxX,maxY,minZ,0,0,-1,red,green,blue);face(matrices,consumer,light,minX,maxY,maxZ,maxX,maxY,maxZ,maxX,maxY,minZ,minX,maxY,minZ,0,1,0,red,green,blue);
face(matrices,consumer,light,minX,minY,minZ,maxX,minY,minZ,maxX,minY,maxZ,minX,minY,maxZ,0,-1,0,red,green,blue);face(matrices,consumer,light,maxX,minY,maxZ,maxX,minY,minZ,maxX,maxY,minZ,maxX,maxY,maxZ,1,0,0,red,green,blue);
face(matrices,consumer,light,minX,minY,minZ,minX,minY,maxZ,minX,maxY,maxZ,minX,maxY,minZ,-1,0,0,red,green,blue);}
/**
 * Pins UV (0,0), (1,0), (1,1), (0,1) to the four corners in order, which stretches the full
 * texture over the face, and gives all four corners the same normal.
 */
private static void face(class_4587 matrices,class_4588 consumer,int light,float x1,float y1,float z1,float x2,float y2,float z2,float x3,float y3,float z3,float x4,float y4,float z4,float normalX,float normalY,float normalZ,int red,int green,int blue){vertex(matrices,consumer,light,x1,y1,z1,0,0,normalX,normalY,normalZ,red,green,blue);
vertex(matrices,consumer,light,x2,y2,z2,1,0,normalX,normalY,normalZ,red,green,blue);vertex(matrices,consumer,light,x3,y3,z3,1,1,normalX,normalY,normalZ,red,green,blue);
vertex(matrices,consumer,light,x4,y4,z4,0,1,normalX,normalY,normalZ,red,green,blue);}
/**
 * Position and normal both go through the current matrix entry, so the arm pose and 1/16 scale
 * apply here. Alpha is fixed at 255 and the overlay at its default value.
 */
private static void vertex(class_4587 matrices,class_4588 consumer,int light,float x,float y,float z,float u,float v,float normalX,float normalY,float normalZ,int red,int green,int blue){consumer.method_56824(matrices.method_23760(),x,y,z).method_1336(red,green,blue,255).method_22913(u,v).method_22922(class_4608.field_21444).method_60803(light).method_60831(matrices.method_23760(),normalX,normalY,normalZ);}}
