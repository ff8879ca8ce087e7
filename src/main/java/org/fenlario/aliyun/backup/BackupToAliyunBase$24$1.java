/*
 * Handles the reply that lists OSS bucket names. On success it takes the first bucket, if there is
 * one, stores its name under "remote" in the flow data and advances. On failure it fails the
 * workflow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$24$1 extends CloudBusCallBack {
    final BackupToAliyunBase$24 this$0;
    final Map val$data;
    final FlowTrigger val$trigger;

    BackupToAliyunBase$24$1(BackupToAliyunBase$24 handler, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = handler;
        this.val$data = data;
        this.val$trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketNameReply r = (GetOssBucketNameReply)reply.castReply();
            // An empty list still advances. "remote" then stays unset unless something else sets
            // it, and the upload step fails with "no bucket found for backup".
            if (r.getBucketNames().size() > 0) {
                OssBucketProperty ossBucket = (OssBucketProperty)r.getBucketNames().get(0);
                this.val$data.put("remote", ossBucket.getBucketName());
            }

            this.val$trigger.next();
        } else {
            this.val$trigger.fail(reply.getError());
        }
    }
}
