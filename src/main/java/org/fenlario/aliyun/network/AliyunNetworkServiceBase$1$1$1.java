/*
 * Completion that receives the result of cascade-deleting stale virtual routers. On success it
 * builds a token map holding the request's session. It then calls the network emitter's
 * afterSyncAliyunVirtualRouter hook with the inventories already stored on the inner reply, and
 * gives it a further completion that drives the flow trigger. On failure it fails the trigger
 * directly and skips the hook. Both entries run SetThreadContextAspect's before advice and then
 * AsyncBackupAspect and CompletionSingleCallAspect around advice before reaching the body methods.
 */
package org.fenlario.aliyun.network;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$1$1$1 extends Completion {
    final AliyunNetworkServiceBase$1$1 outer;
    private final SyncAliyunVirtualRouterInnerMsg val$msg;
    private final SyncAliyunVirtualRouterInnerReply val$sreply;
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$1$1$1(AliyunNetworkServiceBase$1$1 aliyunNetworkServiceBase$1$1, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunVirtualRouterInnerMsg syncAliyunVirtualRouterInnerMsg, SyncAliyunVirtualRouterInnerReply syncAliyunVirtualRouterInnerReply, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = aliyunNetworkServiceBase$1$1;
        this.val$msg = syncAliyunVirtualRouterInnerMsg;
        this.val$sreply = syncAliyunVirtualRouterInnerReply;
        this.val$trigger = flowTrigger;
        // Runs HasThreadContextAspect's after advice on this instance only after all four fields
        // have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The inventories read here were set from the reconcile result's "all" list before the cascade
     * started, so the hook sees the full router list, not just the deleted ones.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$1$1$1 ajc$this) {
        Map<String, Object> tokens = new HashMap();
        tokens.put("session", ajc$this.val$msg.getSession());
        // The trigger goes in twice, as the child completion's AsyncBackup and as its trigger,
        // with an empty backup array; in this code the flow advances only when that child's
        // success runs.
        ajc$this.outer.outer.base.networkEmitter.afterSyncAliyunVirtualRouter(ajc$this.val$sreply.getInventories(), tokens, new AliyunNetworkServiceBase$1$1$1$1(ajc$this, ajc$this.val$trigger, new AsyncBackup[0], ajc$this.val$trigger));
    }

    // woven chain: AsyncBackupAspect -> CompletionSingleCallAspect -> success_aroundBody0
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$1$1$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody2(AliyunNetworkServiceBase$1$1$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$1$1$1$AjcClosure1(new Object[]{ajc$this}));
    }

    // woven chain: AsyncBackupAspect -> CompletionSingleCallAspect -> fail_aroundBody4
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$1$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * A failed cascade fails the flow with the cascade's own error code, and the emitter hook is
     * never called.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$1$1$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunNetworkServiceBase$1$1$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$1$1$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
