/*
 * Drives a block that, on the server, spawns zombies or drowned around itself, rots nearby dropped
 * meat and spreads an infection outward in stages. serverTick counts ticks and, when local light
 * allows, calls handleInfectionSpread, which steps through a phase counter. Phase 0 grows a rough
 * sphere one radius per call. Phase 1 launches tentacles along pre-spread horizontal directions
 * and advances each cursor a few steps per call. Phase 2 lays border vines and sprouts once, and
 * phase 3 changes nothing more. Block changes go through tryInfectBlock, and phase, radius,
 * pending directions and cursor progress are written to NBT so growth resumes after a reload.
 */
package com.example.newwind.blockentity;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.block.WaterloggedIncubatorBlock;
import com.example.newwind.registry.ModBlockEntities;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Growth state is changed by the spread methods reached from serverTick and restored in
 * loadAdditional; setChanged follows phase changes and tentacle work so the chunk is saved with
 * the new state.
 */
public class ActiveIncubatorBlockEntity extends BlockEntity {

    /**
     * Ticks between spawn attempts and meat corruption; 60 ticks is three seconds at the normal 20
     * ticks per second.
     */
    private static final int SPAWN_INTERVAL = 60;
    /**
     * Base ticks between spread calls; serverTick doubles it in medium light, and phase 1 also
     * uses it to space tentacle launches.
     */
    private static final int SPREAD_INTERVAL = 20;

    /**
     * Probability of actually spawning a group, applied to attempts that pass the difficulty and
     * daylight gates.
     */
    private static final float SPAWN_CHANCE = 0.20f;
    /**
     * Spawning stops while this many or more undead mobs are within 8 blocks of the incubator's
     * block box.
     */
    private static final int MOB_CAP = 6;

    // Raio máximo do bloco central
    private static final int MAX_BLOB_RADIUS = 5;

    // Alcance máximo dos tentáculos
    private static final double MAX_TENTACLE_REACH = 32.0;

    /**
     * Not saved to NBT, so after a reload the modulo schedules count from zero again.
     */
    private int tickCounter = 0;
    /**
     * Counts every mob added to the level by serverTick and is persisted across reloads.
     */
    private int successfulSpawnTotal = 0;

    // --- ESTADOS DA INFECÇÃO ---
    private int infectionPhase = 0;

    /**
     * Next sphere radius to infect in phase 0; it runs 0 through MAX_BLOB_RADIUS, and reaching
     * MAX_BLOB_RADIUS + 1 triggers the switch to phase 1.
     */
    private int currentBlobRadius = 0;

    /**
     * Tentacles still to launch in phase 1; phase 2 can start only once this is zero and no
     * cursors remain.
     */
    private int tentaclesToSpawn = 0;
    /**
     * Countdown in ticks, reduced by the spread interval actually used: a value of 50 takes three
     * calls at interval 20 or two at interval 40.
     */
    private int ticksUntilNextTentacle = 0;

    // Estrutura para controlar a geometria dos raios
    private final List<TentacleCursor> activeTentacles = new ArrayList<>();
    // Fila de direções pré-calculadas para garantir igual espaçamento angular
    private final List<Vec3> allocatedDirections = new ArrayList<>();

