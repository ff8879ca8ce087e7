/*
 * Reports the outcome of a local virtual border router deletion. Either outcome publishes the same
 * APIDeleteVirtualBorderRouterLocalEvent on the owner's bus and then calls next() on the
 * SyncTaskChain given at construction. The success and fail paths each go through
 * SetThreadContextAspect before advice, AsyncBackupAspect around advice, and
 * CompletionSingleCallAspect around advice, chained by closures. The order is success → Closure3 →
 * successSingleCall → Closure1 → publishAndNext, and fail → Closure7 → failSingleCall → Closure5 →
 * failAndNext.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteVirtualBorderRouterLocalCompletion extends Completion {
    /**
     * Provides the bus used by publishAndNext and failAndNext.
     */
    final AliyunNetworkServiceBase owner;
    /**
     * One event for both outcomes; on failure the error is set on it before publishing.
     */
    private final APIDeleteVirtualBorderRouterLocalEvent evt;
    /**
     * Chain advanced after the event is published, whichever outcome occurs.
     */
    private final SyncTaskChain trigger;

    DeleteVirtualBorderRouterLocalCompletion(AliyunNetworkServiceBase owner, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupAnnos, APIDeleteVirtualBorderRouterLocalEvent evt, SyncTaskChain trigger) {
        super(asyncBackupAnno, asyncBackupAnnos);
        this.owner = owner;
        this.evt = evt;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice is applied to this object after all three fields
        // are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Thread context is set first, then AsyncBackupAspect's around advice runs with Closure3; the
     * event is published only if the advice proceeds.
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteVirtualBorderRouterLocalCompletionClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure7 finds this at index 0 and the error code at index 1.
        Object[] state = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteVirtualBorderRouterLocalCompletionClosure7(state));
    }

    // actual success handling, run inside the single-call guard
    static final void publishAndNext(DeleteVirtualBorderRouterLocalCompletion completion) {
        // Event first, then next(), so the result is on the bus before the chain continues.
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the success handling in the single-call guard
    static final void successSingleCall(DeleteVirtualBorderRouterLocalCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion};
        // Innermost advice layer; proceeding runs Closure1 and so publishAndNext.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteVirtualBorderRouterLocalCompletionClosure1(state));
    }

    // actual failure handling, run inside the single-call guard
    static final void failAndNext(DeleteVirtualBorderRouterLocalCompletion completion, ErrorCode errorCode) {
        // Set before publishing so the delivered event carries the error.
        completion.evt.setError(errorCode);
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the failure handling in the single-call guard
    static final void failSingleCall(DeleteVirtualBorderRouterLocalCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion, errorCode};
        // Closure5 proceeds to failAndNext using the error code stored at index 1 here.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteVirtualBorderRouterLocalCompletionClosure5(state));
    }
}
