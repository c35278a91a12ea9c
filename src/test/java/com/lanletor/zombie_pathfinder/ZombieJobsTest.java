/*
 * Runs whole zombie behaviour through TestWorld ticks: choosing and remembering a target, digging
 * a wall, bridging a gap, climbing, the config and mobGriefing switches, and the zombies and
 * levels that must be left alone. wall and gap build the layouts also used by DigTest and
 * MobAutoBuildTest, and digs and builds report whether the first block in one of them changed
 * within a fixed number of ticks.
 */
package com.lanletor.zombie_pathfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanletor.zombie_pathfinder.capabilities.ZombieTargetData;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

class ZombieJobsTest {
    @Test
    void huntsTheNearestSurvivalPlayerAndRemembersItsBlock() {
        TestWorld world = new TestWorld();
        ServerPlayer near = world.player(5.5, 64, 0.5);
        world.player(9.5, 64, 0.5);
        world.tickTo(1);
        assertEquals(near, world.zombie.getTarget());
        // The player at x 5.5 is remembered as the block it stands in, each coordinate floored.
        assertEquals(new BlockPos(5, 64, 0), world.zombie.getData(ZombieTargetData.TARGET_DATA).getTarget());
    }

    @Test
    void headsForTheRememberedBlockOnceTheTargetIsGoneAndKeepsItThroughASave() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(5.5, 64, 0.5);
        world.tickTo(1);
        // Moving the player before discarding it shows that the zombie heads for the block seen at
        // tick 1, not the player's last position.
        player.setPos(8.5, 64, 0.5);
        player.discard();
        world.tickTo(2);
        BlockPos remembered = new BlockPos(5, 64, 0);
        assertEquals(remembered, world.zombie.getNavigation().getTargetPos());

        Zombie loaded = new Zombie(world.level);
        // Saving and loading carries the attachment over, and an empty tag afterwards leaves the
        // remembered block in place.
        loaded.load(world.zombie.saveWithoutId(new CompoundTag()));
        ZombieTargetData data = loaded.getData(ZombieTargetData.TARGET_DATA);
        assertEquals(remembered, data.getTarget());
        data.deserializeNBT(world.level.registryAccess(), new CompoundTag());
        assertEquals(remembered, data.getTarget());
    }

    @Test
    void digsThroughAStoneWallHeadBlockFirstAfterFifteenStuckTicks() {
        TestWorld world = wall(Blocks.STONE);
        // Bare hands count as the wrong tool on stone, so each hit adds 2 / 1.5 / 40, or 1/30: 15
        // hits give stage 5 by tick 30, and each block needs 30 hits, the head block going before
        // the feet block.
        world.tickTo(15);
        assertEquals(-1, world.crackStage());
        world.tickTo(30);
        assertEquals(5, world.crackStage());
        world.tickTo(40);
        assertEquals(Blocks.STONE, world.at(1, 65, 0));
        world.tickTo(50);
        assertEquals(Blocks.AIR, world.at(1, 65, 0));
        assertEquals(Blocks.STONE, world.at(1, 64, 0));
        world.tickTo(90);
        assertEquals(Blocks.AIR, world.at(1, 64, 0));
    }

    @Test
    void bridgesAGapTowardThePlayerAtFloorLevel() {
        TestWorld world = gap();
        world.tickTo(7);
        assertEquals(Blocks.AIR, world.at(2, 63, 0));
        // The bridge block appears on tick 8, the build interval that MobAutoBuildTest restores
        // after changing it.
        world.tickTo(8);
        assertEquals(Blocks.COBBLESTONE, world.at(2, 63, 0));
    }

    @Test
    void climbsOnABlockPlacedInItsFeetSpaceTowardAPlayerAbove() {
        TestWorld world = new TestWorld();
        world.player(0.5, 67, 2.5);
        world.tickTo(8);
        assertEquals(Blocks.COBBLESTONE, world.at(0, 64, 0));
        // The zombie is lifted onto the block it placed, so its feet rise from 64 to 65.
        assertEquals(65.0, world.zombie.getY());
    }

    @Test
    void eachSwitchStopsItsWork() {
        // Turning one switch off must not stop the other kind of work, while mobGriefing off stops
        // both; each finally restores the switch for later tests.
        Config.ALLOW_DIGGING.set(false);
        try {
            assertFalse(digs(true));
            assertTrue(builds(true));
        } finally {
            Config.ALLOW_DIGGING.set(true);
        }
        Config.ALLOW_BUILDING.set(false);
        try {
            assertFalse(builds(true));
            assertTrue(digs(true));
        } finally {
            Config.ALLOW_BUILDING.set(true);
        }
        assertFalse(digs(false));
        assertFalse(builds(false));
    }

    @Test
    void leavesZombiesWithNoAiAndClientLevelsAlone() {
        TestWorld world = new TestWorld();
        world.player(3.5, 64, 0.5);
        world.zombie.setNoAi(true);
        world.tickTo(1);
        assertNull(world.zombie.getTarget());

        // The second half posts a tick event by hand for a zombie in a level built as client-side,
        // which must also leave it without a target.
        Level client = new Level(true) { };
        Zombie zombie = TestWorld.spawn(new Zombie(client), 0.5, 64, 0.5);
        client.addFreshEntity(world.player(3.5, 64, 0.5));
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(zombie));
        assertNull(zombie.getTarget());
    }

    @Test
    void neverHuntsCreativeOrSpectatorPlayersNorThose32BlocksAway() {
        TestWorld world = new TestWorld();
        world.player(2.5, 64, 0.5).setGameMode(GameType.CREATIVE);
        world.player(3.5, 64, 0.5).setGameMode(GameType.SPECTATOR);
        // The survival player at x 32.5 stands exactly 32 blocks from the zombie and is still
        // ignored.
        world.player(32.5, 64, 0.5);
        world.tickTo(1);
        assertNull(world.zombie.getTarget());
    }

    // A zombie behind a two-high wall, one block ahead on its way to its player.
    static TestWorld wall(Block block) {
        TestWorld world = new TestWorld();
        world.set(1, 64, 0, block);
        world.set(1, 65, 0, block);
        world.player(4.5, 64, 0.5);
        return world;
    }

    // A zombie with a hole in the floor two blocks ahead on its way to its player.
    static TestWorld gap() {
        TestWorld world = new TestWorld();
        world.set(2, 63, 0, Blocks.AIR);
        world.player(4.5, 64, 0.5);
        return world;
    }

    private static boolean digs(boolean mobGriefing) {
        TestWorld world = wall(Blocks.DIRT);
        world.level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(mobGriefing, null);
        // A dirt head block is broken by tick 23, so tick 30 leaves room to spare.
        world.tickTo(30);
        return world.at(1, 65, 0) == Blocks.AIR;
    }

    private static boolean builds(boolean mobGriefing) {
        TestWorld world = gap();
        world.level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(mobGriefing, null);
        world.tickTo(8);
        return world.at(2, 63, 0) == Blocks.COBBLESTONE;
    }
}
