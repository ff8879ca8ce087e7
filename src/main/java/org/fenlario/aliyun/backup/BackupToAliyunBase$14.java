/*
 * Flow step named create-oss-backup-bucket. It creates a new bucket through the local aliyun.sdk
 * service only when the lookup step stored nothing under "remote"; otherwise it just advances.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BackupToAliyunBase$14 extends NoRollbackFlow {
    String __name__ = "create-oss-backup-bucket";
    final BackupToAliyunBase this$0;
    private final APICreateOssBackupBucketRemoteMsg msg;
    private final APICreateOssBackupBucketRemoteEvent evt;

    BackupToAliyunBase$14(BackupToAliyunBase this$0, APICreateOssBackupBucketRemoteMsg msg, APICreateOssBackupBucketRemoteEvent evt) {
        this.this$0 = this$0;
        this.msg = msg;
        this.evt = evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        if (data.get("remote") == null) {
            CreateOssBucketMsg omsg = new CreateOssBucketMsg();
            omsg.setAccountUuid(this.msg.getSession().getAccountUuid());
            omsg.setRegionId(this.msg.getRegionId());
            // The name joins "zstack-db", the region id and the management server id with hyphens.
            // Region cn-hangzhou and server id abc give "zstack-db-cn-hangzhou-abc", whose prefix
            // lets the existence check find it later.
            String name = String.format("%s-%s-%s", new Object[]{"zstack-db", this.msg.getRegionId(), Platform.getManagementServerId()});
            omsg.setBucketName(name);
            this.this$0.bus.makeLocalServiceId(omsg, "aliyun.sdk");
            this.this$0.bus.send(omsg, new BackupToAliyunBase$14$1(this, trigger, new AsyncBackup[0], this.evt, name, trigger));
            // Returning leaves advancing to the creation callback, so the flow waits until the
            // service has answered.
            return;
        }
        trigger.next();
    }
}
