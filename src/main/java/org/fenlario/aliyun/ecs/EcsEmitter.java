/*
 * Fans ECS sync events out to every EcsExtensionPoint plugin. start loads the extension list from
 * the plugin registry, and syncEcs and afterSyncEcs then hand their arguments to each loaded
 * extension in turn, so start has to run before either of them.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.ecs.EcsExtensionPoint;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

/**
 * With preConstruction set, Spring injects pluginRgty before the constructor body runs, so the
 * field is usable from construction on.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Assigned only in populateExtensions, so it stays unset until start runs.
     */
    private List<EcsExtensionPoint> ecsExtensions;

    public EcsEmitter() {
    }

    @Override
    public boolean start() {
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        // Nothing is released, so the loaded extension list stays in place.
        return true;
    }

    private void populateExtensions() {
        ecsExtensions = pluginRgty.getExtensionList(EcsExtensionPoint.class);
    }

    @AsyncSafe
    public void syncEcs( final DataCenterInventory inv,  final Map data,  final Completion completion){
        // Each extension gets the same inv, data and completion objects, in the order the registry
        // listed them.
        CollectionUtils.safeForEach(ecsExtensions, new ForEachFunction<EcsExtensionPoint>() {
            @Override
            public void run(EcsExtensionPoint arg) {
                arg.syncEcs(inv, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncEcs( final List<EcsInstanceInventory> invs,  final Map data,  final Completion completion){
        // Same fan-out as syncEcs, but it passes the instance inventories.
        CollectionUtils.safeForEach(ecsExtensions, new ForEachFunction<EcsExtensionPoint>() {
            @Override
            public void run(EcsExtensionPoint arg) {
                arg.afterSyncEcs(invs, data, completion);
            }
        });
    }
}
