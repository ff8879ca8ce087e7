/*
 * Hook called after a data center sync, given the inventory, a raw tag map and a Completion.
 */
package org.fenlario.header.datacenter;

import java.util.Map;

import org.fenlario.header.core.Completion;

public interface DataCenterExtensionPoint {
    void afterSyncDateCenter(DataCenterInventory self, Map tags, Completion completion);
}
