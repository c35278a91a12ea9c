// Stand-in for the host's Block: a kind of block, with one state.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    Block(float hardness, boolean requiresTool, boolean occludes, boolean sturdy, boolean replaceable, TagKey<?> tag, SoundType sound) {
        defaultState = new BlockState(this, hardness, requiresTool, occludes, sturdy, replaceable, tag, sound);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
