/*
 * Deletes one Aliyun disk on the remote side as a single flow step with no rollback. run builds a
 * DeleteAliyunDiskMsg from the disk inventory, the session's account and the region. It routes the
 * message to the "aliyun.sdk" service, keyed by the disk uuid, and sends it with an
 * AliyunDiskCascadeExtension$4$1 callback that holds the trigger, so the step ends only when that
 * callback acts on the reply.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

class AliyunDiskCascadeExtension$4
extends NoRollbackFlow {
    String __name__;
    final AliyunDiskCascadeExtension extension;
    private final AliyunDiskInventory inventory;
    private final SessionInventory session;
    private final String regionID;
    private final AliyunDiskVO vo;
    private final ErrorCodeList errList;

    AliyunDiskCascadeExtension$4(AliyunDiskCascadeExtension extension, AliyunDiskInventory inventory,
            SessionInventory session, String regionID, AliyunDiskVO vo, ErrorCodeList errList) {
        this.extension = extension;
        this.inventory = inventory;
        this.session = session;
        this.regionID = regionID;
        this.vo = vo;
        this.errList = errList;
        // The flow name embeds the disk uuid, so a disk with uuid "d1" gives "delete remote disk:
        // [d1]".
        this.__name__ = String.format("delete remote disk: [%s]", inventory.getUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        DeleteAliyunDiskMsg dmsg = new DeleteAliyunDiskMsg();
        dmsg.setDiskId(this.inventory.getDiskId());
        dmsg.setAccountUuid(this.session.getAccountUuid());
        dmsg.setRegionId(this.regionID);
        // Routing by the disk's uuid makes the target service id depend on that resource, not on
        // the message type alone.
        this.extension.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", this.inventory.getUuid());
        // The trigger goes to the callback twice, along with the record, region, session,
        // inventory and shared error list, so the reply handler can advance or fail the flow.
        this.extension.bus.send(dmsg, new AliyunDiskCascadeExtension$4$1(this, trigger, new AsyncBackup[0], this.vo, trigger, this.regionID, this.session, this.inventory, this.errList));
    }
}
