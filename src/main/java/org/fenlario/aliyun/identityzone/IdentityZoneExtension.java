/*
 * Maps zone-sync events onto a vSwitch sync by the network emitter: after a zone sync it passes
 * the synced zones on unchanged, and for a data center it first loads every zone stored under it.
 * Both paths pass the same map and completion through, so the emitter reports the outcome.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.aliyun.network.AliyunNetworkEmitter;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneExtensionPoint;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;

/**
 * Follows a zone sync down to the zone's sub-resources, its vSwitches, which the network emitter
 * syncs per data center. The map must carry the caller's SessionInventory under "session".
 */
public class IdentityZoneExtension implements IdentityZoneExtensionPoint {
    @Autowired
    protected AliyunNetworkEmitter networkEmitter;

    /**
     * A data center's sync: the same as after a sync of every zone stored under it.
     */
    @Override
    public void syncIz(DataCenterInventory inventory, Map map, Completion completion) {
        // Zones come from the database by dataCenterUuid; an empty result is still passed to the
        // emitter.
        List<IdentityZoneVO> vos = Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, inventory.getUuid()).list();
        networkEmitter.syncEcsVSwitch(IdentityZoneInventory.valueOf(vos), map, completion);
    }

    @Override
    public void afterSyncIz(List<IdentityZoneInventory> inventories, Map map, Completion completion) {
        networkEmitter.syncEcsVSwitch(inventories, map, completion);
    }
}
