/*
 * Reply callback that, on success, removes the captured bucket record through dbf and moves the
 * flow trigger on. On failure it fails the trigger with the reply's error.
 */
package org.fenlario.aliyun.oss;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsOssManagerImpl$5$1 extends CloudBusCallBack {
    final /* synthetic */ EcsOssManagerImpl$5 this$0;
    final /* synthetic */ FlowTrigger val$trigger;
    private final /* synthetic */ OssBucketVO val$vo;

    EcsOssManagerImpl$5$1(EcsOssManagerImpl$5 ecsOssManagerImpl$5, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, OssBucketVO ossBucketVO, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = ecsOssManagerImpl$5;
        this.val$vo = ossBucketVO;
        this.val$trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        // Exactly one of next or fail is called per reply. Removal happens before next, so later
        // steps see the record already gone.
        if (reply.isSuccess()) {
            this.this$0.this$0.dbf.remove(this.val$vo);
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
