/*
 * Returns the outcome of a data center's snapshot sync as two lists of AliyunSnapshotInventory,
 * and each list stays null until it is set.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncAliyunSnapshotRemoteEvent extends APIEvent {
    /**
     * Every snapshot synced.
     */
    private List<AliyunSnapshotInventory> all;
    /**
     * The local snapshots no longer on Aliyun; they are not removed.
     */
    private List<AliyunSnapshotInventory> del;

    /**
     * Passes a null API id to the base event.
     */
    public APISyncAliyunSnapshotRemoteEvent() {
        super(null);
    }

    public APISyncAliyunSnapshotRemoteEvent(String apiId) {
        super(apiId);
    }

    public void setAll(List<AliyunSnapshotInventory> all) {
        this.all = all;
    }

    public void setDel(List<AliyunSnapshotInventory> del) {
        this.del = del;
    }

    /**
     * Builds an event whose two lists are both null.
     */
    public static APISyncAliyunSnapshotRemoteEvent __example__() {
        return new APISyncAliyunSnapshotRemoteEvent();
    }
}
