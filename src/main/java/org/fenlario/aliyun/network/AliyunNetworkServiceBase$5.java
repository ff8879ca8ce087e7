/*
 * Handles the reply to a security-group sync request for one VPC and account. run sets the thread
 * context and hands a closure to the async-backup aspect, and run_aroundBody0 does the work. On
 * success it reconciles the returned groups through the service's syncEcsSecurityGroup and puts
 * the "all" list into the shared reply. If the "del" list is non-empty, it starts a cascade
 * deletion whose $5$1 callback finishes the Completion. Otherwise the Completion is told success,
 * or fail with the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerMsg;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerReply;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$5 extends CloudBusCallBack {
    final AliyunNetworkServiceBase base;
    private final SyncEcsSecurityGroupInnerMsg final$msg;
    private final String final$acountUuid;
    /**
     * Reply owned by the caller; this callback only fills its inventories and never sends it.
     */
    private final SyncEcsSecurityGroupInnerReply final$rly;
    private final Completion final$completion;

    AliyunNetworkServiceBase$5(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup backup, AsyncBackup[] backups, SyncEcsSecurityGroupInnerMsg syncEcsSecurityGroupInnerMsg, String str, SyncEcsSecurityGroupInnerReply syncEcsSecurityGroupInnerReply, Completion completion) {
        super(backup, backups);
        this.base = aliyunNetworkServiceBase;
        this.final$msg = syncEcsSecurityGroupInnerMsg;
        this.final$acountUuid = str;
        this.final$rly = syncEcsSecurityGroupInnerReply;
        this.final$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new AliyunNetworkServiceBase$5$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Exactly one of three outcomes reaches the Completion: success directly, success or failure
     * through the cascade callback, or failure here.
     */
    static final void run_aroundBody0(AliyunNetworkServiceBase$5 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            SyncSecurityGroupPropertyReply ret = (SyncSecurityGroupPropertyReply) reply.castReply();
            // The returned map is keyed by list name, and only the "all" and "del" keys are read.
            Map<String, List> et = callback.base.syncEcsSecurityGroup(ret, callback.final$msg.getVpcUuid(), callback.final$acountUuid);
            callback.final$rly.setInventories(et.get("all"));
            List toDelSec = et.get("del");
            String issuer = EcsSecurityGroupVO.class.getSimpleName();
            // The cascade runs only when something must be deleted; with an empty list the
            // Completion succeeds at once. The nested callback gets the same Completion both as
            // its backup and as its target.
            if (toDelSec.size() > 0) {
                callback.base.casf.asyncCascadeFull("deletion.delete", issuer, toDelSec, new AliyunNetworkServiceBase$5$1(callback, callback.final$completion, new AsyncBackup[0], callback.final$completion));
                // Return so the Completion is not also called here; the cascade callback reports
                // the outcome instead.
                return;
            }
            callback.final$completion.success();
            return;
        }
        callback.final$completion.fail(reply.getError());
    }
}
