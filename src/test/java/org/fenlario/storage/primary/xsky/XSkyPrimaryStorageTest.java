/*
 * Drives the XSky protection jobs with call on the API path. Before each test a primary storage is
 * added with a mon address no other test uses. send stamps every message with that storage's uuid
 * and an access token. Small helpers create sites, gateways, policies and groups. The hard-coded
 * id 1 in policy and group assumes the site, gateway and policy are the first made on that
 * storage's cluster, so tests that need them create them first, in that order.
 */
package org.fenlario.storage.primary.xsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.fenlario.HostTestSupport;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageMonVO;
import stubs.xsky.XSkyCluster;

/**
 * The XSky protection jobs on the API path, against the XSKY stand-in. Each test adds its own
 * storage with a mon of its own, so it reaches a cluster of its own.
 */
public class XSkyPrimaryStorageTest extends HostTestSupport {
    private static final AtomicInteger mons = new AtomicInteger();
    private String ps;

    @Before
    public void addStorage() {
        // Only the address changes between tests; credentials and monPort are the same each time.
        ps = add("root:password@127.0.13." + mons.incrementAndGet() + "/?monPort=6789").getInventory().getUuid();
    }

    private static APIAddPrimaryStorageEvent add(String... monUrls) {
        APIAddXSkyPrimaryStorageMsg msg = new APIAddXSkyPrimaryStorageMsg();
        msg.setName("xsky");
        // Each vararg becomes one mon URL; calling add() with none is how the empty case is
        // tested.
        msg.setMonUrls(Arrays.asList(monUrls));
        return call(msg);
    }

    /** Sets the storage and the stand-in's token on an XSky message and sends it on the API path. */
    private <T extends APIMessage & XSkyMessage> Object send(T msg) throws Exception {
        // Both setters are called by reflection on the message's own class. Every message passed
        // in must have a public setPrimaryStorageUuid(String) and setAccessToken(String); if one
        // is missing, send throws NoSuchMethodException.
        msg.getClass().getMethod("setPrimaryStorageUuid", String.class).invoke(msg, ps);
        // A token the caller has already set is kept, which lets a test send a wrong one.
        if (msg.getAccessToken() == null) {
            msg.getClass().getMethod("setAccessToken", String.class).invoke(msg, XSkyCluster.ACCESS_TOKEN);
        }
        return call(msg);
    }

    private static void assertSuccess(Object evt) {
        // The error text is used as the assertion message, so a failure shows why.
        assertTrue(String.valueOf(((APIEvent) evt).getError()), ((APIEvent) evt).isSuccess());
    }

    private APIEvent site(String name, String bucket) throws Exception {
        APICreateOSSProtectionSiteMsg msg = new APICreateOSSProtectionSiteMsg();
        msg.setName(name);
        msg.setBucketName(bucket);
        msg.setAccessUrl("oss-cn-hangzhou.aliyuncs.com");
        msg.setHybridAccountUuid(addCurrentAliyunKey().getUuid());
        return (APIEvent) send(msg);
    }

    private APIEvent gateway(String name, long hostId) throws Exception {
        APICreateProtectionGatewayMsg msg = new APICreateProtectionGatewayMsg();
        msg.setName(name);
        msg.setProtectionHostId(hostId);
        return (APIEvent) send(msg);
    }

    private APIEvent policy(String name, long intervalInHour) throws Exception {
        APICreateProtectionPolicyMsg msg = new APICreateProtectionPolicyMsg();
        msg.setName(name);
        // Id 1 refers to the first site and first gateway on the cluster. Without them the policy
        // is refused, as refusedCreationsReportTokenOrBadRequest shows.
        msg.setSiteId(1);
        msg.setGatewayId(1);
        msg.setBackupIntervalInHour(intervalInHour);
        // Retention and full-backup count are fixed; only the backup interval varies.
        msg.setBackupRetainedDays(7);
        msg.setFullBackupIntervalTimes(6);
        return (APIEvent) send(msg);
    }

