/*
 * Flow step that creates the backup bucket only when no "remote" entry is in the flow data. The
 * name joins a fixed prefix, the request region and this management server's id with hyphens. The
 * create request goes to the local Aliyun SDK service, and BackupToAliyunBase$18$1 stores the name
 * and moves the flow on.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;

class BackupToAliyunBase$18 extends NoRollbackFlow {
    
    String __name__ = "create-oss-backup-bucket";
    final BackupToAliyunBase base;
    
    private final APIBackupDatabaseToPublicCloudMsg apiMsg;
    
    BackupToAliyunBase$18(BackupToAliyunBase base, APIBackupDatabaseToPublicCloudMsg apiMsg) {
        this.base = base;
        this.apiMsg = apiMsg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A non-null "remote" means the lookup already found a bucket, so creation is skipped.
        if (data.get("remote") == null) {
            CreateOssBucketMsg msg = new CreateOssBucketMsg();
            msg.setAccountUuid(apiMsg.getSession().getAccountUuid());
            msg.setRegionId(apiMsg.getRegionId());
            // For example, region cn-hangzhou and server id abc give the prefix followed by
            // -cn-hangzhou-abc.
            String name = String.format("%s-%s-%s",
                    "zstack-db",
                    apiMsg.getRegionId(),
                    Platform.getManagementServerId());
            msg.setBucketName(name);
            base.bus.makeLocalServiceId(msg, "aliyun.sdk");
            base.bus.send(msg, new BackupToAliyunBase$18$1(this, trigger, new AsyncBackup[0], data, name, trigger));
        } else {
            trigger.next();
        }
    }
}
