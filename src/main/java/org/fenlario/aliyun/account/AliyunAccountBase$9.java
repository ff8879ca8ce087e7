/*
 * Completion that wraps a caller's completion for an Aliyun account. Each callback first runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice. On success it
 * cascades a "deletion.delete" for the owner's account inventory. On failure it forwards the error
 * code to the wrapped completion. The fail path runs fail, then AjcClosure7, then
 * fail_aroundBody6, which runs CompletionSingleCallAspect around advice with a closure over the
 * same two arguments. fail_aroundBody4 holds the forwarding body.
 */
package org.fenlario.aliyun.account;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.utils.CollectionDSL;

class AliyunAccountBase$9 extends Completion {
    /**
     * Account whose casf field starts the cascade and whose self field supplies the inventory to
     * delete.
     */
    final AliyunAccountBase owner;
    /**
     * Caller's completion, which receives failures and is handed on to the nested cascade
     * completion.
     */
    private final Completion completion;

    AliyunAccountBase$9(AliyunAccountBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.owner = owner;
        this.completion = completion;
        // Runs the HasThreadContextAspect after advice once this completion is built, so that the
        // aspect sees the completion's final fields.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Slot 0 of the args array holds this completion, which the around closure receives as its
        // captured state.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunAccountBase$9$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Slot 1 of the state carries this error code, which AliyunAccountBase$9$AjcClosure7 reads
        // as state[1].
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunAccountBase$9$AjcClosure7(args));
    }

    static final void success_aroundBody0(AliyunAccountBase$9 completionBase) {
        // Cascades a deletion over a one-element list holding the owner's inventory, keyed by the
        // simple name "HybridAccountVO". The nested completion gets the caller's completion twice
        // and an empty AsyncBackup array.
        completionBase.owner.casf.asyncCascade("deletion.delete", HybridAccountVO.class.getSimpleName(), CollectionDSL.list(HybridAccountInventory.valueOf(completionBase.owner.self)), new AliyunAccountBase$9$1(completionBase, completionBase.completion, new AsyncBackup[0], completionBase.completion));
    }

    static final void success_aroundBody2(AliyunAccountBase$9 completionBase) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completionBase;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completionBase, new AliyunAccountBase$9$AjcClosure1(args));
    }

    static final void fail_aroundBody4(AliyunAccountBase$9 completionBase, ErrorCode errorCode) {
        completionBase.completion.fail(errorCode);
    }

    /**
     * Wraps the forwarding in CompletionSingleCallAspect around advice, with slot 0 holding the
     * completion and slot 1 the error code.
     */
    static final void fail_aroundBody6(AliyunAccountBase$9 completionBase, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completionBase;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completionBase, new AliyunAccountBase$9$AjcClosure5(args));
    }
}
