/*
 * Handles the bucket-name reply for a workflow step. On success it stores the names in the flow's
 * shared data map under "buckets" and calls next. On error it fails the trigger with the reply's
 * error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class GetOssBucketNameCallback extends CloudBusCallBack {
    private final Map data;
    private final FlowTrigger trigger;

    GetOssBucketNameCallback(AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast is reached only on success, so an error reply is never cast to
            // GetOssBucketNameReply.
            GetOssBucketNameReply rp = (GetOssBucketNameReply) reply.castReply();
            data.put("buckets", rp.getBucketNames());
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
