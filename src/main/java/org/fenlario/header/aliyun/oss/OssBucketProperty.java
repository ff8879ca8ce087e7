package org.fenlario.header.aliyun.oss;

/**
 * Pair of bucket name and region id with plain getters and setters; no equals is declared, so two
 * instances match only by identity.
 */
public class OssBucketProperty {
    private String bucketName;
    private String regionId;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
