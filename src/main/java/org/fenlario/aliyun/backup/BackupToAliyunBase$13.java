/*
 * Flow step named check-oss-backup-bucket-existed. It asks the local aliyun.sdk service for the
 * account's buckets in the message's region whose names start with "zstack-db", and its reply
 * callback decides whether one is reused.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BackupToAliyunBase$13 extends NoRollbackFlow {
    String __name__ = "check-oss-backup-bucket-existed";
    final BackupToAliyunBase this$0;
    private final APICreateOssBackupBucketRemoteMsg msg;
    private final APICreateOssBackupBucketRemoteEvent evt;

    BackupToAliyunBase$13(BackupToAliyunBase this$0, APICreateOssBackupBucketRemoteMsg msg, APICreateOssBackupBucketRemoteEvent evt) {
        this.this$0 = this$0;
        this.msg = msg;
        this.evt = evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetOssBucketNameMsg omsg = new GetOssBucketNameMsg();
        omsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        omsg.setRegionId(this.msg.getRegionId());
        // This prefix matches the start of the name the create-bucket step builds, so a bucket
        // made by an earlier run is found here.
        omsg.setPrefix("zstack-db");
        this.this$0.bus.makeLocalServiceId(omsg, "aliyun.sdk");
        this.this$0.bus.send(omsg, new BackupToAliyunBase$13$1(this, trigger, new AsyncBackup[0], this.evt, data, trigger));
    }
}
