/*
 * Builds a copy of a stored route entry from a VpcVirtualRouteEntryVO; @Inventory maps it to that
 * entity, and it is also marked @PythonClassInventory and Serializable. The single valueOf copies
 * each field across one by one, turning nextHopType and vRouterType into strings with toString
 * while the rest pass unchanged. The collection valueOf applies the single one to every entity in
 * turn.
 */
package org.fenlario.header.aliyun.network.vrouter;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VpcVirtualRouteEntryVO.class)
@PythonClassInventory
public class VpcVirtualRouteEntryInventory implements Serializable {
    private String uuid;
    private String destinationCidrBlock;
    private String nextHopId;
    private String type;
    private String status;
    private String nextHopType;
    /**
     * Holds the toString form of the entity's vRouterType, not the entity's own value.
     */
    private String vRouterType;
    private String virtualRouterUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo throws NullPointerException at the first getter; the String and Timestamp fields
     * are set straight from the entity's getters with no checks.
     */
    public static VpcVirtualRouteEntryInventory valueOf(VpcVirtualRouteEntryVO vo) {
        VpcVirtualRouteEntryInventory inventory = new VpcVirtualRouteEntryInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setDestinationCidrBlock(vo.getDestinationCidrBlock());
        inventory.setNextHopId(vo.getNextHopId());
        inventory.setType(vo.getType());
        inventory.setStatus(vo.getStatus());
        // nextHopType and vRouterType are converted with toString, so a null in either throws
        // NullPointerException and aborts the conversion, including every later entity in the list
        // overload.
        inventory.setNextHopType(vo.getNextHopType().toString());
        inventory.setvRouterType(vo.getvRouterType().toString());
        inventory.setVirtualRouterUuid(vo.getVirtualRouterUuid());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order; an empty collection gives an
     * empty list, and a null collection throws NullPointerException at the loop.
     */
    public static List<VpcVirtualRouteEntryInventory> valueOf(Collection<VpcVirtualRouteEntryVO> vos) {
        List<VpcVirtualRouteEntryInventory> inventories = new ArrayList<>();
        for (VpcVirtualRouteEntryVO vo : vos) {
            inventories.add(valueOf(vo));
        }
        return inventories;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDestinationCidrBlock() {
        return destinationCidrBlock;
    }

    public void setDestinationCidrBlock(String destinationCidrBlock) {
        this.destinationCidrBlock = destinationCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(String nextHopType) {
        this.nextHopType = nextHopType;
    }

    public String getvRouterType() {
        return vRouterType;
    }

    public void setvRouterType(String vRouterType) {
        this.vRouterType = vRouterType;
    }

    public String getVirtualRouterUuid() {
        return virtualRouterUuid;
    }

    public void setVirtualRouterUuid(String virtualRouterUuid) {
        this.virtualRouterUuid = virtualRouterUuid;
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
