/*
 * Reply callback for an OSS file listing that guards a deletion flow. A successful reply with one
 * or more files fails the flow with an "oss bucket is not empty!" error. An empty listing moves
 * the flow on, and a failed reply fails the flow with its own error.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$6$1 extends CloudBusCallBack {
    final /* synthetic */ EcsOssManagerImpl$6 this$0;
    final /* synthetic */ FlowTrigger val$trigger;

    EcsOssManagerImpl$6$1(EcsOssManagerImpl$6 ecsOssManagerImpl$6, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl$6;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            DescribeOssFileRemoteReply describeReply = reply.castReply();
            // For example, a listing of 3 files fails the step, while a listing of 0 files calls
            // next.
            if (describeReply.getFiles().size() > 0) {
                this.val$trigger.fail(Platform.operr("oss bucket is not empty!", new Object[0]));
                return;
            } else {
                this.val$trigger.next();
                return;
            }
        }
        this.val$trigger.fail(reply.getError());
    }
}
