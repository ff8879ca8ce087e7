/*
 * Request carrying the parameters for creating one router interface. The local side is given by
 * router type, router id, access point, role and spec, and the opposite side by region, access
 * point, router type, router id and interface id, plus a name and description. All twelve fields
 * are plain strings with getter and setter pairs and no validation, so any field left unset stays
 * null. Like ConnectRouterInterfaceMsg, its ApiTimeout names
 * APICreateRouterInterfacePairRemoteMsg.
 */
package org.fenlario.header.aliyun.network.connection;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APICreateRouterInterfacePairRemoteMsg.class})
public class CreateRouterInterfaceMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    // Local-side fields; role and spec are free strings, and nothing here checks them against a
    // fixed set of values.
    private String routerType;
    private String accessPointId;
    private String routerId;
    private String role;
    private String spec;
    // Opposite-side fields describe the peer interface and, like the local ones, accept any string
    // including null.
    private String oppositeRegionId;
    private String oppositeAccessPointId;
    private String oppositeRouterType;
    private String oppositeRouterId;
    private String oppositeInterfaceId;
    private String name;
    private String description;

    public String getRouterType() {
        return routerType;
    }

    public void setRouterType(String routerType) {
        this.routerType = routerType;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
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

    public String getOppositeRegionId() {
        return oppositeRegionId;
    }

    public void setOppositeRegionId(String oppositeRegionId) {
        this.oppositeRegionId = oppositeRegionId;
    }

    public String getOppositeAccessPointId() {
        return oppositeAccessPointId;
    }

    public void setOppositeAccessPointId(String oppositeAccessPointId) {
        this.oppositeAccessPointId = oppositeAccessPointId;
    }

    public String getOppositeRouterType() {
        return oppositeRouterType;
    }

    public void setOppositeRouterType(String oppositeRouterType) {
        this.oppositeRouterType = oppositeRouterType;
    }

    public String getOppositeRouterId() {
        return oppositeRouterId;
    }

    public void setOppositeRouterId(String oppositeRouterId) {
        this.oppositeRouterId = oppositeRouterId;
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

    // The oppositeInterfaceId accessors sit after description, out of field order, so look here
    // when changing the opposite-side fields.
    public String getOppositeInterfaceId() {
        return oppositeInterfaceId;
    }

    public void setOppositeInterfaceId(String oppositeInterfaceId) {
        this.oppositeInterfaceId = oppositeInterfaceId;
    }
}
