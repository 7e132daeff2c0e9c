// Stand-in for Minecraft's EquipmentSlot (hand and armour slots), for the newwind mod.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY }
