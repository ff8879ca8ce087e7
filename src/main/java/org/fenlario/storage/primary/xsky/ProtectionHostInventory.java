/*
 * Data holder for a protection host with only a numeric id and a name.
 */
package org.fenlario.storage.primary.xsky;

/**
 * A host of an XSky storage that a protection gateway can run on.
 */
public class ProtectionHostInventory {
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
