/*
 * Error handler registered on the post-sync chain with error(): handle forwards the chain's error
 * code unchanged to the caller's Completion through fail and ignores the data map. As with the
 * done handler, the SetThreadContextAspect before-advice runs first, then the AsyncBackupAspect
 * around-advice, whose closure DataCenterExtension$9$AjcClosure1 reaches handle_aroundBody0.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DataCenterExtension$9 extends FlowErrorHandler {

    /**
     * The caller's completion is both the AsyncBackup parent and the target of fail.
     */
    DataCenterExtension$9(DataCenterExtension extension, AsyncBackup parent, AsyncBackup[] args, Completion completion) {
        super(parent, args);
        this.extension = extension;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final DataCenterExtension extension;
    private final Completion completion;

    // thread context and async backup advice wrap the handler
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // errCode sits at index 1 and data at index 2, the positions the closure reads back from
        // its captured state.
        Object[] args = new Object[] { this, errCode, data };
		AsyncBackupAspect.aspectOf ().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98 (this, new DataCenterExtension$9$AjcClosure1 (args));
    }

    static final void handle_aroundBody0 (DataCenterExtension$9 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
