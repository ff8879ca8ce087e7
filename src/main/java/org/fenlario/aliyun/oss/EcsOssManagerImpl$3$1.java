/*
 * Checks the reply to the bucket file listing sent by EcsOssManagerImpl$3 and lets the flow
 * continue only when the bucket is empty. Any listed file fails the flow with an operation error,
 * and a failed reply fails it with that reply's own error. run applies the thread-context aspect
 * first, then has the async backup aspect run run_aroundBody0 through
 * EcsOssManagerImpl$3$1$AjcClosure1.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$3$1 extends CloudBusCallBack {
    final EcsOssManagerImpl$3 flow;

    private final FlowTrigger trigger;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsOssManagerImpl$3$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsOssManagerImpl$3$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            DescribeOssFileRemoteReply fileReply = (DescribeOssFileRemoteReply) reply.castReply();
            // With one or more files, for example a list of size 1, the flow stops with "oss
            // bucket is not empty!"; only a size of 0 calls next.
            if (fileReply.getFiles().size() > 0)
                self.trigger.fail(Platform.operr("oss bucket is not empty!", new Object[0]));
            else
                self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }

    EcsOssManagerImpl$3$1(EcsOssManagerImpl$3 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
