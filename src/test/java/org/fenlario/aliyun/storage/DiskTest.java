/*
 * Checks the Aliyun disk jobs sent through call: create, sync, attach, detach, update, and the
 * remote and local deletes, plus deleting an instance through behind. Before each test site
 * prepares the zone; the tests then build disks and instances with the helpers disk, attached and
 * instance. Each test sends a message and compares what remoteDisk reports from the Aliyun ECS API
 * with the AliyunDiskVO row and its system tags. The sync test changes the remote side directly
 * with DeleteDiskRequest and DetachDiskRequest to see how a sync reconciles the rows.
 */
package org.fenlario.aliyun.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyuncs.ecs.model.v20140526.DeleteDiskRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksResponse;
import com.aliyuncs.ecs.model.v20140526.DetachDiskRequest;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO_;

/**
 * The disk jobs (not licence-gated) on the API path, against the Aliyun stand-in.
 */
public class DiskTest extends StorageTestSupport {
    /**
     * zone() runs before every test; the tests then read zone, dc, ZONE and REGION.
     */
    @Before
    public void site() {
        zone();
    }

    /**
     * The disk is made at Aliyun in the zone, with cloud_efficiency when no category is given, and stored.
     */
    @Test
    public void createMakesTheDiskAtAliyunAndStoresIt() throws Exception {
        // createDisk takes a name and then key-value pairs. In the inventory, diskId is the Aliyun
        // id and uuid is the row's.
        JsonObject inv = json(ok(createDisk("data-1", "sizeWithGB", 40, "description", "logs"))).getAsJsonObject("inventory");
        DescribeDisksResponse.Disk at = remoteDisk(inv.get("diskId").getAsString());
        assertEquals("data-1", at.getDiskName());
        assertEquals(40, at.getSize().intValue());
        assertEquals(ZONE, at.getZoneId());
        // No diskCategory was given, so the category Aliyun reports is cloud_efficiency.
        assertEquals("cloud_efficiency", at.getCategory());
        AliyunDiskVO vo = row(inv.get("uuid").getAsString(), AliyunDiskVO.class);
        // The row's disk type reads data, and its identity zone is the zone prepared in site.
        assertEquals("data", vo.getDiskType().toString());
        assertEquals(zone.getUuid(), vo.getIdentityZoneUuid());
    }

    /**
     * Neither size nor snapshot, or a category the zone does not offer at Aliyun: no disk, no row.
     */
    @Test
    public void createFailsWithoutADisk() {
        // Neither a size nor a snapshot is given, and the message is refused with
        // INVALID_ARGUMENT_ERROR.
        assertEquals("INVALID_ARGUMENT_ERROR", code(createDisk("bad-1")));
        // cloud_ssd asked for in a newly added zone cn-shanghai-e fails.
        assertFalse(createDisk("bad-2", "sizeWithGB", 20, "diskCategory", "cloud_ssd", "identityUuid",
                addZone(dc.getUuid(), "cn-shanghai-e").getUuid()).isSuccess());
        // Neither failed create left a row.
        assertEquals(0L, Q.New(AliyunDiskVO.class).count().longValue());
    }

