// Stand-in for the management server the plug-in runs in: its thread pool.
package org.fenlario.core.thread;

import java.util.concurrent.Future;

public interface ThreadFacade {
    /**
     * Runs the task once every earlier task with the same sync signature has called next().
     */
    void chainSubmit(ChainTask task);

    <T> Future<T> syncSubmit(SyncTask<T> task);
}
