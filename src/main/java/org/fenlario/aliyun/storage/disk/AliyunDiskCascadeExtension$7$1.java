/*
 * Handles the reply to a disk-detach message for the detach flow step. The body runs through
 * SetThreadContextAspect's before advice and AsyncBackupAspect's around advice, using an
 * $7$1$AjcClosure1. A successful reply updates the local disk record, and a failed one records the
 * error, with the trigger moved forward or failed to match.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class AliyunDiskCascadeExtension$7$1
extends CloudBusCallBack {
    final AliyunDiskCascadeExtension$7 flow;
    private final AliyunDiskVO vo;
    private final FlowTrigger trigger;
    private final ErrorCodeList errList;

    AliyunDiskCascadeExtension$7$1(AliyunDiskCascadeExtension$7 flow, AsyncBackup backup, AsyncBackup[] asyncBackupArray,
            AliyunDiskVO vo, FlowTrigger trigger, ErrorCodeList errList) {
        // The backup passed in is the flow trigger, per the caller
        // AliyunDiskCascadeExtension$7.run.
        super(backup, asyncBackupArray);
        this.flow = flow;
        this.vo = vo;
        this.trigger = trigger;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskCascadeExtension$7$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunDiskCascadeExtension$7$1 callback, MessageReply reply) {
        // On success the disk counts as detached locally: status Available, no ECS instance uuid,
        // and the row is written through the extension's dbf before the flow moves on.
        if (reply.isSuccess()) {
            callback.vo.setStatus(AliyunDiskStatus.Available);
            callback.vo.setEcsInstanceUuid(null);
            // The update has to come before next so that later steps, such as remote deletion, see
            // the detached record.
            callback.flow.extension.dbf.update(callback.vo);
            callback.trigger.next();
        } else {
            // The error is kept in the shared ErrorCodeList and also passed to fail, which reports
            // failure through the trigger instead of advancing the flow.
            callback.errList.getCauses().add(reply.getError());
            callback.trigger.fail(reply.getError());
        }
    }
}
