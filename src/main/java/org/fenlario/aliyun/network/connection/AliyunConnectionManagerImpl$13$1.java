/*
 * Completion for the cascade deletion started in AliyunConnectionManagerImpl$13. Either outcome
 * ends in a bus reply to the captured SyncAliyunVpcRouteEntryInnerMsg, and a failure first stores
 * its ErrorCode on the captured reply. Each callback passes through AsyncBackupAspect around
 * advice and then CompletionSingleCallAspect around advice. Each layer is handed a closure whose
 * run calls the next static body, so the reply is sent only if both advices proceed.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$13$1 extends Completion {
    /**
     * Enclosing callback; this$1.this$0 reaches the manager whose bus sends the reply.
     */
    final AliyunConnectionManagerImpl$13 this$1;
    private final SyncAliyunVpcRouteEntryInnerMsg val$msg;
    private final SyncAliyunVpcRouteEntryInnerReply val$reply;

    /**
     * backup and backups go straight to Completion. The instance is handed to
     * HasThreadContextAspect's after advice only after all fields are assigned, so that advice
     * receives a fully initialised completion.
     */
    AliyunConnectionManagerImpl$13$1(AliyunConnectionManagerImpl$13 o, AsyncBackup backup,
            AsyncBackup[] backups, SyncAliyunVpcRouteEntryInnerMsg msg, SyncAliyunVpcRouteEntryInnerReply reply) {
        super(backup, backups);
        this$1 = o;
        val$msg = msg;
        val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // SetThreadContextAspect's before advice runs ahead of the around chain, so it precedes
        // the reply.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // The closure carries this in slot 0; its run reaches success_aroundBody2, which adds the
        // CompletionSingleCallAspect layer.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunConnectionManagerImpl$13$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 carries the error down the chain, where the inner closure reads it back from its
        // stored state.
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunConnectionManagerImpl$13$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(AliyunConnectionManagerImpl$13$1 ajc$this) {
        // Innermost success body: the reply goes out unchanged, still holding the inventories set
        // before the cascade began.
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    static final void success_aroundBody2(AliyunConnectionManagerImpl$13$1 o) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = o;
        // Middle success layer: the CompletionSingleCallAspect advice gets a closure whose run
        // leads to success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o,
                new AliyunConnectionManagerImpl$13$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(AliyunConnectionManagerImpl$13$1 ajc$this, ErrorCode errorCode) {
        // The error is stored before replying, so the caller receives a failed reply carrying the
        // cascade's ErrorCode.
        ajc$this.val$reply.setError(errorCode);
        ajc$this.this$1.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    static final void fail_aroundBody6(AliyunConnectionManagerImpl$13$1 o, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = o;
        os[1] = code;
        // Middle failure layer: the closure keeps the error in slot 1 so it can be passed on to
        // fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o,
                new AliyunConnectionManagerImpl$13$1$AjcClosure5(os));
    }
}
