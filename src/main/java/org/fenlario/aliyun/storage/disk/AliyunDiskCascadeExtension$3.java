/*
 * Workflow step that detaches an Aliyun disk from its ECS instance. run builds a
 * DetachAliyunDiskFromEcsMsg from the disk inventory, the session's account, the looked-up ECS
 * instance id and the region. It routes the message to the aliyun.sdk service keyed by the disk
 * uuid and sends it. The AliyunDiskCascadeExtension$3$1 callback then updates the record and
 * drives the trigger. The step defines only run.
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

class AliyunDiskCascadeExtension$3 extends NoRollbackFlow {
    
    private final AliyunDiskInventory inventory;
    private final SessionInventory session;
    private final String regionID;
    private final AliyunDiskVO vo;
    private final ErrorCodeList errList;
    /**
     * Step label, e.g. a disk with uuid abc gives "detach disk: [abc]", fixed at construction.
     */
    String __name__;
    final AliyunDiskCascadeExtension extension;
    
    AliyunDiskCascadeExtension$3(AliyunDiskCascadeExtension extension, AliyunDiskInventory inventory, SessionInventory session, String regionID, AliyunDiskVO vo, ErrorCodeList errList) {
		this.extension = extension;
		this.inventory = inventory;
		this.session = session;
		this.regionID = regionID;
		this.vo = vo;
		this.errList = errList;
		__name__ = String.format("detach disk: [%s]", inventory.getUuid());
	}
    
    @Override public void run(FlowTrigger trigger, Map data) {
        DetachAliyunDiskFromEcsMsg dmsg = new DetachAliyunDiskFromEcsMsg();
        dmsg.setDiskId(inventory.getDiskId());
        dmsg.setAccountUuid(session.getAccountUuid());
        // getEcsInstanceId is called directly on the lookup result, so the inventory's ECS
        // instance uuid must match an existing EcsInstanceVO row.
        dmsg.setEcsId(extension.dbf.findByUuid(inventory.getEcsInstanceUuid(), EcsInstanceVO.class).getEcsInstanceId());
        dmsg.setRegionId(regionID);
        extension.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inventory.getUuid());
        // trigger serves both as the callback's AsyncBackup and as the flow trigger it advances or
        // fails; vo and errList are passed through unchanged.
        extension.bus.send(dmsg, new AliyunDiskCascadeExtension$3$1(this, trigger, new AsyncBackup[0], vo, trigger, errList));
    }
}
