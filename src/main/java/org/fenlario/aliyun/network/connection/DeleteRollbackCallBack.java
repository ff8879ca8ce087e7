/*
 * Bus reply callback that keeps a rollback done handler and a trigger. On any reply it calls next
 * on the trigger without looking at the reply, so success and failure are handled alike.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteRollbackCallBack extends CloudBusCallBack {
    final DeleteRollbackDoneHandler handler;
    final FlowTrigger trigger;

    DeleteRollbackCallBack(DeleteRollbackDoneHandler handler, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup... postsDurableInitContext) {
        super(durableInitContext, postsDurableInitContext);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        trigger.next();
    }
}
