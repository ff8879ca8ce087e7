/*
 * Reply callback that advances the flow trigger without reading the reply, so a failed request
 * never fails the chain.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteEcsErrorCallback extends CloudBusCallBack {

    DeleteEcsErrorCallback(FlowTrigger trigger) {
        super(trigger);
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        trigger.next();
    }

    final FlowTrigger trigger;
}
