/*
 * Checks, through RegistryEntry instances owned by test types, that KeyedRegistry looks entries up
 * by owner type plus identity. It also checks that SortedKeyValueMap keeps its entries ordered by
 * identity and offers positional and equality access.
 */
package com.common.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RegistryTest {

    static class Device implements Identifiable<Integer> {
    }

    static class Sensor implements Identifiable<Integer> {
    }

    /**
     * All entries built here belong to Device; Sensor only serves as an owner type with nothing
     * registered.
     */
    private static RegistryEntry<Device, String> entry(int identity, String key) {
        return new RegistryEntry<Device, String>(Device.class, identity, key);
    }

    @Test
    public void registryFindsEntriesByOwnerTypeAndIdentity() {
        KeyedRegistry registry = new KeyedRegistry();
        RegistryEntry<Device, String> first = entry(1, "one");
        registry.register(first);
        assertSame(first, registry.get(Device.class, 1));
        assertNull(registry.get(Device.class, 2));
        assertNull(registry.get(Sensor.class, 1));

        // Registering another entry with the same owner and identity replaces the first one, even
        // though its key differs.
        RegistryEntry<Device, String> again = entry(1, "uno");
        registry.register(again);
        assertSame(again, registry.get(Device.class, 1));
    }

    @Test
    public void mapKeepsKeysSortedWithTheirValues() {
        RegistryEntry<Device, String> e1 = entry(1, "a");
        RegistryEntry<Device, String> e2 = entry(2, "b");
        RegistryEntry<Device, String> e3 = entry(3, "c");
        RegistryEntry<Device, String> e4 = entry(4, "d");
        // Pairs are added out of order, 3 then 1, 4 and 2, yet toString and the index accessors
        // see them sorted by identity.
        SortedKeyValueMap<Device> map = new SortedKeyValueMap<Device>(e3, "three");
        map.put(e1, "one");
        map.put(e4, "four");
        map.put(e2, "two");
        assertEquals(4, map.size());
        assertEquals("{1=one, 2=two, 3=three, 4=four}", map.toString());
        assertSame(e2, map.keyAt(1));
        assertEquals("two", map.valueAt(1));

        map.put(e2, "deux");
        assertEquals("{1=one, 2=deux, 3=three, 4=four}", map.toString());

        SortedKeyValueMap<Device> same = new SortedKeyValueMap<Device>(e1, "one");
        same.put(e4, "four");
        same.put(e3, "three");
        same.put(e2, "deux");
        // Equality and hash code depend only on the pairs held, not on the order they were put in;
        // changing one value breaks equality.
        assertEquals(map, same);
        assertEquals(map.hashCode(), same.hashCode());
        same.put(e2, "two");
        assertNotEquals(map, same);

        // With four entries the valid indexes are 0 to 3, so both -1 and 4 must throw.
        for (int index : new int[] { -1, 4 }) {
            try {
                map.keyAt(index);
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
            try {
                map.valueAt(index);
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }
    }
}
