/*
 * Reply to SelectValidIdentityZoneMsg naming the chosen zone and what it offers. The offerings are
 * single strings, the same shape as the columns of AvailableInstanceTypesVO.
 */
package org.fenlario.header.identityzone;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * The zone that SelectValidIdentityZoneMsg picked, with what it offers. availableInstanceTypes is
 * 0 until it is set.
 */
public class SelectValidIdentityZoneReply extends ProcessAliyunReply {
    private String izoneId;
    private String izoneName;
    private String instanceType;
    private String resourceType;
    /**
     * A primitive int count, unlike the string fields next to it, so it can never be null.
     */
    private int availableInstanceTypes;
    /**
     * One string, not a list like the disk categories in IdentityZoneProperty.
     */
    private String diskCategories;

    public String getIzoneId() {
        return izoneId;
    }

    public void setIzoneId(String izoneId) {
        this.izoneId = izoneId;
    }

    public String getIzoneName() {
        return izoneName;
    }

    public void setIzoneName(String izoneName) {
        this.izoneName = izoneName;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getAvailableInstanceTypes() {
        return availableInstanceTypes;
    }

    public void setAvailableInstanceTypes(int availableInstanceTypes) {
        this.availableInstanceTypes = availableInstanceTypes;
    }

    public String getDiskCategories() {
        return diskCategories;
    }

    public void setDiskCategories(String diskCategories) {
        this.diskCategories = diskCategories;
    }
}
