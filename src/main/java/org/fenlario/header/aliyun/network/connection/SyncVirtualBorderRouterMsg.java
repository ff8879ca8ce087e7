/*
 * Request with no fields of its own, with all state inherited from ProcessAliyunMsg; ApiTimeout
 * names APISyncVirtualBorderRouterFromRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APISyncVirtualBorderRouterFromRemoteMsg.class})
public class SyncVirtualBorderRouterMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
