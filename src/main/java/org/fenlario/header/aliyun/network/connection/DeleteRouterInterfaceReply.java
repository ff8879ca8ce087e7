/*
 * Reply with no fields of its own; its outcome comes from ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteRouterInterfaceReply extends ProcessAliyunReply{
}
