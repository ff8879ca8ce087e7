/*
 * Handles the reply to the delete-vSwitch message sent from the flow's rollback step. The local
 * EcsVSwitchVO row is removed only when the remote delete succeeds. In either case the rollback
 * trigger is then called so that the chain's rollback goes on. As with the create callback, the
 * body runs through the async backup aspect via a closure.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$44$2 extends CloudBusCallBack
{
    final AliyunNetworkServiceBase$44 parent;
    private final EcsVSwitchVO svo;
    private final FlowRollback trigger;

    AliyunNetworkServiceBase$44$2(AliyunNetworkServiceBase$44 parent, AsyncBackup backup, AsyncBackup[] backups,
            EcsVSwitchVO svo, FlowRollback trigger) {
        super(backup, backups);
        this.parent = parent;
        this.svo = svo;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the callback body runs inside the async backup aspect
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$44$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$44$2 self, MessageReply reply) {
        // After a failed delete the row stays, keeping a local record of the vSwitch that the
        // delete did not remove.
        if (reply.isSuccess()) {
            self.parent.base.dbf.remove(self.svo);
        }
        // Called on both outcomes, so a failed remote delete does not stop the rollback from
        // continuing.
        self.trigger.rollback();
    }
}
