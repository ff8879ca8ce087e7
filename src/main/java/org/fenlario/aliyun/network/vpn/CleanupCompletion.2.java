/*
 * Adapts a Completion to a workflow step: success advances the FlowTrigger with next and fail
 * hands the ErrorCode to the trigger's fail, with no thread-context or aspect calls in between.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CleanupCompletion extends Completion {
    final FlowTrigger trigger;
    final CleanupDoneHandler handler;

    CleanupCompletion(CleanupDoneHandler h, AsyncBackup e, AsyncBackup[] backups, FlowTrigger trigger) {
        // The AsyncBackup and backup array go to Completion unchanged.
        super(e, backups);
        this.handler = h;
        this.trigger = trigger;
    }
    
    @Override
    public void success() {
        trigger.next();
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
