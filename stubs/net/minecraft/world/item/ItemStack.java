// Stand-in for the host's ItemStack: a held item and its enchantment levels.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * No count is kept, so only a null item counts as empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    // A tool mines the blocks it is right for at its own speed, anything else at 1.
    public float getDestroySpeed(BlockState state) {
        return isCorrectToolForDrops(state) ? item.speed : 1.0f;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return !isEmpty() && state.is(item.mineable);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
