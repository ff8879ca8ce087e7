/*
 * A workflow step that asks the local aliyun.sdk service, over the cloud bus held by a
 * BackupToAliyunBase, for the OSS bucket names under a fixed prefix for the caller's account. The
 * step never rolls back. GetOssBucketNameCallback handles the reply and either advances or fails
 * the trigger.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class GetOssBackupBucketFlow extends NoRollbackFlow {
    String __name__ = "get-oss-backup-backet";

    final BackupToAliyunBase base;
    private final APIGetOssBackupBucketFromRemoteMsg msg;

    GetOssBackupBucketFlow(BackupToAliyunBase base, APIGetOssBackupBucketFromRemoteMsg msg) {
        this.base = base;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetOssBucketNameMsg obmsg = new GetOssBucketNameMsg();
        obmsg.setAccountUuid(msg.getSession().getAccountUuid());
        obmsg.setPrefix("zstack-db");
        base.bus.makeLocalServiceId(obmsg, "aliyun.sdk");

        // The trigger is passed both as the callback's backup and as its trigger, so both outcomes
        // of the reply land on this flow.
        base.bus.send(obmsg, new GetOssBucketNameCallback(trigger, new AsyncBackup[]{}, data, trigger));
    }
}
