/*
 * Tests the hybrid EIP jobs against Aliyun: create, attach to and detach from an ECS instance,
 * sync and zone sync, remote and local delete, and query. It also covers the EIP side of instance
 * create and delete. msg builds each message from name and value pairs through Gson. Results are
 * checked in the local rows and also at Aliyun, through a client with its own key (aliyun,
 * remote). Tests needing an instance first call site, which makes a data center, zone, VPC,
 * vSwitch, security group and synced system image, then call instance.
 */
package org.fenlario.network.eip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.ecs.model.v20140526.AllocateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.AssociateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesRequest;
import com.aliyuncs.ecs.model.v20140526.ReleaseEipAddressRequest;
import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.aliyun.core.AliyunClient;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteEvent;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsMsg;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipEvent;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteMsg;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsMsg;
import org.fenlario.header.hybrid.network.eip.APIQueryHybridEipFromLocalMsg;
import org.fenlario.header.hybrid.network.eip.APIQueryHybridEipFromLocalReply;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteMsg;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO_;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.network.NetworkTestSupport;

/**
 * The EIP jobs, behind the licence check but for the remote delete (not licence-listed), against the Aliyun
 * stand-in; the instances they attach to are made by the ECS job in data centers of the earlier areas' jobs.
 */
public class HybridEipTest extends NetworkTestSupport {
    /**
     * Region of every data center made through site and of every direct Aliyun request here; only
     * the cross-data-center attach check uses another region.
     */
    private static final String REGION = "cn-shenzhen";

    /** A data center with a zone, and there an instance in a vSwitch and a security group of one VPC. */
    private static class Site {
        DataCenterVO dc;
        IdentityZoneVO zone;
        EcsVSwitchVO vSwitch;
        EcsSecurityGroupVO group;
        EcsImageVO image;
    }

