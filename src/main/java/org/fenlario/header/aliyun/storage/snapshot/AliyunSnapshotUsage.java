package org.fenlario.header.aliyun.storage.snapshot;

/**
 * The names are the usages the remote service reports: what a snapshot was used to create.
 */
public enum AliyunSnapshotUsage {
    image,
    disk,
    image_disk,
    none;

    /**
     * An unknown usage throws IllegalArgumentException.
     */
    public static AliyunSnapshotUsage get(String value) {
        return AliyunSnapshotUsage.valueOf(value);
    }
}
