/*
 * Handles the reply to the cloud-side security group creation. On success it builds a local group
 * record with a new uuid, taking the VPC uuid, name and description from the request and the
 * security group id from the reply. It saves the record, records the requesting account as owner,
 * and puts the group's inventory on the API event. It also stores the record under "group" in the
 * flow data for later steps, then moves the flow on. On failure it fails the flow and saves
 * nothing.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PersistSecurityGroupCallBack extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final Map data;
    final SecurityGroupCreateErrorHandler handler;

    PersistSecurityGroupCallBack(AsyncBackup filed, AsyncBackup[] bs, SecurityGroupCreateErrorHandler handler, Map data, FlowTrigger trigger) {
        super(filed, bs);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            EcsSecurityGroupVO sgvo = new EcsSecurityGroupVO();
            CreateEcsSecurityGroupReply r = reply.castReply();
            sgvo.setUuid(Platform.getUuid());
            sgvo.setEcsVpcUuid(handler.msg.getVpcUuid());
            sgvo.setName(handler.msg.getName());
            sgvo.setDescription(handler.msg.getDescription());
            // This cloud-side id is what later rule messages use to name the group.
            sgvo.setSecurityGroupId(r.getSgId());
            handler.service.dbf.persistAndRefresh(sgvo);
            handler.service.acmgr.createAccountResourceRef(handler.msg.getSession().getAccountUuid(), sgvo.getUuid(), EcsSecurityGroupVO.class);
            // The event carries this inventory when it is published.
            handler.evt.setInventory(EcsSecurityGroupInventory.valueOf(sgvo));
            // The record is stored before next is called, so the following steps and their
            // rollbacks can read it.
            data.put("group", sgvo);

            trigger.next();
        } else {
            // No "group" entry is stored on this path, so AddSecurityGroupRulesFlow.rollback has
            // nothing to delete.
            trigger.fail(reply.getError());
        }
    }
}
