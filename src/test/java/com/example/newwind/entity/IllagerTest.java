/*
 * Drives the mod's illager, ravager and witch behaviour by ticking mobs by hand in a level created
 * per test, posting the NeoForge events (entity tick post, damage post, projectile lookup) that
 * those behaviours listen to. Per-mob state such as the retreat flag, stored secondary weapon and
 * cooldowns is read through data attachments, so tests check both visible effects and these
 * counters. Timings are pinned by counting ticks up to where a behaviour starts or stops, and
 * difficulty and game time are set on the level where a behaviour depends on them.
 */
package com.example.newwind.entity;

import static com.example.newwind.attachment.ModAttachments.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModItems;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.*;

class IllagerTest {
    final ServerLevel l = new ServerLevel();

    @BeforeAll static void boot() { ModLoader.boot(Dist.CLIENT); }

    <T extends Mob> T mob(EntityType<T> t, double x) { T m = t.create(l); m.setPos(x, 0, 0); l.addFreshEntity(m); return m; }
    /**
     * Each tick runs the mob's own tick and then posts EntityTickEvent.Post for it, since the
     * mod's per-tick logic is reached through that event; n of 0 does nothing.
     */
    static void tick(Mob m, int n) { while (n-- > 0) { m.tick(); NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(m)); } }
    /**
     * Ticks at most max times, checking c before each tick, and returns c's final value so a
     * timeout shows as false; if c already holds, no tick runs.
     */
    static boolean until(Mob m, int max, BooleanSupplier c) { while (max-- > 0 && !c.getAsBoolean()) tick(m, 1); return c.getAsBoolean(); }
    /**
     * Deals 1 damage from a mob attack by `by` and then posts LivingDamageEvent.Post with the same
     * source and amount.
     */
    void hurtBy(Mob m, Mob by) { var s = l.damageSources().mobAttack(by); m.hurt(s, 1); NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(m, s, 1)); }
    /**
     * Counts entities of class c currently in the level.
     */
    long count(Class<?> c) { return l.entities.stream().filter(c::isInstance).count(); }

    @Test void pillagerRetreatsInvisiblyOnlyFromDistantAttacker() {
        Pillager p = mob(EntityType.PILLAGER, 0);
        // An attacker 5 blocks away does not set off the retreat; one 20 away does.
        hurtBy(p, mob(EntityType.ZOMBIE, 5));
        assertFalse(p.getData(PILLAGER_RETREAT_ACTIVE));
        hurtBy(p, mob(EntityType.ZOMBIE, 20));
        tick(p, 1);
        assertTrue(p.hasEffect(INVISIBILITY));
        // With the attacker at x 20, the retreat target is x -12, on the far side of the pillager.
        assertEquals(new BlockPos(-12, 0, 0), p.getNavigation().getTargetPos());
        // After 162 ticks in all the retreat flag is cleared and navigation has no target.
        tick(p, 161);
        assertFalse(p.getData(PILLAGER_RETREAT_ACTIVE));
        assertNull(p.getNavigation().getTargetPos());
    }

    @Test void pillagerSwapsWeaponsByRangeAfterCooldown() {
        Pillager p = mob(EntityType.PILLAGER, 0);
        Zombie z = mob(EntityType.ZOMBIE, 2);
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.CROSSBOW));
        p.setTarget(z);
        // With a target 2 blocks away, one tick swaps the crossbow for an iron sword and stores
        // the crossbow as secondary weapon.
        tick(p, 1);
        assertTrue(p.getMainHandItem().is(Items.IRON_SWORD) && p.getData(SECONDARY_WEAPON).is(Items.CROSSBOW));
        z.setPos(10, 0, 0);
        // With the target moved to 10 blocks, the sword is still held after 30 ticks but the
        // crossbow is back by 45, with the sword stored in its place.
        tick(p, 30);
        assertTrue(p.getMainHandItem().is(Items.IRON_SWORD));
        tick(p, 15);
        assertTrue(p.getMainHandItem().is(Items.CROSSBOW) && p.getData(SECONDARY_WEAPON).is(Items.IRON_SWORD));
    }

    @Test void raidCaptainHornBuffsIllagersAround() {
        Pillager p = mob(EntityType.PILLAGER, 0);
        Vindicator v = mob(EntityType.VINDICATOR, 10);
        p.setTarget(mob(EntityType.ZOMBIE, 4));
        tick(p, 300);
        assertFalse(p.hasEffect(DAMAGE_BOOST));
        // A banner item made from a bare block is enough: any BannerItem in the head slot makes
        // the pillager a captain.
        Block b = new Block(BlockBehaviour.Properties.of());
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new BannerItem(b, b, new Item.Properties())));
        // Without a banner no horn is used over 300 ticks; as captain a goat horn appears in the
        // offhand within 5000 ticks.
        assertTrue(until(p, 5000, () -> p.getOffhandItem().is(Items.GOAT_HORN)));
        tick(p, 40);
        // Forty ticks later the horn is gone, the captain has speed, and a vindicator 10 blocks
        // away has strength.
        assertTrue(p.getOffhandItem().isEmpty() && p.hasEffect(MOVEMENT_SPEED) && v.hasEffect(DAMAGE_BOOST));
        int cd = p.getData(RAID_CAPTAIN_HORN_COOLDOWN);
        // The horn cooldown left is between 99 and 298 ticks.
        assertTrue(cd >= 99 && cd < 299, "" + cd);
    }

    @Test void illagerDrinksHealingOnlyOutOfCombat() {
        Pillager p = mob(EntityType.PILLAGER, 0);
        p.setHealth(16);
        // A target 20 blocks away counts as combat: 400 ticks pass with health still 16.
        p.setTarget(mob(EntityType.ZOMBIE, 20));
        tick(p, 400);
        assertEquals(16, p.getHealth());
        p.setTarget(null);
        // With the target cleared the pillager heals within 5000 ticks.
        assertTrue(until(p, 5000, () -> p.getHealth() > 16));
        // The heal brings it to full health, so the goal can't start another drink on the same tick.
        assertTrue(p.getHealth() == p.getMaxHealth() && p.getOffhandItem().isEmpty() && !p.isUsingItem());
        // The vindicator's faster use would finish the held potion first; only the goal's 8 heals.
        Vindicator v = mob(EntityType.VINDICATOR, 0);
        v.setHealth(16);
        assertTrue(until(v, 5000, () -> v.getHealth() > 16));
        assertTrue(v.getHealth() == v.getMaxHealth() && v.getOffhandItem().isEmpty() && !v.isUsingItem());
    }

    @Test void pillagerShootsSilverArrowsOnHard() {
        Pillager p = mob(EntityType.PILLAGER, 0);
        ItemStack bolt = new ItemStack(Items.STICK);
        // Below hard difficulty the very same projectile stack comes back.
        assertSame(bolt, NeoForge.EVENT_BUS.post(new LivingGetProjectileEvent(p, new ItemStack(Items.CROSSBOW), bolt)).getProjectileItemStack());
        l.difficulty = Difficulty.HARD;
        // On hard the projectile is swapped for a silver arrow.
        assertTrue(NeoForge.EVENT_BUS.post(new LivingGetProjectileEvent(p, new ItemStack(Items.CROSSBOW), bolt)).getProjectileItemStack().is(ModItems.SILVER_ARROW.get()));
    }

    @Test void vindicatorDrinksBuffAndKeepsWeapon() {
        Vindicator v = mob(EntityType.VINDICATOR, 0);
        v.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        v.setTarget(mob(EntityType.ZOMBIE, 3));
        // One tick with a target 3 blocks away moves the sword to the offhand and starts drinking
        // a potion held in the main hand.
        tick(v, 1);
        assertTrue(v.getMainHandItem().is(Items.POTION) && v.getOffhandItem().is(Items.IRON_SWORD) && v.isUsingItem());
        // 21 ticks of drinking; the selector stops the goal on its next full tick.
        tick(v, 20);
        assertTrue(v.getMainHandItem().is(Items.POTION));
        assertTrue(until(v, 2, () -> v.getMainHandItem().is(Items.IRON_SWORD)) && v.getOffhandItem().isEmpty());
        // The goal grants an amplifier-1 effect with over 230 ticks left.
        assertTrue(v.getActiveEffects().stream().anyMatch(e -> e.getAmplifier() == 1 && e.getDuration() > 230));
        // The held potion never finishes, so its own long strength is not granted.
        assertTrue(v.getActiveEffects().stream().allMatch(e -> e.getDuration() <= 240));
        // The buff counter reads 239, one tick after being set.
        assertEquals(239, v.getData(VINDICATOR_BUFF_TICKS));
        // 100 ticks later, with the buff counter still running, no new drink has started and the
        // sword is back in hand.
        tick(v, 100);
        assertTrue(v.getMainHandItem().is(Items.IRON_SWORD) && !v.isUsingItem());
    }

    @Test void vindicatorUsesItemsFaster() {
        // A pillager takes the vanilla 32 ticks to drink a potion; a vindicator takes 20 to 23.
        assertEquals(32, useTicks(mob(EntityType.PILLAGER, 0)));
        int t = useTicks(mob(EntityType.VINDICATOR, 0));
        assertTrue(t >= 20 && t <= 23, "" + t);
    }

    /**
     * Counts ticks until the mob stops using its offhand potion, capped at 99; it calls only
     * m.tick(), so no tick event is posted here.
     */
    static int useTicks(Mob m) {
        m.setItemInHand(OFF_HAND, new ItemStack(Items.POTION));
        m.startUsingItem(OFF_HAND);
        int n = 0;
        while (m.isUsingItem() && n < 99) { m.tick(); n++; }
        return n;
    }

    @Test void vindicatorClosesGapThenCoolsDown() {
        Vindicator v = mob(EntityType.VINDICATOR, 0);
        // A large buff counter is set first, then a target 12 blocks away.
        v.setData(VINDICATOR_BUFF_TICKS, 9999);
        v.setTarget(mob(EntityType.ZOMBIE, 12));
        // Within 60 ticks the vindicator has jump boost at amplifier 1 to close the gap.
        assertTrue(until(v, 60, () -> v.hasEffect(JUMP)));
        assertEquals(1, v.getEffect(JUMP).getAmplifier());
        // It is not drinking 150 ticks later, but 60 ticks after that it is drinking a potion held
        // in the offhand.
        tick(v, 150);
        assertFalse(v.isUsingItem());
        tick(v, 60);
        assertTrue(v.isUsingItem() && v.getOffhandItem().is(Items.POTION));
    }

    @Test void evokerPushesCloseAttackersBackWithCooldown() {
        Evoker e = mob(EntityType.EVOKER, 0);
        Zombie z = mob(EntityType.ZOMBIE, 3);
        e.setTarget(z);
        // Nothing reaches the zombie 3 blocks away for 39 ticks; on the 40th it is pushed over 3
        // along x and marked hurt so the velocity is sent out.
        tick(e, 39);
        assertEquals(0, z.getDeltaMovement().lengthSqr());
        tick(e, 1);
        assertTrue(z.getDeltaMovement().x > 3 && z.hurtMarked);
        z.setDeltaMovement(0, 0, 0);
        // No push for the next 550 ticks, then another within 100 more, so the cooldown falls
        // between those counts.
        tick(e, 550);
        assertEquals(0, z.getDeltaMovement().lengthSqr());
        tick(e, 100);
        assertTrue(z.getDeltaMovement().x > 3);
    }

    @Test void evokerSwapsPlacesWithAnAlly() {
        Evoker e = mob(EntityType.EVOKER, 0);
        Vindicator v = mob(EntityType.VINDICATOR, 10);
        Zombie z = mob(EntityType.ZOMBIE, 3);
        e.setTarget(z);
        tick(e, 40);
        // With an ally 10 blocks away, the 40th tick swaps the evoker's and the vindicator's
        // positions instead of pushing the zombie.
        assertTrue(e.getX() == 10 && v.getX() == 0 && z.getDeltaMovement().lengthSqr() == 0);
    }

    @Test void evokerEnchantsAlliesOnHardUpToThree() {
        Evoker e = mob(EntityType.EVOKER, 0);
        ItemStack bow = new ItemStack(Items.CROSSBOW), axe = new ItemStack(Items.GOLDEN_AXE);
        mob(EntityType.PILLAGER, 8).setItemInHand(MAIN_HAND, bow);
        mob(EntityType.VINDICATOR, 7).setItemInHand(MAIN_HAND, axe);
        e.setTarget(mob(EntityType.ZOMBIE, 12));
        // Below hard difficulty five ticks enchant nothing.
        tick(e, 5);
        assertEquals(0, level(bow, Enchantments.POWER));
        l.difficulty = Difficulty.HARD;
        // On hard one tick enchants both allies: Power 1 on the pillager's crossbow and Sharpness
        // 1 on the vindicator's axe.
        tick(e, 1);
        assertEquals(1, level(bow, Enchantments.POWER));
        assertEquals(1, level(axe, Enchantments.SHARPNESS));
        int cd = e.getData(EVOKER_ENCHANT_COOLDOWN);
        // The enchant cooldown set is between 399 and 599 ticks.
        assertTrue(cd >= 399 && cd < 600, "" + cd);
        tick(e, 2500);
        // After 2500 more ticks the crossbow stops at Power 3.
        assertEquals(3, level(bow, Enchantments.POWER));
    }

    /**
     * Level of enchantment e on the stack, 0 when the stack has no enchantments component.
     */
    int level(ItemStack s, ResourceKey<Enchantment> e) {
        return s.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                .getLevel(l.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(e));
    }

    @Test void ravagerEnragesOnceBelowQuarterHealth() {
        Ravager r = mob(EntityType.RAVAGER, 0);
        // At health 25, a quarter of the ravager's vanilla 100, nothing happens; at 24 it gains
        // strength II, resistance and speed.
        r.setHealth(25);
        tick(r, 1);
        assertFalse(r.hasEffect(DAMAGE_BOOST));
        r.setHealth(24);
        tick(r, 2);
        assertTrue(r.getEffect(DAMAGE_BOOST).getAmplifier() == 1 && r.hasEffect(DAMAGE_RESISTANCE) && r.hasEffect(MOVEMENT_SPEED));
        // Once strength is removed it is not given again, so the rage triggers only once.
        r.removeEffect(DAMAGE_BOOST);
        tick(r, 2);
        assertFalse(r.hasEffect(DAMAGE_BOOST));
    }

    @Test void witchSlowsHerFallAndSummonsVexes() {
        Witch w = mob(EntityType.WITCH, 0);
        // A fall distance of 7 does nothing; 8 gives slow falling and starts a potion drink from
        // the offhand.
        w.fallDistance = 7;
        tick(w, 1);
        assertFalse(w.hasEffect(SLOW_FALLING));
        w.fallDistance = 8;
        tick(w, 2);
        assertTrue(w.hasEffect(SLOW_FALLING) && w.getOffhandItem().is(Items.POTION) && w.isUsingItem());
        Zombie z = mob(EntityType.ZOMBIE, 17);
        w.setTarget(z);
        // A target 17 blocks away is too far for vexes; at 10 the witch summons exactly two, owned
        // by her and aimed at the target.
        tick(w, 2);
        assertEquals(0, count(Vex.class));
        z.setPos(10, 0, 0);
        tick(w, 2);
        assertTrue(l.entities.stream().filter(e -> e instanceof Vex x && x.getOwner() == w && x.getTarget() == z).count() == 2);
        // No new vexes at game time 599 and two more at 600, so the next summon waits on level
        // game time.
        l.gameTime = 599;
        tick(w, 2);
        assertEquals(2, count(Vex.class));
        l.gameTime = 600;
        tick(w, 2);
        assertEquals(4, count(Vex.class));
    }

    @Test void illusionerJoinsFromFourthRaidWaveOnce() {
        Raid raid = new Raid(1, l, new BlockPos(3, 0, 3));
        // Each pillager joins the raid at the given wave count; an illusioner appears once the
        // count reaches 4, and later joins at 4 and 5 add no second one.
        for (int wave : new int[] {3, 4, 4, 5}) {
            raid.setGroupsSpawned(wave);
            Pillager p = EntityType.PILLAGER.create(l);
            p.setCurrentRaid(raid);
            l.addFreshEntity(p);
            assertEquals(wave < 4 ? 0 : 1, count(Illusioner.class));
        }
        Illusioner i = (Illusioner) l.entities.stream().filter(Illusioner.class::isInstance).findFirst().get();
        // The illusioner is in the same raid, holds a bow, and the raid counts one living raider.
        assertSame(raid, i.getCurrentRaid());
        assertTrue(i.getMainHandItem().is(Items.BOW));
        assertEquals(1, raid.getTotalRaidersAlive());
    }

    @Test void illagerModelRaisesArmWhileDrinking() throws Exception {
        IllagerModel<Vindicator> m = new IllagerModel<>();
        Vindicator v = mob(EntityType.VINDICATOR, 0);
        v.setItemInHand(OFF_HAND, new ItemStack(Items.IRON_SWORD));
        v.startUsingItem(OFF_HAND);
        // Drinking something other than a potion keeps the crossed arms visible.
        m.setupAnim(v, 0, 0, 0, 0, 0);
        assertTrue(part(m, "arms").visible);
        v.stopUsingItem();
        v.setItemInHand(OFF_HAND, new ItemStack(Items.POTION));
        v.startUsingItem(OFF_HAND);
        m.setupAnim(v, 0, 0, 0, 0, 0);
        // Drinking a potion from the offhand hides the crossed arms, shows the left arm raised to
        // -1.2 and tilts the head to -0.3.
        assertTrue(!part(m, "arms").visible && part(m, "leftArm").visible && part(m, "leftArm").xRot == -1.2f && part(m, "head").xRot == -0.3f);
    }

    /**
     * Reads a private model part of IllagerModel by field name through reflection.
     */
    static ModelPart part(Object m, String n) throws Exception {
        Field f = IllagerModel.class.getDeclaredField(n);
        f.setAccessible(true);
        return (ModelPart) f.get(m);
    }
}
