/*
 * Deletes one route entry as a chain step. It builds an inner delete message carrying the session
 * of the API message held by the owning DeleteRouteEntriesFlow, addresses it by the entry's uuid,
 * and sends it on the parent flow's bus.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteRouteEntryStepFlow extends NoRollbackFlow {
    final VpcVirtualRouteEntryInventory inventory;
    final DeleteRouteEntriesFlow handler;

    DeleteRouteEntryStepFlow(DeleteRouteEntriesFlow handler, VpcVirtualRouteEntryInventory inventory) {
        this.handler = handler;
        this.inventory = inventory;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(handler.msg.getSession());
        dremsg.setUuid(inventory.getUuid());
        handler.flow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
        // DeleteRouteEntryStepCallBack calls next on whatever reply arrives and uses the API
        // message as its async backup.
        handler.flow.bus.send(dremsg, new DeleteRouteEntryStepCallBack(this, trigger, handler.msg));
    }
}
