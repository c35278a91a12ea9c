/*
 * Builds up one mob's damage on a block across repeated calls and breaks the block once the total
 * reaches 1. Each construction asks DigStrengthHelper for one step and adds it to the fraction
 * stored in the mob's persistent data, next to the block's packed position. Moving to a different
 * block restarts at zero and clears the old crack overlay. Below 1, the server level gets a crack
 * stage from 0 to 9 for the block.
 */
package com.lanletor.zombie_pathfinder.dig;

import com.lanletor.zombie_pathfinder.util.DigStrengthHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;

public class DamageBlock {

    private static final String KEY_PROGRESS = "dig_progress";
    private static final String KEY_POS      = "last_dig_pos";

    public DamageBlock(Mob mob, Block currBlock, BlockPos blockPos) {
        // The step is the share of the block removed by this one call; zero covers unbreakable
        // blocks and zero break speed, and then nothing is stored or shown.
        float progressStep = DigStrengthHelper.getBlockDestructionProgress(mob, mob.level(), blockPos);
        if (progressStep <= 0.0f) {
            return;
        }

        CompoundTag nbt = mob.getPersistentData();
        long posLong    = blockPos.asLong();

        float currentProgress;
        // A missing key reads as 0, so a mob with no stored position also takes this branch unless
        // its block packs to 0.
        if (nbt.getLong(KEY_POS) != posLong) {
            currentProgress = 0.0f;
            clearDestroyProgress(mob, BlockPos.of(nbt.getLong(KEY_POS)));
            nbt.putLong(KEY_POS, posLong);
        } else {
            currentProgress = nbt.getFloat(KEY_PROGRESS);
        }

        currentProgress += progressStep;

        // With a step of 0.25, the fourth call reaches 1.0 and breaks the block, then both keys
        // and the overlay are cleared.
        if (currentProgress >= 1.0f) {
            mob.level().destroyBlock(blockPos, true, mob);
            nbt.remove(KEY_PROGRESS);
            nbt.remove(KEY_POS);
            clearDestroyProgress(mob, blockPos);
        } else {
            nbt.putFloat(KEY_PROGRESS, currentProgress);

            if (mob.level() instanceof ServerLevel serverLevel) {
                // Progress 0.37 gives 3.7, cast down to stage 3; the clamp keeps the stage at 9 at
                // most.
                int stage = Mth.clamp((int) (currentProgress * 10.0f), 0, 9);
                serverLevel.destroyBlockProgress(mob.getId(), blockPos, stage);
            }
        }
    }

    private void clearDestroyProgress(Mob mob, BlockPos blockPos) {
        if (mob.level() instanceof ServerLevel serverLevel) {
            // Stage -1 removes the overlay this mob id owns; it reaches the players near the
            // overlay's block.
            serverLevel.destroyBlockProgress(mob.getId(), blockPos, -1);
        }
    }
}
