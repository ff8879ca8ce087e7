/*
 * Fans Aliyun disk sync events out to every AliyunDiskExtensionPoint that the plugin registry
 * holds. start() reads the extension list once and caches it, so the sync methods rely on start()
 * having run and reach only the extensions present at that moment. Each sync call hands the same
 * data map and completion to every cached extension in list order.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskExtensionPoint;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.utils.CollectionUtils;

/**
 * With preConstruction, pluginRgty is injected by type before the constructor body runs, even for
 * instances created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDiskEmitter implements Component {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Set only in start(); null until then.
     */
    private List<AliyunDiskExtensionPoint> aliyunDiskExtensions;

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
        aliyunDiskExtensions = pluginRgty.getExtensionList(AliyunDiskExtensionPoint.class);
    }

    /**
     * Every extension receives the same completion object.
     */
    public void syncAliyunDisk(DataCenterInventory inv, Map data, Completion completion) {
        CollectionUtils.safeForEach(aliyunDiskExtensions, arg ->
                arg.syncDisk(inv, data, completion)
        );
    }

    public void syncAliyunDisk(List<IdentityZoneInventory> invs, Map data, Completion completion) {
        CollectionUtils.safeForEach(aliyunDiskExtensions, arg ->
                arg.syncDisk(invs, data, completion)
        );
    }

    /**
     * Forwards the already-synced disk list to each extension's afterSyncDisk hook.
     */
    public void afterSyncAliyunDisk(List<AliyunDiskInventory> disks, Map data, Completion completion) {
        CollectionUtils.safeForEach(aliyunDiskExtensions, arg ->
                arg.afterSyncDisk(disks, data, completion)
        );
    }
}
