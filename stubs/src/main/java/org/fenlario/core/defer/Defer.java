// Stand-in for the management server the plug-in runs in: work put off until the @Deferred method ends.
// Nothing weaves @Deferred here; the bus runs each handler within(), so the work runs when the handler
// returns or throws, last deferred first. Outside a handler the work runs at once.
package org.fenlario.core.defer;

import java.util.ArrayDeque;
import java.util.Deque;

public class Defer {
    private static final ThreadLocal<Deque<Runnable>> works = new ThreadLocal<>();

    public static void defer(Runnable work) {
        Deque<Runnable> deferred = works.get();
        if (deferred == null) {
            work.run();
        } else {
            deferred.push(work);
        }
    }

    public static void within(Runnable body) {
        Deque<Runnable> outer = works.get();
        Deque<Runnable> deferred = new ArrayDeque<>();
        works.set(deferred);
        try {
            body.run();
        } finally {
            works.set(outer);
            deferred.forEach(Runnable::run);
        }
    }
}
