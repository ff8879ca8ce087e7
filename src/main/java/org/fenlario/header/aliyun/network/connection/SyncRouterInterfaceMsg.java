/*
 * Request with no fields of its own, with all state inherited from ProcessAliyunMsg; ApiTimeout
 * names APISyncRouterInterfaceFromRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APISyncRouterInterfaceFromRemoteMsg.class})
public class SyncRouterInterfaceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
