/*
 * Error handler for the user VPN gateway creation flow. It puts the error code on the API event
 * and publishes that event on the bus. The create and rollback callbacks also read its base, evt
 * and msg fields to reach the database, account manager and request data.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;

class VpcUserVpnGatewayErrorHandler extends FlowErrorHandler {
    final AliyunVpcVpnBase base;
    final APICreateVpcUserVpnGatewayRemoteEvent evt;
    final APICreateVpcUserVpnGatewayRemoteMsg msg;

    VpcUserVpnGatewayErrorHandler(AliyunVpcVpnBase base, AsyncBackup backup, AsyncBackup[] backups, APICreateVpcUserVpnGatewayRemoteEvent evt, APICreateVpcUserVpnGatewayRemoteMsg msg) {
        super(backup, backups);
        this.base = base;
        this.evt = evt;
        this.msg = msg;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The error is set before publishing so the published event carries it.
        evt.setError(errCode);
        base.bus.publish(evt);
    }
}
