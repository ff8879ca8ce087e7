/*
 * Last completion in the error-handler chain. When afterSyncVbr finishes, success advances the
 * flow trigger held two levels up in AliyunConnectionManagerImpl$4$1, and fail passes the error to
 * that same trigger.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$4$1$1$1 extends Completion {
    final AliyunConnectionManagerImpl$4$1$1 parent;

    AliyunConnectionManagerImpl$4$1$1$1(AliyunConnectionManagerImpl$4$1$1 parent, AsyncBackup asyncBackup, AsyncBackup... asyncBackupArr) {
        super(asyncBackup, asyncBackupArr);
        this.parent = parent;
    }

    public void success() {
        this.parent.parent.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.parent.parent.trigger.fail(errorCode);
    }
}
