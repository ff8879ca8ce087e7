/*
 * Callback that, on a successful reply, records the captured name under "remote" in the shared
 * flow data and advances the workflow. On failure it fails the workflow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$23$1 extends CloudBusCallBack {
    final BackupToAliyunBase$23 this$0;
    final Map val$data;
    final String val$name;
    final FlowTrigger val$trigger;

    BackupToAliyunBase$23$1(BackupToAliyunBase$23 handler, AsyncBackup backup, AsyncBackup[] backups, Map data, String name, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = handler;
        this.val$data = data;
        this.val$name = name;
        this.val$trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // Later steps read the bucket name from this key, and the upload step fails when the
            // key is missing.
            this.val$data.put("remote", this.val$name);
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(reply.getError());
        }
    }
}
