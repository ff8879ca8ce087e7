/*
 * Completion that hands its outcome to a FlowTrigger: success advances the flow, and fail passes
 * the error code on unchanged.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$30$1 extends Completion {
    final EcsInstanceManagerImpl$30 outer;
    final FlowTrigger trigger;
    
    EcsInstanceManagerImpl$30$1(final EcsInstanceManagerImpl$30 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    
    @Override
    public void success() {
        this.trigger.next();
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        // Passing the same ErrorCode object keeps the original cause for whatever handles the flow
        // failure.
        this.trigger.fail(errorCode);
    }
}
