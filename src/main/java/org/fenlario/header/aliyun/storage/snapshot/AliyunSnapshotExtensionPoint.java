/*
 * Declares callbacks for snapshot sync at two scopes, a data center or a list of identity zones,
 * plus one that receives a list of snapshot inventories. All three take an untyped Map next to
 * their main argument.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;

/**
 * Hooks run during snapshot sync. Each reports its outcome through the given completion.
 */
public interface AliyunSnapshotExtensionPoint {
    void syncSnapshot(DataCenterInventory dataCenter, Map data, Completion completion);

    void syncSnapshot(List<IdentityZoneInventory> identityZones, Map data, Completion completion);

    void afterSyncSnapshot(List<AliyunSnapshotInventory> snapshots, Map data, Completion completion);
}
