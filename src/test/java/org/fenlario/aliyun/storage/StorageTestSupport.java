/*
 * Builds the fixtures the storage tests share, on top of the network test support. zone() must run
 * first, because dc and zone feed every later helper. instance(), disk() and attached() then
 * create resources through bus messages and read their rows back by name or Aliyun id. Messages
 * are built from alternating name/value pairs through a JSON round trip, and replies are turned
 * into JSON to pick out ids. Each disk helper ends with a zone sync, so the stored rows reflect
 * Aliyun's current state. The remote lookups ask Aliyun directly with a separately registered key,
 * so a test can check Aliyun's side apart from the local rows.
 */
package org.fenlario.aliyun.storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeSnapshotsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSnapshotsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.aliyun.core.AliyunClient;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO_;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.NetworkTestSupport;

/**
 * A data center of REGION with a zone and, where a test needs one, a running instance in it; the disk
 * and snapshot jobs' helpers; and Aliyun's side, seen with a key of its own.
 */
public abstract class StorageTestSupport extends NetworkTestSupport {
    /**
     * ZONE is added under the data center of REGION, so it must be a zone Aliyun lists for that
     * region.
     */
    static final String REGION = "cn-shanghai";
    static final String ZONE = "cn-shanghai-b";

    /**
     * Set by zone() and null until then; instance(), createDisk() and syncDisks() dereference
     * them, so a test that skips zone() fails with a NullPointerException.
     */
    DataCenterVO dc;
    IdentityZoneVO zone;

    /**
     * Both helpers assert that the add succeeded, so a refused region or zone fails the test here
     * rather than in a later step.
     */
    void zone() {
        dc = dataCenter(REGION);
        zone = addZone(dc.getUuid(), ZONE);
    }

