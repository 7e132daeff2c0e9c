// Stand-in for Minecraft's ModelPart (one posable part of a model), for the newwind mod.
package net.minecraft.client.model.geom;

public class ModelPart {
    public boolean visible = true;
    public float xRot, yRot, zRot;
}
