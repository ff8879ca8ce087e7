/*
 * Reply type for snapshot deletion that adds no fields to ProcessAliyunReply.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteAliyunSnapshotReply extends ProcessAliyunReply {
}
