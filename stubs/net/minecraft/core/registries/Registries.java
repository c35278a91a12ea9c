// Stand-in for the host's Registries: the key of the registry that the mod reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    /**
     * Only the enchantment key; the game's Registries holds many.
     */
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("enchantment"));
}
