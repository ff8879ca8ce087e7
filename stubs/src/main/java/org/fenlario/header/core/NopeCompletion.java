// Stand-in for the management server the plug-in runs in: a completion nobody waits for.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public class NopeCompletion extends Completion {
    public NopeCompletion(AsyncBackup... backups) {
        super(backups);
    }

    public static NopeCompletion getInstance() {
        return new NopeCompletion();
    }

    @Override
    public void success() {
    }

    @Override
    public void fail(ErrorCode errorCode) {
    }
}
