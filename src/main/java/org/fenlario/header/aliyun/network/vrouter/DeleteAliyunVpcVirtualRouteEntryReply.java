/*
 * Reply to a route-entry delete that adds nothing to the fields inherited from ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteAliyunVpcVirtualRouteEntryReply extends ProcessAliyunReply {
}
