/*
 * Adapts a Completion to a workflow step that also holds a DeleteErrorHandler: success calls next
 * on the FlowTrigger and fail passes the ErrorCode to its fail. Neither callback sets thread
 * context or goes through an aspect.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ErrorCompletion extends Completion {
    final FlowTrigger trigger;
    final DeleteErrorHandler handler;

    ErrorCompletion(DeleteErrorHandler h, AsyncBackup e, AsyncBackup[] backups, FlowTrigger trigger) {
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
        // The ErrorCode reaches the trigger unchanged.
        trigger.fail(errorCode);
    }
}
