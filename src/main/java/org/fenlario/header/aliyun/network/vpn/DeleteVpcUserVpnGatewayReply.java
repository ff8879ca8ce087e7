/*
 * Reply type for deleting a user VPN gateway; it adds no fields.
 */
package org.fenlario.header.aliyun.network.vpn;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteVpcUserVpnGatewayReply extends ProcessAliyunReply {
}
