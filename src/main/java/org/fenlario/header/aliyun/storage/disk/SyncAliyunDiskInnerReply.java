/*
 * Message reply that carries a list of AliyunDiskInventory objects; the list is stored as given
 * and is null if never set.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncAliyunDiskInnerReply extends MessageReply {

    private List<AliyunDiskInventory> inventories;

    public List<AliyunDiskInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<AliyunDiskInventory> inventories) {
        this.inventories = inventories;
    }
}
