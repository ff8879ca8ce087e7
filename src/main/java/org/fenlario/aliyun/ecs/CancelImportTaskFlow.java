/*
 * Sends a request to cancel a remote image-import task and hands the reply to
 * CancelImportTaskCallBack, which moves the chain on in every case. The request is routed by the
 * ECS image's uuid to the aliyun.sdk service and carries the account and region from the original
 * request. ImportEcsImageFlow adds this step first in its rollback chain, and only when a task id
 * was recorded.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.CancelImportImageMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CancelImportTaskFlow extends NoRollbackFlow {
    String __name__;
    private final String taskId;
    private final CreateEcsImageInnerMsg msg;
    private final String regionId;
    private final EcsImageInventory image;
    final ImportEcsImageFlow flow;

    CancelImportTaskFlow(ImportEcsImageFlow flow, String taskId, CreateEcsImageInnerMsg msg, String regionId, EcsImageInventory inventory) {
        this.flow = flow;
        this.taskId = taskId;
        this.msg = msg;
        this.regionId = regionId;
        this.image = inventory;

        // The name embeds the task id; for example, task t-1 gives
        // cancel-import-task-t-1-if-needed.
        __name__ = String.format("cancel-import-task-%s-if-needed", taskId);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CancelImportImageMsg cimsg = new CancelImportImageMsg();
        cimsg.setTaskId(taskId);
        cimsg.setAccountUuid(msg.getSession().getAccountUuid());
        cimsg.setRegionId(regionId);
        flow.bus.makeTargetServiceIdByResourceUuid(cimsg, "aliyun.sdk", image.getUuid());
        flow.bus.send(cimsg, new CancelImportTaskCallBack(trigger, this, trigger));
    }
}
