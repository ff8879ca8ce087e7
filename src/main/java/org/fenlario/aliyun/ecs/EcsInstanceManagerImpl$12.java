/*
 * Finishes a request for an instance's VNC console address once the console proxy replies. On
 * success it combines the proxy's VNC address and the instance's ECS id into a final URL through
 * the outer manager's buildVncUrl, stores that URL on the API reply and signals the completion. On
 * failure it passes the reply's error to the completion. The constructor captures the outer
 * manager, API reply, instance record and completion, then reports itself to
 * HasThreadContextAspect. Each reply enters through run, which applies SetThreadContextAspect and
 * then hands a closure over this callback and the reply to AsyncBackupAspect's around advice;
 * run_aroundBody0 does the handling itself.
 */
package org.fenlario.aliyun.ecs;

import java.io.UnsupportedEncodingException;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$12 extends CloudBusCallBack {
    final EcsInstanceManagerImpl this$0;
    private final APIGetEcsInstanceVncUrlReply val$apiReply;
    private final EcsInstanceVO val$evo;
    private final Completion val$completion;

    EcsInstanceManagerImpl$12(EcsInstanceManagerImpl this$0,
                                     AsyncBackup backup, AsyncBackup[] backups,
                                     APIGetEcsInstanceVncUrlReply apiReply, EcsInstanceVO evo, Completion completion) {
        super(backup, backups);
        this.this$0 = this$0;
        val$apiReply = apiReply;
        val$evo = evo;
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
                new EcsInstanceManagerImpl$12$AjcClosure1(args));
    }

    static final void run_aroundBody0(EcsInstanceManagerImpl$12 self, MessageReply reply) {
       if (reply.isSuccess()) {
            // A successful reply must be a GetEcsInstanceConsoleProxyReply, because a successful
            // reply of any other type makes this cast throw ClassCastException.
            GetEcsInstanceConsoleProxyReply r = (GetEcsInstanceConsoleProxyReply) reply;
            String url;
            try {
                url = self.this$0.buildVncUrl(r.getVncUrl(), self.val$evo.getEcsInstanceId());
                self.val$apiReply.setVncUrl(url);
                self.val$completion.success();
            } catch (UnsupportedEncodingException e) {
                self.val$completion.fail(Platform.operr("decode url failed: %s", r.getVncUrl()));
            }
        } else {
            self.val$completion.fail(reply.getError());
        }
    }
}
