/*
 * Flow step that asks the local Aliyun SDK service for OSS bucket names under a fixed prefix,
 * within the request's region and account. The callback BackupToAliyunBase$17$1 records any match
 * and advances or fails the flow.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;

class BackupToAliyunBase$17 extends NoRollbackFlow {
    
    String __name__ = "check-oss-backup-bucket-existed";
    final BackupToAliyunBase base;
    
    private final APIBackupDatabaseToPublicCloudMsg apiMsg;
    
    BackupToAliyunBase$17(BackupToAliyunBase base, APIBackupDatabaseToPublicCloudMsg apiMsg) {
        this.base = base;
        this.apiMsg = apiMsg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetOssBucketNameMsg msg = new GetOssBucketNameMsg();
        msg.setAccountUuid(apiMsg.getSession().getAccountUuid());
        msg.setRegionId(apiMsg.getRegionId());
        msg.setPrefix("zstack-db");
        base.bus.makeLocalServiceId(msg, "aliyun.sdk");
        // The same trigger serves as the callback's parent and as the trigger it will call next or
        // fail on.
        base.bus.send(msg, new BackupToAliyunBase$17$1(this, trigger, new AsyncBackup[0], data, trigger));
    }
}
