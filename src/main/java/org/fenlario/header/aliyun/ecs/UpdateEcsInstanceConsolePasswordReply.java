/*
 * Reply type that adds no fields to ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class UpdateEcsInstanceConsolePasswordReply extends ProcessAliyunReply {
}
