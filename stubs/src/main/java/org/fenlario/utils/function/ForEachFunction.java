// Stand-in for the management server the plug-in runs in: a step run for each item.
package org.fenlario.utils.function;

public interface ForEachFunction<T> {
    void run(T item);
}
