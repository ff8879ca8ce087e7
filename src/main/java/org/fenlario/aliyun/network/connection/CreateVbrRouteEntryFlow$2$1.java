/*
 * Child flow that asks the aliyun.network service to add one route entry on the virtual border
 * router named in the connection message, sending traffic for one local CIDR to that router's VLAN
 * interface. The parent flow builds one instance per remaining local CIDR and hands every instance
 * the same entries list. run sends the create message and passes both the chain trigger and the
 * parent trigger to the reply callback. rollback looks up "entry2" in the flow data and, when it
 * holds something, sends a delete for that entry's uuid.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateVbrRouteEntryFlow$2$1 implements Flow {
    final CreateVbrRouteEntryFlow$2 outer;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg val$msg;
    private final String val$cidr;
    private final FlowTrigger val$trigger;
    private final List val$entries;

    CreateVbrRouteEntryFlow$2$1(CreateVbrRouteEntryFlow$2 outerFlow, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg, String string, FlowTrigger flowTrigger, List list) {
        this.outer = outerFlow;
        this.val$msg = aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
        this.val$cidr = string;
        this.val$trigger = flowTrigger;
        this.val$entries = list;
    }

    public void run(FlowTrigger trigger, Map data) {
        CreateAliyunVpcRouteEntryInnerMsg cremsg = new CreateAliyunVpcRouteEntryInnerMsg();
        cremsg.setSession(this.val$msg.getSession());
        cremsg.setDstCidrBlock(this.val$cidr);
        cremsg.setNextHopType(NextHopType.routerinterface.toString());
        // The next hop id is read from the stored VirtualBorderRouterVO of the message's vbr, the
        // same value the parent compares existing entries against when it decides to skip a CIDR.
        cremsg.setNextHopId(((VirtualBorderRouterVO)this.outer.outerFlow.dbf.findByUuid(this.val$msg.getVbrUuid(), VirtualBorderRouterVO.class)).getVlanInterfaceId());
        cremsg.setvRouterType(VRouterType.vbr.toString());
        cremsg.setvRouterUuid(this.val$msg.getVbrUuid());
        this.outer.outerFlow.bus.makeTargetServiceIdByResourceUuid(cremsg, "aliyun.network", this.val$msg.getVbrUuid());
        // The callback gets the parent trigger, this run's data, the shared entries list and the
        // chain trigger, and moving the chain on is left to it.
        this.outer.outerFlow.bus.send(cremsg, new CreateVbrRouteEntryFlow$2$1$1(this, this.val$trigger, new AsyncBackup[0], data, this.val$entries, trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        VpcVirtualRouteEntryInventory inventory = (VpcVirtualRouteEntryInventory)data.get("entry2");
        // No stored entry means nothing to undo here, so the rollback is passed on straight away.
        if (inventory == null) {
            trigger.rollback();
            return;
        }
        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(this.val$msg.getSession());
        dremsg.setUuid(inventory.getUuid());
        this.outer.outerFlow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
        this.outer.outerFlow.bus.send(dremsg, new CreateVbrRouteEntryFlow$2$1$2(this, this.val$msg, new AsyncBackup[0], trigger));
    }

}
