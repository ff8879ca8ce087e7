// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

import java.util.List;

/**
 * The group to create: its policies and block volumes.
 */
public class ProtectionGroupCreateReqGroup {
    private String name;
    private List<Long> protectionPolicyIds;
    private String resourceType;
    private List<ProtectionGroupCreateReqGroupVolumesItem> blockVolumes;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProtectionPolicyIds(List<Long> protectionPolicyIds) {
        this.protectionPolicyIds = protectionPolicyIds;
    }

    public List<Long> getProtectionPolicyIds() {
        return protectionPolicyIds;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setBlockVolumes(List<ProtectionGroupCreateReqGroupVolumesItem> blockVolumes) {
        this.blockVolumes = blockVolumes;
    }

    public List<ProtectionGroupCreateReqGroupVolumesItem> getBlockVolumes() {
        return blockVolumes;
    }
}
