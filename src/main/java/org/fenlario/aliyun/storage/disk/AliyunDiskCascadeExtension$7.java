/*
 * Detaches an Aliyun disk from its ECS instance as a flow step with no rollback. run resolves the
 * ECS instance id from the local EcsInstanceVO named by the disk inventory. It sends a
 * DetachAliyunDiskFromEcsMsg to the "aliyun.sdk" service keyed by the disk uuid. An
 * AliyunDiskCascadeExtension$7$1 callback then marks the disk record Available and advances the
 * trigger, or records the error and fails the trigger.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

class AliyunDiskCascadeExtension$7
extends NoRollbackFlow {
    String __name__;
    final AliyunDiskCascadeExtension extension;
    private final AliyunDiskInventory inventory;
    private final SessionInventory session;
    private final String regionID;
    private final AliyunDiskVO vo;
    private final ErrorCodeList errList;

    AliyunDiskCascadeExtension$7(AliyunDiskCascadeExtension extension, AliyunDiskInventory inventory,
            SessionInventory session, String regionID, AliyunDiskVO vo, ErrorCodeList errList) {
        this.extension = extension;
        this.inventory = inventory;
        this.session = session;
        this.regionID = regionID;
        this.vo = vo;
        this.errList = errList;
        // The flow name embeds the disk uuid, for example "detach disk: [d1]".
        this.__name__ = String.format("detach disk: [%s]", inventory.getUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        DetachAliyunDiskFromEcsMsg dmsg = new DetachAliyunDiskFromEcsMsg();
        dmsg.setDiskId(this.inventory.getDiskId());
        dmsg.setAccountUuid(this.session.getAccountUuid());
        // The instance id comes from the stored EcsInstanceVO that matches the inventory's ECS
        // instance uuid, so that record has to exist when this step runs.
        dmsg.setEcsId(this.extension.dbf.findByUuid(this.inventory.getEcsInstanceUuid(), EcsInstanceVO.class).getEcsInstanceId());
        dmsg.setRegionId(this.regionID);
        this.extension.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", this.inventory.getUuid());
        // Per the $7$1 constructor, the trigger fills both the backup slot and the trigger slot.
        this.extension.bus.send(dmsg, new AliyunDiskCascadeExtension$7$1(this, trigger, new AsyncBackup[0], this.vo, trigger, this.errList));
    }
}
