/*
 * Completion for the cascade deletion started by SyncVpcVpnGatewayCallBack: success advances that
 * callback's flow trigger, and failure fails it with the given error code.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteVpcVpnGatewayCompletion extends Completion {
    /**
     * The owning callback; only its trigger is used.
     */
    final SyncVpcVpnGatewayCallBack parent;

    public DeleteVpcVpnGatewayCompletion(SyncVpcVpnGatewayCallBack parent, AsyncBackup backup, AsyncBackup... others) {
        super(backup, others);
        this.parent = parent;
    }

    @Override
    public void success() {
        parent.trigger.next();
        return;
    }

    @Override
    public void fail(ErrorCode errorCode) {
        parent.trigger.fail(errorCode);
        return;
    }
}
