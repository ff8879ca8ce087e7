/*
 * Rollback step that deletes one previously created route entry: run sends a delete message for
 * the inventory's uuid to the aliyun.network service, targeted by that same uuid, and the reply
 * callback advances the delete chain. As a NoRollbackFlow it has no undo step of its own.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CreateVbrRouteEntryFlow$2$4 extends NoRollbackFlow {
    final CreateVbrRouteEntryFlow$2 outer;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg val$msg;
    private final VpcVirtualRouteEntryInventory val$inventory;

    CreateVbrRouteEntryFlow$2$4(CreateVbrRouteEntryFlow$2 outerFlow, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg, VpcVirtualRouteEntryInventory vpcVirtualRouteEntryInventory) {
        this.outer = outerFlow;
        this.val$msg = aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
        this.val$inventory = vpcVirtualRouteEntryInventory;
    }

    public void run(FlowTrigger trigger, Map data) {
        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(this.val$msg.getSession());
        dremsg.setUuid(this.val$inventory.getUuid());
        this.outer.outerFlow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", this.val$inventory.getUuid());
        // The connection message is passed where the callback expects an AsyncBackup, and this
        // step's trigger is the one the callback advances.
        this.outer.outerFlow.bus.send(dremsg, new CreateVbrRouteEntryFlow$2$4$1(this, this.val$msg, new AsyncBackup[0], trigger));
    }

}
