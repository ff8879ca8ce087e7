/*
 * Forms the single step of the sync flow chain. It passes the zone's inventory, built from a
 * one-element list, and the caller's session to the extension emitter's afterSyncIdentityZone. The
 * SyncIdentityCompletion it supplies advances or fails the flow, and the step has no rollback.
 */
package org.fenlario.aliyun.identityzone;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.utils.CollectionDSL;

class SyncIdentityFlow extends NoRollbackFlow {
    String __name__ = "sync-sub-resource-in-identityzone";
    private final APISyncIdentityFromRemoteMsg msg;
    private final IdentityZoneVO ivo;
    final AliyunIdentityZoneBase base;

    SyncIdentityFlow(AliyunIdentityZoneBase base, APISyncIdentityFromRemoteMsg msg, IdentityZoneVO ivo) {
        this.base = base;
        this.msg = msg;
        this.ivo = ivo;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // A fresh map rather than the flow data, holding only the session under the key session.
        Map cdata = new HashMap();
        cdata.put("session", msg.getSession());
        base.extEmitter.afterSyncIdentityZone(IdentityZoneInventory.valueOf(CollectionDSL.list(ivo)), cdata,
                new SyncIdentityCompletion(trigger, new AsyncBackup[0], trigger));
    }
}
