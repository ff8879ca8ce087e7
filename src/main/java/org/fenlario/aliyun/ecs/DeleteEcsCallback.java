/*
 * Reply callback for the remote delete request: a successful reply moves the chain on to its done
 * handler, and a failed one fails the chain with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteEcsCallback extends CloudBusCallBack {

    DeleteEcsCallback(FlowTrigger trigger) {
        super(trigger);
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

    private final FlowTrigger trigger;
}
