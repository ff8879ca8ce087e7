/*
 * Bus reply callback that calls next on the stored workflow trigger as soon as a route-entry
 * delete reply arrives, so the chain moves on whether the reply reports success or failure.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteEntryCallBack extends CloudBusCallBack {
    final DeleteEntryFlow entryFlow;
    private final FlowTrigger trigger;

    DeleteEntryCallBack(DeleteEntryFlow entryFlow, FlowTrigger trigger, AsyncBackup durableInitContext, AsyncBackup ... postsDurableInitContext) {
        // The async backups go to the bus callback base; DeleteEntryFlow passes its API message
        // here.
        super(durableInitContext, postsDurableInitContext);
        this.entryFlow = entryFlow;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply is never inspected, so a failed delete still lets the workflow continue.
        trigger.next();
    }
}
