/*
 * Plain bean naming one pool by its numeric id and name, with getters and setters that keep values
 * unchanged.
 */
package org.fenlario.storage.primary.xsky;

/**
 * A pool of an XSky storage.
 */
public class ProtectionPoolInventory {
    private long id;
    private String name;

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
}
