/*
 * JPA entity mapping one router interface row. Each field is a column named after the field, and
 * the table takes the default entity name because @Table gives none. uuid is the primary key,
 * while routerInterfaceId is a separate identifier and the only one equals looks at when the
 * argument is a RouterInterfaceProperty. The dates are java.sql.Timestamp and vRouterType is
 * stored by enum constant name. Apart from equals the class only holds values: nothing here
 * generates ids, fills dates or validates.
 */
package org.fenlario.header.aliyun.network.connection;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.aliyun.network.vrouter.VRouterType;

@Entity
@Table
public class VirtualRouterInterfaceVO {
    /**
     * There is no generated-value annotation, so uuid must be assigned before the entity is
     * persisted and must be unique per row.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String dataCenterUuid;
    /**
     * routerInterfaceId is distinct from uuid; cross-type matching in equals uses this field
     * alone.
     */
    @Column
    private String routerInterfaceId;
    @Column
    private String virtualRouterUuid;
    @Column
    private String accessPointUuid;
    /**
     * EnumType.STRING stores the constant's name, so renaming a VRouterType constant leaves
     * existing rows unreadable as that constant, while reordering constants has no effect.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VRouterType vRouterType;
    @Column
    private String role;
    @Column
    private String spec;
    @Column
    private String name;
    @Column
    private String status;
    @Column
    private String oppositeInterfaceUuid;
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

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getRouterInterfaceId() {
        return routerInterfaceId;
    }

    public void setRouterInterfaceId(String routerInterfaceId) {
        this.routerInterfaceId = routerInterfaceId;
    }

    public String getVirtualRouterUuid() {
        return virtualRouterUuid;
    }

    public void setVirtualRouterUuid(String virtualRouterUuid) {
        this.virtualRouterUuid = virtualRouterUuid;
    }

    public String getAccessPointUuid() {
        return accessPointUuid;
    }

    public void setAccessPointUuid(String accessPointUuid) {
        this.accessPointUuid = accessPointUuid;
    }

    /**
     * The accessors keep the lowercase v after get and set; tools that read bean properties from
     * method names derive the property name from this exact spelling, so renaming them changes
     * that name.
     */
    public VRouterType getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(VRouterType vRouterType) {
        this.vRouterType = vRouterType;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOppositeInterfaceUuid() {
        return oppositeInterfaceUuid;
    }

    public void setOppositeInterfaceUuid(String oppositeInterfaceUuid) {
        this.oppositeInterfaceUuid = oppositeInterfaceUuid;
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

    /**
     * A RouterInterfaceProperty with the same routerInterfaceId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Only routerInterfaceId is compared, and it must be non-null when the argument is a
        // RouterInterfaceProperty, or a NullPointerException is thrown. Example: a VO with
        // routerInterfaceId "ri-1" equals a property whose getRouterInterfaceId() returns "ri-1",
        // whatever its uuid or status.
        if (obj instanceof RouterInterfaceProperty) {
            return routerInterfaceId.equals(((RouterInterfaceProperty) obj).getRouterInterfaceId());
        } else {
            // Everything else, including another VirtualRouterInterfaceVO, uses Object identity,
            // so two loaded copies of the same row are equal only if they are the same instance.
            return super.equals(obj);
        }
    }
}
