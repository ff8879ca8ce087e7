/*
 * Defines a workflow step without rollback that deletes one previously created route entry, given
 * as an inventory at construction. run sends a delete message keyed on the entry's UUID to the
 * aliyun.network service. The callback CreateVbrRouteEntryFlow$3$4$1 then moves the chain on once
 * any reply arrives.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

    class CreateVbrRouteEntryFlow$3$4 extends NoRollbackFlow {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$4(CreateVbrRouteEntryFlow$3 outer, VpcVirtualRouteEntryInventory inventory) {
            this.outer = outer;
            this.inventory = inventory;
        }

        /**
         * Entry to delete; only its UUID is read, and it must be non-null when run is called.
         */
        VpcVirtualRouteEntryInventory inventory;

        @Override
        public void run(FlowTrigger trigger, Map data) {
            DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
            dremsg.setSession(outer.msg.getSession());
            dremsg.setUuid(inventory.getUuid());
            outer.flow.bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
            outer.flow.bus.send(dremsg, new CreateVbrRouteEntryFlow$3$4$1(this, outer.msg, new AsyncBackup[] {
            }, trigger));
        }
    }
