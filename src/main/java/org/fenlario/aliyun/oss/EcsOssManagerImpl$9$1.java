/*
 * Reply callback that moves the flow trigger on when the reply succeeds and otherwise fails it
 * with the reply's error; it holds no other state.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$9$1 extends CloudBusCallBack {
    final /* synthetic */ EcsOssManagerImpl$9 this$0;
    final /* synthetic */ FlowTrigger val$trigger;

    EcsOssManagerImpl$9$1(EcsOssManagerImpl$9 ecsOssManagerImpl$9, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl$9;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        // Only one of next or fail runs for each reply.
        if (reply.isSuccess()) {
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
