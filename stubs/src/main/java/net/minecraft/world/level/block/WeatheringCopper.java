// Stand-in for Minecraft's WeatheringCopper (copper that oxidises stage by stage), for the newwind mod.
package net.minecraft.world.level.block;

import java.util.Optional;

public interface WeatheringCopper {
    static Optional<Block> getNext(Block b) {
        return Optional.ofNullable(b == Blocks.COPPER_BLOCK ? Blocks.EXPOSED_COPPER : b == Blocks.EXPOSED_COPPER ? Blocks.WEATHERED_COPPER : b == Blocks.WEATHERED_COPPER ? Blocks.OXIDIZED_COPPER : null);
    }
}
