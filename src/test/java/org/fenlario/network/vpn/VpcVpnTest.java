/*
 * Drives the VPN gateway, customer gateway, IKE and IPsec config, and connection messages through
 * behind(), then checks local rows with row, Q queries and the local query messages. The remote
 * side is checked by syncing back from it. Before each test, dataCenterAndZone stores a data
 * centre for cn-hangzhou and a zone in it. gateway() adds a VPC and vSwitch and syncs so the VPN
 * gateway row appears. connection() chains a gateway, a customer gateway on a fresh address and
 * both configs, then creates the connection. Local deletes remove only rows, so tests re-sync and
 * look up by the remote id to see what the remote still holds.
 */
package org.fenlario.network.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcIkeConfigFromLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcIkeConfigFromLocalReply;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcIpSecConfigFromLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcIpSecConfigFromLocalReply;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcUserVpnGatewayFromLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcUserVpnGatewayFromLocalReply;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcVpnConnectionFromLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcVpnConnectionFromLocalReply;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcVpnGatewayFromLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIQueryVpcVpnGatewayFromLocalReply;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcUserVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.NetworkTestSupport;

/**
 * The VPN jobs, behind the licence check. The Aliyun stand-in keeps the customer gateways of
 * earlier tests, so each test gives its own address.
 */
public class VpcVpnTest extends NetworkTestSupport {
    /**
     * Every data centre and zone in these tests lies in this region.
     */
    private static final String REGION = "cn-hangzhou";
    /**
     * One Gson instance serves all the parsing and serialising here.
     */
    private static final Gson GSON = new Gson();
    private static int lastIp;

    /**
     * Set before each test by dataCenterAndZone and read by the helpers that build message bodies.
     */
    private DataCenterVO dc;
    private IdentityZoneVO zone;

    @Before
    public void dataCenterAndZone() {
        dc = dataCenter(REGION);
        zone = addZone(dc.getUuid(), "cn-hangzhou-b");
    }

    /**
     * A message from its JSON body, as the start reads it.
     */
    private static <T> T msg(Class<T> type, String json) {
        // Gson parses leniently, so the bodies below can use unquoted keys and single quotes.
        return GSON.fromJson(json, type);
    }

    private static String newIp() {
        // The pre-increment makes the first address end in 1, not 0.
        return "198.51.100." + (++lastIp);
    }

    private void syncGateways() {
        // Gateway rows only appear through this sync, so gateway() and the delete tests call it
        // after changing things.
        ok(behind(msg(APISyncVpcVpnGatewayFromRemoteMsg.class, "{dataCenterUuid:'" + dc.getUuid() + "'}")));
    }

    /**
     * A VPC with a stored vSwitch, and the VPN gateway Aliyun holds for it, synced.
     */
    private VpcVpnGatewayVO gateway(String name) {
        EcsVSwitchVO vsw = vSwitch(vpc(dc, name, "172.16.0.0/16"), zone, "172.16.1.0/24", name);
        syncGateways();
        // The synced gateway is found by the vSwitch it belongs to, which links it to the VPC just
        // made.
        return Q.New(VpcVpnGatewayVO.class).eq(VpcVpnGatewayVO_.vSwitchUuid, vsw.getUuid()).find();
    }

    private <T extends MessageReply> T createUserGateway(String ip) {
        // Returns the raw reply, not an ok one, so tests can check refusal codes; the caller's
        // target type fixes T.
        return behind(msg(APICreateVpcUserVpnGatewayRemoteMsg.class,
                "{dataCenterUuid:'" + dc.getUuid() + "',ip:'" + ip + "',name:'office'}"));
    }

    private VpcUserVpnGatewayVO userGateway() {
        // A fresh address each time avoids the refusal the remote gives for an address it already
        // holds.
        APICreateVpcUserVpnGatewayRemoteEvent evt = ok(createUserGateway(newIp()));
        return row(evt.getInventory().getUuid(), VpcUserVpnGatewayVO.class);
    }

