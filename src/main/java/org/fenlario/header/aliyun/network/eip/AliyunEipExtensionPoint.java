/*
 * Defines two hooks for EIP sync: one is given a data center, the other a list of hybrid EIP
 * inventories. Both also take an untyped data map and report through a Completion callback.
 */
package org.fenlario.header.aliyun.network.eip;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;

public interface AliyunEipExtensionPoint {
    /**
     * sync aliyun eip
     */
    void syncAliyunEip(DataCenterInventory dc, Map data, Completion completion);

    void afterSyncAliyunEip(List<HybridEipAddressInventory>eips,Map data,Completion completion);
}
