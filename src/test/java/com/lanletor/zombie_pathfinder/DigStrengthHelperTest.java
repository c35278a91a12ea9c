/*
 * Checks the dig-speed numbers of DigStrengthHelper for a zombie in a TestWorld, changing one
 * factor at a time: the held tool and its enchantments, Haste and Mining Fatigue, water and the
 * ground. The water test shows a bare-hand speed of 2, since 0.4 times 5 is 2.
 */
package com.lanletor.zombie_pathfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanletor.zombie_pathfinder.util.DigStrengthHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class DigStrengthHelperTest {
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty hand, no effects
     * and dry stone.
     */
    private final TestWorld world = new TestWorld();

    @Test
    void bareHandsUseTheConfiguredSpeed() {
        assertEquals(Config.DIG_SPEED_MODIFIER.get().floatValue(), speed(STONE), 1e-6);
    }

    @Test
    void efficiencyAddsOnlyForAToolThatHelps() {
        hold(Items.IRON_PICKAXE, Enchantments.EFFICIENCY, 3);
        // An iron pickaxe's 6 plus Efficiency III's 3 * 3 + 1 gives 16, while on dirt the pickaxe
        // does not help, so the speed is 1 and the enchantment adds nothing.
        assertEquals(16.0f, speed(STONE), 1e-6);
        assertEquals(1.0f, speed(Blocks.DIRT.defaultBlockState()), 1e-6);
    }

    @Test
    void hasteAndEachFatigueLevelScaleTheSpeed() {
        world.zombie.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 1));
        // Haste II multiplies by 1.4, and 2 * 1.4 is 2.8.
        assertEquals(2.8f, speed(STONE), 1e-6);
        float[] fatigue = {0.3f, 0.09f, 0.0027f, 0.00081f, 0.00081f};
        // Each higher fatigue effect replaces the last, so every check sees one level on top of
        // Haste, and any level past III stays at 0.00081.
        for (int amplifier = 0; amplifier < fatigue.length; amplifier++) {
            world.zombie.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 100, amplifier));
            assertEquals(2.8f * fatigue[amplifier], speed(STONE), 1e-6);
        }
    }

    @Test
    void waterWithoutAquaAffinityAndBeingOffTheGroundEachSlowFiveTimes() {
        world.set(0, 65, 0, Blocks.WATER);
        // Water at y 65 divides the bare-hand 2 by 5, and leaving the ground divides by 5 again.
        assertEquals(0.4f, speed(STONE), 1e-6);
        world.zombie.setOnGround(false);
        assertEquals(0.08f, speed(STONE), 1e-6);
        world.zombie.setOnGround(true);
        hold(Items.IRON_PICKAXE, Enchantments.AQUA_AFFINITY, 1);
        assertEquals(6.0f, speed(STONE), 1e-6);
    }

    @Test
    void theRightToolDividesByThirtyTheWrongOneByFortyAndUnbreakableGivesNothing() {
        world.set(1, 64, 0, Blocks.STONE);
        world.set(2, 64, 0, Blocks.BEDROCK);
        hold(Items.IRON_PICKAXE, Enchantments.EFFICIENCY, 0);
        // Stone's hardness is 1.5, so the pickaxe's 6 is divided by 1.5 and then 30, the shovel's
        // unhelped speed of 1 by 1.5 and 40, and bedrock gives 0.
        assertEquals(6.0f / 1.5f / 30.0f, progress(1), 1e-6);
        assertEquals(0.0f, progress(2));
        hold(Items.IRON_SHOVEL, Enchantments.EFFICIENCY, 0);
        assertEquals(1.0f / 1.5f / 40.0f, progress(1), 1e-6);
    }

    private float speed(BlockState state) {
        return DigStrengthHelper.getRawBreakSpeed(world.zombie, state);
    }

    private float progress(int x) {
        return DigStrengthHelper.getBlockDestructionProgress(world.zombie, world.level, new BlockPos(x, 64, 0));
    }

    private void hold(Item item, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        Holder<Enchantment> holder = world.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(enchantment).orElseThrow();
        stack.enchant(holder, level);
        world.zombie.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }
}
