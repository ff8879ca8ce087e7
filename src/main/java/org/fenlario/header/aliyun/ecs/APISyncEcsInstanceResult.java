/*
 * Holds three lists typed as AliyunDiskInventory, each filled by its own setter, and only all can
 * be read back. The setters store the list reference they are given, so later changes to a passed
 * list show through.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.List;

import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;

/**
 * What a sync from Aliyun found: every synced resource, the ones added, and the local ones
 * deleted.
 */
public class APISyncEcsInstanceResult {
    private List<AliyunDiskInventory> all;
    private List<AliyunDiskInventory> add;
    private List<AliyunDiskInventory> del;

    public List<AliyunDiskInventory> getAll() {
        return all;
    }

    public void setAll(List<AliyunDiskInventory> all) {
        this.all = all;
    }

    public void setAdd(List<AliyunDiskInventory> add) {
        this.add = add;
    }

    public void setDel(List<AliyunDiskInventory> del) {
        this.del = del;
    }
}
