/*
 * Empty reply for deleting an ECS VPC; its outcome is carried only by the ProcessAliyunReply base.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteEcsVpcReply extends ProcessAliyunReply {
}
