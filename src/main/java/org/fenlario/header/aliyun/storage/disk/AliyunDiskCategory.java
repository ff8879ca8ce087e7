/*
 * Maps each disk category constant to the lowercase string the remote service uses, and parses
 * either form back into a constant.
 */
package org.fenlario.header.aliyun.storage.disk;

/**
 * toString gives the category the remote service uses; the constant name is what the database
 * stores.
 */
public enum AliyunDiskCategory {
    CLOUD("cloud"),
    CLOUD_EFFICIENCY("cloud_efficiency"),
    CLOUD_SSD("cloud_ssd"),
    CLOUD_ESSD("cloud_essd"),
    EPHEMERAL("ephemeral"),
    EPHEMERAL_SSD("ephemeral_ssd");

    private String value;

    private AliyunDiskCategory(String value) {
        this.value = value;
    }

    /**
     * An unknown category throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static AliyunDiskCategory get(String value) {
        // Remote strings match here first: "cloud_ssd" equals the value of CLOUD_SSD, so CLOUD_SSD
        // is returned.
        for (AliyunDiskCategory tmp : AliyunDiskCategory.values()) {
            if (tmp.toString().equals(value)) {
                return tmp;
            }
        }
        // Falls back to the constant name, so "CLOUD_SSD" also resolves; both steps are
        // case-sensitive.
        return AliyunDiskCategory.valueOf(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
