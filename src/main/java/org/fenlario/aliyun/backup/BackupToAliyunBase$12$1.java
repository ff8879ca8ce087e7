/*
 * Reply callback for a bucket-name query. On success it stores the returned bucket list under
 * "buckets" in the flow data, the key the bucket-listing step reads, and advances. Otherwise it
 * fails the flow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$12$1 extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final BackupToAliyunBase$12 this$1;

    BackupToAliyunBase$12$1(BackupToAliyunBase$12 this$1, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.data = data;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketNameReply nameReply = (GetOssBucketNameReply) reply.castReply();
            this.data.put("buckets", nameReply.getBucketNames());
            this.trigger.next();
            // Returning keeps the failure call below from running for a successful reply.
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
