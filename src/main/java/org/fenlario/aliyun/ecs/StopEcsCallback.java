package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler for the stop message. It never calls fail, so this step never reaches the chain's
 * error handler.
 */
class StopEcsCallback extends CloudBusCallBack {

    StopEcsCallback(FlowTrigger trigger) {
        super(trigger);
        this.trigger = trigger;
    }

    // a failed stop does not abort the chain; the delete flow still runs
    @Override
    public void run(MessageReply reply) {
        trigger.next();
    }

    private final FlowTrigger trigger;
}
