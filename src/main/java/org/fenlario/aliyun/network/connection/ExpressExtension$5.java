/*
 * Error handler that afterSyncVbr registers on its flow chain. It fails the completion given to
 * afterSyncVbr with the error code from the failed flow, and the data map is not read. handle
 * applies SetThreadContextAspect's before advice, then passes ExpressExtension$5$AjcClosure1 to
 * AsyncBackupAspect's around advice, which reaches handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ExpressExtension$5 extends FlowErrorHandler {
    final ExpressExtension extension;
    private final Completion completion;

    /**
     * afterSyncVbr passes the same completion as the backup and as the completion to fail.
     */
    ExpressExtension$5(ExpressExtension expressExtension, AsyncBackup backup, AsyncBackup[] others, Completion completion) {
        super(backup, others);
        this.extension = expressExtension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new ExpressExtension$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(ExpressExtension$5 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
