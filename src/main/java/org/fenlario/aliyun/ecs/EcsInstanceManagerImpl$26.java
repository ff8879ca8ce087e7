/*
 * Flow error handler for the delete workflow. On failure it stores the error code on the captured
 * delete event and publishes that event on the manager's bus. handle sets the thread context and
 * packs itself, the error code and the data into a three-slot array. The async-backup around
 * advice then runs handleBody through AjcClosure1.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsInstanceManagerImpl$26 extends FlowErrorHandler {
    final EcsInstanceManagerImpl manager;
    private final APIDeleteEcsInstanceLocalEvent evt;

    EcsInstanceManagerImpl$26(EcsInstanceManagerImpl manager, AsyncBackup backup, AsyncBackup[] ___bundle, APIDeleteEcsInstanceLocalEvent evt) {
        super(backup, ___bundle);
        this.manager = manager;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order 0 handler, 1 error code, 2 data must match the casts in AjcClosure1.run, or a
        // ClassCastException follows.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new EcsInstanceManagerImpl$26$AjcClosure1(args));
    }

    // Actual handler body, invoked through the around-advice closure
    static final void handleBody(EcsInstanceManagerImpl$26 self, ErrorCode errCode, Map data) {
        // setError must come before publish so that the published event carries the failure.
        self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
    }
}
