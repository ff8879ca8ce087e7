/*
 * A workflow step with no rollback, named "list file in bucket", that asks the aliyun.sdk service
 * for the files in vo's bucket. The request uses the given region and the caller's account.
 * EcsOssManagerImpl$3$1 receives the reply and fails the flow if the bucket holds any file.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class EcsOssManagerImpl$3 extends NoRollbackFlow {
    String __name__ = "list file in bucket";

    final EcsOssManagerImpl manager;

    private final APIDeleteOssBucketRemoteMsg msg;

    private final String regionId;

    private final OssBucketVO vo;

    public void run(FlowTrigger trigger, Map data) {
        DescribeOssFileRemoteMsg fmsg = new DescribeOssFileRemoteMsg();
        fmsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        fmsg.setRegionId(this.regionId);
        fmsg.setBucketName(this.vo.getBucketName());
        // The message is routed by the delete message's UUID, so it goes to the aliyun.sdk service
        // for that resource.
        this.manager.bus.makeTargetServiceIdByResourceUuid(fmsg, "aliyun.sdk", this.msg.getUuid());
        this.manager.bus.send(fmsg, new EcsOssManagerImpl$3$1(this, trigger, new AsyncBackup[0], trigger));
    }

    EcsOssManagerImpl$3(EcsOssManagerImpl manager, APIDeleteOssBucketRemoteMsg msg, String regionId, OssBucketVO vo) {
        super();
        this.manager = manager;
        this.msg = msg;
        this.regionId = regionId;
        this.vo = vo;
    }
}
