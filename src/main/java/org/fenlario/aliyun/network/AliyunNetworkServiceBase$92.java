/*
 * Chain task that runs one virtual border router sync for a data center, keyed by the data center
 * uuid. run sets thread context and routes through AsyncBackupAspect to run_aroundBody0. That
 * method calls the owner's access$13 with the message and a completion that advances the chain.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunNetworkServiceBase$92 extends ChainTask {
    
        private final APISyncVirtualBorderRouterFromRemoteMsg msg;
        AliyunNetworkServiceBase$92(AliyunNetworkServiceBase base, AsyncBackup asyncBackupAnno, AsyncBackup[] asyncBackupVarargsAnno, APISyncVirtualBorderRouterFromRemoteMsg msg) {
            super(asyncBackupAnno, asyncBackupVarargsAnno);
            this.owner = base;
            this.msg = msg;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        final AliyunNetworkServiceBase owner;
        /**
         * The signature depends only on the data center uuid, so two messages for uuid dc1 both
         * give sync-virtual-border-router-in-datacenter-dc1; getName builds the same string.
         */
        public String getSyncSignature() {
            return String.format("sync-virtual-border-router-in-datacenter-%s", new Object[]{this.msg.getDataCenterUuid()});
        }

        public void run(SyncTaskChain chain) {
            SyncTaskChain syncTaskChain = chain;
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this, new AliyunNetworkServiceBase$92$AjcClosure1(new Object[]{this, syncTaskChain}));
        }

        public String getName() {
            return String.format("sync-virtual-border-router-in-datacenter-%s", new Object[]{this.msg.getDataCenterUuid()});
        }
    
        static final void run_aroundBody0(AliyunNetworkServiceBase$92 ajc$this, SyncTaskChain chain) {
            // chain is passed twice: once in the single AsyncBackup slot, next to an empty varargs
            // array, and once as the chain the new completion will advance.
            AliyunNetworkServiceBase.access$13(ajc$this.owner, ajc$this.msg, new AliyunNetworkServiceBase$92$1(ajc$this, chain, new AsyncBackup[0], chain));
        }
}
