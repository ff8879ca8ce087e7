/*
 * An empty subclass of ProcessAliyunReply that adds no fields or behaviour.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteConnectionBetweenVBRAndVpcReply extends ProcessAliyunReply {
}