    private static String ike(String psk) {
        // The addresses are fixed and only the PSK varies, so two calls with the same PSK ask for
        // the same settings and get the same stored config back.
        APICreateVpnIkeConfigEvent evt = ok(behind(msg(APICreateVpnIkeConfigMsg.class,
                "{name:'ike',psk:'" + psk + "',localIp:'203.0.113.1',remoteIp:'198.51.100.250'}")));
        return evt.getInventory().getUuid();
    }

    private static String ipsec(String pfs) {
        // Only the PFS group is set; repeating a group reuses the stored config.
        APICreateVpnIpsecConfigEvent evt = ok(behind(msg(APICreateVpnIpsecConfigMsg.class,
                "{name:'ipsec',pfs:'" + pfs + "'}")));
        return evt.getInventory().getUuid();
    }

    private static <T extends MessageReply> T createConnection(VpcVpnGatewayVO gw, VpcUserVpnGatewayVO user, String ike,
            String ipsec, String localCidr) {
        return behind(msg(APICreateVpcVpnConnectionRemoteMsg.class, "{vpnGatewayUuid:'" + gw.getUuid()
                + "',userGatewayUuid:'" + user.getUuid() + "',name:'link',localCidr:'" + localCidr
                + "',remoteCidr:'10.0.0.0/16',ikeConfUuid:'" + ike + "',ipsecConfUuid:'" + ipsec + "'}"));
    }

    private VpcVpnConnectionVO connection(VpcVpnGatewayVO gw, VpcUserVpnGatewayVO user) {
        // PSK psk-1 and group2 are the settings that configurationIsTheCustomersSide and the sync
        // tests expect back.
        APICreateVpcVpnConnectionRemoteEvent evt = ok(createConnection(gw, user, ike("psk-1"), ipsec("group2"),
                "172.16.1.0/24"));
        return row(evt.getInventory().getUuid(), VpcVpnConnectionVO.class);
    }

    private VpcVpnConnectionVO connection() {
        // Each call adds a new VPC named vpc-a in the test's data centre and a new customer
        // gateway.
        return connection(gateway("vpc-a"), userGateway());
    }

    private static String uuid(String field, String uuid) {
        // Builds a one-field body, so uuid("uuid", "abc") gives {uuid:'abc'}.
        return "{" + field + ":'" + uuid + "'}";
    }

    private void syncConnections() {
        // Connection rows come back from the remote only through this sync.
        ok(behind(msg(APISyncVpcVpnConnectionFromRemoteMsg.class, uuid("dataCenterUuid", dc.getUuid()))));
    }

    private VpcVpnConnectionVO connectionById(String connectionId) {
        APIQueryVpcVpnConnectionFromLocalMsg query = new APIQueryVpcVpnConnectionFromLocalMsg();
        query.getConditions().add(condition("connectionId", connectionId));
        APIQueryVpcVpnConnectionFromLocalReply reply = call(query);
        // Returns null when no local row has the id, which the delete tests use to show that the
        // remote no longer has the connection.
        return reply.getInventories().isEmpty() ? null
                : row(reply.getInventories().get(0).getUuid(), VpcVpnConnectionVO.class);
    }

    private VpcUserVpnGatewayVO userGatewayById(String gatewayId) {
        // Syncs customer gateways first, so the lookup reflects what the remote holds and not only
        // the local rows.
        ok(behind(msg(APISyncVpcUserVpnGatewayFromRemoteMsg.class, uuid("dataCenterUuid", dc.getUuid()))));
        APIQueryVpcUserVpnGatewayFromLocalMsg query = new APIQueryVpcUserVpnGatewayFromLocalMsg();
        query.getConditions().add(condition("gatewayId", gatewayId));
        APIQueryVpcUserVpnGatewayFromLocalReply reply = call(query);
        return reply.getInventories().isEmpty() ? null
                : row(reply.getInventories().get(0).getUuid(), VpcUserVpnGatewayVO.class);
    }

