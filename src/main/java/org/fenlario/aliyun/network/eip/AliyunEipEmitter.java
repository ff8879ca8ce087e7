/*
 * Fans each EIP sync call out to every AliyunEipExtensionPoint plugin registered in the
 * PluginRegistry. start() must run first so the extension list is loaded. syncAliyunEip and
 * afterSyncAliyunEip then pass their arguments unchanged to each extension in list order, sharing
 * one Completion among them all.
 */
package org.fenlario.aliyun.network.eip;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.network.eip.AliyunEipExtensionPoint;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

/**
 * preConstruction lets pluginRegistry be injected by type even when the object is created with
 * new, before its constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunEipEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRegistry;
    /**
     * Holds null until start() calls populateExtensions, and is loaded only once, so plugins
     * registered later are not seen.
     */
    private List<AliyunEipExtensionPoint> eipExtensions;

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
        eipExtensions = pluginRegistry.getExtensionList(AliyunEipExtensionPoint.class);
    }

    /**
     * Returns once every extension has been called; results of any asynchronous work come back
     * only through the shared completion.
     */
    public void syncAliyunEip(DataCenterInventory inv, Map map, Completion completion) {
        CollectionUtils.safeForEach(eipExtensions, new ForEachFunction<AliyunEipExtensionPoint>() {
            @Override
            public void run(AliyunEipExtensionPoint arg) {
                arg.syncAliyunEip(inv, map, completion);
            }
        });
    }

    public void afterSyncAliyunEip(List<HybridEipAddressInventory> invs, Map map, Completion completion) {
        CollectionUtils.safeForEach(eipExtensions, new ForEachFunction<AliyunEipExtensionPoint>() {
            @Override
            public void run(AliyunEipExtensionPoint arg) {
                arg.afterSyncAliyunEip(invs, map, completion);
            }
        });
    }
}
