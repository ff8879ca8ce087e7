/*
 * Error handler that, on any error from the chain it is attached to, continues the rollback it was
 * built with instead of reporting the error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

    class CreateVbrRouteEntryFlow$3$5 extends FlowErrorHandler {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$5(CreateVbrRouteEntryFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
            super(backup, backups);
            this.outer = outer;
            this.rollback = rollback;
        }

        FlowRollback rollback;

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // The error code and data are dropped; only the rollback continues.
            rollback.rollback();
        }
    }
