/*
 * A workflow step that asks the "aliyun.sdk" service to create an OSS bucket for the API request.
 * The step hands the reply to EcsOssManagerImpl$10$1, which saves the bucket and then either
 * advances or fails the flow. The captured fields carry the region, the request, the data center
 * and the event into that callback.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;

class EcsOssManagerImpl$10 extends NoRollbackFlow {
    final EcsOssManagerImpl manager;
    private final String val$regionId;
    private final APICreateOssBucketRemoteMsg val$msg;
    private final DataCenterVO val$dvo;
    private final APICreateOssBucketRemoteEvent val$evt;

    EcsOssManagerImpl$10(EcsOssManagerImpl manager, String regionId, APICreateOssBucketRemoteMsg msg, DataCenterVO dvo, APICreateOssBucketRemoteEvent evt) {
        this.manager = manager;
        this.val$regionId = regionId;
        this.val$msg = msg;
        this.val$dvo = dvo;
        this.val$evt = evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The outgoing message names the region, the caller's account and the requested bucket
        // name.
        CreateOssBucketMsg omsg = new CreateOssBucketMsg();
        omsg.setRegionId(this.val$regionId);
        omsg.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        omsg.setBucketName(this.val$msg.getBucketName());
        // The target service instance is chosen from the data center uuid in the request.
        this.manager.bus.makeTargetServiceIdByResourceUuid(omsg, "aliyun.sdk", this.val$msg.getDataCenterUuid());
        // The trigger is passed both as the async backup and as the trigger to drive. run returns
        // right after sending, and the flow only continues when the callback calls next or fail.
        this.manager.bus.send(omsg, new EcsOssManagerImpl$10$1(this, trigger, new AsyncBackup[0], this.val$msg, this.val$dvo, this.val$evt, trigger));
    }
}
