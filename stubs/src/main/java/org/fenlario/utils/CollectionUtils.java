// Stand-in for the management server the plug-in runs in: collection helpers.
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.utils.function.ForEachFunction;
import org.fenlario.utils.function.Function;
import org.fenlario.utils.logging.CLogger;

public class CollectionUtils {
    private static final CLogger logger = Utils.getLogger(CollectionUtils.class);

    /**
     * One item that throws does not keep the others from running.
     */
    public static <T> void safeForEach(Collection<T> items, ForEachFunction<T> f) {
        for (T item : items) {
            try {
                f.run(item);
            } catch (RuntimeException e) {
                logger.warn(String.format("a step of safeForEach threw: %s", e));
            }
        }
    }

    /**
     * The values the function gives for the items, nulls left out.
     */
    public static <K, V> List<K> transformToList(Collection<V> items, Function<K, V> f) {
        List<K> ret = new ArrayList<>();
        for (V item : items) {
            K k = f.call(item);
            if (k != null) {
                ret.add(k);
            }
        }
        return ret;
    }
}
