// Stand-in for the host's RegistryAccess: holds the vanilla enchantments that the mod looks up.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess VANILLA = new RegistryAccess() {
        // Only Efficiency and Aqua Affinity are held, so any other vanilla enchantment key finds
        // nothing, unlike the game's full registry.
        private final Map<ResourceKey<Enchantment>, Holder.Reference<Enchantment>> enchantments = Map.of(
                Enchantments.EFFICIENCY, new Holder.Reference<>(new Enchantment()),
                Enchantments.AQUA_AFFINITY, new Holder.Reference<>(new Enchantment()));

        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            if (!registryKey.equals(Registries.ENCHANTMENT)) {
                throw new IllegalStateException("Missing registry: " + registryKey);
            }
            return key -> Optional.ofNullable((Holder.Reference<T>) (Object) enchantments.get(key));
        }
    };
}
