/*
 * Completion that answers a SyncEcsVSwitchInnerMsg on the owning service's bus with the
 * SyncEcsVSwitchInnerReply captured at construction. success and fail each set thread context
 * first and then nest two aspect layers. AsyncBackupAspect runs a closure that calls the
 * *_aroundBody2 or *_aroundBody6 method. That method hands a second closure to
 * CompletionSingleCallAspect, which reaches the body that sends the reply. On failure the error
 * code is stored on the reply before it is sent, so the caller gets the same reply object either
 * way.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$9 extends Completion {
    
        private final SyncEcsVSwitchInnerMsg msg;
        private final SyncEcsVSwitchInnerReply reply;
    
        AliyunNetworkServiceBase$9(AliyunNetworkServiceBase base, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupVarargsAnno, SyncEcsVSwitchInnerMsg msg, SyncEcsVSwitchInnerReply reply) {
            super(asyncBackupAnno, asyncBackupVarargsAnno);
            this.owner = base;
            this.msg = msg;
            this.reply = reply;
            // Runs only after owner, msg and reply are assigned, so HasThreadContextAspect
            // receives a fully built completion.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    
        public void success() {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunNetworkServiceBase$9$AjcClosure3(new Object[]{this}));
        }
    
        final AliyunNetworkServiceBase owner;
        
        final static void success_aroundBody2(AliyunNetworkServiceBase$9 ajc$this) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunNetworkServiceBase$9$AjcClosure1(new Object[]{ajc$this}));
        }
        
        final static void success_aroundBody0(AliyunNetworkServiceBase$9 ajc$this) {
            // The reply is sent as it stands, so any result fields on it must be filled before
            // success is called.
            ajc$this.owner.bus.reply(ajc$this.msg, ajc$this.reply);
        }
    
        public void fail(ErrorCode errorCode) {
            ErrorCode errorCode2 = errorCode;
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
            // errorCode2 travels in the closure's state array at index 1, which is where
            // AjcClosure7 and then AjcClosure5 read it back.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunNetworkServiceBase$9$AjcClosure7(new Object[]{this, errorCode2}));
        }
    
        
        final static void fail_aroundBody6(AliyunNetworkServiceBase$9 ajc$this, ErrorCode errorCode) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunNetworkServiceBase$9$AjcClosure5(new Object[]{ajc$this, errorCode}));
        }
        
        final static void fail_aroundBody4(AliyunNetworkServiceBase$9 ajc$this, ErrorCode errorCode) {
            // The error is set on the reply before sending, so the receiver gets a failed reply
            // for the same message rather than no reply.
            ajc$this.reply.setError(errorCode);
            ajc$this.owner.bus.reply(ajc$this.msg, ajc$this.reply);
        }
}
