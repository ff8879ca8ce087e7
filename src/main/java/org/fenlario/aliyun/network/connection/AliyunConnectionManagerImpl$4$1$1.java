/*
 * Completion for the virtual border router deletion cascade started in
 * AliyunConnectionManagerImpl$4$1. On success it calls afterSyncVbr on the manager's abf with the
 * "all" list from the sync result and a data map holding only the inner message's session. It
 * chains AliyunConnectionManagerImpl$4$1$1$1 to move the flow on. On failure it fails the flow
 * trigger directly.
 */
package org.fenlario.aliyun.network.connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$4$1$1 extends Completion {
    final Map result;
    final AliyunConnectionManagerImpl$4$1 parent;

    AliyunConnectionManagerImpl$4$1$1(AliyunConnectionManagerImpl$4$1 parent, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Map map) {
        super(asyncBackup, asyncBackupArr);
        this.parent = parent;
        this.result = map;
    }

    public void success() {
        Map<String, Object> data = new HashMap<>();
        data.put("session", this.parent.flow.msg.getSession());
        this.parent.flow.manager.abf.afterSyncVbr((List) this.result.get("all"), data, new AliyunConnectionManagerImpl$4$1$1$1(this, this.parent.trigger));
    }

    public void fail(ErrorCode errorCode) {
        this.parent.trigger.fail(errorCode);
    }
}
