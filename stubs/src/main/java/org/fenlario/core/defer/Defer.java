// Stand-in for the management server the plug-in runs in: work put off until the @Deferred method ends.
// Nothing weaves @Deferred here, so the work runs at once.
package org.fenlario.core.defer;

public class Defer {
    public static void defer(Runnable work) {
        work.run();
    }
}
