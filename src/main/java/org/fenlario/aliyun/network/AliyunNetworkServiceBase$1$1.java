/*
 * Bus callback for the SyncAliyunVirtualRouterMsg sent by the sync flow step. On a successful
 * reply it asks the service base to reconcile the remote routers for the VPC and account. It
 * stores the resulting "all" list on the inner reply and starts an asynchronous cascade deletion
 * of the "del" list, which continues in a completion. A failed reply fails the flow trigger with
 * the reply's error. run first applies SetThreadContextAspect's before advice and then
 * AsyncBackupAspect's around advice before the body runs.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$1$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$1 outer;
    private final String val$accountUuid;
    private final SyncAliyunVirtualRouterInnerMsg val$msg;
    private final SyncAliyunVirtualRouterInnerReply val$sreply;
    private final FlowTrigger val$trigger;

    AliyunNetworkServiceBase$1$1(AliyunNetworkServiceBase$1 aliyunNetworkServiceBase$1, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunVirtualRouterInnerMsg syncAliyunVirtualRouterInnerMsg, String accountUuid, SyncAliyunVirtualRouterInnerReply syncAliyunVirtualRouterInnerReply, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = aliyunNetworkServiceBase$1;
        this.val$msg = syncAliyunVirtualRouterInnerMsg;
        this.val$accountUuid = accountUuid;
        this.val$sreply = syncAliyunVirtualRouterInnerReply;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Only one branch touches the trigger: the success branch returns early and leaves the trigger
     * to the cascade completion, so the fail call below runs only for an unsuccessful reply.
     */
    static final void run_aroundBody0(AliyunNetworkServiceBase$1$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast relies on a successful reply being a SyncAliyunVirtualRouterReply; the
            // returned map's "all" and "del" entries are read as raw lists.
            Map ret = ajc$this.outer.base.syncVirtualRouter((SyncAliyunVirtualRouterReply) reply, ajc$this.val$msg.getVpcUuid(), ajc$this.val$accountUuid);
            ajc$this.val$sreply.setInventories((List) ret.get("all"));
            // cascade-delete the virtual routers that no longer exist on the remote side
            ajc$this.outer.base.casf.asyncCascadeFull("deletion.delete", VpcVirtualRouterVO.class.getSimpleName(), (List) ret.get("del"), new AliyunNetworkServiceBase$1$1$1(ajc$this, ajc$this.val$trigger, new AsyncBackup[0], ajc$this.val$msg, ajc$this.val$sreply, ajc$this.val$trigger));
            return;
        }
        ajc$this.val$trigger.fail(reply.getError());
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$1$1$AjcClosure1(new Object[]{this, reply}));
    }
}
