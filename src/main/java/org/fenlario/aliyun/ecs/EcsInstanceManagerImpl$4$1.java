/*
 * Handles the reply to an ECS instance sync request inside a flow. On success, it asks the manager
 * (_access$000) for a "del" list and an "all" list, using the message's data center uuid and the
 * session's account uuid. It stores "all" on the outer sync reply, then advances the flow, running
 * the "deletion.delete" cascade first when "del" is not empty. A failed reply fails the flow
 * directly.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$4$1 extends CloudBusCallBack {
    final EcsInstanceManagerImpl$4 outer;
    final FlowTrigger trigger;
    
    EcsInstanceManagerImpl$4$1(final EcsInstanceManagerImpl$4 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    
    public void run(final MessageReply reply) {
        if (reply.isSuccess()) {
            final SyncEcsInstanceReply rpl = (SyncEcsInstanceReply)reply.castReply();
            // result must contain both keys. If "del" is missing, delList is null and
            // delList.size() below throws NullPointerException.
            final Map<String, List<EcsInstanceInventory>> result = EcsInstanceManagerImpl._access$000(this.outer.manager, rpl, this.outer.msg.getDataCenterUuid(), this.outer.msg.getSession().getAccountUuid());
            final List<EcsInstanceInventory> delList = result.get("del");
            final List<EcsInstanceInventory> allList = result.get("all");
            // The inventories are set before any deletion runs, so they are already on the reply
            // whichever way the cascade ends.
            this.outer.sreply.setInventories(allList);
            final String issuer = EcsInstanceVO.class.getSimpleName();
            // Example: a del list of size 0 goes straight to trigger.next(), while size 2 waits
            // for the cascade's completion to call next or fail.
            if (delList.size() > 0) {
                final List<EcsInstanceInventory> ctx = delList;
                EcsInstanceManagerImpl._access$100(this.outer.manager).asyncCascadeFull("deletion.delete", issuer, ctx, new EcsInstanceManagerImpl$4$1$1(this, this.trigger));
            }
            else {
                this.trigger.next();
            }
        }
        else {
            // Nothing is written to the sync reply on this path; only the trigger receives the
            // error.
            this.trigger.fail(reply.getError());
        }
    }
}
