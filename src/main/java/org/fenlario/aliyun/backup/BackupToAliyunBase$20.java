/*
 * Workflow step that uploads the local database dump to an OSS bucket. It reads the bucket name
 * that an earlier step placed under "remote" in the shared flow data. It builds an
 * UploadOssFileMsg keyed by the given file name and pointing at the local backup path as a file
 * URL, then routes it to the aliyun.sdk service for the request's region. BackupToAliyunBase$20$1
 * finishes the step when the reply arrives.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudEvent;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;

class BackupToAliyunBase$20 extends NoRollbackFlow {
    String __name__ = "upload-db-to-public-cloud";
    final BackupToAliyunBase this$0;
    private final APIBackupDatabaseToPublicCloudMsg val$msg;
    private final String val$file;
    private final String val$backupPath;
    private final APIBackupDatabaseToPublicCloudEvent val$evt;

    BackupToAliyunBase$20(BackupToAliyunBase base, APIBackupDatabaseToPublicCloudMsg msg, String file, String backupPath, APIBackupDatabaseToPublicCloudEvent evt) {
        this.this$0 = base;
        this.val$msg = msg;
        this.val$file = file;
        this.val$backupPath = backupPath;
        this.val$evt = evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Without a bucket name the upload has no target, so the workflow is failed here before
        // any message is sent.
        if (data.get("remote") == null) {
            trigger.fail(Platform.operr("no bucket found for backup", new Object[0]));
            return;
        }

        UploadOssFileMsg umsg = new UploadOssFileMsg();
        umsg.setRegionId(this.val$msg.getRegionId());
        umsg.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        umsg.setBucketName((String)data.get("remote"));
        umsg.setOssFileKey(this.val$file);
        umsg.setUrl("file:///" + this.val$backupPath);

        // Must run before send, so that the message is routed to the aliyun.sdk service chosen by
        // region ID.
        this.this$0.bus.makeTargetServiceIdByResourceUuid(umsg, "aliyun.sdk", this.val$msg.getRegionId());
        // The trigger is passed twice: once as the callback's AsyncBackup and once as the trigger
        // the callback advances or fails.
        this.this$0.bus.send(umsg, new BackupToAliyunBase$20$1(this, trigger, new AsyncBackup[0], this.val$evt, umsg, trigger));
    }
}
