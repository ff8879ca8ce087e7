/*
 * Enumerates known aliyun error code strings and maps each string back to its constant.
 */
package org.fenlario.header.aliyun.errorCode;

public enum AliyunErrorConstant {
    diskStatusError("IncorrectDiskStatus"),
    bucketAlreadyExistsError("BucketAlreadyExists"),
    NoSuchBucket("NoSuchBucket"),
    NoSuchKey("NoSuchKey"),
    routerTableNotFoundError("InvalidRouteTableId.NotFound"),
    entryCidrExisted("InvalidCIDRBlock.Duplicate");

    private final String code;

    AliyunErrorConstant(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans all constants in order and returns the first whose code equals the value, else null.
     * For example, "NoSuchKey" gives NoSuchKey, and null or an unlisted string gives null.
     */
    public static AliyunErrorConstant getEnum(String value) {
        for(AliyunErrorConstant responseCode : values()) {
            if(responseCode.getCode().equals(value)) {
                return responseCode;
            }
        }

        return null;
    }

    /**
     * Prints the aliyun code, not the constant name; diskStatusError prints "IncorrectDiskStatus".
     */
    @Override
    public String toString() {
        return code;
    }
}
