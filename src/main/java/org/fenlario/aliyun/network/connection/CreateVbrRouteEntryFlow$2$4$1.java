/*
 * Reply callback for one route-entry delete sent during rollback. run hands itself and the reply
 * to the async-backup around advice, which runs run_aroundBody0 through the closure.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CreateVbrRouteEntryFlow$2$4$1 extends CloudBusCallBack {
    final CreateVbrRouteEntryFlow$2$4 outer;
    /**
     * The trigger of the delete chain step that sent the message.
     */
    private final FlowTrigger val$trigger;

    CreateVbrRouteEntryFlow$2$4$1(CreateVbrRouteEntryFlow$2$4 outerFlow, AsyncBackup in, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(in, asyncBackupArray);
        this.outer = outerFlow;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CreateVbrRouteEntryFlow$2$4$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(CreateVbrRouteEntryFlow$2$4$1 self, MessageReply reply) {
        // The reply is not checked, so a failed delete still moves the rollback chain on and the
        // remaining deletes are still sent.
        self.val$trigger.next();
    }
}
