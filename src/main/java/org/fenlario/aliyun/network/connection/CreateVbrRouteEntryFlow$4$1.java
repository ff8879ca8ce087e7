/*
 * Callback for a route-entry create request. On a successful reply it stores the created inventory
 * in the shared data map under "entry1" and advances the trigger; on failure it fails the trigger
 * with the reply's error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$4$1 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$4 outer;

        CreateVbrRouteEntryFlow$4$1(CreateVbrRouteEntryFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups,Map data,FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.data = data;this.trigger = trigger;
        }

        Map data;

        FlowTrigger trigger;

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                CreateAliyunVpcRouteEntryInnerReply rly = reply.castReply();
                // CreateVbrRouteEntryFlow$3 later copies this key from a chain's data map into its
                // outer map.
                data.put("entry1", rly.getInventory());
                trigger.next();
            } else {
                trigger.fail(reply.getError());
            }
        }
    }
