// Stand-in for the management server the plug-in runs in: short ways to make lists and maps.
package org.fenlario.utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionDSL {
    @SafeVarargs
    public static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> lists(List<T> first, T... items) {
        List<T> ret = new ArrayList<>(first);
        ret.addAll(Arrays.asList(items));
        return ret;
    }

    public static <K, V> Map.Entry<K, V> e(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> map(Map.Entry<K, V>... entries) {
        Map<K, V> ret = new LinkedHashMap<>();
        for (Map.Entry<K, V> e : entries) {
            ret.put(e.getKey(), e.getValue());
        }
        return ret;
    }
}