    /**
     * A gateway is kept only when its vSwitch is stored; a second sync updates it.
     */
    @Test
    public void gatewaySyncKeepsTheGatewaysOfStoredVSwitches() {
        VpcVpnGatewayVO gw = gateway("vpc-a");
        // The synced gateway is active and has a public address, which the connection
        // configuration later uses as its remote end.
        assertEquals("active", gw.getStatus());
        assertNotNull(gw.getPublicIp());
        // A second VPC with its own vSwitch, made through the create message, before syncing
        // again.
        EcsVpcVO other = vpc(dc, "vpc-b", "172.17.0.0/16");
        ok(createVSwitch(other, zone, "172.17.1.0/24", "vsw-b"));
        syncGateways();
        APIQueryVpcVpnGatewayFromLocalReply reply = call(new APIQueryVpcVpnGatewayFromLocalMsg());
        // Still one row with the same uuid, so the second sync updated the existing gateway
        // instead of adding a copy.
        assertEquals(1, reply.getInventories().size());
        assertEquals(gw.getUuid(), reply.getInventories().get(0).getUuid());

        // the answer names the id as the rows do, so a query by it finds the gateway
        APIQueryVpcVpnGatewayFromLocalMsg byId = new APIQueryVpcVpnGatewayFromLocalMsg();
        // The id is read from the inventory's serialised form, by the field name the query
        // conditions use.
        byId.getConditions().add(condition("gatewayId", new Gson().toJsonTree(reply.getInventories().get(0))
                .getAsJsonObject().get("gatewayId").getAsString()));
        assertEquals(gw.getUuid(), ((APIQueryVpcVpnGatewayFromLocalReply) call(byId)).getInventories().get(0).getUuid());
    }

    /**
     * A local delete takes the gateway's connections; Aliyun keeps the gateway, so a sync brings it
     * back.
     */
    @Test
    public void gatewayDeleteLocalTakesItsConnections() {
        VpcVpnConnectionVO con = connection();
        // The local delete removes both the gateway row and the row of the connection on it.
        ok(behind(msg(APIDeleteVpcVpnGatewayLocalMsg.class, uuid("uuid", con.getVpnGatewayUuid()))));
        assertNull(row(con.getVpnGatewayUuid(), VpcVpnGatewayVO.class));
        assertNull(row(con.getUuid(), VpcVpnConnectionVO.class));
        syncGateways();
        // After the sync exactly one gateway row exists again, because the remote kept the
        // gateway.
        assertEquals(1L, Q.New(VpcVpnGatewayVO.class).count().longValue());
    }

    /**
     * The customer gateway is made at Aliyun; Aliyun refuses a second one on the same address, and
     * the interceptor an address that is not IPv4.
     */
    @Test
    public void userGatewayCreateMakesItAtAliyun() {
        VpcUserVpnGatewayVO user = userGateway();
        // Remote customer gateway ids start with cgw-.
        assertTrue(user.getGatewayId().startsWith("cgw-"));
        assertEquals(dc.getUuid(), user.getDataCenterUuid());
        // The same address again comes back with the code ALIYUN.1000 from the remote.
        assertEquals("ALIYUN.1000", code(createUserGateway(user.getIp())));
        // 300 is above 255, so the address is not IPv4, and the message is refused before it
        // reaches the remote.
        assertEquals("INVALID_ARGUMENT_ERROR", code(createUserGateway("198.51.100.300")));
        // Neither refused create stored a row.
        assertEquals(1L, Q.New(VpcUserVpnGatewayVO.class).count().longValue());
    }

