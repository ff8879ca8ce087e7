/*
 * Runs when a step of the add-key flow chain fails. It deletes the account row that was persisted
 * before the chain started, then publishes the add event with the error code, so the caller gets
 * the failure instead of an inventory.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.hybrid.account.HybridAccountVO;

class AddAkErrorHandler extends FlowErrorHandler {
    final AliyunAccountManagerImpl manager;
    final HybridAccountVO hvo;
    final APIAddAliyunKeySecretMsg msg;
    private final APIAddAliyunKeySecretEvent evt;

    AddAkErrorHandler(AliyunAccountManagerImpl manager, APIAddAliyunKeySecretMsg msg, HybridAccountVO hvo, APIAddAliyunKeySecretEvent evt) {
        super(msg);
        this.manager = manager;
        this.msg = msg;
        this.hvo = hvo;
        this.evt = evt;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        cleanupAdd(this, errCode, data);

    }

    static final void cleanupAdd(AddAkErrorHandler self, ErrorCode errCode, Map data) {

        // Removing the row undoes the persist done before the chain started. Without it a record
        // with no remote user fields would stay in the table.
        self.manager.dbf.remove(self.hvo);

        // The event carries only the error here; no inventory is set.
        self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
    }
}
