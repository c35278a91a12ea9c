// Stand-in for the host's Items: two iron tools, with the game's speed.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class Items {
    public static final Item IRON_PICKAXE = new Item(BlockTags.MINEABLE_WITH_PICKAXE, 6.0f);
    public static final Item IRON_SHOVEL = new Item(BlockTags.MINEABLE_WITH_SHOVEL, 6.0f);
}
