/*
 * Defines one reversible workflow step that creates a route entry for a destination CIDR on the
 * virtual border router named by the request message, and deletes that entry on rollback. run
 * builds a create message that points the route at the router's VLAN interface and sends it on the
 * bus. Its reply handler CreateVbrRouteEntryFlow$3$1$1 is the only writer of entry, and rollback
 * reads that field to find what to delete.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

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

    class CreateVbrRouteEntryFlow$3$1 implements Flow {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$1(CreateVbrRouteEntryFlow$3 outer, String cidr, List entries) {
            this.outer = outer;
            this.cidr = cidr;
            this.entries = entries;
        }

        /**
         * Destination CIDR block that the created route entry will match.
         */
        String cidr;

        /**
         * List shared with the reply handler, which appends each created inventory to it.
         */
        List entries;

        VpcVirtualRouteEntryInventory entry;

        @Override
        public void run(FlowTrigger trigger, Map data) {
            CreateAliyunVpcRouteEntryInnerMsg cremsg = new CreateAliyunVpcRouteEntryInnerMsg();
            cremsg.setSession(outer.msg.getSession());
            cremsg.setDstCidrBlock(cidr);
            cremsg.setNextHopType(NextHopType.routerinterface.toString());
            // The next hop is the VLAN interface id stored on the VirtualBorderRouterVO row found
            // by the router UUID from the request.
            cremsg.setNextHopId(((VirtualBorderRouterVO) outer.flow.dbf.findByUuid(outer.msg.getVbrUuid(), VirtualBorderRouterVO.class)).getVlanInterfaceId());
            cremsg.setvRouterType(VRouterType.vbr.toString());
            cremsg.setvRouterUuid(outer.msg.getVbrUuid());
            // Chooses the target service instance from the router UUID; rollback instead keys on
            // the entry's own UUID.
            outer.flow.bus.makeTargetServiceIdByResourceUuid(cremsg, "aliyun.network", outer.msg.getVbrUuid());
            outer.flow.bus.send(cremsg, new CreateVbrRouteEntryFlow$3$1$1(this, outer.trigger, new AsyncBackup[] {
            }, data, trigger));
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            // No recorded entry means there is nothing to delete, so rollback passes straight on.
            VpcVirtualRouteEntryInventory inventory = entry;
            if (inventory == null) {
                trigger.rollback();
                return;
            }
            DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
            dremsg.setSession(outer.msg.getSession());
            dremsg.setUuid(inventory.getUuid());
            outer.flow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
            outer.flow.bus.send(dremsg, new CreateVbrRouteEntryFlow$3$1$2(this, outer.msg, new AsyncBackup[] {
            }, trigger));

        }
    }
