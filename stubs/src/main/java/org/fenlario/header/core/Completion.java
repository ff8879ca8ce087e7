// Stand-in for the management server the plug-in runs in: the callback of an asynchronous call.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion implements AsyncBackup {
    public Completion(AsyncBackup... backups) {
    }

    public Completion(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
