/*
 * Completion for the connection-deletion cascade started by AliyunVpcVpnBase$6$1; it has no
 * trigger of its own and advances or fails the trigger held by that callback.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunVpcVpnBase$6$1$1 extends Completion {
    final AliyunVpcVpnBase$6$1 parent;

    /**
     * Called as (this, trigger) by AliyunVpcVpnBase$6$1, so the flow trigger becomes the backup
     * and backups is empty.
     */
    AliyunVpcVpnBase$6$1$1(AliyunVpcVpnBase$6$1 callback, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        parent = callback;
    }

    public void success() {
        parent.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        parent.trigger.fail(errorCode);
    }
}
