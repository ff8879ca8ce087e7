/*
 * Callback contract pairing sync and afterSync methods for access points, virtual border routers
 * and router interfaces. Sync methods take a data center, except syncRouterInterface, which takes
 * a list of strings, while the afterSync methods take inventory lists. All of them share an
 * untyped Map and finish through a Completion.
 */
package org.fenlario.header.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public interface ExpressExtensionPoint {
    void afterSyncAccessPoint(List<ConnectionAccessPointInventory> aps, Map data, Completion completion);
    void syncAccessPoint(DataCenterInventory dc, Map data, Completion completion);
    void afterSyncVbr(List<VirtualBorderRouterInventory> vbrs, Map data, Completion completion);
    void syncVbr(DataCenterInventory dc, Map data, Completion completion);
    void afterSyncRouterInterface(List<VirtualRouterInterfaceInventory> vris, Map data, Completion completion);
    void syncRouterInterface(List<String> fromDCAps, Map data, Completion completion);
}
