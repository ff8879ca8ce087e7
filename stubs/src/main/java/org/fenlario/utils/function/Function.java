// Stand-in for the management server the plug-in runs in: turns a V into a K.
package org.fenlario.utils.function;

public interface Function<K, V> {
    K call(V arg);
}
