/*
 * Per-VPC reply callback that sendSyncMsg passes to bus.send. When a reply arrives, it either adds
 * that reply's security group inventories to the shared list or adds its error to the shared
 * ErrorCodeList. In both cases it then calls compl.done() for that VPC's While step. run first
 * sets the thread context, then goes through the async-backup around advice, which proceeds via
 * EcsSecurityGroupExtension$1$AjcClosure1 to run_aroundBody0. The list and error list are the same
 * objects held by every callback of one syncEcsSecurityGroup call and by the
 * EcsSecurityGroupExtension$2 completion that reads them.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class EcsSecurityGroupExtension$1 extends CloudBusCallBack {
    final EcsSecurityGroupExtension extension;
    private final List securityGroups;
    private final ErrorCodeList elist;
    private final WhileCompletion compl;

    EcsSecurityGroupExtension$1(EcsSecurityGroupExtension $outer, AsyncBackup $super, AsyncBackup[] asyncBackups, List securityGroups, ErrorCodeList elist, WhileCompletion compl) {
        super($super, asyncBackups);
        this.extension = $outer;
        this.securityGroups = securityGroups;
        this.elist = elist;
        this.compl = compl;
        // Registers the new callback with the thread-context aspect at the end of construction,
        // before bus.send can hand it a reply.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new EcsSecurityGroupExtension$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(EcsSecurityGroupExtension$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply assumes a successful reply is a SyncEcsSecurityGroupInnerReply.
            SyncEcsSecurityGroupInnerReply sgr = reply.castReply();
            self.securityGroups.addAll(sgr.getInventories());
        }else {
            self.elist.getCauses().add(reply.getError());
        }

        // done() is reached on both branches, so a failed VPC finishes its step just as a
        // successful one does.
        self.compl.done();
    }
}
