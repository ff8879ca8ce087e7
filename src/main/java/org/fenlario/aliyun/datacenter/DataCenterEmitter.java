/*
 * Passes the after-sync event of a data center on to each DataCenterExtensionPoint registered with
 * the plugin registry. The extension list is filled only by start, so afterSyncDateCenter depends
 * on start having run first. The component keeps no other state, and stop does nothing.
 */
package org.fenlario.aliyun.datacenter;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterExtensionPoint;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DataCenterEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    private List<DataCenterExtensionPoint> dataCenterExtensions;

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
        // Looked up once, at start. Extensions registered later are not called unless start runs
        // again.
        dataCenterExtensions = pluginRgty.getExtensionList(DataCenterExtensionPoint.class);
    }

    @AsyncSafe
    public void afterSyncDateCenter(final DataCenterInventory inv, final Map data, final Completion completion) {
        // Every extension gets the same inventory, map and completion object, so any of them can
        // act on that completion.
        CollectionUtils.safeForEach(dataCenterExtensions, new ForEachFunction<DataCenterExtensionPoint>() {
            @Override
            public void run(DataCenterExtensionPoint arg) {
                arg.afterSyncDateCenter(inv, data, completion);
            }
        });
    }
}
