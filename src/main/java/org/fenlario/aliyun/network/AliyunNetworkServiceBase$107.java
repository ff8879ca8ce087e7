/*
 * Completion that answers an add-access-point-from-remote request by publishing its event on the
 * owning service's bus. success and fail each run thread-context before-advice, then pass a
 * closure to async-backup around advice. That closure calls a second static body, which wraps
 * another closure in single-call around advice, and only that innermost body publishes. Success
 * publishes the event unchanged, while failure sets the error on it first.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$107 extends Completion {
    /**
     * The one event that both outcomes publish; it is fixed at construction.
     */
    private final APIAddConnectionAccessPointFromRemoteEvent evt;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$107(AliyunNetworkServiceBase this$0, AsyncBackup $parent, AsyncBackup[] $children, APIAddConnectionAccessPointFromRemoteEvent aPIAddConnectionAccessPointFromRemoteEvent) {
        super($parent, $children);
        this.this$0 = this$0;
        this.evt = aPIAddConnectionAccessPointFromRemoteEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion; Closure3 casts it back to reach success_aroundBody2.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$107$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the error code so that Closure7 can read it from the closure state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$107$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached through Closure1 from the single-call advice; it publishes
     * without touching the event's error.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$107 self) {
        self.this$0.bus.publish(self.evt);
    }

    /**
     * Middle layer: runs inside the async-backup advice and puts single-call advice around the
     * publishing body.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$107 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$107$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the error is set before publishing so that the published event
     * carries it.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$107 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        self.this$0.bus.publish(self.evt);
    }

    /**
     * Rebuilds the argument array with the error in slot 1, where Closure5 reads it.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$107 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$107$AjcClosure5(args));
    }
}
