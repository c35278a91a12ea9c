// An example server, the host's part: it starts the mod as NeoForge does, places a small world
// with two zombies and their players, ticks it and prints what the zombies do to it.
package example;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanletor.zombie_pathfinder.zombie_pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public class ExampleServer {
    public static void main(String[] args) {
        // The server's log shows the mod's info lines.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        new zombie_pathfinder(BusBuilder.builder().build(), new ModContainer());

        ServerLevel level = new ServerLevel();
        level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(true, null);

        // A zombie with a stone wall between it and its player.
        fill(level, -2, 63, -2, 6, 63, 2, Blocks.STONE);
        fill(level, 1, 64, -1, 1, 65, 1, Blocks.STONE);
        Zombie digger = spawn(level, new Zombie(level), 0.5, 64, 0.5);
        spawn(level, new ServerPlayer(level), 4.5, 64, 0.5);

        // A hundred blocks away, a zombie below a player who stands on a stone pillar.
        fill(level, 98, 63, -2, 104, 63, 5, Blocks.STONE);
        fill(level, 100, 64, 3, 100, 67, 3, Blocks.STONE);
        Zombie builder = spawn(level, new Zombie(level), 100.5, 64, 0.5);
        spawn(level, new ServerPlayer(level), 100.5, 68, 3.5);

        for (int tick = 1; tick <= 300; tick++) {
            Map<Zombie, Map<BlockPos, BlockState>> before = new HashMap<>();
            Map<Zombie, BlockPos> at = new HashMap<>();
            for (Zombie zombie : List.of(digger, builder)) {
                at.put(zombie, zombie.blockPosition());
                before.put(zombie, around(level, zombie.blockPosition()));
            }
            level.tick();
            for (Zombie zombie : List.of(digger, builder)) {
                int tickNow = tick;
                before.get(zombie).forEach((pos, state) -> {
                    BlockState now = level.getBlockState(pos);
                    if (now != state) {
                        System.out.printf("tick %d: zombie #%d %s at %s%n", tickNow, zombie.getId(),
                                now.isAir() ? "breaks the block" : "places cobblestone", format(pos));
                    }
                });
                if (!zombie.blockPosition().equals(at.get(zombie))) {
                    System.out.printf("tick %d: zombie #%d is lifted to %s%n", tick, zombie.getId(), where(zombie));
                }
            }
        }
        for (Zombie zombie : List.of(digger, builder)) {
            System.out.printf("zombie #%d ends at %s%n", zombie.getId(), where(zombie));
        }
    }

    private static void fill(ServerLevel level, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    private static <E extends Entity> E spawn(ServerLevel level, E entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entity.setOnGround(true);
        level.addFreshEntity(entity);
        return entity;
    }

    // The blocks that a zombie at this position can reach in one tick.
    private static Map<BlockPos, BlockState> around(ServerLevel level, BlockPos center) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos pos = center.offset(x, y, z);
                    blocks.put(pos, level.getBlockState(pos));
                }
            }
        }
        return blocks;
    }

    private static String format(BlockPos pos) {
        return "(" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + ")";
    }

    private static String where(Entity entity) {
        return String.format("(%.1f, %.1f, %.1f)", entity.getX(), entity.getY(), entity.getZ());
    }
}
