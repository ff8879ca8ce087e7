/*
 * Flow step that downloads a backup file from an OSS bucket into the local backup directory. It
 * reads the bucket from the flow data and skips ahead when there is none or the directory is
 * missing. Otherwise it builds a dated local file name and sends a download request to the Aliyun
 * SDK service for the request's region. BackupToAliyunBase$2$1 then records the local path on the
 * event.
 */
package org.fenlario.aliyun.backup;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.oss.DownloadOssFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudEvent;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;

class BackupToAliyunBase$2 extends NoRollbackFlow {
    
    String __name__ = "download-oss-backup-file-to-local";
    final BackupToAliyunBase base;
    
    private final APIDownloadBackupFileFromPublicCloudMsg apiMsg;
    private final APIDownloadBackupFileFromPublicCloudEvent evt;
    
    BackupToAliyunBase$2(BackupToAliyunBase base, APIDownloadBackupFileFromPublicCloudMsg apiMsg, APIDownloadBackupFileFromPublicCloudEvent evt) {
        this.base = base;
        this.apiMsg = apiMsg;
        this.evt = evt;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        String bucket = (String) data.get("bucket");

        // Skipping calls next rather than fail, so the flow continues and the event's local path
        // is never set.
        if (bucket == null) {
            // no bucket to download from
            trigger.next();
            return;
        }

        File dir = new File(BackupToAliyunBase.backupDir);
        if (!dir.isDirectory()) {
            // no local backup directory
            trigger.next();
            return;
        }

        // downloading database backup file to local
        String fname = String.format("%s-%s-%s.gz", "backup.sql", Platform.getManagementServerId(), BackupToAliyunBase.df.format(Calendar.getInstance().getTime()));
        String bpath = BackupToAliyunBase.backupDir + String.format("/%s", fname);

        final DownloadOssFileMsg dfmsg = new DownloadOssFileMsg();
        dfmsg.setAccountUuid(apiMsg.getSession().getAccountUuid());
        dfmsg.setRegionId(apiMsg.getRegionId());
        dfmsg.setBucket(bucket);
        dfmsg.setFile(apiMsg.getFile());
        dfmsg.setPath(bpath);
        // Unlike the bucket steps, which use a local service id, this request is routed by the
        // region id.
        base.bus.makeTargetServiceIdByResourceUuid(dfmsg, "aliyun.sdk", apiMsg.getRegionId());
        base.bus.send(dfmsg, new BackupToAliyunBase$2$1(this, trigger, new AsyncBackup[0], evt, dfmsg, trigger));
    }

}
