/*
 * Handles the reply to a bucket-name lookup. On success it copies the first returned bucket name
 * onto the outer handler's event and into the flow data under "remote", then advances the flow. On
 * failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$16$1 extends CloudBusCallBack {
    final Map data;
    final FlowTrigger trigger;
    final BackupToAliyunBase$16 outer;
    
    BackupToAliyunBase$16$1(BackupToAliyunBase$16 outer, AsyncBackup parent, AsyncBackup[] children, Map data, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetOssBucketNameReply r = reply.castReply();

            // An empty list sets nothing but still calls next. When several buckets come back,
            // only the first entry is used.
            if (r.getBucketNames().size() > 0) {
                OssBucketProperty p = r.getBucketNames().get(0);
                outer.evt.setBucketName(p.getBucketName());
                data.put("remote", p.getBucketName());
            }

            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
