/*
 * Data holder for a protection group: a numeric id, name, enabled flag, resource count and
 * creation time.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Date;

/**
 * A protection group of an XSky storage; the resource number is its block volume count.
 */
public class ProtectionGroupInventory {
    private long id;
    private String name;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean enabled;
    /**
     * Boxed Long, unlike the primitive id, so it can be null when unset.
     */
    private Long resourceNumber;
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

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Long getResourceNumber() {
        return resourceNumber;
    }

    public void setResourceNumber(Long resourceNumber) {
        this.resourceNumber = resourceNumber;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
