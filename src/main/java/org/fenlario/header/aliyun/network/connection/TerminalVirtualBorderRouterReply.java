/*
 * Empty reply; its outcome comes from the ProcessAliyunReply base.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class TerminalVirtualBorderRouterReply extends ProcessAliyunReply{
}
