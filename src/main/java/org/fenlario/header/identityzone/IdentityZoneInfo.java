package org.fenlario.header.identityzone;

/**
 * A plain holder of zone fields. availableInstanceTypes is 0 until it is set.
 */
public class IdentityZoneInfo {
    private String izoneId;
    private String izoneName;
    private String instanceType;
    private String resourceType;
    private int availableInstanceTypes;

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
}
