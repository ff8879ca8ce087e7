/*
 * JPA entity for a stored access point, keyed by uuid, holding the accessPointId, type, name,
 * owning data center, status, operator and timestamps. ConnectionAccessPointInventory copies its
 * columns into a view. The equals override matches rows against AccessPointProperty objects by
 * accessPointId.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ConnectionAccessPointVO {
    /**
     * The primary key; accessPointId is a separate column with no uniqueness declared here.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String accessPointId;
    @Column
    private String type;
    @Column
    private String name;
    /**
     * Plain column with no ForeignKey annotation, unlike HybridConnectionRefVO.connectionUuid.
     */
    @Column
    private String dataCenterUuid;
    @Column
    private String description;
    @Column
    private String status;
    @Column
    private String hostOperator;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    /**
     * The router interface whose peer gateway attributes (PeerGatewayAttributeVO) name this access point;
     * the remote router interface deletion reads it, nothing sets it.
     */
    @Column
    private String vRouterInterfaceUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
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

    public String getHostOperator() {
        return hostOperator;
    }

    public void setHostOperator(String hostOperator) {
        this.hostOperator = hostOperator;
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

    /**
     * An AccessPointProperty with the same accessPointId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Throws NullPointerException if this row's accessPointId is null and obj is an
        // AccessPointProperty.
        if (obj instanceof AccessPointProperty) {
            return accessPointId.equals(((AccessPointProperty) obj).getAccessPointId());
        } else {
            // Anything else, including another ConnectionAccessPointVO, is compared by identity,
            // so two loaded copies of the same row are not equal.
            return super.equals(obj);
        }
    }
}
