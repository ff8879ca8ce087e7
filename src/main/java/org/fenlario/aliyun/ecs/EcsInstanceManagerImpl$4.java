/*
 * Error handler for the ECS instance sync flow: it puts the flow's error on the
 * SyncEcsInstanceInnerReply and replies to the original SyncEcsInstanceInnerMsg, so the sender
 * gets a failed reply. handle sets the thread context, then runs handle_aroundBody0 through
 * AsyncBackupAspect's around advice using a closure. sreply and msg are package-visible so that
 * EcsInstanceManagerImpl$4$1 can read them through its outer reference.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$4 extends FlowErrorHandler {
    final EcsInstanceManagerImpl manager;
    final SyncEcsInstanceInnerReply sreply;
    final SyncEcsInstanceInnerMsg msg;
    
    EcsInstanceManagerImpl$4(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final SyncEcsInstanceInnerReply sreply, final SyncEcsInstanceInnerMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.sreply = sreply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(ErrorCode errCode, Map data) {
        final ErrorCode errorCode = errCode;
        final Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsInstanceManagerImpl$4$AjcClosure1(new Object[] { this, errorCode, map }));
    }
    
    static final void handle_aroundBody0(final EcsInstanceManagerImpl$4 handler, final ErrorCode error, final Map data) {
        // setError must come before reply so the sender sees the failure. The data map is not
        // used.
        handler.sreply.setError(error);
        handler.manager.bus.reply(handler.msg, handler.sreply);
    }
}
