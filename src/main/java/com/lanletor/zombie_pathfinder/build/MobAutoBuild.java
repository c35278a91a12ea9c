/*
 * Makes one block-placing attempt for a mob chasing a server player, all inside the constructor,
 * and records success in isDoing. It measures the vertical and horizontal gap to the target and
 * tries a bridge when the target is about level and within range. It then tries a climb when the
 * target is higher and close. Both paths go through placeBlock, which sets cobblestone, swings the
 * arm and plays the block's place sound; only climbing also lifts the mob on top of the new block.
 */
package com.lanletor.zombie_pathfinder.build;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MobAutoBuild {

    /**
     * True only when a bridge or climb block was placed; it stays false for non-player or
     * spectator targets and for every rejected attempt.
     */
    public boolean isDoing;

    // ── 调试日志器 ──────────────────────────────────────────────────────
    private static final Logger LOGGER =
            LogManager.getLogger("ZombiePathfinder/Build");
    private static final boolean DEBUG_LOG = true;   // ← 改为 false 可全局禁用日志

    /**
     * Bridge window: the target is 0 to 1.2 blocks above the mob and 1.2 to 16 blocks away
     * horizontally.
     */
    private static final double BRIDGE_Y_TOLERANCE = 1.2;
    private static final double BRIDGE_MAX_H_DIST  = 16.0;
    private static final double BRIDGE_MIN_H_DIST  = 1.20;

    public MobAutoBuild(Mob mob) {
        Entity target = mob.getTarget();
        if (!(target instanceof ServerPlayer player)) return;
        if (player.isSpectator()) return;

        Level world   = mob.level();
        double yDiff  = target.getY() - mob.getY();
        double hDist  = horizontalDist(mob, target);

        if (DEBUG_LOG) LOGGER.info("[AutoBuild] yDiff={} hDist={} mobY={} targetY={}",
                String.format("%.2f", yDiff),
                String.format("%.2f", hDist),
                String.format("%.2f", mob.getY()),
                String.format("%.2f", target.getY()));

        // Example: a mob at y 64.0 and a target at 65.0, 5 blocks away, give yDiff 1.0 and hDist
        // 5.0, so a bridge is tried. If it fails, the climb check below still runs, but it needs
        // yDiff above 1.5, so nothing is placed.
        if (yDiff >= 0 && yDiff <= BRIDGE_Y_TOLERANCE
                && hDist >= BRIDGE_MIN_H_DIST && hDist <= BRIDGE_MAX_H_DIST) {
            if (DEBUG_LOG) LOGGER.info("[AutoBuild] -> tryBridge");
            if (tryBridge(mob, world, target, yDiff)) {
                isDoing = true;
                return;
            }
            if (DEBUG_LOG) LOGGER.info("[AutoBuild] tryBridge failed");
        }

        if (yDiff > 1.5 && hDist <= 4.0) {
            if (DEBUG_LOG) LOGGER.info("[AutoBuild] -> tryClimb");
            if (tryClimb(mob, world, target)) isDoing = true;
        }
    }

    // ── 水平搭桥 ──────────────────────────────────────────────────────
    // 在 mob 朝目标方向的前方脚下放一格方块
    private boolean tryBridge(Mob mob, Level world, Entity target, double yDiff) {
        Vec3 hDir = horizontalDirection(mob, target);
        if (hDir == null) return false;

        int bridgeFloorY = mob.blockPosition().getY() - 1;
        if (DEBUG_LOG) LOGGER.info("[AutoBuild] bridgeFloorY={} mobBlockY={} hDir=({},{}).",
            bridgeFloorY, mob.blockPosition().getY(),
            String.format("%.2f", hDir.x), String.format("%.2f", hDir.z));

        // The floor cell lies 1.5 blocks ahead along the unit direction, one level below the mob's
        // block. For example, a mob at x 10.3 heading along +x gives floor x = floor(11.8) = 11.
        BlockPos groundPos = new BlockPos(
                (int)Math.floor(mob.getX() + hDir.x * 1.5),
                bridgeFloorY,
                (int)Math.floor(mob.getZ() + hDir.z * 1.5));
        BlockPos walkPos = groundPos.above();
        BlockPos headPos = walkPos.above();

        if (DEBUG_LOG) LOGGER.info("[AutoBuild] ground={} placeable={} walkEmpty={} headEmpty={}",
            groundPos, isPlaceable(world, groundPos),
            world.isEmptyBlock(walkPos), world.isEmptyBlock(headPos));

        // The floor cell must be air or replaceable, and the two cells above it must be empty so
        // the mob can walk there. The cell beneath it must also be replaceable, so a block is
        // placed only where the space below is open too.
        if (!isPlaceable(world, groundPos)) return false;
        if (!world.isEmptyBlock(walkPos) || !world.isEmptyBlock(headPos)) return false;
        if (!isPlaceable(world, groundPos.below())) return false;

        placeBlock(mob, world, groundPos, false);
        if (DEBUG_LOG) LOGGER.info("[AutoBuild] Placed bridge block at {}", groundPos);
        return true;
    }

    // ── 竖直爬升（目标在上方时在脚下垫方块） ────────────────────────────
    private boolean tryClimb(Mob mob, Level world, Entity target) {
        // The block goes into the mob's own cell. Three more empty cells above it leave head room
        // after the mob is lifted one block, and the sturdy top face below gives the block
        // support.
        BlockPos placePos = mob.blockPosition();
        if (!world.isEmptyBlock(placePos)) return false;
        if (!world.isEmptyBlock(placePos.above())) return false;
        if (!world.isEmptyBlock(placePos.above(2))) return false;
        if (!world.isEmptyBlock(placePos.above(3))) return false;
        BlockPos below = placePos.below();
        if (!world.getBlockState(below).isFaceSturdy(world, below, Direction.UP)) return false;

        placeBlock(mob, world, placePos, true);
        mob.getNavigation().stop();
        mob.getNavigation().moveTo(target, 1.0);
        return true;
    }

    // ── 放置方块 + 摆手 + 传送脚底 + 音效 ────────────────────────────
    private void placeBlock(Mob mob, Level world, BlockPos pos, boolean teleport) {
        world.setBlockAndUpdate(pos, Blocks.COBBLESTONE.defaultBlockState());
        mob.swing(InteractionHand.MAIN_HAND);
        if (teleport) teleportOnto(mob, pos);
        playPlaceSound(mob, world, pos);
    }

    private void teleportOnto(Mob mob, BlockPos pos) {
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 1.0;
        double cz = pos.getZ() + 0.5;
        BlockPos landPos = BlockPos.containing(cx, cy, cz);
        if (!mob.level().isEmptyBlock(landPos) || !mob.level().isEmptyBlock(landPos.above())) return;
        mob.absMoveTo(cx, cy, cz, mob.getYRot(), mob.getXRot());
        // Clearing motion and fall distance and setting on-ground keep the sudden move from
        // carrying old velocity or counting as a fall.
        mob.setDeltaMovement(Vec3.ZERO);
        mob.fallDistance  = 0.0f;
        mob.setOnGround(true);
    }

    private void playPlaceSound(Mob mob, Level world, BlockPos pos) {
        // The sound plays only on a server level, with a random pitch between 0.9 and 1.1.
        if (!(world instanceof ServerLevel serverLevel)) return;
        BlockState placed  = world.getBlockState(pos);
        SoundType  sound   = placed.getSoundType(world, pos, mob);
        serverLevel.playSound(null, pos, sound.getPlaceSound(),
                SoundSource.BLOCKS, 0.6f, 0.9f + world.random.nextFloat() * 0.2f);
    }

    // ── 工具方法 ──────────────────────────────────────────────────────

    private boolean isPlaceable(Level world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        return state.isAir() || state.canBeReplaced();
    }

    private Vec3 horizontalDirection(Mob mob, Entity target) {
        double dx = target.getX() - mob.getX();
        double dz = target.getZ() - mob.getZ();
        double lenSq = dx * dx + dz * dz;
        // Returns null when the target is within 0.1 blocks horizontally (squared length under
        // 0.01), so tryBridge fails instead of normalizing a near-zero vector.
        if (lenSq < 0.01) return null;
        double len = Math.sqrt(lenSq);
        return new Vec3(dx / len, 0, dz / len);
    }

    private double horizontalDist(Mob mob, Entity target) {
        double dx = mob.getX() - target.getX();
        double dz = mob.getZ() - target.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
}
