/*
 * Completion that reports the end of the cleanup cascade by publishing the
 * delete-router-interface-remote event on the outer service's bus, reached as this$0.this$0. On
 * success the event is published as it is. On failure the error code is set on it first. The
 * advice chain follows the other completions: thread-context before advice, async-backup around
 * advice through Closure 3 or 7, then single-call around advice through Closure 1 or 5.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$105$1 extends Completion {
    final AliyunNetworkServiceBase$105 this$0;
    /**
     * Reply event shared with $105, and both outcomes publish this same object.
     */
    private final APIDeleteRouterInterfaceRemoteEvent val$evt;

    AliyunNetworkServiceBase$105$1(AliyunNetworkServiceBase$105 handler, AsyncBackup backup, AsyncBackup[] backups, APIDeleteRouterInterfaceRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = handler;
        this.val$evt = evt;
        // After-construction advice from the thread-context aspect, run once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$105$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Index 0 holds this and index 1 the error code, the slots read further down the closure
        // chain.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$105$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // advised bodies, invoked through the around closures
    static final void success_aroundBody0(AliyunNetworkServiceBase$105$1 self) {
        // Success publishes the event without touching its error.
        self.this$0.this$0.bus.publish(self.val$evt);
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$105$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$105$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$105$1 self, ErrorCode errorCode) {
        // The error is set before publishing so that receivers of the event see the failure.
        self.val$evt.setError(errorCode);
        self.this$0.this$0.bus.publish(self.val$evt);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$105$1 self, ErrorCode errorCode) {
        // Middle layer for failure: Closure 5 hands the error code to fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$105$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