    /** A running instance of the zone, made from the region's CentOS image in a vSwitch and group of a new VPC. */
    EcsInstanceVO instance(String name) {
        EcsVpcVO vpc = vpc(dc, "vpc-" + name, "10.90.0.0/16");
        EcsVSwitchVO vsw = vSwitch(vpc, zone, "10.90.1.0/24", "vsw-" + name);
        EcsSecurityGroupVO sg = group(vpc, "sg-" + name);
        // The system images are synced first; without this sync the query below finds no image
        // row, and image.getUuid() throws.
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "dataCenterUuid", dc.getUuid(), "type", "system")));
        EcsImageVO image = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dc.getUuid())
                .eq(EcsImageVO_.ecsImageId, "centos_7_9_x64_20G_alibase_20240628.vhd").find();
        ok(behind(msg(APICreateEcsInstanceFromEcsImageMsg.class, "ecsImageUuid", image.getUuid(), "ecsVSwitchUuid",
                vsw.getUuid(), "ecsSecurityGroupUuid", sg.getUuid(), "name", name, "ecsRootPassword", "Passw0rd-1",
                "instanceType", "ecs.n4.small")));
        // The row is found by name alone, so instance names must differ within one test.
        return Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.name, name).find();
    }

    /** An API message made from its JSON fields, as the start makes it from a line. */
    static <T> T msg(Class<T> type, Object... fields) {
        // Fields alternate name and value: ("name", "d1", "sizeWithGB", 20) gives {name=d1,
        // sizeWithGB=20}. An odd count throws ArrayIndexOutOfBoundsException on the last name, and
        // a non-String name throws ClassCastException. A repeated name keeps the later value.
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            m.put((String) fields[i], fields[i + 1]);
        }
        // Round-tripping through JSON lets Gson fill the message's fields by name, with no setters
        // needed; Gson skips map keys that match no field of the type.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(m), type);
    }

    /**
     * Used on replies and events; getAsJsonObject throws IllegalStateException when the object
     * does not serialize to a JSON object, as with null.
     */
    static JsonObject json(Object o) {
        return new Gson().toJsonTree(o).getAsJsonObject();
    }

    MessageReply createDisk(String name, Object... fields) {
        // The zone uuid and the name take the first two pairs and the caller's fields follow them,
        // so createDisk("d1", "sizeWithGB", 20) sends identityUuid, name and sizeWithGB. Because
        // msg keeps the later value, a caller that passes name or identityUuid again overrides
        // these. The reply is returned unchecked, so tests can assert a refusal.
        Object[] all = new Object[fields.length + 4];
        all[0] = "identityUuid";
        all[1] = zone.getUuid();
        all[2] = "name";
        all[3] = name;
        System.arraycopy(fields, 0, all, 4, fields.length);
        return call(msg(APICreateAliyunDiskFromRemoteMsg.class, all));
    }

    /** A new disk of the zone, stored by a zone sync, which gives it Aliyun's flags (portable, …) as tags. */
    AliyunDiskVO disk(String name) {
        // The create reply's inventory carries the Aliyun disk id. The row is looked up by that id
        // only after syncDisks(), since the sync is what stores it.
        String diskId = json(ok(createDisk(name, "sizeWithGB", 20))).getAsJsonObject("inventory").get("diskId").getAsString();
        syncDisks();
        return diskRow(diskId);
    }

    /** A disk attached to the instance, synced so that its row is In_use. */
    AliyunDiskVO attached(String name, EcsInstanceVO vm, boolean deleteWithInstance) {
        AliyunDiskVO d = disk(name);
        // Attaching does not refresh the row, so the second sync is what moves its status. The row
        // is reread by disk id because d still holds the state from before the attach.
        ok(call(msg(APIAttachAliyunDiskToEcsMsg.class, "diskUuid", d.getUuid(), "ecsUuid", vm.getUuid(),
                "deleteWithInstance", deleteWithInstance)));
        syncDisks();
        return diskRow(d.getDiskId());
    }

    /**
     * ok asserts that the sync succeeded, and the sync's result object is returned so callers can
     * inspect what it reports.
     */
    JsonObject syncDisks() {
        return json(ok(call(msg(APISyncDiskFromAliyunFromRemoteMsg.class, "identityUuid", zone.getUuid())))).getAsJsonObject("result");
    }

    static AliyunDiskVO diskRow(String diskId) {
        return Q.New(AliyunDiskVO.class).eq(AliyunDiskVO_.diskId, diskId).find();
    }

    /**
     * Each call registers the observer key again and builds a fresh client for REGION. As a
     * result, checks of Aliyun's side do not depend on whichever key the plug-in currently uses.
     */
    static DefaultAcsClient aliyun() {
        host.getAliyun().addKey("AKstorage-observer", "observer-secret");
        AliyunClient client = new AliyunClient();
        client.setAccessKey(Map.of("aliyun.accessKey", "AKstorage-observer", "aliyun.keySecret", "observer-secret"));
        client.initialClient(REGION);
        return client.getClient();
    }

    /** The disk at Aliyun, or null when Aliyun has it no more. */
    static DescribeDisksResponse.Disk remoteDisk(String diskId) throws Exception {
        DescribeDisksRequest req = new DescribeDisksRequest();
        req.setRegionId(REGION);
        // DiskIds takes a JSON array written as a string; with one id in it at most one disk comes
        // back, so the first entry is that disk.
        req.setDiskIds(String.format("[\"%s\"]", diskId));
        List<DescribeDisksResponse.Disk> found = aliyun().getAcsResponse(req).getDisks();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The snapshot at Aliyun, or null when Aliyun has it no more. */
    static DescribeSnapshotsResponse.Snapshot remoteSnapshot(String snapshotId) throws Exception {
        DescribeSnapshotsRequest req = new DescribeSnapshotsRequest();
        req.setRegionId(REGION);
        // The same one-element JSON array form as in remoteDisk, so the first snapshot returned,
        // if any, is the one asked for.
        req.setSnapshotIds(String.format("[\"%s\"]", snapshotId));
        List<DescribeSnapshotsResponse.Snapshot> found = aliyun().getAcsResponse(req).getSnapshots();
        return found.isEmpty() ? null : found.get(0);
    }
}
