/*
 * Error handler for a disk flow chain that ends it the same way as the done handler, by calling
 * done on a NoErrorCompletion. It registers with HasThreadContextAspect when built. handle applies
 * SetThreadContextAspect's before advice. It then packs itself, the error code and the data map
 * into a three-slot array and runs the body through AsyncBackupAspect's around advice, using an
 * $6$AjcClosure1.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskCascadeExtension$6
extends FlowErrorHandler {
    final AliyunDiskCascadeExtension extension;
    private final NoErrorCompletion completion;

    AliyunDiskCascadeExtension$6(AliyunDiskCascadeExtension extension, AsyncBackup backup, AsyncBackup[] asyncBackupArray, NoErrorCompletion completion) {
        super(backup, asyncBackupArray);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slots 0, 1 and 2 hold the handler, error and map, in the order the closure casts them
        // back.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new AliyunDiskCascadeExtension$6$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunDiskCascadeExtension$6 handler, ErrorCode errCode, Map data) {
        // Neither the error code nor the map is read, so a failed chain reports nothing through
        // this completion beyond done.
        handler.completion.done();
    }
}
