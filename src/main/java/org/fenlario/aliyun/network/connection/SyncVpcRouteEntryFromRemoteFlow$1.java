/*
 * Bus callback that turns the reply to the route-entry sync message into a flow decision: success
 * advances the flow trigger, and failure fails it with the reply's error. In run, the
 * thread-context before advice fires first, and the body then executes through AsyncBackupAspect's
 * around advice by way of its closure.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SyncVpcRouteEntryFromRemoteFlow$1 extends CloudBusCallBack {
    final SyncVpcRouteEntryFromRemoteFlow flow;
    final private FlowTrigger trigger;

    SyncVpcRouteEntryFromRemoteFlow$1(SyncVpcRouteEntryFromRemoteFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Passes the callback to HasThreadContextAspect's after advice; it comes after the field
        // assignments so the aspect sees a fully initialised object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body inside the async backup advice
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        // Index 0 holds the callback and index 1 the reply, the positions the closure reads back.
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncVpcRouteEntryFromRemoteFlow$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(SyncVpcRouteEntryFromRemoteFlow$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
