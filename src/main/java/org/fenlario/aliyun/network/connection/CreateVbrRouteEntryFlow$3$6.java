/*
 * Done handler that continues the rollback it holds once the chain it is attached to completes,
 * ignoring the data map.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

    class CreateVbrRouteEntryFlow$3$6 extends FlowDoneHandler {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$6(CreateVbrRouteEntryFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
            super(backup, backups);
            this.outer = outer;
            this.rollback = rollback;
        }

        FlowRollback rollback;

        @Override
        public void handle(Map data) {
            // Completion is signalled by continuing the rollback, not by advancing a forward
            // trigger.
            rollback.rollback();
        }
    }
