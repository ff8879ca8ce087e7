/*
 * Aliyun-client request with no fields of its own.
 */
package org.fenlario.header.identityzone;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncIdentityZoneMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
