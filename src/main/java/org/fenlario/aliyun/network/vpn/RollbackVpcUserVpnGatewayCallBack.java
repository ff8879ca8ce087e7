/*
 * Finishes rolling back a user VPN gateway. When the reply to the preceding request arrives, it
 * removes the given gateway row through the handler's database and then continues the rollback. It
 * does this whether or not the reply reports success.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.message.MessageReply;

class RollbackVpcUserVpnGatewayCallBack extends CloudBusCallBack {
    final VpcUserVpnGatewayVO vo;
    final FlowRollback trigger;
    final VpcUserVpnGatewayErrorHandler handler;

    RollbackVpcUserVpnGatewayCallBack(VpcUserVpnGatewayErrorHandler handler, AsyncBackup backup, AsyncBackup[] backups, VpcUserVpnGatewayVO vo, FlowRollback trigger) {
        super(backup, backups);
        this.handler = handler;
        this.vo = vo;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // Removal happens before rollback() so the next rollback step starts with the row already
        // gone.
        handler.base.dbf.remove(vo);
        trigger.rollback();
    }
}
