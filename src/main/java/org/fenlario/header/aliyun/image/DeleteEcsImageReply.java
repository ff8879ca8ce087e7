/*
 * Reply type with nothing added to ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteEcsImageReply extends ProcessAliyunReply{
}