    /**
     * A sync stores the zone's disks with Aliyun's flags as tags; a second sync keeps their rows, a disk Aliyun
     * has no more is reported in "del" but kept, and a disk detached at Aliyun loses its instance.
     */
    @Test
    public void syncStoresTheZoneDisksOnce() throws Exception {
        AliyunDiskVO kept = disk("sync-1");
        AliyunDiskVO gone = disk("sync-2");
        // Disks the helper makes carry the DISK_PORTABLE tag.
        assertTrue(AliyunDiskSystemTags.DISK_PORTABLE.hasTag(kept.getUuid()));
        // gone is deleted at Aliyun without touching its row, so the next sync no longer finds it
        // remotely.
        DeleteDiskRequest req = new DeleteDiskRequest();
        req.setRegionId(REGION);
        req.setDiskId(gone.getDiskId());
        aliyun().getAcsResponse(req);
        EcsInstanceVO vm = instance("sync-3");
        AliyunDiskVO detached = attached("sync-3", vm, false);
        // detached is detached at Aliyun directly, so until the sync its row still names vm.
        DetachDiskRequest detach = new DetachDiskRequest();
        detach.setInstanceId(vm.getEcsInstanceId());
        detach.setDiskId(detached.getDiskId());
        aliyun().getAcsResponse(detach);
        JsonObject result = syncDisks();
        // The sync cleared the instance from the row of the disk detached remotely.
        assertNull(diskRow(detached.getDiskId()).getEcsInstanceUuid());
        assertEquals(kept.getUuid(), diskRow(kept.getDiskId()).getUuid());
        // Exactly one row holds kept's disk id and it keeps its uuid, so the sync updated the row
        // rather than adding another.
        assertEquals(1L, Q.New(AliyunDiskVO.class).eq(AliyunDiskVO_.diskId, kept.getDiskId()).count().longValue());
        // The first entry of the del array is gone's row, which stays stored.
        assertEquals(gone.getUuid(), result.getAsJsonArray("del").get(0).getAsJsonObject().get("uuid").getAsString());
        assertNotNull(row(gone.getUuid(), AliyunDiskVO.class));
    }

    @Test
    public void attachAttachesAtAliyunAndPointsTheRowAtTheInstance() throws Exception {
        EcsInstanceVO vm = instance("att-1");
        AliyunDiskVO d = disk("att-1");
        // deleteWithInstance true reaches Aliyun and is also kept locally as the
        // DISK_DELETE_WITH_INSTANCE tag.
        ok(call(msg(APIAttachAliyunDiskToEcsMsg.class, "diskUuid", d.getUuid(), "ecsUuid", vm.getUuid(),
                "deleteWithInstance", true)));
        DescribeDisksResponse.Disk at = remoteDisk(d.getDiskId());
        assertEquals(vm.getEcsInstanceId(), at.getInstanceId());
        assertTrue(at.getDeleteWithInstance());
        assertEquals(vm.getUuid(), row(d.getUuid(), AliyunDiskVO.class).getEcsInstanceUuid());
        assertTrue(AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.hasTag(d.getUuid()));
    }

    /**
     * The API interceptor's refusals: attaching a disk that is not portable or already attached, detaching one
     * that is not attached, deleting a system disk.
     */
    @Test
    public void interceptorRefusesWhatTheDiskCannotDo() {
        EcsInstanceVO vm = instance("ref-1");
        AliyunDiskVO d = disk("ref-1");
        // The fresh disk is not attached, so detaching it is refused.
        assertEquals("INVALID_ARGUMENT_ERROR", code(call(msg(APIDetachAliyunDiskFromEcsMsg.class, "uuid", d.getUuid()))));
        // Removing only the DISK_PORTABLE tag is enough for attach to refuse the disk.
        AliyunDiskSystemTags.DISK_PORTABLE.delete(d.getUuid());
        assertEquals("INVALID_ARGUMENT_ERROR", code(call(msg(APIAttachAliyunDiskToEcsMsg.class, "diskUuid", d.getUuid(),
                "ecsUuid", vm.getUuid()))));
        // A disk already attached to vm cannot be attached again.
        AliyunDiskVO a = attached("ref-2", vm, false);
        assertEquals("INVALID_ARGUMENT_ERROR", code(call(msg(APIAttachAliyunDiskToEcsMsg.class, "diskUuid", a.getUuid(),
                "ecsUuid", vm.getUuid()))));
        // The instance's root volume id finds its system disk's row; both the remote and the local
        // delete of it are refused.
        AliyunDiskVO system = diskRow(vm.getEcsRootVolumeId());
        assertEquals("INVALID_ARGUMENT_ERROR", code(call(msg(APIDeleteAliyunDiskFromRemoteMsg.class, "uuid", system.getUuid()))));
        assertEquals("INVALID_ARGUMENT_ERROR", code(call(msg(APIDeleteAliyunDiskFromLocalMsg.class, "uuid", system.getUuid()))));
    }

