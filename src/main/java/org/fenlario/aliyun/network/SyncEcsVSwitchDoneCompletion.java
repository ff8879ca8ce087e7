/*
 * Runs after every per-data-center vswitch sync has finished, and decides the step's outcome from
 * the shared ErrorCodeList. done goes through SetThreadContextAspect, then AsyncBackupAspect with
 * Closure3 calling done_aroundBody2, then CompletionSingleCallAspect with Closure1 calling
 * done_aroundBody0, where the trigger is finally failed or moved forward.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SyncEcsVSwitchDoneCompletion extends NoErrorCompletion {
    final SyncEcsVSwitchAfterIdentityZoneFlow flow;
    private final ErrorCodeList elist;
    private final FlowTrigger trigger;

    /**
     * The flow passes an array holding its trigger as targets. Unlike the other completions, no
     * thiz argument exists here.
     */
    SyncEcsVSwitchDoneCompletion(SyncEcsVSwitchAfterIdentityZoneFlow flow, AsyncBackup[] targets, ErrorCodeList elist, FlowTrigger trigger) {
        super(targets);
        this.flow = flow;
        this.elist = elist;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new SyncEcsVSwitchDoneCompletionAjcClosure3(args));
    }

    // body of done(), invoked through the aspect closures
    static final void done_aroundBody0(SyncEcsVSwitchDoneCompletion completion) {
        // Any recorded cause fails the whole step with the first one only. For example, causes
        // [e1, e2] give trigger.fail(e1) and e2 is dropped, while an empty list calls
        // trigger.next.
        if (completion.elist.getCauses().size() > 0) {
            completion.trigger.fail(completion.elist.getCauses().get(0));
        } else {
            completion.trigger.next();
        }
    }

    /**
     * Wraps the decision in CompletionSingleCallAspect advice, so it runs only when that advice
     * invokes Closure1.
     */
    static final void done_aroundBody2(SyncEcsVSwitchDoneCompletion completion) {
        Object[] args = new Object[]{completion};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new SyncEcsVSwitchDoneCompletionAjcClosure1(args));
    }
}
