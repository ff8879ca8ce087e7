/*
 * Error handler that fails the trigger it was built with, passing on the same error code, so an
 * error in the chain it watches becomes a failure of that trigger.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

    class CreateVbrRouteEntryFlow$3$2 extends FlowErrorHandler {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$2(CreateVbrRouteEntryFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
        }

        FlowTrigger trigger;

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // The data map is ignored; only the error code is passed on.
            trigger.fail(errCode);
        }
    }
