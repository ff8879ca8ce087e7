/*
 * Handles the reply to a remote request about one Aliyun disk inside a workflow step. On success
 * the disk's database record is removed and the flow advances. On failure with the ALIYUN.1019
 * code, it sends a SyncAliyunDiskRemoteMsg for the disk and hands control of the trigger to the
 * AliyunDiskCascadeExtension$4$1$1 callback. On any other error, it appends the error to the
 * shared list and fails the flow with that list. run runs the thread-context advice, then passes
 * itself and the reply in a closure to an around advice.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Arrays;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;

class AliyunDiskCascadeExtension$4$1 extends CloudBusCallBack {

    private final FlowTrigger trigger;
    private final AliyunDiskVO vo;
    private final String regionID;
    private final SessionInventory session;
    private final AliyunDiskInventory inventory;
    private final ErrorCodeList errList;
    /**
     * The enclosing step; the body reaches dbf and bus through parent.extension.
     */
    final AliyunDiskCascadeExtension$4 parent;
    
    AliyunDiskCascadeExtension$4$1(final AliyunDiskCascadeExtension$4 parent, AsyncBackup backup, AsyncBackup[] backups, AliyunDiskVO vo, FlowTrigger trigger, String regionID, SessionInventory session, AliyunDiskInventory inventory, ErrorCodeList errList) {
		super(backup, backups);
		this.parent = parent;
		this.vo = vo;
		this.trigger = trigger;
		this.regionID = regionID;
		this.session = session;
		this.inventory = inventory;
		this.errList = errList;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    
    @Override public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AliyunDiskCascadeExtension$4$1$AjcClosure1 closure = new AliyunDiskCascadeExtension$4$1$AjcClosure1(new Object[]{this,reply});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,closure);
    }
    
    static final void run_aroundBody0(AliyunDiskCascadeExtension$4$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The record is removed before next, so the flow continues only once the delete call
            // has returned.
            self.parent.extension.dbf.remove(self.vo);
            self.trigger.next();
        } else {
            // Only this exact code takes the sync path. Putting the literal first means a null
            // code simply compares false.
            if ("ALIYUN.1019".equals(reply.getError().getCode())) {
                // on ALIYUN.1019, sync the disk state from aliyun instead
                SyncAliyunDiskRemoteMsg smsg = new SyncAliyunDiskRemoteMsg();
                smsg.setRegionId(self.regionID);
                // The sync asks about a single disk: the list holds only this VO's disk id.
                smsg.setDiskIds(Arrays.asList(self.vo.getDiskId()));
                smsg.setAccountUuid(self.session.getAccountUuid());
                self.parent.extension.bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", self.inventory.getUuid());
                // The failed reply is handed to the sync callback so that its error can be
                // recorded after the sync.
                self.parent.extension.bus.send(smsg, new AliyunDiskCascadeExtension$4$1$1(self, self.trigger, new AsyncBackup[0], self.vo, self.inventory, self.errList, reply, self.trigger));
                // Returning here leaves the trigger untouched; the sync callback is then the only
                // one to call next.
                return;
            }

            self.errList.getCauses().add(reply.getError());
            // The whole ErrorCodeList is passed to fail rather than the single error, so every
            // cause in it travels with the failure.
            self.trigger.fail(self.errList);
        }
    }

}
