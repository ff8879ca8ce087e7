/*
 * Reports the result of a local router interface deletion by publishing one
 * APIDeleteRouterInterfaceLocalEvent on the owner's bus and then advancing the SyncTaskChain
 * passed in. Both success() and fail() first run SetThreadContextAspect before advice, then
 * AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice, each layer
 * reached through a closure. The order is success → Closure3 → successSingleCall → Closure1 →
 * publishAndNext. Failure goes fail → Closure7 → failSingleCall → Closure5 → failAndNext, which
 * also sets the error on the event.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteRouterInterfaceLocalCompletion extends Completion {
    /**
     * Its bus is where the static helpers publish the event.
     */
    final AliyunNetworkServiceBase owner;
    /**
     * Shared by both outcomes; only failAndNext sets an error on it.
     */
    private final APIDeleteRouterInterfaceLocalEvent evt;
    /**
     * Advanced with next() once the event has been published.
     */
    private final SyncTaskChain trigger;

    DeleteRouterInterfaceLocalCompletion(AliyunNetworkServiceBase owner, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupAnnos, APIDeleteRouterInterfaceLocalEvent evt, SyncTaskChain trigger) {
        super(asyncBackupAnno, asyncBackupAnnos);
        this.owner = owner;
        this.evt = evt;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after advice on this object once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The event is published only if AsyncBackupAspect's around advice proceeds into Closure3 and
     * the single-call advice then proceeds into Closure1.
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteRouterInterfaceLocalCompletionClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code goes into the state array at index 1 so Closure7 can pass it on; index 0
        // is this.
        Object[] state = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteRouterInterfaceLocalCompletionClosure7(state));
    }

    // actual success handling, run inside the single-call guard
    static final void publishAndNext(DeleteRouterInterfaceLocalCompletion completion) {
        // The event goes out before next(), so subscribers see the result before the chain runs
        // its next task.
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the success handling in the single-call guard
    static final void successSingleCall(DeleteRouterInterfaceLocalCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion};
        // Inner advice layer; Closure1 reaches publishAndNext only if this advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteRouterInterfaceLocalCompletionClosure1(state));
    }

    // actual failure handling, run inside the single-call guard
    static final void failAndNext(DeleteRouterInterfaceLocalCompletion completion, ErrorCode errorCode) {
        // Must come before publish so the event carries the failure when it is delivered.
        completion.evt.setError(errorCode);
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the failure handling in the single-call guard
    static final void failSingleCall(DeleteRouterInterfaceLocalCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion, errorCode};
        // Closure5 reads the error code back from index 1 of this array and calls failAndNext.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteRouterInterfaceLocalCompletionClosure5(state));
    }
}
