/*
 * Wraps an add-identity-zone request as a chain task for the thread facility; run hands the
 * request and the chain to AliyunIdentityZoneBase.createIdentityZone, whose done or error handler
 * calls chain.next.
 */
package org.fenlario.aliyun.identityzone;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;

class AddIdentityZoneTask extends ChainTask {
    private final APIAddIdentityZoneFromRemoteMsg msg;
    final AliyunIdentityZoneBase base;

    AddIdentityZoneTask(AliyunIdentityZoneBase base, AsyncBackup __backup__, AsyncBackup[] __backups__, APIAddIdentityZoneFromRemoteMsg msg) {
        super(__backup__, __backups__);
        this.base = base;

        this.msg = msg;
    }

    // creations for the same data center run one after another
    @Override
    public String getSyncSignature() {
        // For example, data center uuid abc gives the signature regionId-abc, shared by every
        // creation for that data center.
        return String.format("regionId-%s", msg.getDataCenterUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        // Starts the flow chain and returns; the chain is released later from a flow handler, not
        // here.
        base.createIdentityZone(msg, chain);
    }

    @Override
    public String getName() {
        return String.format("create-identityzone-from-datacenter-uuid-%s", msg.getDataCenterUuid());
    }
}
