/*
 * JPA entity for one hybrid connection, keyed by uuid, holding a relationShips string, a name, a
 * description and timestamps. HybridConnectionRefVO rows point at it through connectionUuid, and
 * ConnectionRelationShipInventory exposes its columns.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ConnectionRelationShipVO {
    /**
     * Referenced by HybridConnectionRefVO.connectionUuid with a cascading delete, so removing this
     * row also removes those refs.
     */
    @Id
    @Column
    private String uuid;
    /**
     * Stored as a single string column; this class does not interpret its content.
     */
    @Column
    private String relationShips;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRelationShips() {
        return relationShips;
    }

    public void setRelationShips(String relationShips) {
        this.relationShips = relationShips;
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

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
