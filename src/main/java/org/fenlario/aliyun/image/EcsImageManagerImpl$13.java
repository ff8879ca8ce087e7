/*
 * Error handler for the remote ECS image delete flow. On failure, handle sets the thread context
 * and gives the async backup aspect a closure that holds this handler, the error code and the flow
 * data; the aspect then runs handle_aroundBody0. That body copies the error code onto the captured
 * event and publishes the event on the bus. The caller therefore learns of the failure through the
 * same event that the success path publishes.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageManagerImpl$13 extends FlowErrorHandler {
    final EcsImageManagerImpl this$0;
    private final APIDeleteEcsImageRemoteEvent val$evt;

	EcsImageManagerImpl$13(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsImageRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = manager;
        this.val$evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // woven advice: set the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsImageManagerImpl$13$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(EcsImageManagerImpl$13 ajc$this, ErrorCode errCode, Map data) {
        // The error is set before publishing, so subscribers receive an event that is already
        // marked as failed.
        ajc$this.val$evt.setError(errCode);
        ajc$this.this$0.bus.publish(ajc$this.val$evt);
    }
}
