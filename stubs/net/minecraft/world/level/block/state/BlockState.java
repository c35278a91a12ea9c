// Stand-in for the host's BlockState: what a block is made of.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;
    private final float hardness;
    private final boolean requiresTool;
    private final boolean occludes;
    private final boolean sturdy;
    private final boolean replaceable;
    private final TagKey<?> tag;
    private final SoundType sound;

    public BlockState(Block block, float hardness, boolean requiresTool, boolean occludes, boolean sturdy,
                      boolean replaceable, TagKey<?> tag, SoundType sound) {
        this.block = block;
        this.hardness = hardness;
        this.requiresTool = requiresTool;
        this.occludes = occludes;
        this.sturdy = sturdy;
        this.replaceable = replaceable;
        this.tag = tag;
        this.sound = sound;
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Only Blocks.AIR counts here; the game also counts cave air and void air.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /**
     * Each block here is in only the one tag it was made with, where in the game a block can be in
     * many tags.
     */
    public boolean is(TagKey<?> tag) {
        return tag.equals(this.tag);
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return hardness;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiresTool;
    }

    public boolean canOcclude() {
        return occludes;
    }

    public boolean canBeReplaced() {
        return replaceable;
    }

    // Every block here is a full cube or has no collision, so each face is sturdy or none is.
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
        return sturdy;
    }

    public SoundType getSoundType(Level level, BlockPos pos, Entity entity) {
        return sound;
    }
}
