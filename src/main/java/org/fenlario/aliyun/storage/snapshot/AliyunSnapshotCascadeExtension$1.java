/*
 * Completion callback for the per-snapshot While loop in handleRemoteDeletionBody: when the loop
 * finishes, it turns the error list shared by all steps into one outcome for the cascade's
 * Completion.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class AliyunSnapshotCascadeExtension$1 extends WhileDoneCompletion {
    final AliyunSnapshotCascadeExtension extension;
    /**
     * Same list the snapshot steps append failures to; it is read here only after the loop has
     * finished.
     */
    private final ErrorCodeList errList;
    private final Completion completion;

    AliyunSnapshotCascadeExtension$1(AliyunSnapshotCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList list, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        errList = list;
        this.completion = completion;
        // Runs HasThreadContextAspect's after-construction advice on this callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Delegates to doneBody through AsyncBackupAspect's around advice.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new AliyunSnapshotCascadeExtension$1$AjcClosure1(new Object[] {this, errorCodeList}));
    }

    static final void doneBody(AliyunSnapshotCascadeExtension$1 self, ErrorCodeList errorCodeList) {
        // Only the first collected error is reported, and the errorCodeList argument is not
        // consulted; e.g. with two failed deletions, completion fails with the cause added first.
        if (self.errList.getCauses().size() > 0) {
            self.completion.fail((ErrorCode)self.errList.getCauses().get(0));
        } else {
            self.completion.success();
        }

    }
}
