/*
 * Workflow error handler that reports any error as plain completion. handle first runs the
 * thread-context before advice. It then packs itself, the error code and the data map into a
 * closure. An around advice runs that closure, which reaches handle_aroundBody0, and the body only
 * calls done on a NoErrorCompletion. The caller is therefore told that the work finished, whatever
 * error occurred.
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

class AliyunDiskCascadeExtension$10 extends FlowErrorHandler {
    
    private final NoErrorCompletion completion;
    final AliyunDiskCascadeExtension extension;
    
    AliyunDiskCascadeExtension$10(AliyunDiskCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
		super(backup, backups);
		this.extension = extension;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    
    public void handle(final ErrorCode errCode, final Map data) {
    	// The before advice runs ahead of the closure and the around advice, so its effect is
    	// already in place when the body executes.
    	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    	AliyunDiskCascadeExtension$10$AjcClosure1 closure = new AliyunDiskCascadeExtension$10$AjcClosure1(new Object[]{this,errCode,data});
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,closure);
	}

    static final void handle_aroundBody0(AliyunDiskCascadeExtension$10 self, ErrorCode errCode, Map data) {
        // Neither errCode nor data is inspected; the caller gets done with no error attached.
        self.completion.done();
    }
    
}
