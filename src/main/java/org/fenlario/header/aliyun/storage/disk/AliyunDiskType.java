/*
 * Disk role, system or data, whose toString returns its stored value.
 */
package org.fenlario.header.aliyun.storage.disk;

public enum AliyunDiskType {
    system("system"),
    data("data");

    private String value;

    private AliyunDiskType(String value) {
        this.value = value;
    }

    /**
     * Matches on the value first, then falls back to valueOf. Because each value equals its name,
     * get("data") returns data while get("Data") throws IllegalArgumentException.
     */
    public static AliyunDiskType get(String value) {
        for (AliyunDiskType tmp : AliyunDiskType.values()) {
            if (tmp.toString().equals(value)) {
                return tmp;
            }
        }
        return AliyunDiskType.valueOf(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
