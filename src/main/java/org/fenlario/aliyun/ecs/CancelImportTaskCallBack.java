/*
 * Continues the rollback chain once the cancel-import request gets a reply, whether it succeeded
 * or failed, so a failed cancel does not stop the later delete steps.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CancelImportTaskCallBack extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final CancelImportTaskFlow owner;

    CancelImportTaskCallBack(FlowTrigger trigger, CancelImportTaskFlow owner, FlowTrigger trigger1) {
        super(trigger);
        this.owner = owner;
        this.trigger = trigger1;
    }

    @Override
    public void run(MessageReply reply) {
        trigger.next();
    }
}
