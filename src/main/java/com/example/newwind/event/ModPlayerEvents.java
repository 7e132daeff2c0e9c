package com.example.newwind.event;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.util.MoonPhaseHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "newwind")
public class ModPlayerEvents {

    @SubscribeEvent
    public static void onPlayerSleep(CanPlayerSleepEvent event) {
        // Only the server-side player is checked, so a sleep problem or timer is never set from
        // the client copy.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        BlockPos bedPos = event.getPos();
        int blockLight = level.getBrightness(LightLayer.BLOCK, bedPos);

        // 1. Light check: the bed must be lit by a block light of at least 6
        if (blockLight < 6) {
            event.setProblem(Player.BedSleepingProblem.NOT_SAFE);
            return;
        }

        // 2. Monster check
        // New Moon Mechanic: nearby monsters prevent sleep only during the new moon
        if (MoonPhaseHelper.isNewMoon(level)) {
            // An 80 x 50 x 80 box centred on the bed block's corner coordinates.
            AABB expandedBox = new AABB(bedPos.getX() - 40, bedPos.getY() - 25, bedPos.getZ() - 40, bedPos.getX() + 40, bedPos.getY() + 25, bedPos.getZ() + 40);
            // Only monsters whose isPreventingPlayerRest returns true for this player block sleep.
            List<Monster> monsters = level.getEntitiesOfClass(Monster.class, expandedBox, monster -> monster.isPreventingPlayerRest(player));

            if (!monsters.isEmpty()) {
                event.setProblem(Player.BedSleepingProblem.NOT_SAFE);
                return;
            }
        }

        // 3. Sky visibility check
        // If the bed is exposed to the sky, start the wake-up timer
        if (level.canSeeSky(bedPos.above())) {
            // The timer is set while sleep is only being checked. If the player never actually
            // sleeps, the tick handler clears it on the next tick.
            player.setData(ModAttachments.SLEEP_EXPOSED_TIMER.get(), 24); // 24 ticks until wake-up
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        // === EXPOSED SLEEP MECHANIC ===
        int sleepExposedTimer = player.getData(ModAttachments.SLEEP_EXPOSED_TIMER.get());

        // A positive value means an exposed sleep is in progress. From 24, the player is woken
        // after 24 sleeping ticks (1.2 seconds).
        if (sleepExposedTimer > 0) {
            if (player.isSleeping()) {
                // Decrease timer exactly once per tick
                sleepExposedTimer--;
                player.setData(ModAttachments.SLEEP_EXPOSED_TIMER.get(), sleepExposedTimer);

                // The value stays at 0 afterwards, so the wake-up and phantom spawn happen once
                // per exposed sleep.
                if (sleepExposedTimer <= 0) {
                    // Time's up! Force them up!
                    player.stopSleepInBed(true, true);

                    // nextInt(2) returns 0 or 1, giving 1 or 2 phantoms.
                    int phantomCount = 1 + player.getRandom().nextInt(2); // Spawn 1 to 2 Phantoms
                    for (int i = 0; i < phantomCount; i++) {
                        Phantom phantom = EntityType.PHANTOM.create(level);
                        // create can return null; that phantom is then skipped, not retried.
                        if (phantom != null) {
                            // Spawn them high above the player's head
                            double spawnX = player.getX() + (player.getRandom().nextDouble() - 0.5) * 10.0;
                            double spawnY = player.getY() + 20.0 + (player.getRandom().nextDouble() * 10.0);
                            double spawnZ = player.getZ() + (player.getRandom().nextDouble() - 0.5) * 10.0;

                            phantom.moveTo(spawnX, spawnY, spawnZ, player.getRandom().nextFloat() * 360f, 0f);
                            level.addFreshEntity(phantom);
                        }
                    }
                }
            } else {
                // Not sleeping anymore: the timer resets.
                player.setData(ModAttachments.SLEEP_EXPOSED_TIMER.get(), 0);
            }
        }
    }
}
