/*
 * Declares callbacks for disk sync. One is scoped to a data center, one to a list of identity
 * zones, and one takes a list of disk inventories. Each hook also receives an untyped Map next to
 * its main argument.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;

/**
 * Hooks run during disk sync. Each reports its outcome through the given completion.
 */
public interface AliyunDiskExtensionPoint {
    void syncDisk(DataCenterInventory dataCenter, Map data, Completion completion);

    void syncDisk(List<IdentityZoneInventory> identityZones, Map data, Completion completion);

    void afterSyncDisk(List<AliyunDiskInventory> disks, Map data, Completion completion);
}
