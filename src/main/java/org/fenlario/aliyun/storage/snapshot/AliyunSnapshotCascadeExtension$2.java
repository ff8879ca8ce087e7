/*
 * Bus callback for one DeleteAliyunSnapshotMsg. On a successful reply it removes the local
 * AliyunSnapshotVO row. On a failed reply it records the error in the shared list. Either way it
 * signals the step completion so the snapshot loop moves on.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class AliyunSnapshotCascadeExtension$2 extends CloudBusCallBack {
    final AliyunSnapshotCascadeExtension extension;
    private final AliyunSnapshotInventory inventory;
    private final NoErrorCompletion completion;
    /**
     * Shared across all steps of one force delete and read by the loop's done callback.
     */
    private final ErrorCodeList errList;

    AliyunSnapshotCascadeExtension$2(AliyunSnapshotCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, AliyunSnapshotInventory inventory, NoErrorCompletion completion, ErrorCodeList errList) {
        super(backup, backups);
        this.extension = extension;
        this.inventory = inventory;
        this.completion = completion;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // Thread-context advice runs before the around advice that wraps runBody.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AliyunSnapshotCascadeExtension$2$AjcClosure1(new Object[] {this, reply}));
    }

    static final void runBody(AliyunSnapshotCascadeExtension$2 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The local record is removed only after the remote deletion has succeeded.
            self.extension.dbf.remove(self.extension.dbf.findByUuid(self.inventory.getUuid(), AliyunSnapshotVO.class));
            self.completion.done();
        } else {
            // A failed snapshot keeps its row; the error surfaces only when the loop finishes, as
            // the cascade's failure.
            self.errList.getCauses().add(reply.getError());
            // done is called in both branches, so one failed snapshot does not stall the other
            // steps.
            self.completion.done();
        }

    }
}
