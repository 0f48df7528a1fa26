package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge 47, written for this project: a registry of values by id. */
public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    /** Host side. */
    public <T extends V> T register(String id, T value) {
        // An invalid id is kept under a null key in this stub, where Forge throws.
        values.put(ResourceLocation.m_135820_(id), value);
        return value;
    }

    public boolean containsKey(ResourceLocation id) {
        return values.containsKey(id);
    }

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        return values.entrySet().stream().map(e -> Map.entry(new ResourceKey<V>(e.getKey()), e.getValue())).collect(Collectors.toSet());
    }
}
