/*
 * Serializable view of a HybridConnectionRefVO that keeps only the uuid of the owning connection.
 * Only connectionUuid has a setter, so the other three fields cannot be filled from outside the
 * class.
 */
package org.fenlario.header.aliyun.network.connection;

import java.io.Serializable;

/**
 * HybridConnectionRefVO has no data center, left or right column, so valueOf leaves those three null.
 */
public class HybridConnectionRefInventory implements Serializable {
    private String connectionUuid;
    private String dataCenterUuid;
    private String leftUuid;
    private String rightUuid;

    /**
     * Drops the ref's own uuid, resource, type, direction and timestamps, so only connectionUuid
     * carries over.
     */
    public static HybridConnectionRefInventory valueOf(HybridConnectionRefVO vo) {
        HybridConnectionRefInventory inventory = new HybridConnectionRefInventory();
        inventory.setConnectionUuid(vo.getConnectionUuid());
        return inventory;
    }

    public String getConnectionUuid() {
        return connectionUuid;
    }

    public void setConnectionUuid(String connectionUuid) {
        this.connectionUuid = connectionUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public String getLeftUuid() {
        return leftUuid;
    }

    public String getRightUuid() {
        return rightUuid;
    }
}
