/*
 * Bus reply callback for DeleteRouteEntryStepFlow. It moves the step's trigger on as soon as a
 * reply comes back and ignores any error in it, so the chain keeps going.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteRouteEntryStepCallBack extends CloudBusCallBack {
    final FlowTrigger trigger;
    final DeleteRouteEntryStepFlow step;

    DeleteRouteEntryStepCallBack(DeleteRouteEntryStepFlow step, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup ... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.step = step;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        trigger.next();
    }
}
