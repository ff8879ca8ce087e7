/*
 * Callback for an OSS download reply. On success it records the download message's path as the
 * local file on the event held by the enclosing flow, then advances the workflow. On failure it
 * fails the workflow with the reply's error.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.DownloadOssFileMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$3$1 extends CloudBusCallBack {
    final BackupToAliyunBase$3 this$0;
    final DownloadOssFileMsg val$dfmsg;
    final FlowTrigger val$trigger;

    BackupToAliyunBase$3$1(BackupToAliyunBase$3 flow, AsyncBackup backup, AsyncBackup[] backups, DownloadOssFileMsg dfmsg, FlowTrigger trigger) {
        super(backup, backups);
        this.this$0 = flow;
        this.val$dfmsg = dfmsg;
        this.val$trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The path is taken from the sent download message, not from the reply.
            this.this$0.evt.setLocal(this.val$dfmsg.getPath());
            this.val$trigger.next();
        } else {
            this.val$trigger.fail(reply.getError());
        }
    }
}
