/*
 * Drives the ECS instance jobs end to end. Each test builds a Site (data center, zone, VPC,
 * vSwitch, security group and synced image) through NetworkTestSupport helpers. It then sends
 * messages built by msg() from name and value pairs through behind(). Results are checked both in
 * the database rows and, through a separate observer client, in what Aliyun itself reports.
 * emptyTables clears only database tables, not what host.getAliyun() holds, so remote state is
 * always read by Aliyun instance id.
 */
package org.fenlario.aliyun.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.ecs.model.v20140526.CreateInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.fenlario.aliyun.core.AliyunClient;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIDetachAliyunKeyMsg;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageEvent;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterEvent;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlMsg;
import org.fenlario.header.aliyun.ecs.APIRebootEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStartEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStopEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteEvent;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceVncPasswordMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.network.NetworkTestSupport;

/**
 * The ECS instance jobs, behind the licence check, made in the data centers, zones, vSwitches, security groups and
 * images of the earlier areas' jobs, against the Aliyun stand-in.
 */
public class EcsInstanceTest extends NetworkTestSupport {
    /** Zones: cn-zhangjiakou-a offers every type, cn-zhangjiakou-b no ecs.g6 type. */
    private static final String REGION = "cn-zhangjiakou";

    /** A data center with a zone, a vSwitch in it, a security group of the same VPC and an ECS image. */
    private static class Site {
        /**
         * Filled in order by site(): the vSwitch and group share one VPC, and the image belongs to
         * the data center.
         */
        DataCenterVO dc;
        IdentityZoneVO zone;
        EcsVSwitchVO vSwitch;
        EcsSecurityGroupVO group;
        EcsImageVO image;
    }

    private static Site site(String zoneId, String cidr) {
        Site s = new Site();
        s.dc = dataCenter(REGION);
        s.zone = addZone(s.dc.getUuid(), zoneId);
        EcsVpcVO vpc = vpc(s.dc, "vpc", cidr + ".0.0/16");
        s.vSwitch = vSwitch(vpc, s.zone, cidr + ".1.0/24", "vsw");
        s.group = group(vpc, "sg");
        s.image = image(s.dc);
        return s;
    }

