/*
 * Turns a living entity's held item, effects and surroundings into the fraction of a block it
 * removes per dig call. Raw speed comes from the held item or, with an empty hand, a configured
 * value; then the Efficiency bonus, Haste, Mining Fatigue, and water and airborne penalties apply.
 * That speed is divided by the block's hardness and by 30 or 40, and DamageBlock sums the results
 * until they reach 1.
 */
package com.lanletor.zombie_pathfinder.util;

import com.lanletor.zombie_pathfinder.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DigStrengthHelper {
    /**
     * Enchantments are looked up in the level's registry on each call; a missing entry counts as
     * level 0.
     */
    private static final ResourceKey<Enchantment> EFFICIENCY_KEY =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("efficiency"));

    private static final ResourceKey<Enchantment> AQUA_AFFINITY_KEY =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("aqua_affinity"));

    public static float getRawBreakSpeed(LivingEntity entity, BlockState state) {
        ItemStack heldItem = entity.getItemInHand(InteractionHand.MAIN_HAND);

        float bareHandSpeed = Config.DIG_SPEED_MODIFIER.get().floatValue();
        // An empty hand uses the configured speed instead of the item's destroy speed.
        float speed = heldItem.isEmpty() ? bareHandSpeed : heldItem.getDestroySpeed(state);

        // Efficiency counts only above speed 1 and with an item held: level 2 adds 5, so speed 4
        // becomes 9.
        if (speed > 1.0f) {
            var enchRegistry = entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            int efficiencyLevel = enchRegistry.get(EFFICIENCY_KEY)
                    .map(heldItem::getEnchantmentLevel)
                    .orElse(0);
            if (efficiencyLevel > 0 && !heldItem.isEmpty()) {
                speed += efficiencyLevel * efficiencyLevel + 1;
            }
        }

        if (entity.hasEffect(MobEffects.DIG_SPEED)) {
            // Haste amplifier 1 multiplies speed by 1 + 2 × 0.2 = 1.4.
            speed *= 1.0f + (entity.getEffect(MobEffects.DIG_SPEED).getAmplifier() + 1) * 0.2f;
        }

        if (entity.hasEffect(MobEffects.DIG_SLOWDOWN)) {
            // Mining Fatigue amplifier 0 keeps 30% of the speed, and each higher amplifier cuts it
            // further; amplifier 3 and above use the smallest factor.
            float fatigueMultiplier = switch (entity.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier()) {
                case 0 -> 0.3f;
                case 1 -> 0.09f;
                case 2 -> 0.0027f;
                default -> 0.00081f;
            };
            speed *= fatigueMultiplier;
        }

        // Eyes in water without Aqua Affinity divide speed by 5; being off the ground divides it
        // by 5 again, so both together give 1/25.
        if (entity.isEyeInFluid(FluidTags.WATER)) {
            var enchRegistry = entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            int aquaLevel = enchRegistry.get(AQUA_AFFINITY_KEY)
                    .map(heldItem::getEnchantmentLevel)
                    .orElse(0);
            if (aquaLevel == 0) {
                speed /= 5.0f;
            }
        }

        if (!entity.onGround()) {
            speed /= 5.0f;
        }

        // The floor of zero keeps a negative configured speed from giving negative progress.
        return Math.max(0.0f, speed);
    }

    public static float getBlockDestructionProgress(LivingEntity entity, Level world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        float hardness = state.getDestroySpeed(world, pos);

        // Negative hardness gives 0, which DamageBlock treats as nothing to do; zero hardness
        // gives 1, a break on the first call.
        if (hardness < 0.0f) return 0.0f;
        if (hardness == 0.0f) return 1.0f;

        ItemStack heldItem = entity.getItemInHand(InteractionHand.MAIN_HAND);

        // Blocks that need a proper tool break slower without one.
        boolean isCorrectTool = !state.requiresCorrectToolForDrops()
                || heldItem.isCorrectToolForDrops(state);

        // Speed 1 on hardness 2 gives 1/2/30 ≈ 0.0167, about 60 calls with a suitable tool; with
        // divisor 40 it gives 0.0125, 80 calls.
        float divisor = isCorrectTool ? 30.0f : 40.0f;

        return getRawBreakSpeed(entity, state) / hardness / divisor;
    }
}
