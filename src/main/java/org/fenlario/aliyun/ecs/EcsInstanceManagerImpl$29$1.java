/*
 * Completion that passes a cascade's outcome to a flow step. Success moves the trigger to the next
 * step, and failure fails the flow with the same error code. Neither callback goes through
 * thread-context or single-call advice.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$29$1 extends Completion {
    final FlowTrigger trigger;
    final EcsInstanceManagerImpl$29 owner;

    EcsInstanceManagerImpl$29$1(EcsInstanceManagerImpl$29 owner, AsyncBackup backup, AsyncBackup[] ___bundle, FlowTrigger trigger) {
        super(backup, ___bundle);
        this.owner = owner;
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
