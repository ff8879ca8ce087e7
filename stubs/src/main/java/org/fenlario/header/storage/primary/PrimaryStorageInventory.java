// Stand-in for the management server the plug-in runs in: the API view of a primary storage.
package org.fenlario.header.storage.primary;

public class PrimaryStorageInventory {
    private String uuid;
    private String name;
    private String type;

    public static PrimaryStorageInventory valueOf(PrimaryStorageVO vo) {
        PrimaryStorageInventory inv = new PrimaryStorageInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.type = vo.getType();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
