/*
 * Ends a batch of asynchronous steps by reporting one outcome to a Completion. When done fires, it
 * packs itself and its argument into a closure and hands that to an around advice, which runs
 * done_aroundBody0. That body reads the error list captured at construction: the first recorded
 * cause fails the completion, and an empty list means success.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class AliyunDiskCascadeExtension$1 extends WhileDoneCompletion {
    
    private final ErrorCodeList errList;
    private final Completion completion;
    final AliyunDiskCascadeExtension extension;
    
    AliyunDiskCascadeExtension$1(AliyunDiskCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, Completion completion) {
		super(backup, backups);
		this.extension = extension;
		this.errList = errList;
		this.completion = completion;
		// The thread-context advice runs last, after every field has been assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
    
    public void done(final ErrorCodeList errorCodeList) {
    	AliyunDiskCascadeExtension$1$AjcClosure1 closure = new AliyunDiskCascadeExtension$1$AjcClosure1(new Object[]{this,errorCodeList});
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,closure);
	}

    static final void done_aroundBody0(AliyunDiskCascadeExtension$1 self, ErrorCodeList errorCodeList) {
        // Only the first cause is passed on: with two causes recorded, fail receives the first and
        // the second is not reported. The decision comes from errList, not from the errorCodeList
        // argument.
        if (self.errList.getCauses().size() > 0) {
            self.completion.fail(self.errList.getCauses().get(0));
        } else {
            self.completion.success();
        }
    }
    
}
