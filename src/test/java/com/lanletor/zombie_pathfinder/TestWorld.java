package com.lanletor.zombie_pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

/**
 * A level with a stone floor at y 63 and a zombie standing on it at (0.5, 64, 0.5), run by the mod,
 * which is constructed once for the whole run as NeoForge does.
 */
class TestWorld {
    static {
        // A static block runs once per JVM, so every test shares this one mod instance and its
        // handlers.
        new zombie_pathfinder(BusBuilder.builder().build(), new ModContainer());
    }

    final ServerLevel level = new ServerLevel();
    final Zombie zombie = spawn(new Zombie(level), 0.5, 64, 0.5);

    TestWorld() {
        // The floor covers x and z from -8 to 8, 17 by 17 blocks.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                set(x, 63, z, Blocks.STONE);
            }
        }
    }

    ServerPlayer player(double x, double y, double z) {
        return spawn(new ServerPlayer(level), x, y, z);
    }

    static <E extends Entity> E spawn(E entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entity.setOnGround(true);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    void set(int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    Block at(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    // Server ticks until the zombie has lived this many.
    void tickTo(int tick) {
        while (zombie.tickCount < tick) {
            level.tick();
        }
    }

    int crackStage() {
        // -1 means this zombie shows no crack overlay.
        return level.getDestroyProgress(zombie.getId());
    }
}
