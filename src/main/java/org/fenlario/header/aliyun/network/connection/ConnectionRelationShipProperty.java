/*
 * Gathers a connection's attributes through setters only, with no getters. It combines the columns
 * of ConnectionRelationShipVO with resourceType, connectionType, direction and accountUuid, which
 * match fields on HybridConnectionRefVO.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import org.fenlario.header.aliyun.network.HybridConnectionType;

public class ConnectionRelationShipProperty {
    private String uuid;
    private String name;
    private String description;
    private String relationShips;
    private String resourceType;
    /**
     * Uses the HybridConnectionType enum, the same type HybridConnectionRefVO stores, rather than
     * a string.
     */
    private HybridConnectionType connectionType;
    private String direction;
    private String accountUuid;
    /**
     * Only the creation time is kept here; unlike the entities, this class has no lastOpDate
     * field.
     */
    private Timestamp createDate;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRelationShips(String relationShips) {
        this.relationShips = relationShips;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setConnectionType(HybridConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
