/*
 * Workflow error handler that reports a failed flow to a captured completion. handle runs the
 * thread-context before advice, then the async-backup around advice with a closure holding the
 * handler, error code and data. Proceeding from there reaches handle_aroundBody0, which fails the
 * completion.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkExtension$3 extends FlowErrorHandler {
    final AliyunNetworkExtension extension;
    private final Completion completion;

    AliyunNetworkExtension$3(AliyunNetworkExtension extension, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, Completion completion) {
        super(asyncBackup, asyncBackupArray);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The closure array order {this, errCode, data} must match the indexes the closure reads.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunNetworkExtension$3$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * The data map is ignored; completion.fail receives exactly the code the flow reported.
     */
    static final void handle_aroundBody0(AliyunNetworkExtension$3 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
