/*
 * Last callback in the virtual-router sync chain. When afterSyncAliyunVirtualRouter reports back,
 * it moves the outer flow on with next() or fails it with the error, reaching the trigger through
 * owner.outer.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$3$1$1$1 extends Completion {
    final AliyunNetworkServiceBase$3$1$1 owner;

    AliyunNetworkServiceBase$3$1$1$1(AliyunNetworkServiceBase$3$1$1 owner, AsyncBackup asyncBackup, AsyncBackup... asyncBackupArr) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        owner.outer.trigger.next();
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        owner.outer.trigger.fail(errorCode);
    }
}
