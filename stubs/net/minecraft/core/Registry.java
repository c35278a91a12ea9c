// Stand-in for the host's Registry: values by name.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byName = new HashMap<>();

    public void register(ResourceLocation name, T value) {
        // A repeated name overwrites here; the game rejects duplicate keys.
        byName.put(name, value);
    }

    public T get(ResourceLocation name) {
        return byName.get(name);
    }

    public ResourceLocation getKey(T value) {
        return byName.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
