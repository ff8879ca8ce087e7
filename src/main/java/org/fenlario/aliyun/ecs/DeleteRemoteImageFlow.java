/*
 * Asks the aliyun.sdk service, routed by the image uuid, to delete the imported ECS image by its
 * remote id, using the request's region and account. DeleteRemoteImageCallBack then decides
 * whether the chain goes on. The image field is package-visible because that callback reads it
 * through its owner.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.DeleteEcsImageMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteRemoteImageFlow extends NoRollbackFlow {
    String __name__;
    final EcsImageInventory image;
    private final CreateEcsImageInnerMsg msg;
    private final String regionId;
    final ImportEcsImageFlow flow;

    DeleteRemoteImageFlow(ImportEcsImageFlow flow, EcsImageInventory inventory, CreateEcsImageInnerMsg msg, String regionId) {
        this.flow = flow;
        this.image = inventory;
        this.msg = msg;
        this.regionId = regionId;

        __name__ = String.format("flow-delete-ecs-image-remote-%s", inventory.getUuid());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DeleteEcsImageMsg dimsg = new DeleteEcsImageMsg();
        // When rollback follows a failed import, the stored spec carries only a uuid, so no remote
        // image id was set on it.
        dimsg.setEcsImageId(image.getEcsImageId());
        dimsg.setAccountUuid(msg.getSession().getAccountUuid());
        dimsg.setRegionId(regionId);

        flow.bus.makeTargetServiceIdByResourceUuid(dimsg, "aliyun.sdk", image.getUuid());
        flow.bus.send(dimsg, new DeleteRemoteImageCallBack(trigger, this, trigger));
    }
}
