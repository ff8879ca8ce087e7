/*
 * Data holder for a protection gateway: a numeric id, name, status, host name and creation time.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Date;

/**
 * A protection gateway of an XSky storage and the name of the host it runs on.
 */
public class ProtectionGatewayInventory {
    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long id;
    private String name;
    private String status;
    private String host;
    private Date created;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns the stored Date instance itself; changing it changes this inventory.
     */
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
