/*
 * Completion callback that reports the result of a route-interface update by publishing the
 * captured APIUpdateRouteInterfaceRemoteEvent on the enclosing service's bus. Both success and
 * fail first run a SetThreadContextAspect before advice. They then pass a closure holding this
 * object, plus the error code for fail, to AsyncBackupAspect's around advice. The static
 * aroundBody methods do the work: the 2 and 6 variants wrap the publishing bodies in
 * CompletionSingleCallAspect's around advice, and the 0 and 4 variants publish.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$99 extends Completion {
    /**
     * Enclosing service; only its bus is used here, to publish the event.
     */
    final AliyunNetworkServiceBase this$0;
    /**
     * Event shared by both outcomes; the failure path changes it before publishing.
     */
    private final APIUpdateRouteInterfaceRemoteEvent val$evt;

    AliyunNetworkServiceBase$99(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup backup, AsyncBackup[] backups, APIUpdateRouteInterfaceRemoteEvent evt) {
        super(backup, backups);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$evt = evt;
        // Runs after both fields are assigned, so the aspect sees a fully set object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$99$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$99$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(AliyunNetworkServiceBase$99 aliyunNetworkServiceBase$99) {
        aliyunNetworkServiceBase$99.this$0.bus.publish(aliyunNetworkServiceBase$99.val$evt);
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$99 aliyunNetworkServiceBase$99) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(aliyunNetworkServiceBase$99, new AliyunNetworkServiceBase$99$AjcClosure1(new Object[]{aliyunNetworkServiceBase$99}));
    }

    static final void fail_aroundBody4(AliyunNetworkServiceBase$99 aliyunNetworkServiceBase$99, ErrorCode errorCode) {
        // The error goes on the same event object before it is published, so the one event carries
        // the failure; success publishes it without one.
        aliyunNetworkServiceBase$99.val$evt.setError(errorCode);
        aliyunNetworkServiceBase$99.this$0.bus.publish(aliyunNetworkServiceBase$99.val$evt);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$99 aliyunNetworkServiceBase$99, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(aliyunNetworkServiceBase$99, new AliyunNetworkServiceBase$99$AjcClosure5(new Object[]{aliyunNetworkServiceBase$99, errorCode}));
    }
}
