/*
 * Holds the error-code string for a duplicate CIDR block entry.
 */
package org.fenlario.header.aliyun.error;

public interface AliyunExpressErrorCode {
    String ENTRY_CIDR_EXISTED = "InvalidCIDRBlock.Duplicate";
}
