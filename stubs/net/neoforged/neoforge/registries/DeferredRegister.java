// Stand-in for NeoForge's DeferredRegister: its entries can be read once register(modBus) was called.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        // A repeated name silently replaces the earlier factory in this stub, and late calls are
        // accepted, unlike NeoForge, which throws on both.
        entries.put(id, factory);
        return () -> {
            I value = (I) registry.get(id);
            if (value == null) {
                throw new NullPointerException("Registry Object not present: " + id);
            }
            return value;
        };
    }

    // The host fills the registries while the mod loads; here that happens at once.
    public void register(IEventBus bus) {
        entries.forEach((id, factory) -> registry.register(id, factory.get()));
    }
}
