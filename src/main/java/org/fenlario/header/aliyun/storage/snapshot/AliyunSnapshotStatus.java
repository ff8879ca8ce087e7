package org.fenlario.header.aliyun.storage.snapshot;

/**
 * The names are the statuses the remote service reports.
 */
public enum AliyunSnapshotStatus {
    progressing,
    accomplished,
    failed;

    /**
     * An unknown status throws IllegalArgumentException.
     */
    public static AliyunSnapshotStatus get(String value) {
        return AliyunSnapshotStatus.valueOf(value);
    }
}
