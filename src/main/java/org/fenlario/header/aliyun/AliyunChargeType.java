/*
 * Aliyun charge types, where each constant prints the string it was built with.
 */
package org.fenlario.header.aliyun;

public enum  AliyunChargeType {
    prepaid("PrePaid"),
    postpaid("PostPaid"),
    bytraffic("PayByTraffic"),
    bybandwidth("PayByBandwidth");

    String type;

    AliyunChargeType(String type) {
        this.type = type;
    }

    public String toString() {
        return type;
    }

    /**
     * Matches type against the printed strings ignoring case, so "PREPAID" gives prepaid. If
     * nothing matches, it falls back to valueOf on the constant name, so "bytraffic" works.
     * Unknown text throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static AliyunChargeType get(String type) {
        for (AliyunChargeType tmp : AliyunChargeType.values()) {
            if(tmp.toString().equalsIgnoreCase(type)) {
                return tmp;
            }
        }

        return valueOf(type);
    }

}
