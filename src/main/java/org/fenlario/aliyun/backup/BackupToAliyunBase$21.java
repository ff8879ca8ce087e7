/*
 * Workflow step that prunes old backups. It first handles local backup files through
 * BackupToAliyunBase.manageLocal. It then asks the aliyun.sdk service for the files in the
 * "remote" bucket whose names start with backup.sql. BackupToAliyunBase$21$1 handles the reply and
 * may put the oldest file under "delete" for the following step.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;
import org.fenlario.hybrid.core.HybridGlobalConfig;

class BackupToAliyunBase$21 extends NoRollbackFlow {
    String __name__ = "management-public-and-local-backup-files";
    final BackupToAliyunBase this$0;
    private final APIBackupDatabaseToPublicCloudMsg val$msg;

    BackupToAliyunBase$21(BackupToAliyunBase base, APIBackupDatabaseToPublicCloudMsg msg) {
        this.this$0 = base;
        this.val$msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Read on each run, so a changed config value takes effect at the next backup.
        int max = (Integer)HybridGlobalConfig.MAX_BACKUP_PER_REGION.value(Integer.class);
        this.this$0.manageLocal();

        String bucket = (String)data.get("remote");
        GetOssBucketFilePrefixMsg pmsg = new GetOssBucketFilePrefixMsg();
        pmsg.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        pmsg.setRegionId(this.val$msg.getRegionId());
        pmsg.setBucketName(bucket);
        pmsg.setPrefix("backup.sql");

        this.this$0.bus.makeTargetServiceIdByResourceUuid(pmsg, "aliyun.sdk", pmsg.getRegionId());
        // The limit and the shared data map are captured so the callback can compare the file
        // count and record the file to delete.
        this.this$0.bus.send(pmsg, new BackupToAliyunBase$21$1(this, trigger, new AsyncBackup[0], max, data, trigger));
    }
}
