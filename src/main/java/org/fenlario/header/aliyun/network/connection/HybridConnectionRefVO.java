/*
 * JPA entity linking one resource to a hybrid connection. Each row names a resourceUuid and
 * resourceType, the connection's type and direction, and the owning ConnectionRelationShipVO
 * through connectionUuid. Many rows can share one connection, and deleting that connection removes
 * them through the cascading foreign key.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.aliyun.network.HybridConnectionType;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
public class HybridConnectionRefVO {
    /**
     * The ref's own key, separate from the resourceUuid it points at.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    /**
     * Stored as the constant's name, so renaming a HybridConnectionType constant breaks reading
     * existing rows, while reordering the constants does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HybridConnectionType connectionType;
    /**
     * Many refs may share one connectionUuid; nothing here makes the pair of connectionUuid and
     * resourceUuid unique.
     */
    @Column
    @ForeignKey(parentEntityClass = ConnectionRelationShipVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String connectionUuid;
    /**
     * Free text; no allowed values are declared for it.
     */
    @Column
    private String direction;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    /**
     * Not a column (HybridConnectionRefVO_ has no such attribute): it is not persisted.
     */
    @Transient
    private String accountUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public HybridConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(HybridConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public String getConnectionUuid() {
        return connectionUuid;
    }

    public void setConnectionUuid(String connectionUuid) {
        this.connectionUuid = connectionUuid;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
