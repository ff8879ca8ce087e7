/*
 * Serializable view of a ConnectionRelationShipVO, registered through @Inventory and marked
 * @PythonClassInventory. valueOf copies all six columns one to one. Unlike
 * ConnectionAccessPointInventory, this class has no overload for a collection of rows.
 */
package org.fenlario.header.aliyun.network.connection;

import java.io.Serializable;
import java.sql.Timestamp;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = ConnectionRelationShipVO.class)
@PythonClassInventory
public class ConnectionRelationShipInventory implements Serializable {
    private String uuid;
    /**
     * Copied as the same single string the entity stores; this class does not parse it.
     */
    private String relationShips;
    private String name;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Needs a non-null vo, and the two timestamps are the same objects the entity holds.
     */
    public static ConnectionRelationShipInventory valueOf(ConnectionRelationShipVO vo) {
        ConnectionRelationShipInventory inventory = new ConnectionRelationShipInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setRelationShips(vo.getRelationShips());
        inventory.setName(vo.getName());
        inventory.setDescription(vo.getDescription());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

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
