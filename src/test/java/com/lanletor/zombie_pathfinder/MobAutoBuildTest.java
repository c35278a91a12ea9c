/*
 * Checks when MobAutoBuild places cobblestone and when it must not, using the gap and floor
 * layouts of ZombieJobsTest; AIR at the gap (2, 63, 0) or at the zombie's feet (0, 64, 0) means
 * nothing was built.
 */
package com.lanletor.zombie_pathfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.lanletor.zombie_pathfinder.build.MobAutoBuild;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

class MobAutoBuildTest {
    @Test
    void buildsNothingForATargetThatIsNoPlayerOrASpectator() {
        TestWorld world = ZombieJobsTest.gap();
        world.zombie.setTarget(TestWorld.spawn(new Zombie(world.level), 4.5, 64, 0.5));
        assertFalse(new MobAutoBuild(world.zombie).isDoing);
        ServerPlayer spectator = world.player(4.5, 64, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        world.zombie.setTarget(spectator);
        assertFalse(new MobAutoBuild(world.zombie).isDoing);
        assertEquals(Blocks.AIR, world.at(2, 63, 0));
    }

    @Test
    void noBridgeWhenTheWalkOrHeadSpaceIsFilledOrTheGroundBelowIsSolid() {
        // Dirt at y 64 or 65 fills the walk or head space above the gap, and dirt at y 62 gives
        // solid ground below it.
        int[] filled = {64, 65, 62};
        for (int y : filled) {
            TestWorld world = ZombieJobsTest.gap();
            world.set(2, y, 0, Blocks.DIRT);
            world.tickTo(8);
            assertEquals(Blocks.AIR, world.at(2, 63, 0), "with y " + y + " filled");
        }
    }

    @Test
    void noClimbWithoutFourFreeBlocksOrOnAFloorThatIsNotSturdy() {
        TestWorld roofed = new TestWorld();
        // The roof at y 67 leaves three free blocks above the floor, one short of four, and the
        // other world's floor under the zombie is short grass.
        roofed.set(0, 67, 0, Blocks.DIRT);
        roofed.player(0.5, 67, 2.5);
        TestWorld grassy = new TestWorld();
        grassy.set(0, 63, 0, Blocks.SHORT_GRASS);
        grassy.player(0.5, 67, 2.5);
        roofed.tickTo(8);
        grassy.tickTo(8);
        assertEquals(Blocks.AIR, roofed.at(0, 64, 0));
        assertEquals(Blocks.AIR, grassy.at(0, 64, 0));
    }

    @Test
    void buildsOnlyEveryBuildIntervalAndNotInATickWhereTheZombieDug() {
        TestWorld world = ZombieJobsTest.gap();
        world.set(1, 65, 0, Blocks.STONE);
        // The stone at head height in front keeps the zombie digging for about 30 ticks, so the
        // builds due at ticks 16 and 32 are skipped and the first comes at 48.
        Config.BUILD_INTERVAL.set(16);
        try {
            world.tickTo(40);
            assertEquals(Blocks.AIR, world.at(2, 63, 0));
            world.tickTo(48);
            assertEquals(Blocks.COBBLESTONE, world.at(2, 63, 0));
        } finally {
            Config.BUILD_INTERVAL.set(8);
        }
    }
}
