/*
 * Turns a bus reply into a flow step: a successful MessageReply advances the FlowTrigger, and a
 * failed one fails the flow with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$3$1 extends CloudBusCallBack {
    final EcsInstanceManagerImpl$3 outer;
    final FlowTrigger trigger;
    
    EcsInstanceManagerImpl$3$1(final EcsInstanceManagerImpl$3 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    
    /**
     * Each reply calls exactly one of next or fail.
     */
    public void run(final MessageReply reply) {
        if (reply.isSuccess()) {
            this.trigger.next();
        }
        else {
            this.trigger.fail(reply.getError());
        }
    }
}
