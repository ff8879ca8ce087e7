/*
 * Syncs Aliyun snapshots for the data centers behind a set of identity zones. The zone list is
 * reduced to distinct data center uuids, and each one is synced in turn by sending an inner sync
 * message over the cloud bus. Any inventories in the reply are handed to afterSyncSnapshot.
 * Per-data-center failures are gathered in a shared list and reported through the caller's
 * completion.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.aliyun.storage.disk.AliyunDiskEmitter;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotExtensionPoint;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerMsg;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerReply;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.message.MessageReply;

/**
 * preConstruction lets Spring inject the autowired fields even when this class is created with
 * new, before its constructor runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunSnapshotExtension implements AliyunSnapshotExtensionPoint {

    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected AliyunDiskEmitter diskEmitter;

    @Override
    @AsyncSafe
    public void afterSyncSnapshot(List<AliyunSnapshotInventory> invs, Map map, Completion completion){
        // Reports success at once without reading the inventories, so a reply with inventories
        // ends the same way as one without.
        completion.success();
    }

    @Override
    @AsyncSafe
    public void syncSnapshot(List<IdentityZoneInventory> invs, Map map, Completion completion) {
        // A set removes duplicates: zones A and B in dc1 plus zone C in dc2 give {dc1, dc2}, so
        // only two sync messages are sent.
        Set<String> dcs = invs.stream().map(IdentityZoneInventory::getDataCenterUuid).collect(Collectors.toSet());
        // An empty zone list finishes here without touching the database or the bus.
        if (dcs.isEmpty()) {
            completion.success();
            return;
        }
        // Shared by every per-data-center callback below and read only once all of them have
        // finished.
        ErrorCodeList errors = new ErrorCodeList();
        new While<>(dcs).all((dc, compl) -> {
            DataCenterVO vo = dbf.findByUuid(dc, DataCenterVO.class);
            this.syncSnapshot(DataCenterInventory.valueOf(vo), map, new Completion(compl) {
                @Override
                public void success() {
                    compl.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // The error is recorded and done() is still called, so one failing data center
                    // does not stop the rest from syncing.
                    errors.getCauses().add(errorCode);
                    compl.done();
                }
            });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                // The caller's completion is called once, after every data center's sync: with
                // the first error, or with success.
                if (errors.getCauses().size() > 0) {
                    completion.fail(errors.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    @Override
    @AsyncSafe
    public void syncSnapshot(DataCenterInventory inv, Map map, Completion completion) {
        SyncAliyunSnapshotInnerMsg simsg = new SyncAliyunSnapshotInnerMsg();
        simsg.setDataCenterUuid(inv.getUuid());
        // The session is read from the map under the "session" key and cast, so any other value
        // type there fails with a ClassCastException.
        simsg.setSession((SessionInventory) map.get("session"));
        // The target service id is derived from the data center uuid, which routes the message by
        // that resource.
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.storage.snapshot", inv.getUuid());
        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if(reply.isSuccess()) {
                    SyncAliyunSnapshotInnerReply rpl = (SyncAliyunSnapshotInnerReply) reply.castReply();
                    // Non-empty results pass the caller's completion on to afterSyncSnapshot,
                    // which must then finish it.
                    if(rpl.getInventories().size() > 0) {
                        afterSyncSnapshot(rpl.getInventories(), map, completion);
                    }else {
                        completion.success();
                    }
                }else {
                    // A failed reply passes its error to the caller unchanged.
                    completion.fail(reply.getError());
                }
            }
        });
    }

}
