/*
 * Callback for a bus request whose reply resumes the rollback it was given.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$4$2 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$4 outer;

        CreateVbrRouteEntryFlow$4$2(CreateVbrRouteEntryFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups,FlowRollback rollback) {
            super(backup, backups);
            this.outer = outer;
            this.rollback = rollback;
        }

        FlowRollback rollback;

        @Override
        public void run(MessageReply reply) {
            // The reply is not inspected, so rollback proceeds even if the delete failed.
            rollback.rollback();
        }
    }
