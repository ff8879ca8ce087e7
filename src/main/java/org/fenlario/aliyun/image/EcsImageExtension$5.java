/*
 * Error handler of the image sync chain, reached when either sync step fails its trigger. handle
 * runs the SetThreadContextAspect before advice and the AsyncBackupAspect around advice.
 * handle_aroundBody0 then fails the caller's completion with the step's error code. It ignores the
 * flow data, so images fetched before the failure are never passed on.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class EcsImageExtension$5 extends FlowErrorHandler {
    private final Completion completion;
    final EcsImageExtension extension;

    /**
     * The caller's completion arrives both as the superclass backup and as the completion that
     * receives the failure.
     */
    EcsImageExtension$5(EcsImageExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = errCode;
        objArr[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new EcsImageExtension$5$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(EcsImageExtension$5 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
