/*
 * Completion for the deletion-check cascade that forwards its outcome to trigger1. success and
 * fail each run a thread-context before advice, then an AsyncBackupAspect around advice whose
 * closure calls successAdvice or failAdvice. Those in turn run a CompletionSingleCallAspect around
 * advice whose closure finally calls successBody or failBody. Only the bodies call trigger1, with
 * next() or fail(errorCode), so the result reaches the chain through two nested advice layers.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

 class CreateEcsInstancePublicFlow$7$1 extends Completion {
                            final CreateEcsInstancePublicFlow$7 outer;

                                private final FlowTrigger trigger1;

    CreateEcsInstancePublicFlow$7$1(CreateEcsInstancePublicFlow$7 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger1) {
        super(backup, backups);
        this.outer = outer;
        this.trigger1 = trigger1;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AjcClosure3 leads to successAdvice rather than straight to successBody, so the
        // single-call advice sits between the backup advice and the body.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CreateEcsInstancePublicFlow$7$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code rides in the closure's state array at index 1, where AjcClosure7 reads it
        // back for failAdvice.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CreateEcsInstancePublicFlow$7$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void successBody(final CreateEcsInstancePublicFlow$7$1 outer) {
        outer.trigger1.next();
    }

    static final void successAdvice(CreateEcsInstancePublicFlow$7$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CreateEcsInstancePublicFlow$7$1$AjcClosure1(new Object[]{completion}));
    }

    static final void failBody(final CreateEcsInstancePublicFlow$7$1 outer, ErrorCode errorCode) {
        outer.trigger1.fail(errorCode);
    }

    static final void failAdvice(CreateEcsInstancePublicFlow$7$1 completion, ErrorCode code) {
        // The code is copied into a new closure's state, again at index 1, for AjcClosure5 to hand
        // to failBody.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CreateEcsInstancePublicFlow$7$1$AjcClosure5(new Object[]{completion, code}));
    }
}
