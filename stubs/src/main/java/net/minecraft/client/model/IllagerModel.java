// Stand-in for Minecraft's IllagerModel (the illager body model), for the newwind mod.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class IllagerModel<T extends Entity> extends EntityModel<T> {
    private ModelPart head = new ModelPart(), arms = new ModelPart(), leftArm = new ModelPart(), rightArm = new ModelPart();

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        arms.visible = true;
        leftArm.visible = rightArm.visible = false;
    }
}
