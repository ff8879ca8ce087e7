/*
 * Enumerates the disk states, which are parsed by exact name.
 */
package org.fenlario.header.aliyun.storage.disk;

/**
 * The names are the statuses the remote service reports.
 */
public enum AliyunDiskStatus {
    In_use,
    Available,
    Attaching,
    Detaching,
    Creating,
    ReIniting;

    /**
     * An unknown status throws IllegalArgumentException.
     */
    public static AliyunDiskStatus get(String value) {
        // Case-sensitive, so "In_use" resolves while "in_use" or "InUse" throws.
        return AliyunDiskStatus.valueOf(value);
    }
}
