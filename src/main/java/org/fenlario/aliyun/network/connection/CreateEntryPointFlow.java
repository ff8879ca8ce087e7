/*
 * Creates, in the VBR named by the API message, a route entry whose destination is the VPC cidr
 * and whose next hop is the VBR router interface; it is the first step of the inner chain that
 * CreateVbrRouteEntryFlow builds. run first checks the VBR's route entries, queried beforehand,
 * for an overlapping cidr. If none overlaps, it sends a create message over the parent flow's bus,
 * and the success callback stores the returned inventory under "entry1" in the chain data.
 * rollback reads that key back and deletes the entry, so it only has work to do after run has
 * stored it.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.network.NetworkUtils;

class CreateEntryPointFlow implements Flow {
    String __name__ = "create-entry-point-to-vpc";

    private final CreateVbrRouteEntryFlow parentFlow;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;
    /**
     * Raw list of Tuple rows, each with the destination cidr at index 0 and the next hop id at
     * index 1, as selected by the parent flow's query.
     */
    private final List tuples;
    private final String vpcCidr;
    private final String vbrRiId;
    /**
     * Trigger of the enclosing flow, not of this chain; it is passed only to the success
     * callback's superclass constructor.
     */
    private final FlowTrigger trigger;

    CreateEntryPointFlow(CreateVbrRouteEntryFlow parentFlow, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg, List tuples, String vpcCidr, String vbrRiId, FlowTrigger trigger) {
        this.parentFlow = parentFlow;
        this.msg = msg;
        this.tuples = tuples;
        this.vpcCidr = vpcCidr;
        this.vbrRiId = vbrRiId;
        this.trigger = trigger;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (msg.getDirection().equalsIgnoreCase("in")) {
            // no route entry to the vpc is created in the vbr for the "in" direction
            trigger.next();
            return;
        }

        for (Object entryTupe : tuples) {
            Tuple t = (Tuple) entryTupe;
            String cidr = t.get(0, String.class);
            if (!cidr.equals("0.0.0.0/0") && !vpcCidr.equals("0.0.0.0/0") && NetworkUtils.isCidrOverlap(cidr, vpcCidr)) {
                String nextHopId = t.get(1, String.class);
                if (nextHopId.equals(vbrRiId)) {
                    N.New().info_("vpc cidr and entry is already existed in vbr [%s], skip create entry", msg.getVbrUuid());
                    trigger.next();
                    return;
                } else {
                    trigger.fail(Platform.operr("custom cidr [%s] is already existed in vbr [%s], it is overlapped with target cidr [%s], please check and delete it first.", t.get(0, String.class), msg.getVbrUuid(), vpcCidr));
                    return;
                }
            } else {
                continue;
            }
        }


        // Reached only when no overlapping entry exists; the request targets the aliyun.network
        // service instance chosen by the VBR uuid.
        CreateAliyunVpcRouteEntryInnerMsg cremsg = new CreateAliyunVpcRouteEntryInnerMsg();
        cremsg.setSession(msg.getSession());
        cremsg.setDstCidrBlock(vpcCidr);
        cremsg.setNextHopType(NextHopType.routerinterface.toString());
        cremsg.setNextHopId(vbrRiId);
        cremsg.setvRouterType(VRouterType.vbr.toString());
        cremsg.setvRouterUuid(msg.getVbrUuid());
        parentFlow.bus.makeTargetServiceIdByResourceUuid(cremsg, "aliyun.network", msg.getVbrUuid());

        parentFlow.bus.send(cremsg, new CreateEntryPointSuccessCallBack(data, trigger));
    }

    @Override
    public void rollback(FlowRollback chainRollback, Map data) {
        // Null when run skipped creation or the create failed, so there is nothing to delete and
        // the rollback just moves on.
        VpcVirtualRouteEntryInventory entry1 = (VpcVirtualRouteEntryInventory) data.get("entry1");
        if (entry1 == null) {
            chainRollback.rollback();
            return;
        }

        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(msg.getSession());
        dremsg.setUuid(entry1.getUuid());
        parentFlow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", entry1.getUuid());

        // The callback continues the rollback whatever the delete reply is, so a failed delete
        // does not stop earlier flows from rolling back.
        parentFlow.bus.send(dremsg, new CreateEntryPointRollbackCallBack(chainRollback));
    }

    class CreateEntryPointSuccessCallBack extends CloudBusCallBack {
        private final Map data;
        private final FlowTrigger trigger;

        CreateEntryPointSuccessCallBack(Map data, FlowTrigger trigger) {
            super(CreateEntryPointFlow.this.trigger);
            this.data = data;
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                CreateAliyunVpcRouteEntryInnerReply rly = reply.castReply();
                // Stored under entry1 so that this flow's rollback and the parent's done handler
                // can find the created entry.
                data.put("entry1", rly.getInventory());
                trigger.next();
            } else {
                trigger.fail(reply.getError());
            }
        }
    }

    class CreateEntryPointRollbackCallBack extends CloudBusCallBack {
        private final FlowRollback trigger;

        CreateEntryPointRollbackCallBack(FlowRollback trigger) {
            super(CreateEntryPointFlow.this.msg);
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            trigger.rollback();
        }
    }
}
