/*
 * Fans VPN gateway sync events out to every VpcVpnExtensionPoint plugin. start() loads the
 * extension list from the plugin registry. Each public method then walks that list with
 * CollectionUtils.safeForEach, handing the same arguments, including one shared Completion, to
 * each extension in turn. The list is unset until start() has run.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.network.vpn.VpcVpnExtensionPoint;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

/**
 * With preConstruction, Spring injects the registry before the constructor body runs, even when
 * the object is created with new outside the container.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnEmitter implements Component {

    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Only start() assigns this, so extensions registered after startup are not seen.
     */
    private List<VpcVpnExtensionPoint> vpnExtensions;

    @Override
    public boolean start() {
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    private void populateExtensions() {
        vpnExtensions = pluginRgty.getExtensionList(VpcVpnExtensionPoint.class);
    }

    @AsyncSafe
    public void syncUserVpnGateway(DataCenterInventory inv, Map data, Completion completion) {
        // Each extension receives the same Completion instance, and this method never calls it
        // itself, so with no extensions nothing here signals completion.
        CollectionUtils.safeForEach(vpnExtensions, new ForEachFunction<VpcVpnExtensionPoint>() {
            @Override
            public void run(VpcVpnExtensionPoint arg) {
                arg.syncVpcUserVpnGateway(inv, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncUserVpnGateway(List<VpcUserVpnGatewayInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(vpnExtensions, new ForEachFunction<VpcVpnExtensionPoint>() {
            @Override
            public void run(VpcVpnExtensionPoint arg) {
                arg.afterSyncVpcUserVpnGateway(invs, data, completion);
            }
        });
    }

    /**
     * Takes data center UUIDs rather than an inventory and passes them on unchanged.
     */
    @AsyncSafe
    public void syncVpnGateway(List<String> dcUuids, Map data, Completion completion) {
        CollectionUtils.safeForEach(vpnExtensions, new ForEachFunction<VpcVpnExtensionPoint>() {
            @Override
            public void run(VpcVpnExtensionPoint arg) {
                arg.syncVpcVpnGateway(dcUuids, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncVpnGateway(List<VpcVpnGatewayInventory> invs, Map data, Completion completion) {
        // The after-sync hooks get the gateway inventories plus the same data map that the sync
        // step used.
        CollectionUtils.safeForEach(vpnExtensions, new ForEachFunction<VpcVpnExtensionPoint>() {
            @Override
            public void run(VpcVpnExtensionPoint arg) {
                arg.afterSyncVpcVpnGateway(invs, data, completion);
            }
        });
    }
}
