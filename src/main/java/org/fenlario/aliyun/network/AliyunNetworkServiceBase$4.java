/*
 * Completion that answers a SyncEcsSecurityGroupInnerMsg with the reply it was given, on success
 * as is and on failure with the error set. Each callback is layered: the thread-context before
 * advice, then the async-backup around advice with closure 3 or 7, then the single-call around
 * advice with closure 1 or 5, and only then the body that calls bus.reply. Message and reply are
 * shared by both paths, so whichever path runs answers the same message.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerMsg;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$4 extends Completion {

    final AliyunNetworkServiceBase service;

    private final SyncEcsSecurityGroupInnerMsg msg;
    /**
     * A single reply object used by both success and fail; the fail path sets its error before
     * sending it.
     */
    private final SyncEcsSecurityGroupInnerReply reply;

    AliyunNetworkServiceBase$4(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups,
            SyncEcsSecurityGroupInnerMsg msg, SyncEcsSecurityGroupInnerReply reply) {
        super(backup, backups);
        this.service = service;
        this.msg = msg;
        this.reply = reply;
        // The after advice runs once msg and reply are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        // The one-slot array holds only this, because success has no arguments to carry.
        args[0] = this;
        // async backup first, then the single-call guard, then success_aroundBody0
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunNetworkServiceBase$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // async backup first, then the single-call guard, then fail_aroundBody4
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunNetworkServiceBase$4$AjcClosure7(args));
    }

    /**
     * Innermost success body: sends the stored reply unchanged to the stored message.
     */
    static final void success_aroundBody0(AliyunNetworkServiceBase$4 self) {
        self.service.bus.reply(self.msg, self.reply);
    }

    /**
     * Middle layer, reached from the async-backup closure: wraps the success body in the
     * single-call around advice via closure 1.
     */
    static final void success_aroundBody2(AliyunNetworkServiceBase$4 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AliyunNetworkServiceBase$4$AjcClosure1(args));
    }

    /**
     * Innermost fail body: the error is set first, so the message receives a reply that carries
     * it.
     */
    static final void fail_aroundBody4(AliyunNetworkServiceBase$4 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.service.bus.reply(self.msg, self.reply);
    }

    /**
     * Middle layer for fail: passes the handler and error code through the single-call around
     * advice via closure 5 down to fail_aroundBody4.
     */
    static final void fail_aroundBody6(AliyunNetworkServiceBase$4 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AliyunNetworkServiceBase$4$AjcClosure5(args));
    }
}
