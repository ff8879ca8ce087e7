/*
 * Lists the two disk charge types, which are parsed by exact name.
 */
package org.fenlario.header.aliyun.storage.disk;

/**
 * The names are the values the remote service uses.
 */
public enum AliyunDiskChargeType {
    PrePaid,
    PostPaid;

    /**
     * An unknown charge type throws IllegalArgumentException.
     */
    public static AliyunDiskChargeType get(String value) {
        // Case-sensitive, so "PostPaid" resolves while "postpaid" throws.
        return AliyunDiskChargeType.valueOf(value);
    }
}
