/*
 * Request with no fields of its own for syncing VPN gateways; its annotation names
 * APISyncVpcVpnGatewayFromRemoteMsg as the matching API class.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;

@ApiTimeout(apiClasses = {APISyncVpcVpnGatewayFromRemoteMsg.class})
public class SyncVpcVpnGatewayMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
