/*
 * Fans image lifecycle events out to every registered EcsImageExtensionPoint plugin. start must
 * run first, because it fetches the extension list from the plugin registry. Each notify method
 * then walks that stored list through CollectionUtils.safeForEach and passes its arguments on
 * unchanged. Create events come as before, after and failed hooks, and a failure is reported
 * through the after hook. Sync events forward a data center or an image list, together with a data
 * map and a Completion.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.image.EcsImageExtensionPoint;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsImageEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Assigned only in start, so it stays null until start has run.
     */
    private List<EcsImageExtensionPoint> ecsImageExtensions;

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
        // The list is read once and kept; every notify method below uses this stored reference.
        ecsImageExtensions = pluginRgty.getExtensionList(EcsImageExtensionPoint.class);
    }

    public void beforeCreateEcsImage(ImageInventory i, String dataCenterUuid) {
        final ImageInventory inv = i;
        // Each extension is called in list order with the same inventory and data center uuid.
        CollectionUtils.safeForEach(ecsImageExtensions, new ForEachFunction<EcsImageExtensionPoint>() {
            @Override
            public void run(EcsImageExtensionPoint arg) {
                arg.beforeCreateEcsImage(inv, dataCenterUuid);
            }
        });
    }

    public void afterCreateEcsImage(ImageInventory i, String dataCenterUuid) {
        final ImageInventory inv = i;
        CollectionUtils.safeForEach(ecsImageExtensions, new ForEachFunction<EcsImageExtensionPoint>() {
            @Override
            public void run(EcsImageExtensionPoint arg) {
                arg.afterCreateEcsImage(inv, dataCenterUuid);
            }
        });
    }

    /**
     * Tells every extension that the create is over, as afterCreateEcsImage does; the extension
     * point has no hook that takes the error.
     */
    public void failedToCreateEcsImage(ImageInventory i, String dataCenterUuid, ErrorCode errorCode) {
        afterCreateEcsImage(i, dataCenterUuid);
    }

    @AsyncSafe
    public void syncEcsImage(DataCenterInventory invn, Map d, Completion completion) {
        final DataCenterInventory inv = invn;
        final Map data = d
                ;
        // The same Completion object is handed to every extension in turn, and this method never
        // calls it itself, so finishing the caller's flow rests with the extensions.
        CollectionUtils.safeForEach(ecsImageExtensions, new ForEachFunction<EcsImageExtensionPoint>() {
            @Override
            public void run(EcsImageExtensionPoint arg) {
                arg.syncEcsImage(inv, data, completion);
            }
        });
    }

    @AsyncSafe
    public void afterSyncEcsImage(List<EcsImageInventory> li, Map d, Completion completionn) {
        final List<EcsImageInventory> invs = li;
        final Completion completion = completionn;

        final Map data = d;

        // As in syncEcsImage, every extension receives the same list, map and Completion, and
        // nothing here calls the Completion.
        CollectionUtils.safeForEach(ecsImageExtensions, new ForEachFunction<EcsImageExtensionPoint>() {
            @Override
            public void run(EcsImageExtensionPoint arg) {
                arg.afterSyncEcsImage(invs, data, completion);
            }
        });
    }
}
