/*
 * Reports a failed ECS-creation workflow back to the caller. handle first runs the thread-context
 * before advice, then hands its arguments to the async backup around advice, which reaches
 * handle_aroundBody0 through the closure. That body puts the error code onto the captured
 * CreateEcsInnerReply and sends it through the owning manager's bus as the reply to the captured
 * CreateEcsInnerMsg.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$6 extends org.fenlario.header.core.workflow.FlowErrorHandler {
    public void handle(final org.fenlario.header.errorcode.ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async backup advice through the closure
        Object[] args = new Object[] {this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new EcsInstanceManagerImpl$6$AjcClosure1(args));
    }

    /**
     * The error is set before replying; sending first would deliver the reply without it.
     */
    static final void handle_aroundBody0(EcsInstanceManagerImpl$6 self, ErrorCode errCode, Map data) {
        self.reply.setError(errCode);
        self.impl.bus.reply(self.msg, self.reply);
    }

    final org.fenlario.aliyun.ecs.EcsInstanceManagerImpl impl;
    private final org.fenlario.header.aliyun.ecs.CreateEcsInnerReply reply;
    private final org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg msg;

    EcsInstanceManagerImpl$6(EcsInstanceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, CreateEcsInnerReply reply, CreateEcsInnerMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.reply = reply;
        this.msg = msg;
        // This runs after every field is assigned, so the thread-context after advice sees a fully
        // built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