    /**
     * A local delete takes the gateway's connections and leaves it at Aliyun, where a sync finds it.
     */
    @Test
    public void userGatewayDeleteLocalLeavesItAtAliyun() {
        VpcVpnConnectionVO con = connection();
        VpcUserVpnGatewayVO user = row(con.getUserGatewayUuid(), VpcUserVpnGatewayVO.class);
        ok(behind(msg(APIDeleteVpcUserVpnGatewayLocalMsg.class, uuid("uuid", user.getUuid()))));
        assertNull(row(user.getUuid(), VpcUserVpnGatewayVO.class));
        assertNull(row(con.getUuid(), VpcVpnConnectionVO.class));
        // Found again by its remote id after a sync, with the same address and data centre, so the
        // remote still had it.
        VpcUserVpnGatewayVO synced = userGatewayById(user.getGatewayId());
        assertEquals(user.getIp(), synced.getIp());
        assertEquals(dc.getUuid(), synced.getDataCenterUuid());
    }

    /**
     * Aliyun refuses to delete a customer gateway a connection uses, and the row stays; once the
     * connection is deleted, the gateway goes at Aliyun and here.
     */
    @Test
    public void userGatewayDeleteRemoteGoesAtAliyunToo() {
        VpcVpnConnectionVO con = connection();
        String user = con.getUserGatewayUuid();
        String gatewayId = row(user, VpcUserVpnGatewayVO.class).getGatewayId();
        // The connection still uses this customer gateway, so the remote delete is refused and the
        // error detail carries the remote's code.
        MessageReply refused = behind(msg(APIDeleteVpcUserVpnGatewayRemoteMsg.class, uuid("uuid", user)));
        assertEquals("ALIYUN.1000", refused.getError().getDetails());
        assertNotNull(row(user, VpcUserVpnGatewayVO.class));
        // Deleting the connection remotely first frees the customer gateway.
        ok(behind(msg(APIDeleteVpcVpnConnectionRemoteMsg.class, uuid("uuid", con.getUuid()))));
        ok(behind(msg(APIDeleteVpcUserVpnGatewayRemoteMsg.class, uuid("uuid", user))));
        assertNull(row(user, VpcUserVpnGatewayVO.class));
        // Null even after the sync inside userGatewayById, so the gateway is gone at the remote
        // too.
        assertNull(userGatewayById(gatewayId));
    }

