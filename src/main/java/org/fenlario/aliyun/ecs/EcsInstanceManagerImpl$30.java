/*
 * Error handler for the ECS instance deletion flow: on failure, it records the flow's error on the
 * pending APIDeleteEcsInstanceEvent and publishes that event, so the event goes out carrying the
 * error. handle sets the thread context, then runs the work through AsyncBackupAspect's around
 * advice, using a closure that calls handle_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$30 extends FlowErrorHandler {
    final EcsInstanceManagerImpl manager;
    private final APIDeleteEcsInstanceEvent evt;
    
    EcsInstanceManagerImpl$30(final EcsInstanceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final APIDeleteEcsInstanceEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(ErrorCode errCode, Map data) {
        final ErrorCode errorCode = errCode;
        final Map map = data;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsInstanceManagerImpl$30$AjcClosure1(new Object[] { this, errorCode, map }));
    }
    
    static final void handle_aroundBody0(final EcsInstanceManagerImpl$30 handler, final ErrorCode error, final Map map) {
        // setError must run before publish, or the event would be sent without the failure. The
        // data map is ignored.
        handler.evt.setError(error);
        handler.manager.bus.publish(handler.evt);
    }
}
