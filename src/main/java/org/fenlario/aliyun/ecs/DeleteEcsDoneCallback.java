/*
 * Reply callback that advances the flow trigger when the reply succeeds and otherwise fails the
 * flow with the reply's error, the same as DeleteEcsCallback.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteEcsDoneCallback extends CloudBusCallBack {

    DeleteEcsDoneCallback(FlowTrigger trigger) {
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

    final FlowTrigger trigger;
}
