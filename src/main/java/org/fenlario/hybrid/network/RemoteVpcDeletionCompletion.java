/*
 * Collects the outcome of all remote VPC deletions and reports it to the cascade's Completion.
 * done sets the thread context and enters AsyncBackupAspect, which proceeds through
 * RemoteVpcDeletionDoneClosure to doneOnce. doneOnce enters CompletionSingleCallAspect, which
 * proceeds through RemoteVpcDeletionBodyClosure to finishDeletion. errList is the list each
 * RemoteVpcDeleteCallBack fills, so finishDeletion sees the failures those callbacks recorded.
 */
package org.fenlario.hybrid.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class RemoteVpcDeletionCompletion extends NoErrorCompletion {
    final HybridNetworkVpcCascadeExtension extension;
    private final ErrorCodeList errList;
    private final Completion completion;

    RemoteVpcDeletionCompletion(HybridNetworkVpcCascadeExtension extension, AsyncBackup[] asyncBackups, ErrorCodeList errList, Completion completion) {
        super(asyncBackups);
        this.extension = extension;
        this.errList = errList;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new RemoteVpcDeletionDoneClosure(new Object[]{this}));
    }

    static final void finishDeletion(RemoteVpcDeletionCompletion self) {
        // Any recorded failure fails the whole cascade with the first cause only: causes [A, B]
        // give fail(A), and an empty list gives success.
        if (self.errList.getCauses().size() > 0) {
            self.completion.fail((ErrorCode) self.errList.getCauses().get(0));
        } else {
            self.completion.success();
        }
    }

    // guards finishDeletion so the completion is only called once
    static final void doneOnce(RemoteVpcDeletionCompletion o) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(o,
                new RemoteVpcDeletionBodyClosure(new Object[]{o}));
    }
}
