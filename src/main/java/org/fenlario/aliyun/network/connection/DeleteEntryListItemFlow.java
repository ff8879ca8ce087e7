/*
 * A single step of the nested delete chain. It sends an inner delete message for one route entry
 * through the bus reached via the owning list flow and its parent flow, then advances the nested
 * chain's trigger once a reply arrives. Failures are not reported to the chain, so later entries
 * in the list are still attempted.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;

class DeleteEntryListItemFlow extends NoRollbackFlow {
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;
    private final VpcVirtualRouteEntryInventory inventory;
    final DeleteEntryListFlow listFlow;

    DeleteEntryListItemFlow(DeleteEntryListFlow listFlow, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg,
            VpcVirtualRouteEntryInventory inventory) {
        this.listFlow = listFlow;
        this.msg = msg;
        this.inventory = inventory;

    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The delete carries the session of the original API message.
        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(msg.getSession());
        dremsg.setUuid(inventory.getUuid());
        // Addresses the message to the aliyun.network service by the entry's uuid before sending.
        listFlow.flow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
        // Anonymous callback with the API message as async backup; the reply is not checked before
        // calling next.
        listFlow.flow.bus.send(dremsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                trigger.next();
            }
        });
    }

}
