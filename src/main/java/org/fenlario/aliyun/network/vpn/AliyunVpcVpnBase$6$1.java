/*
 * Bus callback for a VPN connection sync reply. On success it turns the reply's properties into a
 * change map, stores the map's "inventories" in the parent's shared reply and, if any connections
 * are listed under "del", deletes them through a cascade before advancing the flow. On a failed
 * reply it fails the trigger with the reply's error.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.message.MessageReply;

class AliyunVpcVpnBase$6$1 extends CloudBusCallBack {
    final FlowTrigger trigger;
    final AliyunVpcVpnBase$6 parent;

    AliyunVpcVpnBase$6$1(AliyunVpcVpnBase$6 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        parent = handler;
        trigger = flowTrigger;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply's result is cast to SyncVpcVpnConnectionReply; a reply of any other type
            // would throw ClassCastException here.
            SyncVpcVpnConnectionReply rly = (SyncVpcVpnConnectionReply)reply.castReply();
            // The change map is built from the reply properties together with the data center uuid
            // and session of the original message.
            Map<String, Object> changeMap = AliyunVpcVpnBase._access$200(parent.parent, rly.getProperties(), parent.msg.getDataCenterUuid(), parent.msg.getSession());
            List<String> delList = (List)changeMap.get("del");
            // Inventories are stored before any deletion runs, so the shared reply keeps them even
            // if the cascade later fails.
            parent.sreply.setInventories((List)changeMap.get("inventories"));
            // Example: "del" missing or an empty list leads to trigger.next() right away; a list
            // of two uuids runs one cascade, and only its completion moves the flow on.
            if (delList != null && delList.size() > 0) {
                // The connection VO's simple class name is the cascade issuer, and delList holds
                // the contexts to delete.
                String issuer = VpcVpnConnectionVO.class.getSimpleName();
                AliyunVpcVpnBase._access$100(parent.parent).asyncCascadeFull("deletion.delete", issuer, delList, new AliyunVpcVpnBase$6$1$1(this, trigger));
            }else{
                trigger.next();
            }
        } else {
            trigger.fail(reply.getError());
        }

    }
}
