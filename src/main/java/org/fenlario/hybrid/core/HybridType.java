/*
 * Hybrid cloud resource types whose toString returns the stored string, which here equals each
 * constant's name.
 */
package org.fenlario.hybrid.core;

public enum HybridType {
    aliyun("aliyun"),
    AliyunNAS("AliyunNAS"),
    AliyunEBS("AliyunEBS"),
    AliyunSms("AliyunSms"),
    ;

    String type;

    HybridType(String type) {
        this.type = type;
    }

    public String toString() {
        return type;
    }
}
