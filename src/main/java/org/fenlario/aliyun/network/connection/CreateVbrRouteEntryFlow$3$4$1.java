/*
 * Callback for the route-entry delete sent by CreateVbrRouteEntryFlow$3$4; it advances that step's
 * trigger on any reply.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$3$4$1 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$3$4 outer;

        CreateVbrRouteEntryFlow$3$4$1(CreateVbrRouteEntryFlow$3$4 outer, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
        }
        FlowTrigger trigger;

        @Override
        public void run(MessageReply reply) {
            // Success is not checked, so a failed delete does not stop the steps after it.
            trigger.next();
        }
    }
