/*
 * Bus callback for syncing virtual border routers from the remote side. It publishes the API event
 * in both outcomes and only then reports to the Completion. On success it casts the reply to
 * SyncVirtualBorderRouterInnerReply and copies its inventories into the event. On failure it puts
 * the reply's error on the event and also fails the completion with that same error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$91 extends CloudBusCallBack {
    
        private final APISyncVirtualBorderRouterFromRemoteEvent evt;
    private final Completion completion;
    
        AliyunNetworkServiceBase$91(AliyunNetworkServiceBase base, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupVarargsAnno, APISyncVirtualBorderRouterFromRemoteEvent evt2, Completion completion2) {
            super(asyncBackupAnno, asyncBackupVarargsAnno);
            this.owner = base;
            this.evt = evt2;
            this.completion = completion2;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    
        final AliyunNetworkServiceBase owner;
        
    
        public void run(MessageReply reply) {
            MessageReply messageReply = reply;
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$91$AjcClosure1(new Object[]{this, messageReply}));
        }
    
        
        final static void run_aroundBody0(AliyunNetworkServiceBase$91 ajc$this, MessageReply reply) {
            if (reply.isSuccess()) {
                // castReply is reached only on success; the reply must then really be a
                // SyncVirtualBorderRouterInnerReply, or the cast throws ClassCastException before
                // anything is published.
                SyncVirtualBorderRouterInnerReply ir = (SyncVirtualBorderRouterInnerReply)reply.castReply();
                ajc$this.evt.setInventoies(ir.getInventoies());
                // Publishing comes before completion.success, so the event is already sent when
                // whatever waits on the completion continues.
                ajc$this.owner.bus.publish(ajc$this.evt);
                ajc$this.completion.success();
            } else {
                // The error goes on the event as well as to the completion, so the API caller and
                // the chain both learn of the failure.
                ajc$this.evt.setError(reply.getError());
                ajc$this.owner.bus.publish(ajc$this.evt);
                ajc$this.completion.fail(reply.getError());
            }
        }
}