    public ActiveIncubatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ACTIVE_INCUBATOR.get(), pos, state);
    }

    /**
     * Called every server tick; client levels return at once. Spread depends on light, while
     * spawning is checked every 60 ticks whatever the light, although its daytime gate uses sky
     * light.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ActiveIncubatorBlockEntity entity) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        entity.tickCounter++;

        // The combined local brightness decides both whether the infection spreads at all (13 or
        // below) and how often.
        int light = serverLevel.getMaxLocalRawBrightness(pos);
        if (light <= 13) {
            // At light 7 to 13 the interval is 40 ticks, at 6 or below it is 20; at light 10, for
            // example, spread runs at tickCounter 40, 80 and so on. The chosen interval is passed
            // on so phase 1 counts its tentacle delay in real ticks.
            int currentSpreadInterval = light > 6 ? SPREAD_INTERVAL * 2 : SPREAD_INTERVAL;
            if (entity.tickCounter % currentSpreadInterval == 0) {
                entity.handleInfectionSpread(serverLevel, pos, currentSpreadInterval);
            }
        }

        if (entity.tickCounter % SPAWN_INTERVAL == 0) {
            // Meat corruption runs before the peaceful and daylight gates, so dropped meat nearby
            // still rots in peaceful or in bright daylight.
            corruptMeat(serverLevel, pos);

            if (serverLevel.getDifficulty() == Difficulty.PEACEFUL) return;
            // Blocks spawning only when it is day and the spot sees sky light above 10; at night,
            // or under cover with sky light of 10 or less, spawning may go on.
            if (serverLevel.isDay() && serverLevel.getBrightness(LightLayer.SKY, pos) > 10) return;
            if (serverLevel.getRandom().nextFloat() >= SPAWN_CHANCE) return;

            // inflate(8) grows the one-block box by 8 on every side, giving a 17-block cube for
            // the undead count.
            AABB searchBox = new AABB(pos).inflate(8);
            if (serverLevel.getEntitiesOfClass(Mob.class, searchBox,
                    e -> e.getType().is(EntityTypeTags.UNDEAD)).size() >= MOB_CAP) return;

            // Checks both the block's own fluid and the level's water at the position, so a
            // waterlogged incubator or one standing in water chooses drowned.
            boolean inWater = state.getFluidState().is(FluidTags.WATER) || serverLevel.isWaterAt(pos);
            RandomSource rand = serverLevel.getRandom();

            int spawnCount;
            // The second roll happens only when the first fails, so the chances are 25% for three
            // mobs, 37.5% for two and 37.5% for one.
            if (rand.nextFloat() < 0.25f) spawnCount = 3;
            else if (rand.nextFloat() < 0.50f) spawnCount = 2;
            else spawnCount = 1;

            for (int i = 0; i < spawnCount; i++) {
                // Each offset is in [-1.5, 1.5) around the block centre, so after flooring,
                // candidates fall on the 3-by-3 block area one level above the incubator.
                BlockPos spawnPos = BlockPos.containing(
                        pos.getX() + 0.5 + (rand.nextDouble() - 0.5) * 3,
                        pos.getY() + 1,
                        pos.getZ() + 0.5 + (rand.nextDouble() - 0.5) * 3
                );
                // A candidate whose block has any collision shape is skipped, not retried, so a
                // group can come out smaller than rolled.
                if (serverLevel.getBlockState(spawnPos).getCollisionShape(serverLevel, spawnPos).isEmpty()) {
                    // Drowned is a Zombie subtype, so both types fit the Zombie variable; a null
                    // result from create is simply skipped.
                    Zombie mob = (inWater ? EntityType.DROWNED : EntityType.ZOMBIE).create(serverLevel);
                    if (mob != null) {
                        // One spawn in twenty is marked infected, both through the data attachment
                        // and through an entity tag.
                        if (rand.nextFloat() < 0.05f) {
                            mob.setData(ModAttachments.IS_INFECTED.get(), true);
                            mob.addTag("IS_INFECTED");
                        }
                        mob.addTag("incubator_spawn");
                        // A drop chance of zero on every slot keeps these mobs from dropping the
                        // equipment they are given.
                        for (EquipmentSlot slot : EquipmentSlot.values()) {
                            mob.setDropChance(slot, 0.0F);
                        }
                        // moveTo comes first so the mob already stands at its spawn spot, with a
                        // random yaw, when finalizeSpawn configures it.
                        mob.moveTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ(), rand.nextFloat() * 360.0F, 0.0F);
                        mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(spawnPos),
                                MobSpawnType.SPAWNER, null);
                        // Adds the mob together with any entities riding it.
                        serverLevel.addFreshEntityWithPassengers(mob);
                        entity.successfulSpawnTotal++;
                    }
                }
            }
        }
    }

    /**
     * Runs one step of the phase machine per call. Phase 0 takes MAX_BLOB_RADIUS + 2 calls: radii
     * 0 to 5 take six calls and the seventh switches to phase 1. Phase 1 lasts until every
     * tentacle is launched and finished, phase 2 runs once, and phase 3 has no branch, so later
     * calls change nothing.
     */
    private void handleInfectionSpread(ServerLevel level, BlockPos center, int intervalPassed) {
        RandomSource rand = level.getRandom();

        // =======================================================
        // FASE 0: CRESCIMENTO CENTRAL ORGANIZADO
        // =======================================================
        if (infectionPhase == 0) {
            // Radius 0 is the first phase 0 call, so this sound marks the start of growth;
            // infectOrganicSphere with radius 0 tries only the centre block itself.
            if (currentBlobRadius == 0) {
                level.playSound(null, center, net.minecraft.sounds.SoundEvents.SLIME_BLOCK_PLACE, SoundSource.BLOCKS, 1.0f, 0.6f);
            }

            if (currentBlobRadius <= MAX_BLOB_RADIUS) {
                // The sphere of the current radius is attempted in full each call; tryInfectBlock
                // skips cells already infected, so each call in effect adds the outer shell plus
                // any cells skipped earlier.
                infectOrganicSphere(level, center, currentBlobRadius, rand);
                currentBlobRadius++;
                setChanged();
            } else {
                level.playSound(null, center, net.minecraft.sounds.SoundEvents.MUD_PLACE, SoundSource.BLOCKS, 1.2f, 0.7f);
                infectionPhase = 1;

                // 4 a 11 tentáculos
                tentaclesToSpawn = 4 + rand.nextInt(8);

                // Directions are built once here and used one per launch, so their count equals
                // tentaclesToSpawn.
                generateRadialDirections(tentaclesToSpawn, rand);

                // Zero makes the first tentacle launch on the next spread call, since the
                // countdown drops below zero on its first decrement.
                ticksUntilNextTentacle = 0;
                setChanged();
            }
        }

        // =======================================================
        // FASE 1: PROCESSAMENTO DOS TENTÁCULOS ILHADOS
        // =======================================================
        else if (infectionPhase == 1) {
            // Set when a tentacle was launched or any cursor exists; it keeps the phase open and
            // triggers a save.
            boolean activeWork = false;

            if (tentaclesToSpawn > 0) {
                ticksUntilNextTentacle -= intervalPassed;
                if (ticksUntilNextTentacle <= 0) {
                    spawnSegmentedTentacle(level, rand, center);
                    tentaclesToSpawn--;

                    if (tentaclesToSpawn > 0) {
                        // Spawna tentáculos rapidamente (a cada 1 a 3 segundos)
                        ticksUntilNextTentacle = SPREAD_INTERVAL + rand.nextInt(SPREAD_INTERVAL * 2);
                    }
                    activeWork = true;
                }
            }

            if (!activeTentacles.isEmpty()) {
                // Finished cursors are collected and removed after the loop, because removing
                // while iterating the list would throw ConcurrentModificationException. A cursor
                // that finishes during this call is removed only on the next one.
                List<TentacleCursor> toRemove = new ArrayList<>();
                for (TentacleCursor cursor : activeTentacles) {
                    if (cursor.isFinished()) {
                        toRemove.add(cursor);
                    } else {
                        // O cursor já possui dentro dele a 'speed' definida no spawn
                        for (int i = 0; i < cursor.speed; i++) {
                            // Stops the batch early when a step hits the reach limit or the
                            // cursor's length.
                            if (cursor.isFinished()) break;
                            processSegmentedStep(level, rand, cursor, center);
                        }
                    }
                }
                activeTentacles.removeAll(toRemove);
                activeWork = true;
            }

            // Spawned tentacles and cursor progress are saved with the block entity.
            if (activeWork) setChanged();
            // Phase 2 waits for a call where nothing was launched and the cursor list was already
            // empty; a cursor finishing this call still counts as work until it is removed.
            if (!activeWork && tentaclesToSpawn <= 0) {
                infectionPhase = 2;
                setChanged();
            }
        }

        // =======================================================
        // FASE 2: GERAÇÃO DA BORDA COM TREPADEIRAS (LIMPEZA FINA)
        // =======================================================
        else if (infectionPhase == 2) {
            // Both scans run in the same call, after which phase 3 leaves the spread idle.
            generateInfectionBorder(level, center);
            generateBrambleSprouts(level, center, rand);
            infectionPhase = 3;
            setChanged();
        }
    }


    /**
     * Collects every air or open-water cell directly above an infection block in a 65 by 21 by 65
     * box around the centre, then picks 1 to 3 of them at random. Each chosen spot is removed from
     * the list, so no spot is picked twice; with no open spot above any infection block, nothing
     * is placed.
     */
    private void generateBrambleSprouts(ServerLevel level, BlockPos center, RandomSource rand) {
        int r = (int) MAX_TENTACLE_REACH;
        // betweenClosed yields about 88,700 positions here, all read in a single call.
        Iterable<BlockPos> blocks = BlockPos.betweenClosed(center.offset(-r, -10, -r), center.offset(r, 10, r));

        List<BlockPos> validSpots = new ArrayList<>();

        for (BlockPos pos : blocks) {
            BlockState state = level.getBlockState(pos);
            if (state.is(ModBlocks.INFECTION_BLOCK.get())) {
                BlockPos above = pos.above();
                BlockState aboveState = level.getBlockState(above);

                if ((aboveState.isAir() || isOpenWater(aboveState)) &&
                        !aboveState.getFluidState().is(FluidTags.LAVA)) {
                    validSpots.add(above);
                }
            }
        }

        // Gera entre 1 a 3 brotos
        int spawnCount = 1 + rand.nextInt(3);
        // The loop ends early when fewer spots exist than the roll asked for.
        for (int i = 0; i < spawnCount && !validSpots.isEmpty(); i++) {
            BlockPos spot = validSpots.remove(rand.nextInt(validSpots.size()));
            // Aplica o estado correto de água logo na criação
            BlockState sproutState = applyWaterlogging(level, spot, ModBlocks.INFECTION_BRAMBLE_SPROUT.get().defaultBlockState());
            // Flag 3 both updates neighbours and sends the change to clients.
            level.setBlock(spot, sproutState, 3);
        }
    }

    /**
     * For each infection block in the box, looks at its four horizontal neighbours. An open
     * neighbour standing on a solid, non-infection floor gets a floor vine; a solid, non-infection
     * neighbour gets a floor vine on its top when that cell is open. Neighbours that are infection
     * blocks, hold lava, or are neither open nor solid are left alone.
     */
    private void generateInfectionBorder(ServerLevel level, BlockPos center) {
        // The box reaches two blocks past MAX_TENTACLE_REACH horizontally and 15 blocks up and
        // down; with r = 34 that is about 147,600 positions per scan.
        int r = (int) MAX_TENTACLE_REACH + 2;

        Iterable<BlockPos> blocks = BlockPos.betweenClosed(
                center.offset(-r, -15, -r),
                center.offset(r, 15, r)
        );

        for (BlockPos pos : blocks) {
            BlockState state = level.getBlockState(pos);

            if (state.is(ModBlocks.INFECTION_BLOCK.get())) {

                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos adj = pos.relative(dir);
                    BlockState adjState = level.getBlockState(adj);

                    // Ignora completamente se houver lava exposta ao lado
                    if (adjState.getFluidState().is(FluidTags.LAVA)) {
                        continue;
                    }

                    // CASO 1: O bloco ao lado é área livre (ar, vegetação ou água)
                    if (adjState.canBeReplaced() || isOpenWater(adjState)) {

                        BlockState floor = level.getBlockState(adj.below());
                        // The floor must be solid and not itself infection, so no floor vine is
                        // laid on top of the infection mass.
                        if (floor.isSolidRender(level, adj.below()) && !floor.is(ModBlocks.INFECTION_BLOCK.get())) {

                            BlockState vineState = applyWaterlogging(level, adj,
                                    ModBlocks.INFECTION_VINE.get().defaultBlockState()
                                            .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true)
                            );
                            level.setBlock(adj, vineState, 3);
                        }
                    }
                    // CASO 2: O bloco ao lado é uma parede sólida
                    else if (adjState.isSolidRender(level, adj) && !adjState.is(ModBlocks.INFECTION_BLOCK.get())) {

                        // The wall face itself gets no vine; instead the vine goes on the cell
                        // above the wall, lying on the wall's top face.
                        BlockPos topOfWall = adj.above();
                        BlockState topState = level.getBlockState(topOfWall);

                        // Nunca coloca vinha sobre lava
                        if (!topState.getFluidState().is(FluidTags.LAVA)) {
                            if (topState.canBeReplaced() || isOpenWater(topState)) {
                                BlockState vineState = applyWaterlogging(level, topOfWall,
                                        ModBlocks.INFECTION_VINE.get().defaultBlockState()
                                                .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true)
                                );
                                level.setBlock(topOfWall, vineState, 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the circle into n equal slices and puts one direction in each, offset by up to 80% of
     * the slice. With n = 4 the slice is 90°, direction i lies in [90i, 90i + 72), so neighbouring
     * directions are at least 18° apart. The list is cleared first so a new call replaces any
     * leftover directions; n of 0 or less leaves it empty.
     */
    private void generateRadialDirections(int n, RandomSource rand) {
        allocatedDirections.clear();
        if (n <= 0) return;

        float angleSlice = 360.0f / n;
        for (int i = 0; i < n; i++) {
            float angle = (angleSlice * i) + (rand.nextFloat() * angleSlice * 0.8f);
            double rad = Math.toRadians(angle);
            double x = Math.cos(rad);
            double z = Math.sin(rad);
            // Y is zero, so directions are horizontal; vertical movement comes only from terrain
            // snapping.
            allocatedDirections.add(new Vec3(x, 0, z).normalize());
        }
    }

    /**
     * Takes directions in the order they were generated, so launches go round the circle; with no
     * directions left it launches nothing, though the caller still counts the launch.
     */
    private void spawnSegmentedTentacle(ServerLevel level, RandomSource rand, BlockPos center) {
        if (allocatedDirections.isEmpty()) return;

        Vec3 dir = allocatedDirections.remove(0);

        // Raios entre 25 e 50 blocos
        int totalLength = 25 + rand.nextInt(26);

        // Empurra o ponto inicial para fora do bloco central
        Vec3 startPos = Vec3.atCenterOf(center).add(dir.scale(4.0));

        // Snaps the start onto ground found from 4 blocks above to 6 below, so the first segment
        // starts at surface height.
        startPos = adjustYToTerrain(level, startPos);

        // 0 is a noisy wander, 1 a sine-like wave and 2 a steady curl; see processSegmentedStep.
        int pathType = rand.nextInt(3);
        // 50% de chance de avançar rápido
        int speed = rand.nextBoolean() ? 4 + rand.nextInt(3) : 1;
        // Sign of the turn for pathType 2: +1 or -1 bends the path to one side or the other.
        float curlDir = rand.nextBoolean() ? 1.0f : -1.0f;

        TentacleCursor cursor = new TentacleCursor(startPos, dir, totalLength, pathType, speed, curlDir);

        level.playSound(null, BlockPos.containing(startPos), net.minecraft.sounds.SoundEvents.SLIME_BLOCK_STEP, SoundSource.BLOCKS, 0.8f, 0.8f);
        activeTentacles.add(cursor);
    }

    /**
     * Advances one cursor by one step: it bends the direction by pathType, moves one unit along
     * it, snaps to terrain and infects around the segment from previousPos to the new point. The
     * width shrinks with progress: with totalLength 40, step 3 (progress 0.075) gives radius 2.0,
     * step 18 (0.45) gives 1.05, and from step 31 (0.775) a one-block line is drawn.
     */
    private void processSegmentedStep(ServerLevel level, RandomSource rand, TentacleCursor cursor, BlockPos center) {
        // Squared distance avoids a square root, with 32 squared being 1024; forcing currentStep
        // to totalLength marks the cursor finished without drawing.
        if (cursor.pos.distanceToSqr(Vec3.atCenterOf(center)) > (MAX_TENTACLE_REACH * MAX_TENTACLE_REACH)) {
            cursor.currentStep = cursor.totalLength;
            return;
        }

        // Incremented before progress is computed, so the first step already has progress
        // 1/totalLength.
        cursor.currentStep++;

        double progress = (double) cursor.currentStep / cursor.totalLength;

        if (cursor.pathType == 1) {
            // wave swings between -0.3 and 0.3 with a period of about 16 steps (2π / 0.4).
            double wave = Math.sin(cursor.currentStep * 0.4) * 0.3;
            // (-z, 0, x) is the direction turned 90° in the horizontal plane.
            Vec3 perp = new Vec3(-cursor.direction.z, 0, cursor.direction.x).normalize();
            cursor.direction = cursor.direction.add(perp.scale(wave)).normalize();
        } else if (cursor.pathType == 2) {
            Vec3 perp = new Vec3(-cursor.direction.z, 0, cursor.direction.x).normalize();
            // The same 0.15 sideways push every step turns the path steadily to the side chosen by
            // curlDir.
            cursor.direction = cursor.direction.add(perp.scale(0.15 * cursor.curlDir)).normalize();
        } else {
            // Each horizontal component gets up to ±0.04 of noise before renormalising.
            cursor.direction = applyNoise2D(cursor.direction, rand, 0.08f);
        }

        // --- RAIOS ORGÂNICOS GROSSOS ---

        // 1. Base Maciça (0% a 15% do tentáculo) - Passagem de 3 Blocos
        if (progress <= 0.15) {
            float localProgress = (float) (progress / 0.15);
            // Raio grosso variando entre 2.5 e 1.5
            float radius = 2.5f - localProgress;

            Vec3 nextPos = cursor.pos.add(cursor.direction);
            nextPos = adjustYToTerrain(level, nextPos);

            // The sweep starts at previousPos, not pos, so each stamp covers the last two moves
            // and overlaps the one before; on the first step previousPos equals pos and it covers
            // one.
            infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
        }
        // 2. Meio do Tentáculo (15% a 75%) - Passagem de 2 Blocos
        else if (progress <= 0.75) {
            float localProgress = (float) ((progress - 0.15) / 0.6);
            // Raio grosso variando entre 1.5 e 0.6
            float radius = 1.5f - (localProgress * 0.9f);

            Vec3 nextPos = cursor.pos.add(cursor.direction);
            nextPos = adjustYToTerrain(level, nextPos);

            infectSweptSphere(level, cursor.previousPos, nextPos, radius, rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
        }
        // 3. Ponta Fina (75% a 100%) - Bresenham exato para evitar quebrar a silhueta
        else {
            Vec3 nextPos = cursor.pos.add(cursor.direction);
            nextPos = adjustYToTerrain(level, nextPos);

            // Tip cells are one block wide: the line runs between the blocks containing
            // previousPos and nextPos.
            drawBresenhamLine(level, BlockPos.containing(cursor.previousPos), BlockPos.containing(nextPos), rand);
            cursor.previousPos = cursor.pos;
            cursor.pos = nextPos;
        }
    }

    /**
     * Adds independent noise in [-intensity/2, intensity/2) to x and z, drops y and renormalises,
     * so the result stays a horizontal unit vector.
     */
    private Vec3 applyNoise2D(Vec3 dir, RandomSource rand, float intensity) {
        double nx = dir.x + (rand.nextFloat() - 0.5) * intensity;
        double nz = dir.z + (rand.nextFloat() - 0.5) * intensity;
        return new Vec3(nx, 0, nz).normalize();
    }

    /**
     * Scans from 4 blocks above down to 6 below and returns the first cell that is open (air,
     * replaceable, tagged or a water source) and rests on a solid or tagged block. Scanning
     * top-down means the highest such cell wins, so a path can rise up to 4 blocks in one step. If
     * no cell matches, the position comes back unchanged.
     */
    private Vec3 adjustYToTerrain(ServerLevel level, Vec3 currentPos) {
        BlockPos pos = BlockPos.containing(currentPos);

        // Procura o solo de 4 blocos acima até 6 blocos abaixo
        for (int y = 4; y >= -6; y--) {
            BlockPos check = pos.above(y);
            BlockState state = level.getBlockState(check);

            // NUNCA AGARRA LAVA
            if (state.getFluidState().is(FluidTags.LAVA)) continue;

            BlockState below = level.getBlockState(check.below());

            boolean isReplaceableOrAir = state.isAir() || state.canBeReplaced() ||
                    state.is(ModTags.Blocks.INFECTION_REPLACEABLE) || state.getFluidState().isSourceOfType(net.minecraft.world.level.material.Fluids.WATER);

            boolean isSolidBelow = below.isSolidRender(level, check.below()) || below.is(ModTags.Blocks.INFECTION_REPLACEABLE);

            if (isReplaceableOrAir && isSolidBelow) {
                // Agarra no chão, mas conserva a coordenada X/Z exata
                return new Vec3(currentPos.x, check.getY() + 0.1, currentPos.z);
            }
        }
        return currentPos;
    }

    /**
     * Infects every block whose centre lies within radius of the segment from start to end,
     * testing only the box around both endpoints grown by ceil(radius). Radii of 0.6 or less fall
     * back to a one-block line, which is the width the middle section reaches at its end (1.5 -
     * 0.9 = 0.6).
     */
    private void infectSweptSphere(ServerLevel level, Vec3 start, Vec3 end, float radius, RandomSource rand) {
        if (radius <= 0.6f) {
            drawBresenhamLine(level, BlockPos.containing(start), BlockPos.containing(end), rand);
            return;
        }

        int r = (int) Math.ceil(radius);
        BlockPos startPos = BlockPos.containing(start);
        BlockPos endPos = BlockPos.containing(end);

        BlockPos min = new BlockPos(
                Math.min(startPos.getX(), endPos.getX()) - r,
                Math.min(startPos.getY(), endPos.getY()) - r,
                Math.min(startPos.getZ(), endPos.getZ()) - r
        );
        BlockPos max = new BlockPos(
                Math.max(startPos.getX(), endPos.getX()) + r,
                Math.max(startPos.getY(), endPos.getY()) + r,
                Math.max(startPos.getZ(), endPos.getZ()) + r
        );

        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            if (distToSegment(new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5), start, end) <= radius) {
                // betweenClosed reuses one mutable position, so immutable() hands tryInfectBlock a
                // fixed copy.
                tryInfectBlock(level, p.immutable(), rand);
            }
        }
    }

    /**
     * Distance from p to the nearest point of segment ab: t is the projection of ap onto ab as a
     * fraction of its length, clamped to [0, 1] so points past either end measure to that
     * endpoint. With a = (0,0,0) and b = (4,0,0), p = (2,1,0) gives t 0.5 and distance 1, while p
     * = (6,0,0) gives t 1.5, clamped to 1, and distance 2.
     */
    private double distToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.subtract(a);
        Vec3 ap = p.subtract(a);
        double t = ap.dot(ab) / ab.dot(ab);
        t = Math.max(0, Math.min(1, t));
        Vec3 c = a.add(ab.scale(t));
        return p.distanceTo(c);
    }

    /**
     * Three-dimensional Bresenham: the axis with the largest change drives the loop one block at a
     * time, and two error terms decide when the other axes step. The loop stops on reaching the
     * end coordinate of the driving axis without drawing it, so end is infected afterwards; equal
     * start and end infect only that block. From (0,0,0) to (3,1,0) it infects (0,0,0), (1,0,0),
     * (2,1,0) and then (3,1,0).
     */
    private void drawBresenhamLine(ServerLevel level, BlockPos start, BlockPos end, RandomSource rand) {
        int x1 = start.getX(), y1 = start.getY(), z1 = start.getZ();
        int x2 = end.getX(), y2 = end.getY(), z2 = end.getZ();

        int dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1), dz = Math.abs(z2 - z1);
        int xs = x1 < x2 ? 1 : -1, ys = y1 < y2 ? 1 : -1, zs = z1 < z2 ? 1 : -1;

        // Ties go to x, then y, so a diagonal such as (2,2,0) is driven by x.
        if (dx >= dy && dx >= dz) {
            int p1 = 2 * dy - dx, p2 = 2 * dz - dx;
            while (x1 != x2) {
                tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                x1 += xs;
                if (p1 >= 0) { y1 += ys; p1 -= 2 * dx; }
                if (p2 >= 0) { z1 += zs; p2 -= 2 * dx; }
                p1 += 2 * dy; p2 += 2 * dz;
            }
        } else if (dy >= dx && dy >= dz) {
            int p1 = 2 * dx - dy, p2 = 2 * dz - dy;
            while (y1 != y2) {
                tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                y1 += ys;
                if (p1 >= 0) { x1 += xs; p1 -= 2 * dy; }
                if (p2 >= 0) { z1 += zs; p2 -= 2 * dy; }
                p1 += 2 * dx; p2 += 2 * dz;
            }
        } else {
            int p1 = 2 * dy - dz, p2 = 2 * dx - dz;
            while (z1 != z2) {
                tryInfectBlock(level, new BlockPos(x1, y1, z1), rand);
                z1 += zs;
                if (p1 >= 0) { y1 += ys; p1 -= 2 * dz; }
                if (p2 >= 0) { x1 += xs; p2 -= 2 * dz; }
                p1 += 2 * dy; p2 += 2 * dx;
            }
        }
        tryInfectBlock(level, end, rand);
    }

    /**
     * Tries every cell in the cube of side 2r + 1 whose distance from the centre is within radius.
     * Cells in the outer 0.8 shell are skipped 40% of the time, giving a ragged edge: at radius 3
     * that is cells with distance in (2.2, 3]. Those cells lie in the next call's radius 4
     * interior, where no skip applies, so each phase 0 call fills gaps left by the call before.
     */
    private void infectOrganicSphere(ServerLevel level, BlockPos center, float radius, RandomSource rand) {
        // Radius 0 reaches here from phase 0 and tries only the centre.
        if (radius <= 0.5f) {
            tryInfectBlock(level, center, rand);
            return;
        }

        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);

                    if (dist <= radius) {
                        if (dist > radius - 0.8f && rand.nextFloat() > 0.6f) continue;

                        tryInfectBlock(level, center.offset(x, y, z), rand);
                    }
                }
            }
        }
    }

    /**
     * Lava, infection blocks and the active incubator are never touched. A tagged block becomes an
     * infection block that remembers the old state, with a chance of spores on top and a hanging
     * vine below. An untagged solid-rendering block is kept, and vines grow into its open
     * neighbours facing back onto it; anything else is left alone.
     */
    private void tryInfectBlock(ServerLevel level, BlockPos target, RandomSource rand) {
        BlockState state = level.getBlockState(target);

        // Nunca interage com Lava
        if (state.getFluidState().is(FluidTags.LAVA)) return;

        if (state.is(ModBlocks.INFECTION_BLOCK.get()) || state.is(ModBlocks.ACTIVE_INCUBATOR.get())) return;

        if (state.is(ModTags.Blocks.INFECTION_REPLACEABLE)) {
            // Substitui o bloco original e guarda o estado anterior
            level.setBlock(target, ModBlocks.INFECTION_BLOCK.get().defaultBlockState(), 3);
            // The original state is stored only when the new block has an InfectionBlockEntity;
            // setBlock must come first so that entity exists.
            if (level.getBlockEntity(target) instanceof InfectionBlockEntity infectionBe) {
                infectionBe.setOriginalState(state);
            }
            // Runs before the spore roll, so grass above becomes a vine and the spore check then
            // finds that cell occupied.
            breakVegetation(level, target.above());
            spawnInfectionParticles(level, target);

            // LÓGICA DO MUSGO: Aderência para cima (Esporos)
            BlockPos abovePos = target.above();
            BlockState aboveState = level.getBlockState(abovePos);
            if (!aboveState.getFluidState().is(FluidTags.LAVA) && (aboveState.isAir() || isOpenWater(aboveState))) {
                if (rand.nextFloat() < 0.15f) {  // 15% de chance
                    BlockState sporeState = applyWaterlogging(level, abovePos,
                            ModBlocks.INFECTION_SPORES.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true)
                    );
                    level.setBlock(abovePos, sporeState, 3);
                }
            }

            // LÓGICA DE CIPÓ PENDURADO (Hanging Vine) - 20% de chance de crescer para baixo
            BlockPos belowPos = target.below();
            BlockState belowState = level.getBlockState(belowPos);
            // Only air or open water below gets the hanging vine, so it never replaces an existing
            // block.
            if (!belowState.getFluidState().is(FluidTags.LAVA) && (belowState.isAir() || isOpenWater(belowState))) {
                if (rand.nextFloat() < 0.20f) {
                    BlockState hangingVineState = applyWaterlogging(level, belowPos,
                            ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState()
                    );
                    level.setBlock(belowPos, hangingVineState, 3);
                }
            }

        } else if (state.isSolidRender(level, target)) {
            boolean placedVine = false;

            // All six faces are tried; the vine's face is the opposite of dir, so it lies against
            // this block: the cell above gets a DOWN face and the cell below an UP face.
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = target.relative(dir);
                BlockState neighborState = level.getBlockState(neighborPos);

                // Nunca, de forma alguma, gera vinha sobre a Lava
                if (neighborState.getFluidState().is(FluidTags.LAVA)) continue;

                // Preenche subtituindo bloco de ar normal ou bloco de Água
                if (neighborState.isAir() || isOpenWater(neighborState)) {

                    // LÓGICA DE CIPÓ PENDURADO NAS PAREDES/TETOS
                    if (dir == Direction.DOWN && rand.nextFloat() < 0.20f) {
                        // Under a solid block, 20% of open cells get a hanging vine instead of a
                        // ceiling vine.
                        BlockState hangingVineState = applyWaterlogging(level, neighborPos,
                                ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState()
                        );
                        level.setBlock(neighborPos, hangingVineState, 3);
                    } else {
                        // Gera a vinha padrão rastejante caso não seja vinha pendurada
                        BlockState vineState = applyWaterlogging(level, neighborPos,
                                ModBlocks.INFECTION_VINE.get().defaultBlockState()
                                        .setValue(MultifaceBlock.getFaceProperty(dir.getOpposite()), true)
                        );
                        level.setBlock(neighborPos, vineState, 3);
                    }
                    placedVine = true;
                }
            }

            // Particles appear only when at least one vine was placed.
            if (placedVine) spawnInfectionParticles(level, target);
        }
    }

    /**
     * A water source the spread may fill. An incubator holding water is not one, so the spread never
     * writes over an incubator.
     */
    private static boolean isOpenWater(BlockState state) {
        return state.getFluidState().isSourceOfType(net.minecraft.world.level.material.Fluids.WATER) && !(state.getBlock() instanceof WaterloggedIncubatorBlock);
    }

    /**
     * Helper para atualizar a propriedade de "Waterlogged" de qualquer bloco recém gerado.
     */
    private BlockState applyWaterlogging(LevelAccessor level, BlockPos pos, BlockState state) {
        // Only blocks with a WATERLOGGED property are changed; it is set true only when the target
        // already holds a water source, so flowing water leaves it false.
        if (state.hasProperty(BlockStateProperties.WATERLOGGED)) {
            return state.setValue(BlockStateProperties.WATERLOGGED,
                    level.getFluidState(pos).isSourceOfType(net.minecraft.world.level.material.Fluids.WATER));
        }
        return state;
    }

    /**
     * Sends particles centred on the block to nearby clients: 3 ash and 2 warped spores, each
     * spread 0.3 on every axis.
     */
    private void spawnInfectionParticles(ServerLevel level, BlockPos pos) {
        level.sendParticles(ParticleTypes.ASH, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3, 0.3, 0.3, 0.3, 0.02);
        level.sendParticles(ParticleTypes.WARPED_SPORE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 2, 0.3, 0.3, 0.3, 0.01);
    }

    /**
     * Only short grass, tall grass and ferns are removed, without drops, and replaced by a floor
     * vine; any other block above stays as it is.
     */
    private void breakVegetation(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);

        if (state.is(Blocks.SHORT_GRASS) || state.is(Blocks.TALL_GRASS) || state.is(Blocks.FERN)) {
            level.destroyBlock(pos, false);
            BlockState vineState = applyWaterlogging(level, pos,
                    ModBlocks.INFECTION_VINE.get().defaultBlockState()
                            .setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true)
            );
            level.setBlock(pos, vineState, 3);
        }
    }

    /**
     * Scans dropped items within 4 blocks horizontally and 2 vertically of the incubator's block
     * box and turns any item tagged as corruptible meat into the same count of rotten flesh.
     */
    private static void corruptMeat(ServerLevel level, BlockPos pos) {
        for (ItemEntity itemEntity : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(4, 2, 4))) {
            if (itemEntity.getItem().is(ModTags.Items.MEAT_TO_CORRUPT))
                itemEntity.setItem(new ItemStack(Items.ROTTEN_FLESH, itemEntity.getItem().getCount()));
        }
    }

    /**
     * Writes the phase machine state so growth resumes where it stopped; tickCounter is not
     * written. Directions and cursors go into lists of compounds in list order, which matters
     * because directions are taken from the front.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("SuccessfulSpawnTotal", successfulSpawnTotal);
        tag.putInt("InfectionPhase", infectionPhase);
        tag.putInt("CurrentBlobRadius", currentBlobRadius);
        tag.putInt("TentaclesToSpawn", tentaclesToSpawn);
        tag.putInt("TicksUntilNextTentacle", ticksUntilNextTentacle);

        // Salva as Direções Radiais
        ListTag allocatedDirsTag = new ListTag();
        for (Vec3 vec : allocatedDirections) {
            CompoundTag vTag = new CompoundTag();
            vTag.putDouble("X", vec.x); vTag.putDouble("Y", vec.y); vTag.putDouble("Z", vec.z);
            allocatedDirsTag.add(vTag);
        }
        tag.put("AllocatedDirections", allocatedDirsTag);

        // Salva o progresso dos Tentáculos Individuais
        ListTag tentaclesTag = new ListTag();
        for (TentacleCursor cursor : activeTentacles) {
            CompoundTag cTag = new CompoundTag();
            // Both pos and previousPos are kept because the next step sweeps from previousPos.
            cTag.putDouble("PosX", cursor.pos.x); cTag.putDouble("PosY", cursor.pos.y); cTag.putDouble("PosZ", cursor.pos.z);
            cTag.putDouble("PrevX", cursor.previousPos.x); cTag.putDouble("PrevY", cursor.previousPos.y); cTag.putDouble("PrevZ", cursor.previousPos.z);
            cTag.putDouble("DirX", cursor.direction.x); cTag.putDouble("DirY", cursor.direction.y); cTag.putDouble("DirZ", cursor.direction.z);
            cTag.putInt("TotalLength", cursor.totalLength);
            cTag.putInt("CurrentStep", cursor.currentStep);
            cTag.putInt("PathType", cursor.pathType);
            cTag.putInt("Speed", cursor.speed);
            cTag.putFloat("CurlDir", cursor.curlDir);
            tentaclesTag.add(cTag);
        }
        tag.put("ActiveTentacles", tentaclesTag);
    }

    /**
     * Restores the fields written by saveAdditional. Missing int keys read as 0, so a tag without
     * them starts again at phase 0, radius 0. Both lists are cleared before reading so a repeated
     * load does not append to old entries.
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        successfulSpawnTotal = tag.getInt("SuccessfulSpawnTotal");
        infectionPhase = tag.getInt("InfectionPhase");
        currentBlobRadius = tag.getInt("CurrentBlobRadius");
        tentaclesToSpawn = tag.getInt("TentaclesToSpawn");
        ticksUntilNextTentacle = tag.getInt("TicksUntilNextTentacle");

        allocatedDirections.clear();
        if (tag.contains("AllocatedDirections", Tag.TAG_LIST)) {
            ListTag allocatedDirsTag = tag.getList("AllocatedDirections", Tag.TAG_COMPOUND);
            for (int i = 0; i < allocatedDirsTag.size(); i++) {
                CompoundTag vTag = allocatedDirsTag.getCompound(i);
                allocatedDirections.add(new Vec3(vTag.getDouble("X"), vTag.getDouble("Y"), vTag.getDouble("Z")));
            }
        }

        activeTentacles.clear();
        if (tag.contains("ActiveTentacles", Tag.TAG_LIST)) {
            ListTag tentaclesTag = tag.getList("ActiveTentacles", Tag.TAG_COMPOUND);
            for (int i = 0; i < tentaclesTag.size(); i++) {
                CompoundTag cTag = tentaclesTag.getCompound(i);
                Vec3 pos = new Vec3(cTag.getDouble("PosX"), cTag.getDouble("PosY"), cTag.getDouble("PosZ"));
                Vec3 prev = new Vec3(cTag.getDouble("PrevX"), cTag.getDouble("PrevY"), cTag.getDouble("PrevZ"));
                Vec3 dir = new Vec3(cTag.getDouble("DirX"), cTag.getDouble("DirY"), cTag.getDouble("DirZ"));
                // The constructor sets previousPos to pos and currentStep to 0, so both are
                // overwritten right after with the saved values.
                TentacleCursor cursor = new TentacleCursor(pos, dir, cTag.getInt("TotalLength"), cTag.getInt("PathType"), cTag.getInt("Speed"), cTag.getFloat("CurlDir"));
                cursor.previousPos = prev;
                cursor.currentStep = cTag.getInt("CurrentStep");
                activeTentacles.add(cursor);
            }
        }
    }

    // --- CLASSE INTERNA DO CURSOR GEOMÉTRICO ---
    private static class TentacleCursor {
        /**
         * Mutable state of one growing tentacle: current and previous positions, a horizontal unit
         * direction, the step count against totalLength, and the path settings fixed at launch.
         */
        Vec3 pos;
        Vec3 previousPos;
        Vec3 direction;
        int totalLength;
        int currentStep;
        int pathType;
        int speed;
        float curlDir;

        /**
         * A new cursor has previousPos equal to pos, so its first sweep runs from the start point
         * to the first step.
         */
        TentacleCursor(Vec3 pos, Vec3 direction, int totalLength, int pathType, int speed, float curlDir) {
            this.pos = pos;
            this.previousPos = pos; // Ponto inicial não desenha falha
            this.direction = direction;
            this.totalLength = totalLength;
            this.currentStep = 0;
            this.pathType = pathType;
            this.speed = speed;
            this.curlDir = curlDir;
        }

        /**
         * Also becomes true once processSegmentedStep forces currentStep to totalLength at the
         * reach limit.
         */
        boolean isFinished() { return currentStep >= totalLength; }
    }
}
