/*
 * Empty reply for deleting a VPC route entry; its outcome is carried only by the MessageReply
 * base.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.message.MessageReply;

public class DeleteAliyunVpcRouteEntryInnerReply extends MessageReply {
}
