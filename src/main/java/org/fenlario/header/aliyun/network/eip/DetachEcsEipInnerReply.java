/*
 * Bare MessageReply subtype with no fields of its own.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.message.MessageReply;

public class DetachEcsEipInnerReply extends MessageReply {
}
