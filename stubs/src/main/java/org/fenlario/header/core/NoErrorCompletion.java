// Stand-in for the management server the plug-in runs in: a callback that only says the call is over.
package org.fenlario.header.core;

public abstract class NoErrorCompletion implements AsyncBackup {
    public NoErrorCompletion(AsyncBackup... backups) {
    }

    public NoErrorCompletion(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract void done();
}
