/*
 * Two hooks that report through a Completion and share a raw Map: one takes a data center
 * inventory, the other a list of zone inventories.
 */
package org.fenlario.header.identityzone;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public interface IdentityZoneExtensionPoint {
    void syncIz(DataCenterInventory inventory, Map map, Completion completion);

    void afterSyncIz(List<IdentityZoneInventory> inventories, Map map, Completion completion);
}
