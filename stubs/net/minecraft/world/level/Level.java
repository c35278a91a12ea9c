// Stand-in for the host's Level: blocks in a map, air where unset, and the entities placed in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final GameRules gameRules = new GameRules();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Always stores and returns true; the game returns false for an unchanged state and updates
     * neighbours.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    // The block becomes air; nothing drops, since there is no one to pick it up.
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        if (getBlockState(pos).isAir()) {
            return false;
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Always appends and returns true, so an entity added twice is ticked twice; the game refuses
     * a duplicate.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player && e.isAlive()).map(e -> (Player) e).toList();
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.VANILLA;
    }
}
