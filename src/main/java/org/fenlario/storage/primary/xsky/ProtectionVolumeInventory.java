/*
 * Plain bean for one block volume: its id, name and size in bytes, with getters and setters that
 * keep values unchanged.
 */
package org.fenlario.storage.primary.xsky;

/**
 * A block volume of an XSky storage that can be put in a protection group.
 */
public class ProtectionVolumeInventory {
    private long id;
    private String name;
    /**
     * Boxed, so an unset size reads as null rather than 0.
     */
    private Long sizeInBytes;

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

    public Long getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(Long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }
}
