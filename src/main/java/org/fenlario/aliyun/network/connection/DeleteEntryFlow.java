/*
 * Deletes the single route entry stored under "entry1" in a shared map by sending an inner delete
 * message on the bus of the owning CreateVbrRouteEntryFlow. A DeleteEntryCallBack resumes the
 * trigger when the reply comes back. Being a NoRollbackFlow, the step has nothing to undo.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteEntryFlow extends NoRollbackFlow {
    private final Map data;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;
    final CreateVbrRouteEntryFlow flow;

    DeleteEntryFlow(CreateVbrRouteEntryFlow flow,
            Map data, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        this.flow = flow;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Reads the map captured at construction rather than the map passed to run.
        VpcVirtualRouteEntryInventory inv = (VpcVirtualRouteEntryInventory) this.data.get("entry1");

        // With no entry recorded there is nothing to delete, so the step passes straight on
        // without touching the bus.
        if (inv == null) {
            trigger.next();
            return;
        }

        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(msg.getSession());
        dremsg.setUuid(inv.getUuid());
        // Addresses the message to the aliyun.network service instance picked by the entry's uuid
        // before it is sent.
        flow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inv.getUuid());
        // The API message doubles as the callback's async backup, and the callback calls next on
        // this step's trigger.
        flow.bus.send(dremsg, new DeleteEntryCallBack(this, trigger, msg));

    }

}