    /** The data center's row of the stand-in's CentOS image, kept by a sync of the region's system images. */
    private static EcsImageVO image(DataCenterVO dc) {
        // The sync must run before the lookup; without it the query finds no row, and every create
        // at the site would lack an image uuid.
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "dataCenterUuid", dc.getUuid(), "type", "system")));
        return Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dc.getUuid())
                .eq(EcsImageVO_.ecsImageId, "centos_7_9_x64_20G_alibase_20240628.vhd").find();
    }

    /** An API message made from its JSON fields, as the start makes it from a line. */
    private static <T> T msg(Class<T> type, Object... fields) {
        Map<String, Object> m = new HashMap<>();
        // Reads the fields as name and value pairs. An odd count fails on the missing value, and a
        // non-String name fails the cast. A name given twice keeps its later value, which
        // createMsg relies on.
        for (int i = 0; i < fields.length; i += 2) {
            m.put((String) fields[i], fields[i + 1]);
        }
        Gson gson = new Gson();
        // Serialising the map and parsing it back fills the message's fields by their JSON names;
        // map entries the type has no field for are ignored by Gson. For example, false stays a
        // JSON boolean for onlyZstack.
        return gson.fromJson(gson.toJson(m), type);
    }

    /** The create message of an instance of the site, with the fields given after the name. */
    private static APICreateEcsInstanceFromEcsImageMsg createMsg(Site s, String name, Object... fields) {
        // Defaults come first so that fields given by the caller override them. For example,
        // passing "ecsRootPassword", "password" replaces "Passw0rd-1" through msg()'s later-wins
        // rule. No instance type or offering is set here; callers add one.
        List<Object> all = new ArrayList<>(Arrays.asList("ecsImageUuid", s.image.getUuid(), "ecsVSwitchUuid",
                s.vSwitch.getUuid(), "ecsSecurityGroupUuid", s.group.getUuid(), "name", name, "ecsRootPassword", "Passw0rd-1"));
        all.addAll(Arrays.asList(fields));
        return msg(APICreateEcsInstanceFromEcsImageMsg.class, all.toArray());
    }

    private static EcsInstanceVO instance(Site s, String name) {
        // Makes an ecs.n4.small instance and reads it back by name, so names must be unique within
        // a test. The console password Vnc123 is six letters or digits, the form
        // vncPasswordIsSixLettersOrDigits accepts.
        ok(behind(createMsg(s, name, "instanceType", "ecs.n4.small", "ecsConsolePassword", "Vnc123")));
        return Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.name, name).find();
    }

    private static JsonObject json(Object o) {
        return new Gson().toJsonTree(o).getAsJsonObject();
    }

    /** Aliyun's side, seen with a key of its own. */
    private static DefaultAcsClient aliyun() {
        // Registers its own key first, so Aliyun's side can still be read after a test detaches
        // the current key, as deleteRemoteKeepsTheRowUnlessAliyunDeleted does. A new client is
        // built on every call.
        host.getAliyun().addKey("AKecs-observer", "observer-secret");
        AliyunClient client = new AliyunClient();
        client.setAccessKey(Map.of("aliyun.accessKey", "AKecs-observer", "aliyun.keySecret", "observer-secret"));
        client.initialClient(REGION);
        return client.getClient();
    }

    /** The instance at Aliyun, or null when Aliyun has it no more. */
    private static DescribeInstancesResponse.Instance remote(String ecsId) throws Exception {
        DescribeInstancesRequest req = new DescribeInstancesRequest();
        req.setRegionId(REGION);
        // InstanceIds takes a JSON array as text, here holding one quoted id; an empty result
        // means Aliyun no longer has the instance.
        req.setInstanceIds(String.format("[\"%s\"]", ecsId));
        List<DescribeInstancesResponse.Instance> found = aliyun().getAcsResponse(req).getInstances();
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<String> types(IdentityZoneVO zone) {
        List<String> ids = new ArrayList<>();
        // Reads the reply as JSON and collects each entry's typeId from its inventory array, in
        // the order the reply gives them.
        for (JsonElement t : json(ok(behind(msg(APIGetEcsInstanceTypeMsg.class, "identityZoneUuid", zone.getUuid()))))
                .getAsJsonArray("inventory")) {
            ids.add(t.getAsJsonObject().get("typeId").getAsString());
        }
        return ids;
    }

    private static EcsInstanceVO byEcsId(String ecsId) {
        return Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.ecsInstanceId, ecsId).find();
    }

    private static void deleteAtAliyun(EcsInstanceVO vm) throws Exception {
        DeleteInstanceRequest req = new DeleteInstanceRequest();
        req.setRegionId(REGION);
        req.setInstanceId(vm.getEcsInstanceId());
        // Force is set because the instances made here are running when they are deleted.
        req.setForce(true);
        aliyun().getAcsResponse(req);
    }

    /**
     * memory is in bytes as the tests pass it; for example, 4L << 30 is 4294967296 bytes. The row
     * is written straight to the database, not through an API job.
     */
    private static String offering(int cpus, long memory) {
        InstanceOfferingVO vo = new InstanceOfferingVO();
        vo.setUuid(Platform.getUuid());
        vo.setName("offering-" + cpus);
        vo.setCpuNum(cpus);
        vo.setMemorySize(memory);
        return host.getBean(DatabaseFacade.class).persistAndRefresh(vo).getUuid();
    }

    @Test
    public void instanceTypesAreThoseTheZoneOffers() {
        DataCenterVO dc = dataCenter(REGION);
        // Zone a offers ecs.g6.large. Zone b offers exactly the three listed types, compared after
        // sorting so that reply order does not matter.
        assertTrue(types(addZone(dc.getUuid(), "cn-zhangjiakou-a")).contains("ecs.g6.large"));
        assertEquals(Arrays.asList("ecs.n4.large", "ecs.n4.small", "ecs.t5-lc1m1.small"),
                types(addZone(dc.getUuid(), "cn-zhangjiakou-b")).stream().sorted().toList());
    }

    /**
     * The instance is made at Aliyun from the image, in the vSwitch and group, started, and stored running.
     */
    @Test
    public void createMakesStartsAndStoresTheInstance() throws Exception {
        Site s = site("cn-zhangjiakou-a", "10.80");
        APICreateEcsInstanceFromEcsImageEvent evt = ok(behind(createMsg(s, "web-1", "instanceType", "ecs.n4.large",
                "description", "front")));
        // The uuid comes from the event's JSON inventory, and the row is then read fresh from the
        // database.
        EcsInstanceVO vm = row(json(evt).getAsJsonObject("inventory").get("uuid").getAsString(), EcsInstanceVO.class);
        // The row's status and the status serialised in the event must both say running.
        assertEquals(EcsStatus.RUNNING, vm.getEcsStatus());
        assertEquals("RUNNING", json(evt).getAsJsonObject("inventory").get("ecsStatus").getAsString());
        // For ecs.n4.large the row is expected to hold 2 cores and a memory size of 4.
        assertEquals(2, vm.getCpuCores());
        assertEquals(4, vm.getMemorySize());
        // Each attribute is checked at Aliyun itself; the row's private address must equal the
        // first one Aliyun lists in the instance's VPC attributes.
        DescribeInstancesResponse.Instance at = remote(vm.getEcsInstanceId());
        assertEquals("Running", at.getStatus());
        assertEquals("web-1", at.getInstanceName());
        assertEquals("ecs.n4.large", at.getInstanceType());
        assertEquals(s.image.getEcsImageId(), at.getImageId());
        assertEquals(s.vSwitch.getvSwitchId(), at.getVpcAttributes().getVSwitchId());
        assertEquals(s.group.getSecurityGroupId(), at.getSecurityGroupIds().get(0));
        assertEquals(vm.getPrivateIpAddress(), at.getVpcAttributes().getPrivateIpAddress().get(0));
    }

    /**
     * Without a type the smallest type with the offering's cores and memory is taken; less than 1 GB is refused.
     */
    @Test
    public void createByOfferingTakesTheSmallestTypeThatFits() {
        Site s = site("cn-zhangjiakou-a", "10.81");
        // An offering of 2 cores and 4L << 30 bytes (4 GiB) gives ecs.n4.large, since no
        // instanceType is passed.
        ok(behind(createMsg(s, "app-1", "instanceOfferingUuid", offering(2, 4L << 30))));
        assertEquals("ecs.n4.large", Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.name, "app-1").find().getEcsInstanceType());
        // 512L << 20 is 536870912 bytes, under 1 GB, so the create is refused with code
        // ALIYUN.1007.
        MessageReply small = behind(createMsg(s, "app-2", "instanceOfferingUuid", offering(1, 512L << 20)));
        assertEquals("ALIYUN.1007", code(small));
    }

    /**
     * A weak root password, a type Aliyun does not have, or one the zone does not offer: nothing is made.
     */
    @Test
    public void createFailsWithoutAnInstance() throws Exception {
        Site s = site("cn-zhangjiakou-b", "10.82");
        // The later ecsRootPassword overrides the default, and the weak one is refused as an
        // invalid argument.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(createMsg(s, "bad-1", "instanceType", "ecs.n4.small",
                "ecsRootPassword", "password"))));
        // ecs.x9.huge is not a type Aliyun has; ecs.g6.large is not offered by zone b, which this
        // site uses.
        assertFalse(behind(createMsg(s, "bad-2", "instanceType", "ecs.x9.huge")).isSuccess());
        assertFalse(behind(createMsg(s, "bad-3", "instanceType", "ecs.g6.large")).isSuccess());
        // None of the three refused creates leaves a row.
        assertEquals(0L, Q.New(EcsInstanceVO.class).count().longValue());
    }

    @Test
    public void stopStartAndRebootMoveTheInstanceAtAliyun() throws Exception {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.83"), "ops-1");
        // The order of steps is what this test checks: reboot is refused while the instance is
        // stopped, and start is refused once it runs again.
        ok(behind(msg(APIStopEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertEquals("Stopped", remote(vm.getEcsInstanceId()).getStatus());
        assertFalse(behind(msg(APIRebootEcsInstanceMsg.class, "uuid", vm.getUuid())).isSuccess());
        ok(behind(msg(APIStartEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertEquals("Running", remote(vm.getEcsInstanceId()).getStatus());
        ok(behind(msg(APIRebootEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertEquals("Running", remote(vm.getEcsInstanceId()).getStatus());
        assertFalse(behind(msg(APIStartEcsInstanceMsg.class, "uuid", vm.getUuid())).isSuccess());
    }

    /**
     * The new name and description go to Aliyun and the row; a weak password is refused, and a refused update is
     * answered with Aliyun's error.
     */
    @Test
    public void updateRenamesAtAliyunAndInTheRow() throws Exception {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.84"), "upd-1");
        // The new name is checked in the event, the description in the row, and both at Aliyun.
        APIUpdateEcsInstanceEvent evt = ok(behind(msg(APIUpdateEcsInstanceMsg.class, "uuid", vm.getUuid(),
                "name", "upd-2", "description", "renamed")));
        assertEquals("upd-2", evt.getInventory().getName());
        assertEquals("renamed", row(vm.getUuid(), EcsInstanceVO.class).getDescription());
        DescribeInstancesResponse.Instance at = remote(vm.getEcsInstanceId());
        assertEquals("upd-2", at.getInstanceName());
        assertEquals("renamed", at.getDescription());
        // A weak password is refused with INVALID_ARGUMENT_ERROR.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APIUpdateEcsInstanceMsg.class, "uuid", vm.getUuid(),
                "password", "weakpassword"))));
        // Once the instance is gone at Aliyun the rename fails and the row keeps upd-2, so the row
        // changes only after Aliyun accepts the update.
        deleteAtAliyun(vm);
        assertFalse(behind(msg(APIUpdateEcsInstanceMsg.class, "uuid", vm.getUuid(), "name", "upd-3")).isSuccess());
        assertEquals("upd-2", row(vm.getUuid(), EcsInstanceVO.class).getName());
    }

    @Test
    public void vncPasswordIsSixLettersOrDigits() {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.85"), "vnc-1");
        // Abc123 has six letters or digits and is accepted; Abc12 has five and is refused.
        ok(behind(msg(APIUpdateEcsInstanceVncPasswordMsg.class, "uuid", vm.getUuid(), "password", "Abc123")));
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APIUpdateEcsInstanceVncPasswordMsg.class,
                "uuid", vm.getUuid(), "password", "Abc12"))));
    }

    @Test
    public void vncUrlOpensTheConsoleOfTheInstance() {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.86"), "vnc-2");
        // The URL is checked only by its fixed start and by its trailing instanceId parameter,
        // which must be the Aliyun id, not the row uuid.
        String url = json(ok(behind(msg(APIGetEcsInstanceVncUrlMsg.class, "uuid", vm.getUuid())))).get("vncUrl").getAsString();
        assertTrue(url, url.startsWith("https://g.alicdn.com/aliyun/ecs-console-vnc/0.0.2/index.html?vncUrl=wss://"));
        assertTrue(url, url.endsWith("&instanceId=" + vm.getEcsInstanceId()));
    }

    /**
     * A sync stores the account's instances Aliyun has in the data center's vSwitches, and drops the rows of those
     * Aliyun has no more.
     */
    @Test
    public void syncStoresWhatAliyunHasAndDropsWhatItHasNot() throws Exception {
        Site s = site("cn-zhangjiakou-a", "10.87");
        EcsInstanceVO kept = instance(s, "sync-1");
        EcsInstanceVO gone = instance(s, "sync-2");
        // kept loses only its row and stays at Aliyun, while gone keeps its row but is deleted at
        // Aliyun. The sync must then store kept again and drop gone.
        ok(behind(msg(APIDeleteEcsInstanceLocalMsg.class, "uuid", kept.getUuid())));
        deleteAtAliyun(gone);
        APISyncEcsInstanceFromRemoteEvent evt = ok(behind(msg(APISyncEcsInstanceFromRemoteMsg.class,
                "dataCenterUuid", s.dc.getUuid())));
        // Exactly one inventory, kept's, comes back running; its new row is looked up by Aliyun
        // id.
        assertEquals(1, evt.getInventories().size());
        assertEquals("RUNNING", json(evt).getAsJsonArray("inventories").get(0).getAsJsonObject().get("ecsStatus").getAsString());
        EcsInstanceVO back = byEcsId(kept.getEcsInstanceId());
        assertEquals("sync-1", back.getName());
        assertEquals(s.vSwitch.getUuid(), back.getEcsVSwitchUuid());
        assertNull(row(gone.getUuid(), EcsInstanceVO.class));
    }

    /**
     * An instance made at Aliyun without the plug-in is stored only by a sync with onlyZstack false.
     */
    @Test
    public void syncTakesOtherInstancesOnlyWhenAsked() throws Exception {
        Site s = site("cn-zhangjiakou-a", "10.92");
        // Made directly through the observer client and never started, so the plug-in did not
        // create it.
        CreateInstanceRequest req = new CreateInstanceRequest();
        req.setRegionId(REGION);
        req.setImageId(s.image.getEcsImageId());
        req.setVSwitchId(s.vSwitch.getvSwitchId());
        req.setSecurityGroupId(s.group.getSecurityGroupId());
        req.setInstanceType("ecs.n4.small");
        String ecsId = aliyun().getAcsResponse(req).getInstanceId();
        // A sync with default settings skips this instance; with onlyZstack false it is stored, as
        // STOPPED because it was never started.
        ok(behind(msg(APISyncEcsInstanceFromRemoteMsg.class, "dataCenterUuid", s.dc.getUuid())));
        assertNull(byEcsId(ecsId));
        ok(behind(msg(APISyncEcsInstanceFromRemoteMsg.class, "dataCenterUuid", s.dc.getUuid(), "onlyZstack", false)));
        assertEquals(EcsStatus.STOPPED, byEcsId(ecsId).getEcsStatus());
    }

    @Test
    public void deleteRemoteDeletesAtAliyunThenTheRow() throws Exception {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.88"), "del-1");
        // The event's result field reads DeletionFinished; the row is gone, and remote() finds
        // nothing at Aliyun.
        APIDeleteEcsInstanceEvent evt = ok(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertEquals(EcsStatus.DeletionFinished.toString(), json(evt).get("result").getAsString());
        assertNull(row(vm.getUuid(), EcsInstanceVO.class));
        assertNull(remote(vm.getEcsInstanceId()));
    }

    /**
     * A prepaid instance is refused; when Aliyun refuses the delete the row stays; one Aliyun has no more is
     * deleted.
     */
    @Test
    public void deleteRemoteKeepsTheRowUnlessAliyunDeleted() throws Exception {
        Site s = site("cn-zhangjiakou-a", "10.89");
        EcsInstanceVO prepaid = instance(s, "del-2");
        // Marks the row prepaid straight in the database, so Aliyun is never told; the delete job
        // must still refuse it.
        SQL.New("update EcsInstanceVO set chargeType = 'prepaid' where uuid = :uuid").param("uuid", prepaid.getUuid()).execute();
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", prepaid.getUuid()))));

        EcsInstanceVO vm = instance(s, "del-3");
        HybridAccountVO key = Q.New(HybridAccountVO.class).find();
        // Detaching the key leaves the delete to fail; the row stays and the instance still runs,
        // as the observer key shows.
        ok(behind(msg(APIDetachAliyunKeyMsg.class, "uuid", key.getUuid())));
        assertFalse(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", vm.getUuid())).isSuccess());
        assertNotNull(row(vm.getUuid(), EcsInstanceVO.class));
        assertEquals("Running", remote(vm.getEcsInstanceId()).getStatus());

        // With the key attached again and the instance already deleted at Aliyun, the delete still
        // succeeds and drops the row.
        ok(behind(msg(APIAttachAliyunKeyMsg.class, "uuid", key.getUuid())));
        deleteAtAliyun(vm);
        ok(behind(msg(APIDeleteEcsInstanceMsg.class, "uuid", vm.getUuid())));
        assertNull(row(vm.getUuid(), EcsInstanceVO.class));
    }

    @Test
    public void deleteLocalLeavesTheInstanceAtAliyun() throws Exception {
        EcsInstanceVO vm = instance(site("cn-zhangjiakou-a", "10.90"), "loc-1");
        // A local delete removes only the row; the instance keeps running at Aliyun.
        ok(behind(msg(APIDeleteEcsInstanceLocalMsg.class, "uuid", vm.getUuid())));
        assertNull(row(vm.getUuid(), EcsInstanceVO.class));
        assertEquals("Running", remote(vm.getEcsInstanceId()).getStatus());
    }

    /**
     * Every row of the data center goes, and the event names them all once both are gone.
     */
    @Test
    public void deleteAllRemovesEveryRowOfTheDataCenter() throws Exception {
        Site s = site("cn-zhangjiakou-a", "10.91");
        EcsInstanceVO a = instance(s, "all-1");
        EcsInstanceVO b = instance(s, "all-2");
        // The event lists the uuids of every removed row, compared as sets so their order does not
        // matter. Only rows go: b still runs at Aliyun.
        APIDeleteAllEcsInstancesFromDataCenterEvent evt = ok(behind(msg(APIDeleteAllEcsInstancesFromDataCenterMsg.class,
                "uuid", s.dc.getUuid())));
        List<String> uuids = new ArrayList<>();
        json(evt).getAsJsonArray("uuids").forEach(u -> uuids.add(u.getAsString()));
        assertEquals(new HashSet<>(Arrays.asList(a.getUuid(), b.getUuid())), new HashSet<>(uuids));
        assertEquals(0L, Q.New(EcsInstanceVO.class).count().longValue());
        assertEquals("Running", remote(b.getEcsInstanceId()).getStatus());
    }

    @Test
    public void theLicenceCheckRefusesStartOnTheApiPath() {
        // call() goes through the licence check, so the start is refused with
        // LICENSE_NOT_PERMITTED even though the random uuid names no instance.
        assertEquals("LICENSE_NOT_PERMITTED", code(call(msg(APIStartEcsInstanceMsg.class, "uuid", Platform.getUuid()))));
    }

    /**
     * A route entry of the VPC's router can go to an instance of the VPC: it is made with the instance's Aliyun id.
     */
    @Test
    public void routeEntryGoesToAnInstanceOfItsVpc() {
        Site s = site("cn-zhangjiakou-a", "10.93");
        EcsInstanceVO vm = instance(s, "hop-1");
        // The router's row exists only after this sync, so the sync must come before the lookup.
        ok(behind(msg(APISyncAliyunVirtualRouterFromRemoteMsg.class, "vpcUuid", s.vSwitch.getEcsVpcUuid())));
        String router = Q.New(VpcVirtualRouterVO.class).eq(VpcVirtualRouterVO_.vpcUuid, s.vSwitch.getEcsVpcUuid()).find().getUuid();
        // The entry names the instance by its row uuid, but the stored next hop must be the
        // instance's Aliyun id.
        ok(createEntry(router, "vrouter", "172.16.9.0/24", "Instance", vm.getUuid()));
        assertEquals(vm.getEcsInstanceId(), entry(entries(router, "vrouter"), "172.16.9.0/24").getNextHopId());
    }
}
