/*
 * Empty subclass, and all its content comes from ProcessAliyunReply.
 */
package org.fenlario.aliyun.storage.disk;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DetachAliyunDiskFromEcsReply extends ProcessAliyunReply {
}
