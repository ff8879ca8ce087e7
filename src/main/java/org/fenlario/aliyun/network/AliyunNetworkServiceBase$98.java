/*
 * Queued task for creating a router interface pair. Its sync signature embeds the access point
 * uuid, so requests for the same access point share one signature. run passes through the
 * thread-context and async-backup aspects to run_aroundBody0. That method calls
 * AliyunNetworkServiceBase.access$16 with the message and an AliyunNetworkServiceBase$98$1
 * completion, which calls chain.next() on success or failure.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunNetworkServiceBase$98
extends ChainTask {
    final AliyunNetworkServiceBase base;
    private final APICreateRouterInterfacePairRemoteMsg msg;

    AliyunNetworkServiceBase$98(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateRouterInterfacePairRemoteMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public String getSyncSignature() {
        // Example: access point uuid ap-1 yields create-router-interface-pair-ap-1; getName builds
        // the same string.
        return String.format("create-router-interface-pair-%s", this.msg.getAccessPointUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect asynAspect = AsyncBackupAspect.aspectOf();
        Object[] objArray = new Object[]{this, chain};
        asynAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this, new AliyunNetworkServiceBase$98$AjcClosure1(objArray));
    }

    public String getName() {
        return String.format("create-router-interface-pair-%s", this.msg.getAccessPointUuid());
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$98 self, SyncTaskChain chain) {
        // The chain is passed to the completion twice, once as its async backup and once as the
        // chain to advance.
        AliyunNetworkServiceBase.access$16(self.base, self.msg, new AliyunNetworkServiceBase$98$1(self, chain, new AsyncBackup[0], chain));
    }
}
