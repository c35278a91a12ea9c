/*
 * Makes one dig attempt for a mob chasing its target. It counts calls in which the mob's block
 * position stays the same, and from 15 on it picks one solid block next to the mob toward the
 * target and adds damage to it through DamageBlock. The stuck count and the last position live in
 * persistent data under the esm_ keys, and dig progress under keys shared with DamageBlock. A hit
 * sets isDoing and restarts navigation toward the target. If nothing can be hit after more than
 * 100 unmoved calls, the stuck data is reset.
 */
package com.lanletor.zombie_pathfinder.dig;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.state.BlockState;

public class Dig {

    /**
     * True only when this construction hit a block.
     */
    public boolean isDoing = false;

    /**
     * Unmoved calls needed before any digging is tried.
     */
    private static final int STUCK_THRESHOLD   = 15;
    /**
     * Past this count, a call that finds nothing to dig resets the stuck data.
     */
    private static final int GIVE_UP_THRESHOLD = 100;

    public Dig(Mob mob) {
        LivingEntity target = mob.getTarget();
        if (target == null || target.isSpectator()) return;

        // The counter advances once per construction, so both thresholds count calls.
        int stuckTick = updateAndGetStuckTick(mob);
        if (stuckTick < STUCK_THRESHOLD) return;

        BlockPos mobPos = mob.blockPosition();
        int xDiff = target.blockPosition().getX() - mobPos.getX();
        int zDiff = target.blockPosition().getZ() - mobPos.getZ();
        // Clamping turns the offset into a one-block step: a target 5 blocks toward +x and 2
        // toward -z gives xOff 1 and zOff -1, a diagonal.
        int xOff  = Mth.clamp(xDiff, -1, 1);
        int zOff  = Mth.clamp(zDiff, -1, 1);
        double yDiff = target.getY() - mob.getY();

        // Same column and less than one block apart vertically leaves no direction to dig.
        if (xOff == 0 && zOff == 0 && Math.abs(yDiff) < 1.0) return;

        boolean acted = performSequentialDig(mob, mobPos, xOff, zOff, yDiff);

        if (acted) {
            this.isDoing = true;
            recalculatePath(mob, target);
        } else if (stuckTick > GIVE_UP_THRESHOLD) {
            resetStuckData(mob);
        }
    }

    private boolean performSequentialDig(Mob mob, BlockPos mobPos, int x, int z, double yDiff) {
        BlockPos digTarget = null;
        BlockPos frontLower = mobPos.offset(x, 0, z);
        BlockPos frontUpper = frontLower.above();

        // Target over 1.2 blocks higher: check two blocks above the feet, then one above, then the
        // front column's upper block, then its lower one.
        if (yDiff > 1.2) {
            if (isSolidAndDiggable(mob, mobPos.above(2))) {
                digTarget = mobPos.above(2);
            } else if (isSolidAndDiggable(mob, mobPos.above())) {
                digTarget = mobPos.above();
            } else if ((x != 0 || z != 0) && isSolidAndDiggable(mob, frontUpper)) {
                digTarget = frontUpper;
            } else if ((x != 0 || z != 0) && isSolidAndDiggable(mob, frontLower)) {
                digTarget = frontLower;
            }

        } else if (yDiff < -1.2) {
            // Target over 1.2 blocks lower: only the block straight below is tried.
            if (isSolidAndDiggable(mob, mobPos.below())) {
                digTarget = mobPos.below();
            }

        } else {
            // Near the same height: the upper front block comes first, then the lower one, then
            // the side blocks of a diagonal.
            if (x != 0 || z != 0) {
                if (isSolidAndDiggable(mob, frontUpper)) {
                    digTarget = frontUpper;
                } else if (isSolidAndDiggable(mob, frontLower)) {
                    digTarget = frontLower;
                } else {
                    digTarget = tryDiagonalDig(mob, mobPos, x, z);
                }
            }
        }

        // The mob swings its arm only when a block was hit.
        if (digTarget != null && breakWithEffect(mob, digTarget)) {
            mob.swing(InteractionHand.MAIN_HAND);
            return true;
        }
        return false;
    }

