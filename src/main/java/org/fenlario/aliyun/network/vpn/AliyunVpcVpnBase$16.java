/*
 * A single workflow step that pushes an update of a VPN connection to the cloud side. run copies
 * the request's active flag, name and CIDRs, plus the stored connection's remote id, into an
 * UpdateVpnConnectionMsg. It can also attach IKE and IPsec configs looked up by uuid. It routes
 * the message to the aliyun.sdk service chosen by the request's uuid and sends it with
 * AliyunVpcVpnBase$16$1 as the callback, which later calls next or fail on the same trigger.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;

class AliyunVpcVpnBase$16 extends NoRollbackFlow {
    final AliyunVpcVpnBase this$0;
    private final String val$regionId;
    private final APIUpdateVpcVpnConnectionRemoteMsg val$msg;
    private final VpcVpnConnectionVO val$old_connection;
    private final APIUpdateVpcVpnConnectionRemoteEvent val$evt;

    AliyunVpcVpnBase$16(AliyunVpcVpnBase this$0, String val$regionId, APIUpdateVpcVpnConnectionRemoteMsg val$msg, VpcVpnConnectionVO val$old_connection, APIUpdateVpcVpnConnectionRemoteEvent val$evt) {
        super();
        this.this$0 = this$0;
        this.val$regionId = val$regionId;
        this.val$msg = val$msg;
        this.val$old_connection = val$old_connection;
        this.val$evt = val$evt;
    }

    public void run(FlowTrigger trigger, Map data) {
        UpdateVpnConnectionMsg ucmsg = new UpdateVpnConnectionMsg();
        ucmsg.setRegionId(val$regionId);
        ucmsg.setAccountUuid(val$msg.getSession().getAccountUuid());
        // The cloud-side connection id comes from the stored connection, while the request's own
        // uuid is used only for routing below.
        ucmsg.setConnectionId(val$old_connection.getConnectionId());
        ucmsg.setActive(val$msg.isActive());
        ucmsg.setName(val$msg.getName());
        ucmsg.setLocalCidr(val$msg.getLocalCidr());
        ucmsg.setRemoteCidr(val$msg.getRemoteCidr());

        // With no IKE uuid, no IKE config is sent and the base's ikeConfigVO keeps its earlier
        // value; IPsec works the same way below. A loaded VO is stored on the base, so the reply
        // callback reloads and saves that record.
        if (val$msg.getIkeConfUuid() != null) {
            this$0.ikeConfigVO = this$0.dbf.findByUuid(val$msg.getIkeConfUuid(),VpcVpnIkeConfigVO.class);
            ucmsg.setIkeConfig(VpcVpnIkeConfigStruct.valueOf(this$0.ikeConfigVO));
        }

        if (val$msg.getIpsecConfUuid() != null) {
            this$0.ipSecConfigVO = this$0.dbf.findByUuid(val$msg.getIpsecConfUuid(),VpcVpnIpSecConfigVO.class);
            ucmsg.setIpsecConfig(VpcVpnIpSecConfigStruct.valueOf(this$0.ipSecConfigVO));
        }

        this$0.bus.makeTargetServiceIdByResourceUuid(ucmsg, "aliyun.sdk", val$msg.getUuid());
        this$0.bus.send(ucmsg, new AliyunVpcVpnBase$16$1(this, trigger,
            new AsyncBackup[]{}, val$evt, trigger));
    }
}
