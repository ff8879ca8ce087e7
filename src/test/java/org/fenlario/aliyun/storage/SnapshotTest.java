/*
 * Checks the Aliyun snapshot jobs sent through call: create, update, sync, GC, and the remote and
 * local deletes, plus the removal of snapshot and disk rows when a data center is deleted locally.
 * Before each test, site prepares the zone, an instance and a disk attached to it, and most tests
 * snapshot that disk. snapshot creates a snapshot and returns its stored row, and diskFrom makes a
 * disk from a snapshot, which Aliyun then counts as used. Results are compared between what
 * remoteSnapshot reports and the AliyunSnapshotVO rows.
 */
package org.fenlario.aliyun.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.snapshot.APICreateAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIGCAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIQueryAliyunSnapshotFromLocalMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIQueryAliyunSnapshotFromLocalReply;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIUpdateAliyunSnapshotMsg;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalMsg;
import org.fenlario.header.message.MessageReply;

/**
 * The snapshot jobs (not licence-gated) on the API path, against the Aliyun stand-in, of a disk that is attached to
 * an instance (Aliyun snapshots only disks that have been attached).
 */
public class SnapshotTest extends StorageTestSupport {
    /**
     * Both fields are set afresh in site before every test, with disk attached to vm.
     */
    EcsInstanceVO vm;
    AliyunDiskVO disk;

    @Before
    public void site() {
        zone();
        vm = instance("snap-vm");
        disk = attached("snap-disk", vm, false);
    }

    /**
     * The reply comes back unchecked, so refusals can be tested.
     */
    MessageReply createSnapshot(AliyunDiskVO d, String name) {
        return call(msg(APICreateAliyunSnapshotRemoteMsg.class, "diskUuid", d.getUuid(), "name", name));
    }

    /**
     * Success is asserted, the row's uuid is read from the reply's inventory, and the stored row
     * is loaded by it.
     */
    AliyunSnapshotVO snapshot(String name) {
        return row(json(ok(createSnapshot(disk, name))).getAsJsonObject("inventory").get("uuid").getAsString(),
                AliyunSnapshotVO.class);
    }

    /** A disk made at Aliyun from the snapshot, which Aliyun then lists as used by a disk. */
    void diskFrom(AliyunSnapshotVO s) {
        // The new disk is named from- plus the snapshot's name, and its creation must succeed.
        ok(createDisk("from-" + s.getName(), "snapshotUuid", s.getUuid()));
    }

    @Test
    public void createTakesTheSnapshotAtAliyunAndStoresIt() throws Exception {
        AliyunSnapshotVO s = snapshot("snap-1");
        // At Aliyun the snapshot's source disk is the attached disk, and the row records that disk
        // and the data center.
        assertEquals(disk.getDiskId(), remoteSnapshot(s.getSnapshotId()).getSourceDiskId());
        assertEquals("snap-1", s.getName());
        assertEquals(disk.getUuid(), s.getDiskUuid());
        assertEquals(dc.getUuid(), s.getDataCenterUuid());
        // A freshly taken snapshot's usage is none.
        assertEquals("none", s.getAliyunSnapshotUsage().toString());
    }

    /**
     * A disk never attached is refused at Aliyun, and a disk of an instance neither running nor stopped by the API
     * interceptor; neither stores a row.
     */
    @Test
    public void createFailsWithoutASnapshot() {
        // disk() makes a disk that was never attached, and Aliyun refuses to snapshot it.
        assertFalse(createSnapshot(disk("never-attached"), "snap-2").isSuccess());
        // vm is saved as STARTING, so the interceptor refuses a snapshot of its disk.
        vm.setEcsStatus(EcsStatus.STARTING);
        host.getBean(DatabaseFacade.class).updateAndRefresh(vm);
        assertEquals("INVALID_ARGUMENT_ERROR", code(createSnapshot(disk, "snap-3")));
        assertEquals(0L, Q.New(AliyunSnapshotVO.class).count().longValue());
    }

    /**
     * The row takes the name and description that Aliyun took; a name Aliyun refuses leaves both as they were.
     */
    @Test
    public void updateRenamesAtAliyunAndInTheRow() throws Exception {
        AliyunSnapshotVO s = snapshot("upd-1");
        ok(call(msg(APIUpdateAliyunSnapshotMsg.class, "uuid", s.getUuid(), "name", "upd-2", "description", "nightly")));
        assertEquals("upd-2", remoteSnapshot(s.getSnapshotId()).getSnapshotName());
        assertEquals("nightly", row(s.getUuid(), AliyunSnapshotVO.class).getDescription());
        // Aliyun refuses auto-1, and the stored name stays upd-2.
        assertFalse(call(msg(APIUpdateAliyunSnapshotMsg.class, "uuid", s.getUuid(), "name", "auto-1")).isSuccess());
        assertEquals("upd-2", row(s.getUuid(), AliyunSnapshotVO.class).getName());
    }

