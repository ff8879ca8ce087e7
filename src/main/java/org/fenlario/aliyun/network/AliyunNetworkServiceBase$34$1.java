/*
 * Handles the reply to the rule-sync request sent by the flow step in AliyunNetworkServiceBase$34.
 * On success it replaces the group's stored rules with the rules in the reply, links each new rule
 * to the caller's account, adds its inventory to the API event, and then advances the trigger. On
 * failure it fails the trigger with the reply's error. run sets the thread context and hands an
 * around closure to the async-backup aspect, and that closure ends in run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$34$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$34 flow;
    /**
     * Group row loaded by the flow step; its uuid selects which stored rules the success branch
     * deletes.
     */
    private final EcsSecurityGroupVO sgvo;
    private final APISyncEcsSecurityGroupRuleFromRemoteMsg msg;
    private final APISyncEcsSecurityGroupRuleFromRemoteEvent evt;
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$34$1(AliyunNetworkServiceBase$34 flow, AsyncBackup backup,
            AsyncBackup[] backups, EcsSecurityGroupVO vo,
            APISyncEcsSecurityGroupRuleFromRemoteMsg msg,
            APISyncEcsSecurityGroupRuleFromRemoteEvent event, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        sgvo = vo;
        this.msg = msg;
        evt = event;
        this.trigger = trigger;
        // This runs after every field is assigned, so the thread-context aspect receives a fully
        // built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        // the body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 the reply, the same order run_aroundBody0 takes
        // them.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$34$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$34$1 callback, final MessageReply reply) {
        if (reply.isSuccess()) {
            SyncEcsSecurityGroupRuleReply sgreply = reply.castReply();
            // delete from ecs sg
            SQL.New("delete from EcsSecurityGroupRuleVO where"
                    + " ecsSecurityGroupUuid = :sgUuid").param("sgUuid", callback.sgvo.getUuid()).execute();

            // The old rows are removed first so the group ends up holding only the rules in the
            // reply. An empty rule list still succeeds and leaves the group with no stored rules.
            for(EcsSecurityGroupRuleProperty property: sgreply.getRules()) {
                // addRules builds each row from the remote property and the group uuid in the
                // request. The row is then persisted, owned by the session's account, and its
                // inventory appended to the event's list.
                EcsSecurityGroupRuleVO ruleVO = callback.flow.base.addRules(property, callback.msg.getUuid());
                callback.flow.base.dbf.persistAndRefresh(ruleVO);
                callback.flow.base.acmgr.createAccountResourceRef(callback.msg.getSession().getAccountUuid(), ruleVO.getUuid(), EcsSecurityGroupRuleVO.class);
                callback.evt.getInventories().add(EcsSecurityGroupRuleInventory.valueOf(ruleVO));
            }
            // The trigger moves on only after every rule row is written.
            callback.trigger.next();
        } else {
            // A failed reply changes no stored rows, because the delete is inside the success
            // branch.
            callback.trigger.fail(reply.getError());
        }
    }

}
