/*
 * Error handler for the route-entry creation flow that answers any reported error by calling
 * rollback on the FlowRollback it holds, whatever the error code or data. The backup arguments
 * pass unchanged to the FlowErrorHandler constructor.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CreateVbrRouteEntryFlow$8 extends FlowErrorHandler
{

    public void handle(ErrorCode errCode, Map data)
    {
        trigger.rollback();
    }

    final CreateVbrRouteEntryFlow flow;
    /**
     * Rollback trigger captured at construction; handle calls it on every error.
     */
    private final FlowRollback trigger;

    CreateVbrRouteEntryFlow$8(CreateVbrRouteEntryFlow flow, AsyncBackup backup, AsyncBackup backups[], FlowRollback trigger)
    {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }
}
