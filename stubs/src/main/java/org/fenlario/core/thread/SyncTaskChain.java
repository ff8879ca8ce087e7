// Stand-in for the management server the plug-in runs in: a chain task calls next() to let the next task of its signature run.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public interface SyncTaskChain extends AsyncBackup {
    void next();
}