    /**
     * For a diagonal step, tries the x-side neighbour, upper before lower, then the z-side
     * neighbour; with one axis zero the front checks have already covered it.
     */
    private BlockPos tryDiagonalDig(Mob mob, BlockPos mobPos, int x, int z) {
        if (x == 0 || z == 0) return null;

        BlockPos xOnly = mobPos.offset(x, 0, 0);
        BlockPos zOnly = mobPos.offset(0, 0, z);

        if      (isSolidAndDiggable(mob, xOnly.above())) return xOnly.above();
        else if (isSolidAndDiggable(mob, xOnly))         return xOnly;
        else if (isSolidAndDiggable(mob, zOnly.above())) return zOnly.above();
        else if (isSolidAndDiggable(mob, zOnly))         return zOnly;

        return null;
    }

    /**
     * Rejects air, blocks that don't occlude, and blocks with negative hardness, which cannot be
     * broken.
     */
    private boolean isSolidAndDiggable(Mob mob, BlockPos pos) {
        BlockState state = mob.level().getBlockState(pos);
        if (state.isAir())                                      return false;
        if (!state.canOcclude())                                return false;
        return state.getDestroySpeed(mob.level(), pos) >= 0.0f;
    }

    private boolean breakWithEffect(Mob mob, BlockPos pos) {
        BlockState state = mob.level().getBlockState(pos);
        if (state.isAir())                              return false;
        if (state.getDestroySpeed(mob.level(), pos) < 0) return false;

        if (mob.level() instanceof ServerLevel serverLevel) {
            // Stage 5 is shown first; DamageBlock then sets its own stage, or clears it with -1
            // when the block breaks.
            serverLevel.destroyBlockProgress(mob.getId(), pos, 5);
        }

        // The instance is built only for its side effects and is discarded.
        new DamageBlock(mob, state.getBlock(), pos);
        return true;
    }

    private void recalculatePath(Mob mob, LivingEntity target) {
        // Stopping first drops the old path so moveTo plans a new one from the changed blocks.
        mob.getNavigation().stop();
        mob.getNavigation().moveTo(target, 1.0);
    }


    /**
     * Missing keys read as 0; any move stores the new position and restarts the count at 0.
     */
    private int updateAndGetStuckTick(Mob mob) {
        CompoundTag nbt = mob.getPersistentData();
        BlockPos cur    = mob.blockPosition();

        int lastX     = nbt.getInt("esm_last_x");
        int lastY     = nbt.getInt("esm_last_y");
        int lastZ     = nbt.getInt("esm_last_z");
        int stuckTick = nbt.getInt("esm_stuck_tick");

        if (cur.getX() == lastX && cur.getY() == lastY && cur.getZ() == lastZ) {
            stuckTick++;
        } else {
            stuckTick = 0;
            nbt.putInt("esm_last_x", cur.getX());
            nbt.putInt("esm_last_y", cur.getY());
            nbt.putInt("esm_last_z", cur.getZ());
        }

        nbt.putInt("esm_stuck_tick", stuckTick);
        return stuckTick;
    }

    /**
     * Stores the current position so counting restarts from here at 0.
     */
    private void resetStuckData(Mob mob) {
        CompoundTag nbt = mob.getPersistentData();
        BlockPos pos    = mob.blockPosition();
        nbt.putInt("esm_stuck_tick", 0);
        nbt.putInt("esm_last_x",     pos.getX());
        nbt.putInt("esm_last_y",     pos.getY());
        nbt.putInt("esm_last_z",     pos.getZ());
        // Also clear dig progress so the block restarts if mob comes back.
        nbt.remove("dig_progress");
        nbt.remove("last_dig_pos");
    }
}
