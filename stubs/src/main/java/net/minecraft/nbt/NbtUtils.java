// Stand-in for Minecraft's NbtUtils (block states to and from NBT), for the newwind mod.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NbtUtils {
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag(), props = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        state.getValues().forEach((p, v) -> props.putString(p.getName(), ((Property) p).getName((Comparable) v)));
        if (!props.isEmpty()) tag.put("Properties", props);
        return tag;
    }

    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("Name"));
        Block block = id == null ? Blocks.AIR : blocks.get(ResourceKey.create(Registries.BLOCK, id)).map(h -> h.value()).orElse(Blocks.AIR);
        BlockState state = block.defaultBlockState();
        CompoundTag props = tag.getCompound("Properties");
        for (String name : props.getAllKeys()) {
            Property p = block.getStateDefinition().getProperty(name);
            // Unknown property names or values are skipped silently; vanilla skips them too but
            // logs a warning.
            Object value = p == null ? null : p.getValue(props.getString(name)).orElse(null);
            if (value != null) state = state.setValue(p, (Comparable) value);
        }
        return state;
    }
}
