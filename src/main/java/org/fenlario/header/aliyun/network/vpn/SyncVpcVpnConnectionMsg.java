/*
 * Request with no fields of its own for syncing VPN connections; its annotation names
 * APISyncVpcVpnConnectionFromRemoteMsg as the matching API class.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteMsg;

@ApiTimeout(apiClasses = {APISyncVpcVpnConnectionFromRemoteMsg.class})
public class SyncVpcVpnConnectionMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
