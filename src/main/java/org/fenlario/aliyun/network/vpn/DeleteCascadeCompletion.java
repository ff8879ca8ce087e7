/*
 * A success or failure reaches the flow trigger through a two-level chain. success() and fail()
 * each apply SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, whose
 * closure calls doSuccess or doFail. Those methods then go through CompletionSingleCallAspect's
 * around advice, whose closures call doSuccessNext or doFailNext. Only at that last level is
 * trigger.next() or trigger.fail(errorCode) called, so the flow moves on at the end of the chain.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/*
        Resumes the sync flow once the stale gateways have been cascade-deleted
 */


class DeleteCascadeCompletion extends Completion {

    /**
     * The SyncVpcVpnGatewayCallBack that started the cascade deletion.
     */
    final SyncVpcVpnGatewayCallBack outer;
    /**
     * The same trigger the sync callback holds; completing it here is what lets the flow continue
     * or stop after deletion.
     */
    private final FlowTrigger trigger;

    DeleteCascadeCompletion(SyncVpcVpnGatewayCallBack __ortf, AsyncBackup __entry, AsyncBackup[] __olds, FlowTrigger trg) {
        super(__entry, __olds);
        outer = __ortf;
        this.trigger = trg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteCascadeCompletionSuccessClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteCascadeCompletionFailClosure(new Object[]{this, errorCode}));
    }

    static final void doSuccessNext(DeleteCascadeCompletion completion) {
        completion.trigger.next();
    }

    static final void doSuccess(DeleteCascadeCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteCascadeCompletionNextClosure(new Object[]{completion}));
    }

    static final void doFailNext(DeleteCascadeCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void doFail(DeleteCascadeCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteCascadeCompletionFailNextClosure(new Object[]{completion, errorCode}));
    }
}
