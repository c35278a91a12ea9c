// Stand-in for the host's TagKey: the name of a group of blocks or fluids.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
