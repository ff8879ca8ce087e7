/*
 * Bridges a Completion to a flow trigger for the route-entry step: success calls next on the
 * trigger and failure passes the same error code to fail; the stored flow is not read.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SyncVpcRouteEntryCompletion extends Completion {
    private final FlowTrigger trigger;
    final SyncVpcRouteEntryFlow flow;

    SyncVpcRouteEntryCompletion(SyncVpcRouteEntryFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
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
