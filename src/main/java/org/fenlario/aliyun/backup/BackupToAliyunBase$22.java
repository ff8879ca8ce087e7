/*
 * Workflow step that deletes the backup file marked under "delete" in the shared flow data from
 * the bucket named under "remote". If no file is marked, it advances at once. Otherwise it sends a
 * DeleteOssBucketFileMsg to the aliyun.sdk service for the request's region and lets
 * BackupToAliyunBase$22$1 advance or fail the workflow.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;

class BackupToAliyunBase$22 extends NoRollbackFlow {
    String __name__ = "delete-oldest-file-in-public";
    final BackupToAliyunBase this$0;
    private final APIBackupDatabaseToPublicCloudMsg val$msg;

    BackupToAliyunBase$22(BackupToAliyunBase base, APIBackupDatabaseToPublicCloudMsg msg) {
        this.this$0 = base;
        this.val$msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Null when the listing step found no more files than the limit or its listing failed; in
        // that case there is nothing to delete.
        if (data.get("delete") == null) {
            trigger.next();
            return;
        }

        DeleteOssBucketFileMsg dofmsg = new DeleteOssBucketFileMsg();
        dofmsg.setRegionId(this.val$msg.getRegionId());
        dofmsg.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        dofmsg.setBucketName((String)data.get("remote"));
        dofmsg.setOssFileKey((String)data.get("delete"));

        this.this$0.bus.makeTargetServiceIdByResourceUuid(dofmsg, "aliyun.sdk", this.val$msg.getRegionId());
        this.this$0.bus.send(dofmsg, new BackupToAliyunBase$22$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
