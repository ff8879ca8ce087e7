/*
 * Extension hooks around security group sync: one receives VPC uuids, the other inventories, both
 * with a data map and a Completion to signal when done.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;

public interface EcsSecurityGroupExtensionPoint {
    void syncEcsSecurityGroup(List<String> vpcUuids, Map data, Completion completion);

    void afterSyncEcsSecurityGroup(List<EcsSecurityGroupInventory> invs, Map data, Completion completion);
}
