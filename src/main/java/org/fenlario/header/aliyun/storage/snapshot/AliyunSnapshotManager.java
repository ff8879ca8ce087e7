package org.fenlario.header.aliyun.storage.snapshot;

/**
 * Marks the services that handle Aliyun snapshot messages.
 */
public interface AliyunSnapshotManager {
}
