/*
 * Keeps registry entries in two indexes per owner type, one keyed by integer identity and one by
 * string key, both created on the first register call for that type. Lookups by identity go
 * through get.
 */
package com.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

final class KeyedRegistry {
    private final Map<Class<? extends Identifiable>, Map<Integer, RegistryEntry<?, ?>>> byIdentity = new LinkedHashMap<>();
    private final Map<Class<? extends Identifiable>, Map<String, RegistryEntry<?, ?>>> byKey = new LinkedHashMap<>();

    public <T extends Identifiable<?>, E> RegistryEntry<T, E> get(Class<T> ownerType, int identity) {
        Map<Integer, RegistryEntry<?, ?>> identityMap = this.byIdentity.get(ownerType);
        // Returns null both for an unknown owner type and for an unknown identity; the cast is
        // unchecked, so E is whatever the caller asks for.
        return identityMap == null ? null : (RegistryEntry) identityMap.get(identity);
    }

    public <T extends Identifiable<?>, E> void register(RegistryEntry<T, E> registryEntry) {
        Class<T> ownerType = registryEntry.getOwnerType();
        Map<Integer, RegistryEntry<?, ?>> identityMap = this.byIdentity.get(ownerType);
        Map<String, RegistryEntry<?, ?>> keyMap = this.byKey.get(ownerType);
        // The two inner maps are created together, so keyMap is present whenever identityMap is;
        // an entry with an existing identity or key replaces the older one in that index.
        if (identityMap == null) {
            identityMap = new LinkedHashMap<>();
            keyMap = new LinkedHashMap<>();
            this.byIdentity.put(ownerType, identityMap);
            this.byKey.put(ownerType, keyMap);
        }
        identityMap.put(registryEntry.getIdentity(), registryEntry);
        keyMap.put(registryEntry.getKey(), registryEntry);
    }
}
