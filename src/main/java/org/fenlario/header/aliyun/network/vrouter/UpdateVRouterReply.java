/*
 * Reply to a virtual-router update that adds nothing to ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.vrouter;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class UpdateVRouterReply extends ProcessAliyunReply {

}
