/*
 * A flow step that runs the "deletion.check" stage of the cascade for the given issuer and context
 * list, using the cascade facility of the handler's service. CheckResourcesCompletion then
 * advances or fails the flow. Because this step extends NoRollbackFlow, it has nothing to undo.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CheckResourcesFlow extends NoRollbackFlow {
    private final String issuer;
    private final List ctx;
    final SecurityGroupCreateErrorHandler handler;

    CheckResourcesFlow(SecurityGroupCreateErrorHandler handler, String issuer, List ctx) {
        this.handler = handler;
        this.issuer = issuer;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The same trigger is passed as the async backup and as the trigger that the completion
        // advances.
        handler.service.casf.asyncCascadeFull("deletion.check",
                issuer,
                ctx,
                new CheckResourcesCompletion(trigger, new AsyncBackup[0], this, trigger));
    }
}
