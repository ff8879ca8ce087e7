/*
 * Fans out Aliyun network sync events (VPC, vSwitch, virtual router and route entry) to the
 * AliyunNetworkExtensionPoint implementations found in the plugin registry. start() caches that
 * extension list once, and each public method loops over the cached list with
 * CollectionUtils.safeForEach, forwarding its arguments to the same-named extension method. The
 * same Completion instance goes to every extension, so how often it fires depends on the
 * extensions. The dispatch methods depend on start() having run first, because the list is null
 * until then.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.network.AliyunNetworkExtensionPoint;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

/**
 * preConstruction = true makes Spring inject the autowired fields before the constructor body
 * runs, and autowiring is by type.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunNetworkEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Null until start() runs, and never reloaded afterwards, so extensions registered later are
     * not dispatched to.
     */
    private List<AliyunNetworkExtensionPoint> networkExtensions;

    @Override
    public boolean start() {
        // The list is looked up at start time rather than at construction, so the registry is only
        // queried once the component is started.
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        // Stopping does not clear the cached list, so dispatch calls made after stop() still reach
        // the extensions.
        return true;
    }

    private void populateExtensions() {
        networkExtensions = pluginRgty.getExtensionList(AliyunNetworkExtensionPoint.class);
    }

    @AsyncSafe
    public void syncEcsVSwitch(List<IdentityZoneInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // vswitches are synced per data center, so pass the distinct data centers of the given zones
                List<String> dcUuids = invs.stream().map(IdentityZoneInventory::getDataCenterUuid).distinct().collect(Collectors.toList());
                // For example, zones in data centers A, A and B give [A, B], kept in first-seen
                // order; the list is rebuilt for each extension rather than once per call.
                extension.syncEcsVSwitch(dcUuids, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncEcsVSwitch(List<EcsVSwitchInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // The inventories, data map and completion are passed through unchanged, so every
                // extension sees the same objects.
                extension.afterSyncEcsVSwitch(invs, data, completion);
            }
        });
    }

    @AsyncSafe
    public void syncEcsVpc(DataCenterInventory inv, Map data, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // Unlike the vSwitch sync, this takes a single data center directly and passes it
                // on unchanged.
                extension.syncEcsVpc(inv, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncEcsVpc(List<EcsVpcInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                extension.afterSyncEcsVpc(invs, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncAliyunVirtualRouter(List<VpcVirtualRouterInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // There is no matching sync step for virtual routers here; only the after-sync
                // event is dispatched.
                extension.afterSyncAliyunVirtualRouter(invs, data, completion);
            }
        });
    }

    @AsyncSafe
    public void syncAliyunVirtualRouterEntry(List<String> vrUuids, String vrType, Map map, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // The router type string is forwarded as given, so each extension decides which
                // router kinds it handles.
                extension.syncAliyunVirtualRouterEntry(vrUuids, vrType, map, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncAliyunVirtualRouterEntry(List<VpcVirtualRouteEntryInventory> invs, String vrType, Map map, Completion completion) {
        CollectionUtils.safeForEach(networkExtensions, new ForEachFunction<AliyunNetworkExtensionPoint>() {
            @Override
            public void run(AliyunNetworkExtensionPoint extension) {
                // The route entries and router type are passed on together, letting each extension
                // filter the entries by router type.
                extension.afterSyncAliyunVirtualRouterEntry(invs, vrType, map, completion);
            }
        });
    }
}
