/*
 * Handles the reply to the route-entry create request sent by CreateVbrRouteEntryFlow$3$1.run. On
 * success it records the returned inventory in three places: the step's own entry field, the
 * shared data map under "entry2", and the shared entries list. It then advances the step; on
 * failure it fails the step with the reply's error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$3$1$1 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$3$1 outer;

        CreateVbrRouteEntryFlow$3$1$1(CreateVbrRouteEntryFlow$3$1 outer, AsyncBackup backup, AsyncBackup[] backups,Map data,FlowTrigger trigger) {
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
                // Rollback deletes the entry this step recorded; "entry2" holds the last one.
                outer.entry = rly.getInventory();
                data.put("entry2", rly.getInventory());
                // Appending to the list keeps earlier entries, whereas the "entry2" key above is
                // overwritten by each success.
                outer.entries.add(rly.getInventory());
                trigger.next();
            } else {
                trigger.fail(reply.getError());
            }
        }
    }
