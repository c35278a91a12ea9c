// Stand-in for the host's Blocks: a few, with the game's hardness (-1 is unbreakable) and flags.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;

public class Blocks {
    // new Block(hardness, needs the right tool, occludes, sturdy, replaceable, tag, sound)
    public static final Block AIR = new Block(0.0f, false, false, false, true, null, SoundType.EMPTY);
    public static final Block STONE = new Block(1.5f, true, true, true, false, BlockTags.MINEABLE_WITH_PICKAXE, SoundType.STONE);
    public static final Block COBBLESTONE = new Block(2.0f, true, true, true, false, BlockTags.MINEABLE_WITH_PICKAXE, SoundType.STONE);
    public static final Block DIRT = new Block(0.5f, false, true, true, false, BlockTags.MINEABLE_WITH_SHOVEL, SoundType.GRAVEL);
    public static final Block BEDROCK = new Block(-1.0f, false, true, true, false, null, SoundType.STONE);
    public static final Block GLASS = new Block(0.3f, false, false, true, false, null, SoundType.GLASS);
    public static final Block SHORT_GRASS = new Block(0.0f, false, false, false, true, null, SoundType.GRASS);
    // The stand-in keeps no fluid states: a water block is in the water fluid tag itself.
    public static final Block WATER = new Block(100.0f, false, false, false, true, FluidTags.WATER, SoundType.EMPTY);
}
