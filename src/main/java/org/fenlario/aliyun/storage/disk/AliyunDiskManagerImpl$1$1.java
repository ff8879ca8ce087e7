/*
 * Completion handed to the deletion-check cascade that passes the cascade's outcome on to a
 * workflow FlowTrigger through two layers of around advice. success() and fail() first run the
 * SetThreadContextAspect before advice, then wrap the work in AsyncBackupAspect's around advice.
 * The closures that advice proceeds into call completionSuccess or completionFail, and each of
 * those wraps the final call in CompletionSingleCallAspect's around advice. The trigger's next()
 * or fail(errorCode) runs only when both advices proceed.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunDiskManagerImpl$1$1 extends Completion {
    final AliyunDiskManagerImpl$1 flow;

    /**
     * Step trigger that this completion advances: next() on success, fail(errorCode) on failure.
     */
    private final FlowTrigger trigger;

    AliyunDiskManagerImpl$1$1(AliyunDiskManagerImpl$1 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice is applied once both fields are assigned, so it
        // sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Slot 0 of the closure array holds this, and the closure hands it back to
        // completionSuccess.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunDiskManagerImpl$1$1$AjcClosure3(new Object[]{this}));
    }


    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Slot 0 holds this and slot 1 holds the ErrorCode, which the closure reads back by those
        // indexes.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunDiskManagerImpl$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }


    final static void triggerNext(AliyunDiskManagerImpl$1$1 self) {
        self.trigger.next();
    }

    final static void completionSuccess(AliyunDiskManagerImpl$1$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new AliyunDiskManagerImpl$1$1$AjcClosure1(new Object[]{self}));
    }


    final static void triggerFail(AliyunDiskManagerImpl$1$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    final static void completionFail(AliyunDiskManagerImpl$1$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new AliyunDiskManagerImpl$1$1$AjcClosure5(new Object[]{
                self, errorCode}));
    }

}