    /** A site, a gateway and a policy (each id 1 on the test's own cluster), then the group. */
    private APIEvent group(String name, Long... volumeIds) throws Exception {
        assertSuccess(site("site", "bucket"));
        assertSuccess(gateway("gw", 1));
        assertSuccess(policy("daily", 24));
        APICreateProtectionGroupMsg msg = new APICreateProtectionGroupMsg();
        msg.setName(name);
        // Policy id 1 is the daily policy created just above.
        msg.setPolicyId(1);
        msg.setVolumeIds(Arrays.asList(volumeIds));
        return (APIEvent) send(msg);
    }

    private List<Long> volumes(Long limit, Long offset, Long poolId) throws Exception {
        APIGetProtectionVolumesMsg msg = new APIGetProtectionVolumesMsg();
        // A null leaves that paging or pool filter unset; with all three null, every free volume
        // is listed.
        msg.setLimit(limit);
        msg.setOffset(offset);
        msg.setPoolId(poolId);
        APIGetProtectionVolumesReply reply = (APIGetProtectionVolumesReply) send(msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // Keeps only the ids, in the order the reply gives them.
        return reply.getVolumes().stream().map(ProtectionVolumeInventory::getId).collect(Collectors.toList());
    }

    private List<ProtectionGroupInventory> groups() throws Exception {
        return ((APIGetProtectionGroupsReply) send(new APIGetProtectionGroupsMsg())).getGroups();
    }

    /**
     * The add call keeps the storage with a mon row per mon URL, holding the URL's host; it needs a mon.
     */
    @Test
    public void addKeepsTheStorageAndAMonPerUrl() {
        // The first URL carries credentials, a port and a query; the second is a bare host. Both
        // reduce to their host in the mon row.
        String uuid = add("root:password@127.0.14.1:22/?monPort=6789", "127.0.14.2").getInventory().getUuid();
        // Filtered by this storage's uuid because the setUp storage's mon rows share the table;
        // sorted so that row order does not matter.
        List<String> addrs = Q.New(CephPrimaryStorageMonVO.class).list().stream()
                .filter(m -> m.getPrimaryStorageUuid().equals(uuid)).map(CephPrimaryStorageMonVO::getMonAddr)
                .sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("127.0.14.1", "127.0.14.2"), addrs);

        // Argument validation refuses an add with no mon URL.
        APIAddPrimaryStorageEvent evt = add();
        assertFalse(evt.isSuccess());
        assertEquals("INVALID_ARGUMENT_ERROR", evt.getError().getCode());
    }

    @Test
    public void listsTheHostsAndPoolsOfTheStorage() throws Exception {
        APIGetProtectionHostsReply hosts = (APIGetProtectionHostsReply) send(new APIGetProtectionHostsMsg());
        assertEquals(Arrays.asList("xsky-node-1", "xsky-node-2", "xsky-node-3"),
                hosts.getHosts().stream().map(ProtectionHostInventory::getName).collect(Collectors.toList()));
        APIGetProtectionPoolsReply pools = (APIGetProtectionPoolsReply) send(new APIGetProtectionPoolsMsg());
        assertEquals(Arrays.asList("ssd-pool", "hdd-pool"),
                pools.getPools().stream().map(ProtectionPoolInventory::getName).collect(Collectors.toList()));
    }

    /**
     * Limit, offset and pool reach the listing each as itself.
     */
    @Test
    public void listsVolumesByPoolWithLimitAndOffset() throws Exception {
        // Pool 2 with limit 1 and offset 0 yields only volume 4, so dropping or swapping any of
        // the three would change the list.
        assertEquals(Collections.singletonList(4L), volumes(1L, 0L, 2L));
    }

    @Test
    public void createsAndListsOssProtectionSites() throws Exception {
        assertSuccess(site("site-1", "bucket-1"));
        assertSuccess(site("site-2", "bucket-2"));
        List<ProtectionSiteInventory> sites = ((APIGetProtectionSitesReply) send(new APIGetProtectionSitesMsg())).getSites();
        assertEquals(2, sites.size());
        // The second entry is the site made second, and its platform type is reported as
        // Aliyun_OSS.
        ProtectionSiteInventory s = sites.get(1);
        assertEquals(Arrays.asList("site-2", "bucket-2", "oss-cn-hangzhou.aliyuncs.com", "Aliyun_OSS"),
                Arrays.asList(s.getName(), s.getBucket(), s.getAccessUrl(), s.getPlatformType()));
    }

