/*
 * Flow step that lists backup files in buckets found by an earlier step. When the flow data holds
 * a bucket list under "buckets", each bucket goes through collectBucketFiles via While.all. That
 * method asks the aliyun.sdk service for files starting with "backup.sql", and the per-bucket
 * reply callbacks add results to the shared reply. The end of the whole loop goes to a
 * BackupToAliyunBase$10$2 completion bound to the trigger. With no such key the step just
 * advances.
 */
package org.fenlario.aliyun.backup;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixMsg;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.WhileCompletion;

class BackupToAliyunBase$10 extends NoRollbackFlow {
    final BackupToAliyunBase this$0;
    private final APIGetOssBackupBucketFromRemoteMsg msg;
    private final APIGetOssBackupBucketFromRemoteReply rly;

    BackupToAliyunBase$10(BackupToAliyunBase this$0, APIGetOssBackupBucketFromRemoteMsg msg, APIGetOssBackupBucketFromRemoteReply rly) {
        this.this$0 = this$0;
        this.msg = msg;
        this.rly = rly;
    }

    public void run(FlowTrigger trigger, Map data) {
        if (data.get("buckets") != null) {
            List<OssBucketProperty> buckets = (List) data.get("buckets");
            new While<>(buckets).all((bucket, completion) -> collectBucketFiles(bucket, completion))
                    .run(new BackupToAliyunBase$10$2(this, new AsyncBackup[]{msg}, trigger));
            // Returning here keeps the step from advancing before any bucket's listing has
            // answered; advancing is left to the loop's completion.
            return;
        }
        trigger.next();
    }

    // Lists the backup files of one bucket and adds them to the reply
    private void collectBucketFiles(OssBucketProperty bucket, WhileCompletion completion) {
        GetOssBucketFilePrefixMsg pmsg = new GetOssBucketFilePrefixMsg();
        pmsg.setAccountUuid(msg.getSession().getAccountUuid());
        pmsg.setRegionId(bucket.getRegionId());
        pmsg.setBucketName(bucket.getBucketName());
        pmsg.setPrefix("backup.sql");
        // Routing uses the bucket's region id as the resource key, so each request is addressed by
        // that bucket's own region.
        this$0.bus.makeTargetServiceIdByResourceUuid(pmsg, "aliyun.sdk", pmsg.getRegionId());
        this$0.bus.send(pmsg,
                new BackupToAliyunBase$10$1(this, completion, new AsyncBackup[0], bucket, rly, completion));
    }
}
