/*
 * A workflow step with no rollback that asks the aliyun.sdk service to add the named bucket in the
 * given region for the caller's account. The message is routed by the request's data center UUID.
 * EcsOssManagerImpl$16$1 receives the reply, along with this step, the trigger, and the request's
 * message, data center and event, and then continues or fails the flow.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.AddOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;

class EcsOssManagerImpl$16 extends NoRollbackFlow {
    final EcsOssManagerImpl manager;

    private final APIAddOssBucketFromRemoteMsg msg;

    private final String regionId;

    private final DataCenterVO dvo;

    private final APIAddOssBucketFromRemoteEvent evt;

    public void run(FlowTrigger trigger, Map data) {
        AddOssBucketNameMsg abmsg = new AddOssBucketNameMsg();
        abmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        abmsg.setRegionId(this.regionId);
        abmsg.setBucketName(this.msg.getBucketName());

        // The target must be set before send so that the message reaches the aliyun.sdk service
        // for this data center.
        this.manager.bus.makeTargetServiceIdByResourceUuid(abmsg, "aliyun.sdk", this.msg.getDataCenterUuid());
        this.manager.bus.send(abmsg,
                new EcsOssManagerImpl$16$1(this, trigger, new AsyncBackup[0], this.msg, this.dvo, this.evt, trigger));
    }

    EcsOssManagerImpl$16(EcsOssManagerImpl manager, APIAddOssBucketFromRemoteMsg msg, String regionId, DataCenterVO dvo, APIAddOssBucketFromRemoteEvent evt) {
        super();
        this.manager = manager;
        this.msg = msg;
        this.regionId = regionId;
        this.dvo = dvo;
        this.evt = evt;
    }
}
