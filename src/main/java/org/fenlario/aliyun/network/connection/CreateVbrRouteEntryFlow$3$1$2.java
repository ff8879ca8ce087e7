/*
 * Handles the reply to the route-entry delete sent during rollback of CreateVbrRouteEntryFlow$3$1,
 * and continues the rollback chain whatever the reply says.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$3$1$2 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$3$1 outer;

        CreateVbrRouteEntryFlow$3$1$2(CreateVbrRouteEntryFlow$3$1 outer, AsyncBackup backup, AsyncBackup[] backups,FlowRollback rollback) {
            super(backup, backups);
            this.outer = outer;
            this.rollback = rollback;
        }
        FlowRollback rollback;

        @Override
        public void run(MessageReply reply) {
            // The reply is not checked, so a failed delete still lets the remaining rollback steps
            // run.
            rollback.rollback();
        }
    }
