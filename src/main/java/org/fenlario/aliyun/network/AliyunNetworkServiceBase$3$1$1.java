/*
 * Runs after the routers in the "del" list have gone through the "deletion.delete" cascade. On
 * success it calls afterSyncAliyunVirtualRouter on the object from _access$100, passing the sync
 * reply's inventories and a map that holds the request session; the final step goes to $3$1$1$1.
 * On failure it fails the flow trigger directly.
 */
package org.fenlario.aliyun.network;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$3$1$1 extends Completion {
    final AliyunNetworkServiceBase$3$1 outer;

    AliyunNetworkServiceBase$3$1$1(AliyunNetworkServiceBase$3$1 outer, AsyncBackup asyncBackup, AsyncBackup... asyncBackupArr) {
        super(asyncBackup, asyncBackupArr);
        this.outer = outer;
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        Map m = new HashMap<>();
        m.put("session", this.outer.owner.msg.getSession());
        AliyunNetworkServiceBase._access$100(this.outer.owner.base).afterSyncAliyunVirtualRouter(this.outer.owner.sreply.getInventories(), m, new AliyunNetworkServiceBase$3$1$1$1(this, this.outer.trigger));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        this.outer.trigger.fail(errorCode);
    }
}
