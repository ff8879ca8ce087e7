/*
 * Holds one protection policy as a plain bean: its id, name, creation time and the number of
 * protection groups using it. Each setter stores its value unchanged, and nothing is checked.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Date;

/**
 * A protection policy of an XSky storage and the number of groups that use it.
 */
public class ProtectionPolicyInventory {
    private long id;
    private String name;
    /**
     * Boxed, unlike the id, so an unset count reads as null rather than 0.
     */
    private Long protectionGroupNum;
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

    public Long getProtectionGroupNum() {
        return protectionGroupNum;
    }

    public void setProtectionGroupNum(Long protectionGroupNum) {
        this.protectionGroupNum = protectionGroupNum;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