    @Test
    public void detachDetachesAtAliyunAndClearsTheRow() throws Exception {
        EcsInstanceVO vm = instance("det-1");
        AliyunDiskVO d = attached("det-1", vm, false);
        ok(call(msg(APIDetachAliyunDiskFromEcsMsg.class, "uuid", d.getUuid())));
        // After the detach Aliyun reports the disk as Available, and the row no longer names an
        // instance.
        assertEquals("Available", remoteDisk(d.getDiskId()).getStatus());
        assertNull(row(d.getUuid(), AliyunDiskVO.class).getEcsInstanceUuid());
    }

    @Test
    public void updateChangesTheDiskAtAliyunAndTheRow() throws Exception {
        AliyunDiskVO d = disk("upd-1");
        // Name, description and deleteWithInstance change at Aliyun, and the row takes the new
        // name.
        ok(call(msg(APIUpdateAliyunDiskMsg.class, "uuid", d.getUuid(), "name", "upd-2", "description", "app",
                "deleteWithInstance", true)));
        DescribeDisksResponse.Disk at = remoteDisk(d.getDiskId());
        assertEquals("upd-2", at.getDiskName());
        assertEquals("app", at.getDescription());
        assertTrue(at.getDeleteWithInstance());
        assertEquals("upd-2", row(d.getUuid(), AliyunDiskVO.class).getName());
    }

    /**
     * The disk goes at Aliyun and then its row; a delete Aliyun refuses (an attached disk) keeps the row.
     */
    @Test
    public void remoteDeleteDeletesAtAliyunThenTheRow() throws Exception {
        AliyunDiskVO d = disk("del-1");
        ok(call(msg(APIDeleteAliyunDiskFromRemoteMsg.class, "uuid", d.getUuid())));
        assertNull(remoteDisk(d.getDiskId()));
        assertNull(row(d.getUuid(), AliyunDiskVO.class));
        // the @APIParam check refuses the second delete before the disk's interceptor reads the row
        String again = call(msg(APIDeleteAliyunDiskFromRemoteMsg.class, "uuid", d.getUuid())).getError().getDetails();
        assertTrue(again, again.contains("no AliyunDiskVO[uuid:" + d.getUuid() + "] exists"));
        // Aliyun refuses to delete an attached disk, so the call fails and the row stays.
        AliyunDiskVO a = attached("del-2", instance("del-2"), false);
        assertFalse(call(msg(APIDeleteAliyunDiskFromRemoteMsg.class, "uuid", a.getUuid())).isSuccess());
        assertNotNull(row(a.getUuid(), AliyunDiskVO.class));
    }

    @Test
    public void localDeleteRemovesTheRowOnly() throws Exception {
        AliyunDiskVO d = disk("loc-1");
        // The row goes, while Aliyun still reports the disk.
        ok(call(msg(APIDeleteAliyunDiskFromLocalMsg.class, "uuid", d.getUuid())));
        assertNull(row(d.getUuid(), AliyunDiskVO.class));
        assertNotNull(remoteDisk(d.getDiskId()));
    }

    /**
     * Deleting an instance detaches its portable data disk, which Aliyun keeps, releases the one to be deleted with
     * it, and removes the rows of its disks.
     */
    @Test
    public void instanceDeleteDetachesOrReleasesItsDisks() throws Exception {
        EcsInstanceVO vm = instance("cas-1");
        AliyunDiskVO keep = attached("cas-1", vm, false);
        // The last argument to attached is false for keep and true for release, matching what
        // Aliyun does with each when the instance goes.
        AliyunDiskVO release = attached("cas-2", vm, true);
        ok(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertEquals("Available", remoteDisk(keep.getDiskId()).getStatus());
        assertNull(remoteDisk(release.getDiskId()));
        // No row still points at the instance, and keep's row is gone even though its disk remains
        // at Aliyun.
        assertEquals(0L, Q.New(AliyunDiskVO.class).eq(AliyunDiskVO_.ecsInstanceUuid, vm.getUuid()).count().longValue());
        assertNull(row(keep.getUuid(), AliyunDiskVO.class));
    }
}
