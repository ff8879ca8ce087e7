/*
 * Declares two hooks, one taking a data center inventory and one taking ECS instance inventories,
 * both receiving a raw Map and reporting through a Completion.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public interface EcsExtensionPoint {
    void syncEcs(DataCenterInventory dataCenterInventory, Map data, Completion completion);

    void afterSyncEcs(List<EcsInstanceInventory> inventories, Map data, Completion completion);
}
