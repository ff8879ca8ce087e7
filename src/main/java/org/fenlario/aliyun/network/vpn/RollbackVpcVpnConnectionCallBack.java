/*
 * Cloud bus callback used when rolling back a VPN connection creation. Whatever the reply, it
 * removes the given VpcVpnConnectionVO through the vpn base and then continues the rollback.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.message.MessageReply;

class RollbackVpcVpnConnectionCallBack extends CloudBusCallBack {
    final VpcVpnConnectionVO vo;
    final FlowRollback trigger;
    CreateVpcVpnConnectionErrorHandler handler;

    public RollbackVpcVpnConnectionCallBack(CreateVpcVpnConnectionErrorHandler handler, AsyncBackup parent, AsyncBackup[] asyncRollbacksRef, VpcVpnConnectionVO vo, FlowRollback trigger) {
        super(parent, asyncRollbacksRef);
        this.handler = handler;
        this.vo = vo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply is not inspected, so the local row is removed and the rollback continues even
        // when the reply reports an error.
        AliyunVpcVpnBase._access$600(handler.vpnBase).remove(vo);
        trigger.rollback();
        return;
    }
}
