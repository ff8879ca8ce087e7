/*
 * Reply type with no fields of its own, used to answer Aliyun resource sync requests.
 */
package org.fenlario.header.aliyun;

import org.fenlario.header.message.MessageReply;

public class SyncAliyunResourceReply extends MessageReply {
}