    @Test
    public void createsAndListsProtectionGateways() throws Exception {
        assertSuccess(gateway("gw-1", 1));
        assertSuccess(gateway("gw-3", 3));
        List<ProtectionGatewayInventory> gws = ((APIGetProtectionGatewaysReply) send(new APIGetProtectionGatewaysMsg())).getGateways();
        // Each gateway reports the host whose id it was made on: id 1 gives xsky-node-1 and id 3
        // gives xsky-node-3, matching the order of the hosts listing.
        assertEquals(Arrays.asList("gw-1@xsky-node-1", "gw-3@xsky-node-3"),
                gws.stream().map(g -> g.getName() + "@" + g.getHost()).collect(Collectors.toList()));
    }

    /**
     * A policy is one plan over the site and the gateway, run every given number of hours.
     */
    @Test
    public void createsAndListsProtectionPolicies() throws Exception {
        assertSuccess(site("site", "bucket"));
        assertSuccess(gateway("gw", 1));
        assertSuccess(policy("daily", 24));
        assertSuccess(policy("hourly", 1));
        List<ProtectionPolicyInventory> policies = ((APIGetProtectionPoliciesReply) send(new APIGetProtectionPoliciesMsg())).getPolicies();
        assertEquals(Arrays.asList("daily", "hourly"),
                policies.stream().map(ProtectionPolicyInventory::getName).collect(Collectors.toList()));
    }

    /**
     * A group holds its volumes under the policy; the volumes to protect leave out grouped ones.
     */
    @Test
    public void createsAndListsProtectionGroups() throws Exception {
        assertSuccess(group("db", 1L, 2L));
        List<ProtectionGroupInventory> groups = groups();
        assertEquals("db", groups.get(0).getName());
        // The group counts its two volumes, 1 and 2. Those two leave the free list, and the policy
        // counts one group.
        assertEquals(Long.valueOf(2), groups.get(0).getResourceNumber());
        assertEquals(Arrays.asList(3L, 4L, 5L), volumes(null, null, null));
        APIGetProtectionPoliciesReply policies = (APIGetProtectionPoliciesReply) send(new APIGetProtectionPoliciesMsg());
        assertEquals(Long.valueOf(1), policies.getPolicies().get(0).getProtectionGroupNum());
    }

    @Test
    public void deletesAProtectionGroupAndFreesItsVolumes() throws Exception {
        assertSuccess(group("db", 1L));
        APIDeleteProtectionGroupMsg msg = new APIDeleteProtectionGroupMsg();
        msg.setGroupId(1);
        assertSuccess(send(msg));
        assertTrue(groups().isEmpty());
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), volumes(null, null, null));

        // Deleting the same group a second time is refused, with details beginning "Bad request:
        // ".
        APIEvent again = (APIEvent) send(msg);
        assertTrue(again.getError().getDetails(), again.getError().getDetails().startsWith("Bad request: "));
    }

    /**
     * A refused token fails a creation as an invalid token, another refusal as a bad request with
     * the storage's answer; the storage is left as it was.
     */
    @Test
    public void refusedCreationsReportTokenOrBadRequest() throws Exception {
        APICreateProtectionGatewayMsg msg = new APICreateProtectionGatewayMsg();
        msg.setName("gw");
        msg.setProtectionHostId(1);
        msg.setAccessToken("another-token");
        APIEvent evt = (APIEvent) send(msg);
        // The explicit token replaces the one send would set, and the refusal reads exactly
        // "Invalid access token".
        assertEquals("Invalid access token", evt.getError().getDetails());

        // No site exists yet, so site id 1 is unknown and the storage's message appears after "Bad
        // request: ". The empty gateway list shows the token-refused create made nothing.
        evt = policy("no-site", 24);
        assertTrue(evt.getError().getDetails(), evt.getError().getDetails().matches("Bad request: .*site 1 not found.*"));
        assertTrue(((APIGetProtectionGatewaysReply) send(new APIGetProtectionGatewaysMsg())).getGateways().isEmpty());
    }
}
