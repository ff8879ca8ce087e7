/*
 * Callback that relays a bus reply to a completion, calling success() on success and passing the
 * reply's error to fail() otherwise. The constructor stores the outer manager and completion and
 * reports to HasThreadContextAspect. run applies SetThreadContextAspect and then routes the
 * callback and reply through AsyncBackupAspect's around advice, which leads to run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$16 extends CloudBusCallBack {
    final EcsInstanceManagerImpl this$0;
    private final Completion val$completion;

    EcsInstanceManagerImpl$16(EcsInstanceManagerImpl this$0,
                                      AsyncBackup backup, AsyncBackup[] backups,
                                      Completion completion) {
        super(backup, backups);
        this.this$0 = this$0;
        val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsInstanceManagerImpl$16$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsInstanceManagerImpl$16 self, MessageReply reply) {
       if (reply.isSuccess()) {
            // Nothing in a successful reply's body is read; only its success flag decides the
            // path.
            self.val$completion.success();
        } else {
            self.val$completion.fail(reply.getError());
        }
    }
}