    private static Site site(String cidr) {
        Site s = new Site();
        s.dc = dataCenter(REGION);
        s.zone = addZone(s.dc.getUuid(), "cn-shenzhen-a");
        EcsVpcVO vpc = vpc(s.dc, "vpc", cidr + ".0.0/16");
        s.vSwitch = vSwitch(vpc, s.zone, cidr + ".1.0/24", "vsw");
        s.group = group(vpc, "sg");
        // The data center's system images must be synced before the lookup below. If the named
        // image is missing, find leaves s.image null, and instance then throws on getUuid.
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "dataCenterUuid", s.dc.getUuid(), "type", "system")));
        s.image = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, s.dc.getUuid())
                .eq(EcsImageVO_.ecsImageId, "centos_7_9_x64_20G_alibase_20240628.vhd").find();
        return s;
    }

    private static EcsInstanceVO instance(Site s, String name, Object... fields) {
        // Six fixed name and value pairs fill the first 12 slots, and the caller's pairs follow.
        // With "allocatePublicIp", "true", "ecsBandWidth", 5 the array has 16 slots. msg applies
        // pairs in order, so an extra pair reusing a fixed name replaces that value.
        Object[] all = new Object[fields.length + 12];
        System.arraycopy(new Object[] {"ecsImageUuid", s.image.getUuid(), "ecsVSwitchUuid", s.vSwitch.getUuid(),
                "ecsSecurityGroupUuid", s.group.getUuid(), "name", name, "ecsRootPassword", "Passw0rd-1",
                "instanceType", "ecs.n4.small"}, 0, all, 0, 12);
        System.arraycopy(fields, 0, all, 12, fields.length);
        ok(behind(msg(APICreateEcsInstanceFromEcsImageMsg.class, all)));
        // The new instance is found by name; each test uses its own name, eip-vm-1 to eip-vm-7.
        return Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.name, name).find();
    }

    /** An API message made from its JSON fields, as the start makes it from a line. */
    private static <T> T msg(Class<T> type, Object... fields) {
        Map<String, Object> m = new HashMap<>();
        // Every message starts with "type" set to "aliyun"; a caller pair named type would replace
        // it.
        m.put("type", "aliyun");
        // fields must alternate name and value. An odd count throws ArrayIndexOutOfBoundsException
        // on the last name, and a name that is not a String throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            m.put((String) fields[i], fields[i + 1]);
        }
        Gson gson = new Gson();
        // The JSON round trip lets Gson set fields by name, setters or not, and read numbers such
        // as bandWidthMb 5 into the field's own type. Gson skips names the type lacks, so a
        // misspelt field is dropped without an error.
        return gson.fromJson(gson.toJson(m), type);
    }

    private static HybridEipAddressInventory eip(DataCenterVO dc, String name, long bandWidthMb) {
        // The create must succeed, so a bandwidth Aliyun refuses, such as 0, fails here.
        APICreateHybridEipEvent evt = ok(behind(msg(APICreateHybridEipMsg.class, "dataCenterUuid", dc.getUuid(),
                "name", name, "bandWidthMb", bandWidthMb)));
        // The uuid is read from the event's JSON form, inventory.uuid, and the returned inventory
        // is built from the stored row.
        String uuid = new Gson().toJsonTree(evt).getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        return HybridEipAddressInventory.valueOf(eipRow(uuid));
    }

    private static HybridEipAddressVO eipRow(String uuid) {
        return row(uuid, HybridEipAddressVO.class);
    }

    private static APIAttachHybridEipToEcsMsg attachMsg(String eipUuid, String ecsUuid) {
        return msg(APIAttachHybridEipToEcsMsg.class, "eipUuid", eipUuid, "ecsUuid", ecsUuid);
    }

    /** Aliyun's side, seen with a key of its own. */
    private static DefaultAcsClient aliyun() {
        // Adds a separate key pair on the host's Aliyun and signs the client with it, so checks at
        // Aliyun use a key apart from the jobs' own.
        host.getAliyun().addKey("AKeip-observer", "observer-secret");
        AliyunClient client = new AliyunClient();
        client.setAccessKey(Map.of("aliyun.accessKey", "AKeip-observer", "aliyun.keySecret", "observer-secret"));
        client.initialClient(REGION);
        return client.getClient();
    }

    /** The EIP at Aliyun, or null when Aliyun has it no more. */
    private static DescribeEipAddressesResponse.EipAddress remote(String eipId) throws Exception {
        DescribeEipAddressesRequest req = new DescribeEipAddressesRequest();
        req.setRegionId(REGION);
        req.setAllocationId(eipId);
        // Aliyun is asked by allocation id, and an empty list is turned into null, which the
        // delete tests assert.
        List<DescribeEipAddressesResponse.EipAddress> found = aliyun().getAcsResponse(req).getEipAddresses();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The EIP is allocated at Aliyun with the bandwidth and stored Available; a bandwidth Aliyun refuses stores
     * nothing.
     */
    @Test
    public void createAllocatesAtAliyunAndStoresTheEip() throws Exception {
        DataCenterVO dc = dataCenter(REGION);
        HybridEipAddressInventory inv = eip(dc, "eip-a", 5);
        HybridEipAddressVO vo = eipRow(inv.getUuid());
        assertEquals(HybridEipStatus.Available, vo.getStatus());
        // The 5 Mb of the request is stored as the string "5", the same string Aliyun reports.
        assertEquals("5", vo.getBandWidth());
        DescribeEipAddressesResponse.EipAddress at = remote(vo.getEipId());
        assertEquals("Available", at.getStatus());
        assertEquals("5", at.getBandwidth());
        assertEquals(vo.getEipAddress(), at.getIpAddress());
        // Aliyun refuses bandwidth 0 with ALIYUN.1000, and the EIP count stays at 1, the eip-a row
        // alone.
        assertEquals("ALIYUN.1000", code(behind(msg(APICreateHybridEipMsg.class, "dataCenterUuid", dc.getUuid(),
                "name", "eip-b", "bandWidthMb", 0))));
        assertEquals(1L, Q.New(HybridEipAddressVO.class).count().longValue());
    }

    @Test
    public void theLicenceCheckRefusesCreateOnTheApiPath() {
        // The same create that succeeds through behind in the test above is refused when sent
        // through call.
        assertEquals("LICENSE_NOT_PERMITTED", code(call(msg(APICreateHybridEipMsg.class,
                "dataCenterUuid", dataCenter(REGION).getUuid(), "name", "eip-a", "bandWidthMb", 5))));
    }

    /**
     * The EIP is associated at Aliyun and stored InUse on the instance. An EIP already attached, an instance that
     * has one, and an EIP of another data center are refused.
     */
    @Test
    public void attachAssociatesAtAliyunAndMarksTheRow() throws Exception {
        Site s = site("10.160");
        EcsInstanceVO vm = instance(s, "eip-vm-1");
        EcsInstanceVO other = instance(s, "eip-vm-2");
        HybridEipAddressInventory a = eip(s.dc, "eip-a", 5);
        HybridEipAddressInventory b = eip(s.dc, "eip-b", 5);
        ok(behind(attachMsg(a.getUuid(), vm.getUuid())));
        HybridEipAddressVO vo = eipRow(a.getUuid());
        assertEquals(HybridEipStatus.InUse, vo.getStatus());
        assertEquals(vm.getUuid(), vo.getAllocateResourceUuid());
        assertEquals(EipAttachType.EcsInstance.toString(), vo.getAllocateResourceType());
        DescribeEipAddressesResponse.EipAddress at = remote(a.getEipId());
        assertEquals("InUse", at.getStatus());
        assertEquals(vm.getEcsInstanceId(), at.getInstanceId());

        // a is already attached, so attaching it to another instance is refused; vm already has a,
        // so EIP b is refused for it.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(attachMsg(a.getUuid(), other.getUuid()))));
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(attachMsg(b.getUuid(), vm.getUuid()))));
        // An EIP made in a cn-beijing data center can't attach to an instance of s.dc, which is in
        // REGION.
        HybridEipAddressInventory elsewhere = eip(dataCenter("cn-beijing"), "eip-c", 5);
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(attachMsg(elsewhere.getUuid(), other.getUuid()))));
        // The refused attaches left b as it was at Aliyun.
        assertEquals("Available", remote(b.getEipId()).getStatus());
    }

    /**
     * The EIP is unassociated at Aliyun and its row is Available on no instance; one not attached is refused.
     */
    @Test
    public void detachUnassociatesAtAliyunAndFreesTheRow() throws Exception {
        Site s = site("10.161");
        EcsInstanceVO vm = instance(s, "eip-vm-3");
        HybridEipAddressInventory a = eip(s.dc, "eip-a", 5);
        ok(behind(attachMsg(a.getUuid(), vm.getUuid())));
        ok(behind(msg(APIDetachHybridEipFromEcsMsg.class, "eipUuid", a.getUuid())));
        HybridEipAddressVO vo = eipRow(a.getUuid());
        assertEquals(HybridEipStatus.Available, vo.getStatus());
        assertNull(vo.getAllocateResourceUuid());
        assertEquals("Available", remote(a.getEipId()).getStatus());
        // Detaching the now free EIP a second time is refused.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APIDetachHybridEipFromEcsMsg.class, "eipUuid", a.getUuid()))));
    }

    /**
     * A sync stores the data center's EIPs Aliyun has, one associated there on the instance it is associated with.
     */
    @Test
    public void syncStoresTheEipsAliyunHasOnTheirInstances() throws Exception {
        Site s = site("10.162");
        EcsInstanceVO vm = instance(s, "eip-vm-4");
        // The EIP is allocated and associated directly at Aliyun with bandwidth "7", so no local
        // row exists before the sync.
        AllocateEipAddressRequest alloc = new AllocateEipAddressRequest();
        alloc.setRegionId(REGION);
        alloc.setBandwidth("7");
        String eipId = aliyun().getAcsResponse(alloc).getAllocationId();
        AssociateEipAddressRequest assoc = new AssociateEipAddressRequest();
        assoc.setRegionId(REGION);
        assoc.setAllocationId(eipId);
        assoc.setInstanceId(vm.getEcsInstanceId());
        aliyun().getAcsResponse(assoc);

        ok(behind(msg(APISyncHybridEipFromRemoteMsg.class, "dataCenterUuid", s.dc.getUuid())));
        HybridEipAddressVO vo = Q.New(HybridEipAddressVO.class).eq(HybridEipAddressVO_.eipId, eipId).find();
        // The row is InUse with vm's local uuid, though the association at Aliyun knew only vm's
        // instance id.
        assertEquals(HybridEipStatus.InUse, vo.getStatus());
        assertEquals("7", vo.getBandWidth());
        assertEquals(vm.getUuid(), vo.getAllocateResourceUuid());
        assertEquals(EipAttachType.EcsInstance.toString(), vo.getAllocateResourceType());
        assertEquals(s.dc.getUuid(), vo.getDataCenterUuid());
    }

    /**
     * A zone's sync goes on to its instances and then to the data center's EIPs (AliyunEipExtension), and answers.
     */
    @Test
    public void aZoneSyncGoesOnToTheEips() throws Exception {
        Site s = site("10.163");
        instance(s, "eip-vm-5");
        // No bandwidth is set here, since only the row's existence is checked.
        AllocateEipAddressRequest alloc = new AllocateEipAddressRequest();
        alloc.setRegionId(REGION);
        String eipId = aliyun().getAcsResponse(alloc).getAllocationId();
        // Only the zone's uuid is sent; the EIP row that appears shows the zone sync reached the
        // data center's EIPs.
        ok(behind(msg(APISyncIdentityFromRemoteMsg.class, "uuid", s.zone.getUuid())));
        assertNotNull(Q.New(HybridEipAddressVO.class).eq(HybridEipAddressVO_.eipId, eipId).find());
    }

    /**
     * The EIP is released at Aliyun, then its row deleted; when Aliyun has it no more, the delete fails and the row
     * stays.
     */
    @Test
    public void deleteRemoteReleasesAtAliyunThenDeletesTheRow() throws Exception {
        DataCenterVO dc = dataCenter(REGION);
        HybridEipAddressInventory a = eip(dc, "eip-a", 5);
        // Sent with call and still succeeding, since the remote delete is not licence-listed.
        ok(call(msg(APIDeleteHybridEipRemoteMsg.class, "uuid", a.getUuid())));
        assertNull(eipRow(a.getUuid()));
        assertNull(remote(a.getEipId()));

        HybridEipAddressInventory b = eip(dc, "eip-b", 5);
        ReleaseEipAddressRequest release = new ReleaseEipAddressRequest();
        release.setRegionId(REGION);
        release.setAllocationId(b.getEipId());
        // b is released directly at Aliyun first, so the job's own release fails; the row is kept
        // because the local delete comes only after Aliyun's release.
        aliyun().getAcsResponse(release);
        assertFalse(call(msg(APIDeleteHybridEipRemoteMsg.class, "uuid", b.getUuid())).isSuccess());
        assertNotNull(eipRow(b.getUuid()));
    }

    @Test
    public void deleteLocalLeavesTheEipAtAliyun() throws Exception {
        HybridEipAddressInventory a = eip(dataCenter(REGION), "eip-a", 5);
        ok(behind(msg(APIDeleteHybridEipFromLocalMsg.class, "uuid", a.getUuid())));
        assertNull(eipRow(a.getUuid()));
        // Only the local row goes; Aliyun still reports the EIP Available.
        assertEquals("Available", remote(a.getEipId()).getStatus());
    }

    @Test
    public void queryListsTheRowsThatMatch() {
        DataCenterVO dc = dataCenter(REGION);
        eip(dc, "eip-a", 5);
        HybridEipAddressInventory b = eip(dc, "eip-b", 5);
        APIQueryHybridEipFromLocalMsg msg = new APIQueryHybridEipFromLocalMsg();
        msg.getConditions().add(condition("name", "eip-b"));
        // The query is sent through call and succeeds, so the licence check does not refuse it.
        APIQueryHybridEipFromLocalReply reply = ok(call(msg));
        assertEquals(1, reply.getInventories().size());
        assertEquals(b.getUuid(), reply.getInventories().get(0).getUuid());
    }

    /**
     * With allocatePublicIp the new instance gets a public address of its own at Aliyun, stored on its row.
     */
    @Test
    public void createInstanceWithAPublicIpStoresTheAddress() throws Exception {
        Site s = site("10.164");
        // The extra pairs ask for a public address with 5 Mb of bandwidth; instance appends them
        // after its fixed fields.
        EcsInstanceVO vm = instance(s, "eip-vm-6", "allocatePublicIp", "true", "ecsBandWidth", 5);
        DescribeInstancesRequest req = new DescribeInstancesRequest();
        req.setRegionId(REGION);
        // InstanceIds takes a JSON array of ids, here holding only this instance's.
        req.setInstanceIds(String.format("[\"%s\"]", vm.getEcsInstanceId()));
        List<String> ips = aliyun().getAcsResponse(req).getInstances().get(0).getPublicIpAddress();
        assertEquals(1, ips.size());
        assertEquals(ips.get(0), vm.getPublicIpAddress());

        // a sync keeps it, and its answer shows it
        APISyncEcsInstanceFromRemoteEvent evt = ok(behind(msg(APISyncEcsInstanceFromRemoteMsg.class, "dataCenterUuid", s.dc.getUuid())));
        // The sync event is read as JSON; the first inventory is this instance, the only one in
        // the data center.
        assertEquals(ips.get(0), new Gson().toJsonTree(evt).getAsJsonObject().getAsJsonArray("inventories").get(0)
                .getAsJsonObject().get("publicIpAddress").getAsString());
        assertEquals(ips.get(0), Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.name, "eip-vm-6").find().getPublicIpAddress());
    }

    /**
     * The remote delete of an instance detaches and releases its EIP at Aliyun and deletes the EIP's row.
     */
    @Test
    public void deletingTheInstanceReleasesItsEip() throws Exception {
        Site s = site("10.165");
        EcsInstanceVO vm = instance(s, "eip-vm-7");
        HybridEipAddressInventory a = eip(s.dc, "eip-a", 5);
        ok(behind(attachMsg(a.getUuid(), vm.getUuid())));
        // Only the instance is deleted, yet the EIP row vanishes and remote returns null: the
        // delete detached and released the EIP at Aliyun too.
        ok(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertNull(eipRow(a.getUuid()));
        assertNull(remote(a.getEipId()));
    }
}
