package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * No fields; success or error comes from the base reply.
 */
public class UpdateVirtualBorderRouterReply extends ProcessAliyunReply{
}
