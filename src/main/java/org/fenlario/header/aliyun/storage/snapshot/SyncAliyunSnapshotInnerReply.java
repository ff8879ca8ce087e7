/*
 * A reply to a snapshot sync that holds the resulting inventories.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncAliyunSnapshotInnerReply extends MessageReply {
    /**
     * Starts empty and is never null. Callers add to the list that getInventories returns.
     */
    private List<AliyunSnapshotInventory> inventories = new ArrayList<>();

    public List<AliyunSnapshotInventory> getInventories() {
        return inventories;
    }
}
