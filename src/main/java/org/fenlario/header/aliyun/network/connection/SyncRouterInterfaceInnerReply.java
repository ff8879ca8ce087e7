/*
 * Reply with VirtualRouterInterfaceInventory results. Unlike the access point and border router
 * inner replies, it extends ProcessAliyunReply rather than MessageReply; its list starts empty and
 * the setter replaces it.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncRouterInterfaceInnerReply extends ProcessAliyunReply{
    private List<VirtualRouterInterfaceInventory> inventories = new ArrayList<>();

    public List<VirtualRouterInterfaceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<VirtualRouterInterfaceInventory> inventories) {
        this.inventories = inventories;
    }
}
