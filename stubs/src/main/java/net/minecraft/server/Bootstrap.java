// Stand-in for Minecraft's Bootstrap (forces the vanilla content classes to register), for the newwind mod.
package net.minecraft.server;

public class Bootstrap {
    private static boolean done;
    private static final String[] CONTENT = {
        "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.level.material.Fluids",
        "net.neoforged.neoforge.common.NeoForgeMod", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.core.component.DataComponents", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.item.Items", "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.level.block.entity.BlockEntityType",
        "net.minecraft.world.item.crafting.RecipeType", "net.minecraft.world.item.crafting.RecipeSerializer",
        "net.minecraft.world.entity.npc.VillagerProfession", "net.minecraft.world.entity.ai.village.poi.PoiTypes",
        "net.minecraft.world.entity.ai.memory.MemoryModuleType", "net.minecraft.world.entity.schedule.Activity",
        "net.minecraft.world.level.levelgen.feature.Feature", "net.minecraft.world.item.CreativeModeTabs",
        "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.damagesource.DamageTypes"};

    /**
     * Only initializes the listed classes in array order; vanilla also freezes the built-in
     * registries and sets up dispenser and cauldron behaviours.
     */
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        try {
            for (String name : CONTENT) Class.forName(name, true, Bootstrap.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
