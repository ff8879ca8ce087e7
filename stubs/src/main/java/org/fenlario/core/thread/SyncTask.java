// Stand-in for the management server the plug-in runs in: a task of which at most getSyncLevel() of one signature run at once.
package org.fenlario.core.thread;

import java.util.concurrent.Callable;

public interface SyncTask<T> extends Callable<T> {
    String getSyncSignature();

    int getSyncLevel();

    String getName();
}
