// Stand-in for the host's Enchantments: the keys of the vanilla enchantments that change digging.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("efficiency"));
    public static final ResourceKey<Enchantment> AQUA_AFFINITY =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("aqua_affinity"));
}
