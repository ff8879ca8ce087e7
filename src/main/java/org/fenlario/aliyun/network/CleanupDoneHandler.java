/*
 * Runs when the flow it is attached to finishes. It starts the "deletion.cleanup" cascade for the
 * given issuer and context list, then continues the enclosing rollback through the stored
 * FlowRollback.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowRollback;

class CleanupDoneHandler extends FlowDoneHandler {
    final SecurityGroupCreateErrorHandler handler;
    private final String issuer;
    private final List ctx;
    private final FlowRollback trigger;

    CleanupDoneHandler(AsyncBackup field, AsyncBackup[] bs, SecurityGroupCreateErrorHandler handler, String issuer, List ctx, FlowRollback trigger) {
        super(field, bs);
        this.handler = handler;
        this.issuer = issuer;
        this.ctx = ctx;
        this.trigger = trigger;
    }

    @Override
    public void handle(Map data) {
        // cleanup runs in the background; its result is not awaited
        handler.service.casf.asyncCascadeFull("deletion.cleanup",
                issuer,
                ctx,
                new NopeCompletion());

        // This call runs right after the cleanup starts and does not wait for it to finish, so the
        // enclosing rollback goes on whatever the cleanup's result.
        trigger.rollback();
    }
}