    /**
     * A config with the same settings is answered with the one stored; other settings make a new
     * one, and the interceptor and checks refuse a bad address or a value not allowed.
     */
    @Test
    public void configCreateReusesTheSameSettings() {
        String ike = ike("psk-1");
        // The same settings return the stored config's uuid instead of creating another.
        assertEquals(ike, ike("psk-1"));
        // The IKE body names no PFS, so the stored group14 is the value the create fills in.
        assertEquals("group14", row(ike, VpcVpnIkeConfigVO.class).getPfs());
        ike("psk-2");
        APIQueryVpcIkeConfigFromLocalReply ikes = call(new APIQueryVpcIkeConfigFromLocalMsg());
        // Two IKE configs: psk-1, and the psk-2 one just made.
        assertEquals(2, ikes.getInventories().size());
        String ipsec = ipsec("group2");
        assertEquals(ipsec, ipsec("group2"));
        APIQueryVpcIpSecConfigFromLocalReply ipsecs = call(new APIQueryVpcIpSecConfigFromLocalMsg());
        // Two group2 requests left only one IPsec config.
        assertEquals(1, ipsecs.getInventories().size());
        assertEquals("group2", row(ipsec, VpcVpnIpSecConfigVO.class).getPfs());
        APICreateVpnIpsecConfigEvent plain = ok(behind(msg(APICreateVpnIpsecConfigMsg.class, "{name:'ipsec'}")));
        // An IPsec config without a PFS also gets group14.
        assertEquals("group14", row(plain.getInventory().getUuid(), VpcVpnIpSecConfigVO.class).getPfs());
        // A remote address that is not an IP is refused as an invalid argument.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APICreateVpnIkeConfigMsg.class,
                "{name:'ike',psk:'p',localIp:'203.0.113.1',remoteIp:'not-an-ip'}"))));
        // group9 is not an allowed PFS value.
        assertEquals("INVALID_ARGUMENT_ERROR", code(behind(msg(APICreateVpnIpsecConfigMsg.class,
                "{name:'ipsec',pfs:'group9'}"))));
    }

    /**
     * Deleting an IKE or IPsec config deletes the connections that use it.
     */
    @Test
    public void configDeleteTakesItsConnections() {
        VpcVpnConnectionVO first = connection();
        VpcVpnGatewayVO gw = row(first.getVpnGatewayUuid(), VpcVpnGatewayVO.class);
        VpcUserVpnGatewayVO user = row(first.getUserGatewayUuid(), VpcUserVpnGatewayVO.class);
        APICreateVpcVpnConnectionRemoteEvent evt = ok(createConnection(gw, user, ike("psk-2"), ipsec("group5"),
                "172.16.2.0/24"));
        VpcVpnConnectionVO second = row(evt.getInventory().getUuid(), VpcVpnConnectionVO.class);
        ok(behind(msg(APIDeleteVpcIkeConfigLocalMsg.class, uuid("uuid", first.getIkeConfigUuid()))));
        // Deleting the first connection's IKE config takes that connection but leaves the second.
        assertNull(row(first.getIkeConfigUuid(), VpcVpnIkeConfigVO.class));
        assertNull(row(first.getUuid(), VpcVpnConnectionVO.class));
        assertNotNull(row(second.getUuid(), VpcVpnConnectionVO.class));
        ok(behind(msg(APIDeleteVpcIpSecConfigLocalMsg.class, uuid("uuid", second.getIpsecConfigUuid()))));
        // Deleting the second connection's IPsec config takes that connection too.
        assertNull(row(second.getIpsecConfigUuid(), VpcVpnIpSecConfigVO.class));
        assertNull(row(second.getUuid(), VpcVpnConnectionVO.class));
    }

    /**
     * The connection is made at Aliyun; the interceptor refuses subnets that are not CIDRs.
     */
    @Test
    public void connectionCreateMakesItAtAliyun() {
        VpcVpnConnectionVO con = connection();
        // Remote connection ids start with vco-.
        assertTrue(con.getConnectionId().startsWith("vco-"));
        assertEquals("172.16.1.0/24", con.getLocalSubnet());
        VpcVpnGatewayVO gw = row(con.getVpnGatewayUuid(), VpcVpnGatewayVO.class);
        VpcUserVpnGatewayVO user = row(con.getUserGatewayUuid(), VpcUserVpnGatewayVO.class);
        assertEquals("INVALID_ARGUMENT_ERROR", code(createConnection(gw, user, con.getIkeConfigUuid(),
                con.getIpsecConfigUuid(), "172.16.1.0")));
        // Only the first connection was stored.
        assertEquals(1L, Q.New(VpcVpnConnectionVO.class).count().longValue());
    }

    /**
     * The configuration is the customer's side: its local end is the customer gateway, and the PSK
     * is the IKE config's.
     */
    @Test
    public void configurationIsTheCustomersSide() {
        VpcVpnConnectionVO con = connection();
        MessageReply reply = ok(behind(msg(APIGetVpcVpnConfigurationFromRemoteMsg.class, uuid("uuid", con.getUuid()))));
        // The reply's config field is a JSON string, so it is parsed a second time to reach the
        // settings.
        JsonObject config = JsonParser.parseString(GSON.toJsonTree(reply).getAsJsonObject().get("config").getAsString())
                .getAsJsonObject();
        // From the customer's side, the local end is the customer gateway's address and the remote
        // end is the VPN gateway's public address.
        assertEquals(row(con.getUserGatewayUuid(), VpcUserVpnGatewayVO.class).getIp(), config.get("localIp").getAsString());
        assertEquals(row(con.getVpnGatewayUuid(), VpcVpnGatewayVO.class).getPublicIp(), config.get("remoteIp").getAsString());
        assertEquals("10.0.0.0/16", config.get("localCidr").getAsString());
        assertEquals("172.16.1.0/24", config.get("remoteCidr").getAsString());
        // The PSK sits under ikeConf with the key Psk, capitalised.
        assertEquals("psk-1", config.getAsJsonObject("ikeConf").get("Psk").getAsString());
    }

    /**
     * The update goes to Aliyun, whose answer the row takes, with the IKE config named.
     */
    @Test
    public void connectionUpdateChangesItAtAliyun() {
        VpcVpnConnectionVO con = connection();
        String ike = ike("psk-2");
        // The update names the psk-2 config, a new name, and both subnets.
        ok(behind(msg(APIUpdateVpcVpnConnectionRemoteMsg.class, "{uuid:'" + con.getUuid()
                + "',name:'link-2',localCidr:'172.16.2.0/24',remoteCidr:'10.1.0.0/16',ikeConfUuid:'" + ike + "'}")));
        VpcVpnConnectionVO updated = row(con.getUuid(), VpcVpnConnectionVO.class);
        assertEquals("link-2", updated.getName());
        assertEquals("10.1.0.0/16", updated.getRemoteSubnet());
        assertEquals(ike, updated.getIkeConfigUuid());
        // Deleting the row and syncing shows what the remote kept after the update.
        ok(behind(msg(APIDeleteVpcVpnConnectionLocalMsg.class, uuid("uuid", con.getUuid()))));
        syncConnections();
        VpcVpnConnectionVO synced = connectionById(con.getConnectionId());
        // The synced row has the updated subnet, and its IKE config resolves to the stored psk-2
        // one.
        assertEquals("172.16.2.0/24", synced.getLocalSubnet());
        assertEquals(ike, synced.getIkeConfigUuid());
    }

    /**
     * A local delete leaves the connection at Aliyun; a sync brings it back with the same gateways and
     * the configs of the same settings.
     */
    @Test
    public void connectionSyncBringsBackOneDeletedLocally() {
        VpcVpnConnectionVO con = connection();
        ok(behind(msg(APIDeleteVpcVpnConnectionLocalMsg.class, uuid("uuid", con.getUuid()))));
        assertNull(row(con.getUuid(), VpcVpnConnectionVO.class));
        syncConnections();
        VpcVpnConnectionVO synced = connectionById(con.getConnectionId());
        // The sync links the connection to the same gateway rows it had before.
        assertEquals(con.getVpnGatewayUuid(), synced.getVpnGatewayUuid());
        assertEquals(con.getUserGatewayUuid(), synced.getUserGatewayUuid());
        // The configs resolve to the stored ones with the same settings, so no new configs appear.
        assertEquals(con.getIkeConfigUuid(), synced.getIkeConfigUuid());
        assertEquals(con.getIpsecConfigUuid(), synced.getIpsecConfigUuid());
    }

    @Test
    public void connectionDeleteRemoteGoesAtAliyunToo() {
        VpcVpnConnectionVO con = connection();
        // The remote delete removes the local row as well.
        ok(behind(msg(APIDeleteVpcVpnConnectionRemoteMsg.class, uuid("uuid", con.getUuid()))));
        assertNull(row(con.getUuid(), VpcVpnConnectionVO.class));
        syncConnections();
        // After a sync no row has the connection's id, so the remote removed it too.
        assertNull(connectionById(con.getConnectionId()));
    }

    /**
     * On the API path the licence check refuses the gated VPN jobs.
     */
    @Test
    public void licenceCheckRefusesOnTheApiPath() {
        // Unlike behind(), call goes through the licence check, which refuses even a plain IPsec
        // config create.
        assertEquals("LICENSE_NOT_PERMITTED", code(call(msg(APICreateVpnIpsecConfigMsg.class, "{name:'ipsec'}"))));
    }
}
