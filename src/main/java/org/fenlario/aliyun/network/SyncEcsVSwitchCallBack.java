/*
 * Bus callback for one data center's vswitch sync reply. It collects results into the vswitches
 * list and elist, which all callbacks of the same SyncEcsVSwitchAfterIdentityZoneFlow run share. A
 * run call goes through SetThreadContextAspect and then AsyncBackupAspect around-advice with a
 * SyncEcsVSwitchCallBackAjcClosure1, whose run calls run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class SyncEcsVSwitchCallBack extends CloudBusCallBack {
    final SyncEcsVSwitchAfterIdentityZoneFlow flow;
    private final List vswitches;
    private final ErrorCodeList elist;
    private final WhileCompletion compl;

    /**
     * The list parameter becomes the vswitches field and is appended to in place rather than
     * copied.
     */
    SyncEcsVSwitchCallBack(SyncEcsVSwitchAfterIdentityZoneFlow flow, AsyncBackup thiz, AsyncBackup[] targets, List list, ErrorCodeList elist, WhileCompletion compl) {
        super(thiz, targets);
        this.flow = flow;
        this.vswitches = list;
        this.elist = elist;
        this.compl = compl;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new SyncEcsVSwitchCallBackAjcClosure1(args));
    }

    // body of run(), invoked through the aspect closure
    static final void run_aroundBody0(SyncEcsVSwitchCallBack callBack, MessageReply reply) {
        // A successful reply is cast to SyncEcsVSwitchInnerReply and its inventories are appended.
        // A failed reply adds its error to elist, so a failure is recorded rather than ending the
        // loop at once.
        if (reply.isSuccess()) {
            SyncEcsVSwitchInnerReply re = reply.castReply();
            callBack.vswitches.addAll(re.getInventories());
        } else {
            callBack.elist.getCauses().add(reply.getError());
        }

        // done is reached on both branches. Without it, the While would never count this data
        // center as finished, and SyncEcsVSwitchDoneCompletion would not run.
        callBack.compl.done();
    }
}
