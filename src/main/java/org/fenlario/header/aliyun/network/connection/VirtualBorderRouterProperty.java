/*
 * Holds one virtual border router's attributes as plain strings: identifiers, name and
 * description, status, circuit code, VLAN and gateway addressing, the physical connection and its
 * status, the access point and a creation time. Its only behavior is equals, which matches a
 * property to a VirtualBorderRouterVO by vbrId. That lets a list of these properties be compared
 * with a list of stored VOs, while two properties never equal each other unless they are the same
 * object. Nothing here parses or checks the strings.
 */
package org.fenlario.header.aliyun.network.connection;

public class VirtualBorderRouterProperty {
    private String vbrId;
    private String name;
    private String description;
    private String status;
    private String circuitCode;
    private String vlanId;
    private String vlanInterfaceId;
    private String localGatewayIp;
    private String peerGatewayIp;
    private String peeringSubnetMask;
    private String physicalConnectionId;
    private String physicalConnectionStatus;
    private String accessPointId;
    /**
     * createTime stays a string, unlike the Timestamp fields in the inventory classes, so any
     * conversion happens outside this class.
     */
    private String createTime;

    public String getVbrId() {
        return vbrId;
    }

    public void setVbrId(String vbrId) {
        this.vbrId = vbrId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getVlanInterfaceId() {
        return vlanInterfaceId;
    }

    public void setVlanInterfaceId(String vlanInterfaceId) {
        this.vlanInterfaceId = vlanInterfaceId;
    }

    public String getLocalGatewayIp() {
        return localGatewayIp;
    }

    public void setLocalGatewayIp(String localGatewayIp) {
        this.localGatewayIp = localGatewayIp;
    }

    public String getPeerGatewayIp() {
        return peerGatewayIp;
    }

    public void setPeerGatewayIp(String peerGatewayIp) {
        this.peerGatewayIp = peerGatewayIp;
    }

    public String getPeeringSubnetMask() {
        return peeringSubnetMask;
    }

    public void setPeeringSubnetMask(String peeringSubnetMask) {
        this.peeringSubnetMask = peeringSubnetMask;
    }

    public String getPhysicalConnectionId() {
        return physicalConnectionId;
    }

    public void setPhysicalConnectionId(String physicalConnectionId) {
        this.physicalConnectionId = physicalConnectionId;
    }

    public String getPhysicalConnectionStatus() {
        return physicalConnectionStatus;
    }

    public void setPhysicalConnectionStatus(String physicalConnectionStatus) {
        this.physicalConnectionStatus = physicalConnectionStatus;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A VirtualBorderRouterVO with the same vbrId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Only vbrId is compared, so a VO whose name, status or addressing differs still counts as
        // equal. vbrId must be non-null here, or calling equals on it throws NullPointerException.
        // Example: a property with vbrId "vbr-1" equals any VO whose getVbrId() returns "vbr-1".
        if (obj instanceof VirtualBorderRouterVO) {
            return vbrId.equals(((VirtualBorderRouterVO) obj).getVbrId());
        } else {
            // Any other argument, including another VirtualBorderRouterProperty, falls to
            // Object.equals, which is reference identity, so two separate property objects with
            // the same vbrId are not equal.
            return super.equals(obj);
        }
    }
}
