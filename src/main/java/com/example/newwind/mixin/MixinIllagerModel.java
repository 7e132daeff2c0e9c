/*
 * Poses an illager model for drinking on the client: after vanilla's setupAnim sets the pose, it
 * overrides the arms and head whenever the illager is using an item while holding a potion in
 * either hand.
 */
package com.example.newwind.mixin;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IllagerModel.class)
public abstract class MixinIllagerModel {

    @Shadow private ModelPart arms;
    @Shadow private ModelPart rightArm;
    @Shadow private ModelPart leftArm;
    @Shadow private ModelPart head;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("TAIL"))
    private void newwind$drinkAnimation(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // All other entities and illagers not using an item keep vanilla's pose untouched.
        if (entity instanceof AbstractIllager illager) {
            if (illager.isUsingItem()) {
                // Either hand counts, and the item being used is not checked to be the potion
                // itself.
                boolean hasPotion = illager.getOffhandItem().is(Items.POTION) || illager.getMainHandItem().is(Items.POTION);
                if (hasPotion) {
                    // The combined folded-arms part is hidden and the separate arms shown, so the
                    // arms are not drawn twice.
                    this.arms.visible = false;
                    this.rightArm.visible = true;
                    this.leftArm.visible = true;
                    // Angles are in radians; -1.2 is about -69 degrees, raising the left arm
                    // toward the face.
                    this.leftArm.xRot = -1.2f;
                    this.leftArm.yRot = -0.5f;
                    this.leftArm.zRot = 0.0f;
                    this.rightArm.xRot = 0.2f;
                    this.rightArm.yRot = 0.0f;
                    this.rightArm.zRot = 0.0f;
                    // Running at TAIL means these values replace vanilla's head pitch for this
                    // frame.
                    this.head.xRot = -0.3f;
                }
            }
        }
    }
}
