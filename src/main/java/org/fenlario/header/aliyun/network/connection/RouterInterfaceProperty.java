/*
 * Holds one router interface's attributes as plain strings: its id, name, description, role, spec,
 * status, router type, router id, access point, opposite interface and creation time. The equals
 * override lets a list of these be compared with VirtualRouterInterfaceVO rows by
 * routerInterfaceId, the same way AccessPointProperty matches ConnectionAccessPointVO.
 */
package org.fenlario.header.aliyun.network.connection;

public class RouterInterfaceProperty {
    /**
     * This is the only field equals reads, so it must be set before this object is compared with a
     * VirtualRouterInterfaceVO.
     */
    private String routerInterfaceId;
    private String name;
    private String description;
    private String role;
    private String spec;
    private String status;
    private String routerType;
    private String virtualRouterId;
    private String accessPointId;
    private String oppositeInterfaceId;
    /**
     * Kept as text rather than a Timestamp; nothing in this class parses it.
     */
    private String creationTime;

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRouterType() {
        return routerType;
    }

    public void setRouterType(String routerType) {
        this.routerType = routerType;
    }

    public String getVirtualRouterId() {
        return virtualRouterId;
    }

    public void setVirtualRouterId(String virtualRouterId) {
        this.virtualRouterId = virtualRouterId;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getOppositeInterfaceId() {
        return oppositeInterfaceId;
    }

    public void setOppositeInterfaceId(String oppositeInterfaceId) {
        this.oppositeInterfaceId = oppositeInterfaceId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * A VirtualRouterInterfaceVO with the same routerInterfaceId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VirtualRouterInterfaceVO) {
            // Throws NullPointerException if routerInterfaceId is null and obj is a
            // VirtualRouterInterfaceVO.
            return routerInterfaceId.equals(((VirtualRouterInterfaceVO) obj).getRouterInterfaceId());
        } else {
            // Any other object, including another RouterInterfaceProperty, is compared by identity
            // through Object.equals.
            return super.equals(obj);
        }
    }
}
