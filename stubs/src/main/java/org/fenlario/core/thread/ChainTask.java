// Stand-in for the management server the plug-in runs in: a task that runs after the tasks of the same sync signature.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public abstract class ChainTask {
    public ChainTask(AsyncBackup... backups) {
    }

    public ChainTask(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract String getSyncSignature();

    public abstract void run(SyncTaskChain chain);

    public abstract String getName();
}
