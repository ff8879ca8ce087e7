/*
 * Request with no fields of its own, so everything it carries comes from ProcessAliyunMsg;
 * ApiTimeout names APIAddConnectionAccessPointFromRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIAddConnectionAccessPointFromRemoteMsg.class})
public class SyncConnectionAccessPointMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
