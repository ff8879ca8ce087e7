/*
 * Reports how a local connection access point deletion ended: success() and fail() each publish
 * the same APIDeleteConnectionAccessPointLocalEvent on the owner's bus and then call next() on the
 * SyncTaskChain given at construction. Each outcome passes through three layers of advice before
 * the real work runs: SetThreadContextAspect before advice, AsyncBackupAspect around advice, then
 * CompletionSingleCallAspect around advice. The closures call back into the static methods here,
 * so success runs success → Closure3 → successSingleCall → Closure1 → publishAndNext. Failure runs
 * fail → Closure7 → failSingleCall → Closure5 → failAndNext.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteConnectionAccessPointLocalCompletion extends Completion {
    /**
     * Gives access to the bus that publishAndNext and failAndNext publish the result event on.
     */
    final AliyunNetworkServiceBase owner;
    /**
     * One event object serves both outcomes; a failure differs only by the error set on it before
     * publishing.
     */
    private final APIDeleteConnectionAccessPointLocalEvent evt;
    /**
     * Chain that is advanced with next() after the event is published, on either outcome.
     */
    private final SyncTaskChain trigger;

    DeleteConnectionAccessPointLocalCompletion(AliyunNetworkServiceBase owner, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupAnnos, APIDeleteConnectionAccessPointLocalEvent evt, SyncTaskChain trigger) {
        super(asyncBackupAnno, asyncBackupAnnos);
        this.owner = owner;
        this.evt = evt;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs on this object as the last constructor step,
        // after owner, evt and trigger are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * SetThreadContextAspect's before advice runs first, then AsyncBackupAspect's around advice
     * gets Closure3; nothing is published unless that advice proceeds.
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteConnectionAccessPointLocalCompletionClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this and index 1 the error code, which Closure7 reads back from this
        // array.
        Object[] state = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteConnectionAccessPointLocalCompletionClosure7(state));
    }

    // actual success handling, run inside the single-call guard
    static final void publishAndNext(DeleteConnectionAccessPointLocalCompletion completion) {
        // Publishing comes before next(), so the event is on the bus before the chain moves on.
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the success handling in the single-call guard
    static final void successSingleCall(DeleteConnectionAccessPointLocalCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion};
        // Second layer of around advice; Closure1 proceeds from here to publishAndNext.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DeleteConnectionAccessPointLocalCompletionClosure1(state));
    }

    // actual failure handling, run inside the single-call guard
    static final void failAndNext(DeleteConnectionAccessPointLocalCompletion completion, ErrorCode errorCode) {
        // The error is set before publishing, so subscribers receive the event with the failure on
        // it.
        completion.evt.setError(errorCode);
        completion.owner.bus.publish(completion.evt);
        completion.trigger.next();
    }

    // wraps the failure handling in the single-call guard
    static final void failSingleCall(DeleteConnectionAccessPointLocalCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{completion, errorCode};
        // Closure5 proceeds to failAndNext and takes the error code from index 1 of this state
        // array.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DeleteConnectionAccessPointLocalCompletionClosure5(state));
    }
}
