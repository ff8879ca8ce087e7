/*
 * Adds nothing to ProcessAliyunReply: an empty subclass with no members of its own.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteRemoteOssStorageReply extends ProcessAliyunReply {
}
