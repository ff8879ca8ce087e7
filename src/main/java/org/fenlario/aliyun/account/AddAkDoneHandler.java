/*
 * Runs when the add-key flow chain finishes without error. It saves the account record that the
 * flow steps filled in, then publishes the add event carrying an inventory built from that record.
 * The manager supplies the database facade and the bus.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;

class AddAkDoneHandler extends FlowDoneHandler {
    final AliyunAccountManagerImpl manager;
    final HybridAccountVO hvo;
    private final APIAddAliyunKeySecretEvent evt;

    AddAkDoneHandler(AliyunAccountManagerImpl manager, APIAddAliyunKeySecretMsg msg, HybridAccountVO hvo, APIAddAliyunKeySecretEvent evt) {
        super(msg);
        this.manager = manager;
        this.hvo = hvo;
        this.evt = evt;
    }

    @Override
    public void handle(Map data) {
        finishAdd(this, data);
    }

    static final void finishAdd(AddAkDoneHandler self, Map data) {
        // Writes back the remote account id, user id and user name that the flow steps set on this
        // same object after it was first persisted.
        self.manager.dbf.updateAndRefresh(self.hvo);

        // The inventory is built after the refresh, so the event reflects what was stored.
        self.evt.setInventory(HybridAccountInventory.valueOf(self.hvo));
        self.manager.bus.publish(self.evt);
    }
}
