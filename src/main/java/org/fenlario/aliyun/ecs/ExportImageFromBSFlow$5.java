/*
 * Callback for the delete-exported-image request sent during rollback; whatever the reply, it
 * continues the rollback.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class ExportImageFromBSFlow$5 extends CloudBusCallBack {
    final ExportImageFromBSFlow flow;
    private final FlowRollback trigger;
    ExportImageFromBSFlow$5(ExportImageFromBSFlow flow, AsyncBackup backup, AsyncBackup[] arr, FlowRollback rollback) {
        super(backup, arr);
        this.flow=flow;
        this.trigger = rollback;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply is not checked, so a failed delete still lets the rollback proceed instead of
        // stalling it.
        trigger.rollback();
    }

    // body invoked by the around-advice closure
    static final void run_aroundBody0(ExportImageFromBSFlow$5 callback, MessageReply reply) {
        callback.run(reply);
    }
}
