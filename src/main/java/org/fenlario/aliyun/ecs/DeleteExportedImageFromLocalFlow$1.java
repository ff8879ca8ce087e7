/*
 * Handles the reply to the deletion request that DeleteExportedImageFromLocalFlow sends over the
 * cloud bus. On a reply, run first applies SetThreadContextAspect, then packs itself and the reply
 * into a closure. It passes that closure to the AsyncBackupAspect around advice, which ends in
 * run_aroundBody0 calling next on the stored trigger. The trigger is kept from construction so the
 * flow can go on once the bus answers.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class DeleteExportedImageFromLocalFlow$1 extends CloudBusCallBack {
    final DeleteExportedImageFromLocalFlow flow;
    private final FlowTrigger trigger;
    
    DeleteExportedImageFromLocalFlow$1(final DeleteExportedImageFromLocalFlow flow, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Hands the callback to HasThreadContextAspect only after both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a((CloudBusCallBack)this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the callback from position 0 and the reply from position 1 and casts
        // them by position, so this order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980((CloudBusCallBack)this, new DeleteExportedImageFromLocalFlow$1$AjcClosure1(args));
    }
    
    static final void run_aroundBody0(final DeleteExportedImageFromLocalFlow$1 deleteExportedImageFromLocalFlow$1, final MessageReply reply) {
        // the reply is not checked, a failed deletion does not stop the flow
        deleteExportedImageFromLocalFlow$1.trigger.next();
    }
}
