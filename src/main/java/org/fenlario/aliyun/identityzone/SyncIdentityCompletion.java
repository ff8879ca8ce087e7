/*
 * Bridges a Completion to a workflow step: success advances the flow trigger and failure fails it
 * with the same error code, so the flow chain's done or error handler runs.
 */
package org.fenlario.aliyun.identityzone;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SyncIdentityCompletion extends Completion {
    private final FlowTrigger trigger;

    SyncIdentityCompletion(AsyncBackup __backup__, AsyncBackup[] __backups__, final FlowTrigger trigger) {
        super(__backup__, __backups__);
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
