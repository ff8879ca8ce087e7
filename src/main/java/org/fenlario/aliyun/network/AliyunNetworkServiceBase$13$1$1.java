/*
 * Completion that relays the result of the cascaded deletion to the flow trigger held by the
 * enclosing AliyunNetworkServiceBase$13$1. Success advances the flow with next, and failure fails
 * it with the same error code. The flow therefore moves on only once the cascade finishes.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$13$1$1 extends Completion {
    final AliyunNetworkServiceBase$13$1 this$1;

    AliyunNetworkServiceBase$13$1$1(AliyunNetworkServiceBase$13$1 aliyunNetworkServiceBase$13$1, AsyncBackup asyncBackup, AsyncBackup... asyncBackupArr) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = aliyunNetworkServiceBase$13$1;
    }

    @Override
    public void success() {
        this.this$1.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.this$1.val$trigger.fail(errorCode);
    }
}