    /**
     * A sync keeps the rows of the snapshots it stored before (one row per snapshot) and takes Aliyun's usage; one
     * narrowed to some ids reports the others as "del" but keeps them.
     */
    @Test
    public void syncKeepsOneRowPerSnapshot() {
        AliyunSnapshotVO used = snapshot("sync-1");
        AliyunSnapshotVO other = snapshot("sync-2");
        // used gets a disk made from it, so after the sync its usage reads disk.
        diskFrom(used);
        ok(call(msg(APISyncAliyunSnapshotRemoteMsg.class, "dataCenterUuid", dc.getUuid())));
        // Filtering all rows by used's snapshot id finds one, so a sync after create adds no
        // second row.
        assertEquals(1L, Q.New(AliyunSnapshotVO.class).list().stream()
                .filter(v -> used.getSnapshotId().equals(((AliyunSnapshotVO) v).getSnapshotId())).count());
        assertEquals("disk", row(used.getUuid(), AliyunSnapshotVO.class).getAliyunSnapshotUsage().toString());
        // Narrowed to used's id, the sync reports one snapshot under all and names other under
        // del, whose row is kept.
        JsonObject evt = json(ok(call(msg(APISyncAliyunSnapshotRemoteMsg.class, "dataCenterUuid", dc.getUuid(),
                "snapshotId", List.of(used.getSnapshotId())))));
        assertEquals(1, evt.getAsJsonArray("all").size());
        assertEquals(other.getUuid(), evt.getAsJsonArray("del").get(0).getAsJsonObject().get("uuid").getAsString());
        assertNotNull(row(other.getUuid(), AliyunSnapshotVO.class));
    }

    /**
     * GC deletes the data center's snapshots that are used by nothing, at Aliyun and their rows; one a disk was made
     * from stays. When Aliyun refuses one, no row goes.
     */
    @Test
    public void gcDeletesTheUnusedSnapshots() throws Exception {
        AliyunSnapshotVO unused = snapshot("gc-1");
        AliyunSnapshotVO used = snapshot("gc-2");
        diskFrom(used);
        // The sync first records used's usage as disk, so GC spares it and deletes only unused,
        // both at Aliyun and in the rows.
        ok(call(msg(APISyncAliyunSnapshotRemoteMsg.class, "dataCenterUuid", dc.getUuid())));
        ok(call(msg(APIGCAliyunSnapshotRemoteMsg.class, "dataCenterUuid", dc.getUuid())));
        assertNull(remoteSnapshot(unused.getSnapshotId()));
        assertNull(row(unused.getUuid(), AliyunSnapshotVO.class));
        assertNotNull(remoteSnapshot(used.getSnapshotId()));
        assertNotNull(row(used.getUuid(), AliyunSnapshotVO.class));
        // gc-3 gets a disk made from it but no sync, so its row still reads none. GC then tries to
        // delete it, Aliyun refuses, the call fails and the row is kept.
        AliyunSnapshotVO usedUnsynced = snapshot("gc-3");
        diskFrom(usedUnsynced);
        assertFalse(call(msg(APIGCAliyunSnapshotRemoteMsg.class, "dataCenterUuid", dc.getUuid())).isSuccess());
        assertNotNull(row(usedUnsynced.getUuid(), AliyunSnapshotVO.class));
    }

    /**
     * The snapshot goes at Aliyun and then its row; one Aliyun refuses to delete (a disk was made from it) keeps
     * its row.
     */
    @Test
    public void remoteDeleteDeletesAtAliyunThenTheRow() throws Exception {
        AliyunSnapshotVO s = snapshot("del-1");
        ok(call(msg(APIDeleteAliyunSnapshotFromRemoteMsg.class, "uuid", s.getUuid())));
        assertNull(remoteSnapshot(s.getSnapshotId()));
        assertNull(row(s.getUuid(), AliyunSnapshotVO.class));
        // A disk made from del-2 makes Aliyun refuse the delete, so its row stays.
        AliyunSnapshotVO used = snapshot("del-2");
        diskFrom(used);
        assertFalse(call(msg(APIDeleteAliyunSnapshotFromRemoteMsg.class, "uuid", used.getUuid())).isSuccess());
        assertNotNull(row(used.getUuid(), AliyunSnapshotVO.class));
    }

    @Test
    public void localDeleteRemovesTheRowOnly() throws Exception {
        AliyunSnapshotVO s = snapshot("loc-1");
        // The row goes, while Aliyun still reports the snapshot.
        ok(call(msg(APIDeleteAliyunSnapshotFromLocalMsg.class, "uuid", s.getUuid())));
        assertNull(row(s.getUuid(), AliyunSnapshotVO.class));
        assertNotNull(remoteSnapshot(s.getSnapshotId()));
    }

    @Test
    public void queryListsTheStoredSnapshots() {
        snapshot("q-1");
        AliyunSnapshotVO s = snapshot("q-2");
        // The message is built directly rather than with msg, so a condition from condition can be
        // added to its list; only q-2 matches.
        APIQueryAliyunSnapshotFromLocalMsg q = new APIQueryAliyunSnapshotFromLocalMsg();
        q.getConditions().add(condition("name", "q-2"));
        APIQueryAliyunSnapshotFromLocalReply reply = ok(call(q));
        assertEquals(1, reply.getInventories().size());
        assertEquals(s.getUuid(), reply.getInventories().get(0).getUuid());
    }

    /**
     * Deleting a data center locally removes the rows of its snapshots and of its zones' disks.
     */
    @Test
    public void dataCenterDeleteRemovesItsSnapshotsAndDisks() {
        AliyunSnapshotVO s = snapshot("dc-1");
        // The data center delete goes through behind, and it removes both the snapshot's row and
        // the attached disk's row.
        ok(behind(msg(APIDeleteDataCenterInLocalMsg.class, "uuid", dc.getUuid())));
        assertNull(row(s.getUuid(), AliyunSnapshotVO.class));
        assertNull(row(disk.getUuid(), AliyunDiskVO.class));
    }
}
