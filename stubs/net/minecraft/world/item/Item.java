// Stand-in for the host's Item: a tool with its mining speed and the blocks it is right for.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    final TagKey<Block> mineable;
    final float speed;

    Item(TagKey<Block> mineable, float speed) {
        this.mineable = mineable;
        this.speed = speed;
    }
}
