/*
 * Runs a zombie through TestWorld ticks and checks which blocks it digs, in what order and at
 * which tick, plus the crack overlay and the stuck counter in its persistent data. Tick numbers
 * count the zombie's own ticks; digging begins only after a stuck wait, and from then on the
 * zombie makes one hit per tick.
 */
package com.lanletor.zombie_pathfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanletor.zombie_pathfinder.dig.DamageBlock;
import com.lanletor.zombie_pathfinder.util.DigStrengthHelper;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class DigTest {
    @Test
    void clearsHeadroomTwoUpThenOneUpThenTheFrontForATargetAbove() {
        TestWorld world = new TestWorld();
        world.set(0, 66, 0, Blocks.DIRT);
        world.set(0, 65, 0, Blocks.DIRT);
        world.set(1, 65, 0, Blocks.DIRT);
        world.player(3.5, 67, 0.5);
        // A dirt block needs eight hits at 2 / 0.5 / 30, about 0.13 each, so the three blocks fall
        // by ticks 23, 31 and 39, in this order.
        world.tickTo(23);
        assertEquals(Blocks.AIR, world.at(0, 66, 0));
        assertEquals(Blocks.DIRT, world.at(0, 65, 0));
        world.tickTo(31);
        assertEquals(Blocks.AIR, world.at(0, 65, 0));
        assertEquals(Blocks.DIRT, world.at(1, 65, 0));
        world.tickTo(39);
        assertEquals(Blocks.AIR, world.at(1, 65, 0));
    }

    @Test
    void digsTheBlockUnderneathForATargetBelow() {
        TestWorld world = new TestWorld();
        world.set(0, 63, 0, Blocks.DIRT);
        // With the player below, the floor block under the zombie's feet is the one dug.
        world.player(0.5, 58, 0.5);
        world.tickTo(23);
        assertEquals(Blocks.AIR, world.at(0, 63, 0));
    }

    @Test
    void digsTheSidesOfADiagonalStepWhenTheFrontIsOpen() {
        TestWorld world = new TestWorld();
        world.set(1, 64, 0, Blocks.DIRT);
        world.set(0, 64, 1, Blocks.DIRT);
        world.player(3.5, 64, 3.5);
        world.tickTo(23);
        assertEquals(Blocks.AIR, world.at(1, 64, 0));
        assertEquals(Blocks.DIRT, world.at(0, 64, 1));
        world.tickTo(31);
        assertEquals(Blocks.AIR, world.at(0, 64, 1));
    }

    @Test
    void passesOverNonOccludingAndUnbreakableBlocksToTheNextOne() {
        for (Block skipped : new Block[] {Blocks.GLASS, Blocks.BEDROCK}) {
            TestWorld world = ZombieJobsTest.wall(Blocks.DIRT);
            // With glass or bedrock as the head block, the zombie leaves it in place and digs the
            // dirt at its feet instead.
            world.set(1, 65, 0, skipped);
            world.tickTo(23);
            assertEquals(skipped, world.at(1, 65, 0));
            assertEquals(Blocks.AIR, world.at(1, 64, 0));
        }
    }

    @Test
    void stuckCountRestartsWhenTheZombieMoves() {
        TestWorld world = ZombieJobsTest.wall(Blocks.STONE);
        world.tickTo(10);
        world.zombie.setPos(0.5, 64, 1.5);
        // Stepping away and back at tick 11 restarts the stuck count, so the first crack shows
        // only at tick 27.
        world.tickTo(11);
        world.zombie.setPos(0.5, 64, 0.5);
        world.tickTo(26);
        assertEquals(-1, world.crackStage());
        world.tickTo(27);
        assertEquals(0, world.crackStage());
    }

    @Test
    void stuckDataResetsAfterAHundredTicksWithNothingToDig() {
        TestWorld world = new TestWorld();
        world.player(4.5, 64, 0.5);
        world.tickTo(101);
        assertEquals(100, world.zombie.getPersistentData().getInt("esm_stuck_tick"));
        world.tickTo(102);
        assertEquals(0, world.zombie.getPersistentData().getInt("esm_stuck_tick"));
    }

    @Test
    void progressRestartsOnAnotherBlock() {
        TestWorld world = ZombieJobsTest.wall(Blocks.STONE);
        world.tickTo(30);
        world.set(1, 65, 0, Blocks.AIR);
        // Clearing the head block at tick 30 moves digging to the feet block; 20 fresh hits of
        // 1/30 give stage 6, while progress carried over from the 15 earlier hits would already
        // have broken it.
        world.tickTo(50);
        assertEquals(Blocks.STONE, world.at(1, 64, 0));
        assertEquals(6, world.crackStage());
    }

    @Test
    void zeroHardnessBlockBreaksAtOnce() {
        TestWorld world = new TestWorld();
        BlockPos pos = new BlockPos(1, 64, 0);
        world.set(1, 64, 0, Blocks.SHORT_GRASS);
        assertEquals(1.0f, DigStrengthHelper.getBlockDestructionProgress(world.zombie, world.level, pos));
        // Progress of 1 means the single hit made by the constructor removes the block.
        new DamageBlock(world.zombie, Blocks.SHORT_GRASS, pos);
        assertEquals(Blocks.AIR, world.at(1, 64, 0));
    }

    @Test
    void crackOverlayClearsForPlayersNearTheBlockFarFromTheOrigin() {
        TestWorld world = new TestWorld();
        world.player(100.5, 64, 0.5);
        BlockPos pos = new BlockPos(100, 64, 1);
        world.set(100, 64, 1, Blocks.DIRT);
        new DamageBlock(world.zombie, Blocks.DIRT, pos);
        // One hit of about 0.13 on dirt shows as stage 1.
        assertEquals(1, world.crackStage());
        while (world.at(100, 64, 1) == Blocks.DIRT) {
            new DamageBlock(world.zombie, Blocks.DIRT, pos);
        }
        assertEquals(-1, world.crackStage());
    }
}
