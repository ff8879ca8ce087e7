/*
 * Adapts a Completion to a flow trigger: success advances the trigger and failure fails it with
 * the same error code. The backup given to the constructor goes to the Completion base.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class RollbackDoneCompletion extends Completion {
    final FlowTrigger trigger;
    final RollbackDoneHandler owner;

    RollbackDoneCompletion(RollbackDoneHandler handler, AsyncBackup backup, FlowTrigger trigger) {
        super(backup);
        this.owner = handler;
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
