/*
 * JPA entity keyed by uuid, with a connectAccessPointUuid column that links each row to an access
 * point.
 */
package org.fenlario.header.aliyun.network.connection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Peer gateway attributes of an access point's connection. The remote router interface deletion removes
 * the rows of the interface's access point; nothing in the plug-in writes them.
 */
@Entity
@Table
public class PeerGatewayAttributeVO {
    @Id
    @Column
    private String uuid;
    /**
     * No ForeignKey annotation sits on this column, unlike HybridConnectionRefVO.connectionUuid,
     * so no cascade from the access point is declared.
     */
    @Column
    private String connectAccessPointUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getConnectAccessPointUuid() {
        return connectAccessPointUuid;
    }

    public void setConnectAccessPointUuid(String connectAccessPointUuid) {
        this.connectAccessPointUuid = connectAccessPointUuid;
    }
}
