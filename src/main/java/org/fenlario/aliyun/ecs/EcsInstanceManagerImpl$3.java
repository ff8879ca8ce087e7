/*
 * Done handler for the ECS instance sync flow: when the flow succeeds, it sends the prepared
 * SyncEcsInstanceInnerReply back for the original SyncEcsInstanceInnerMsg. handle sets the thread
 * context, then routes through AsyncBackupAspect with a closure that calls handle_aroundBody0. The
 * reply goes out exactly as it stands, so earlier flow steps must set anything it should carry.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class EcsInstanceManagerImpl$3 extends FlowDoneHandler {
    final EcsInstanceManagerImpl manager;
    private final SyncEcsInstanceInnerMsg msg;
    private final SyncEcsInstanceInnerReply sreply;
    
    EcsInstanceManagerImpl$3(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final SyncEcsInstanceInnerMsg msg, final SyncEcsInstanceInnerReply sreply) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.sreply = sreply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(Map data) {
        final Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new EcsInstanceManagerImpl$3$AjcClosure1(new Object[] { this, map }));
    }
    
    static final void handle_aroundBody0(final EcsInstanceManagerImpl$3 handler, final Map map) {
        // The data map is not read, and nothing is added to the reply before it is sent.
        handler.manager.bus.reply(handler.msg, handler.sreply);
    }
}
