/*
 * Reply callback that, on success, sets its stored name as the bucket name on the enclosing step's
 * evt and advances the flow. On failure it fails the flow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$15$1 extends CloudBusCallBack {
    final String name;
    final FlowTrigger trigger;
    final BackupToAliyunBase$15 this$1;

    BackupToAliyunBase$15$1(BackupToAliyunBase$15 this$1, AsyncBackup backup, AsyncBackup[] backups, String name, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.name = name;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            this.this$1.evt.setBucketName(this.name);
            this.trigger.next();
            // Returning keeps the failure call below from running after a success.
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
