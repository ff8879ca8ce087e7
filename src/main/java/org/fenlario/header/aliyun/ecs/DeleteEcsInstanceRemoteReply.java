/*
 * Adds no fields; everything it reports is inherited from ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteEcsInstanceRemoteReply extends ProcessAliyunReply {
}
