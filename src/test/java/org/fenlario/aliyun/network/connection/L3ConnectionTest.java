/*
 * Drives the connection jobs between a host L3 network and an Aliyun VPC through a VBR, from
 * create to delete. Each test first calls pairedVbr to build a data center, VBR, VPC and
 * router-interface pair, and l3Network to add a network with one IP range and a gateway nic. It
 * then sends JSON-built messages through behind and checks the reply, the stored rows and the
 * routes that routes reads back after a sync. The fields dc, vbr, vpc and ends are set by
 * pairedVbr and read by create and the assertions, so pairedVbr must run first. Counts over whole
 * tables hold only while no other test's rows remain in them.
 */
package org.fenlario.aliyun.network.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply;
import org.fenlario.header.aliyun.network.connection.APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply;
import org.fenlario.header.aliyun.network.connection.APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.license.LicenseErrors;
import org.fenlario.vrouterRoute.VRouterRouteEntryVO;

/**
 * The jobs on connections between a host L3 network and an Aliyun VPC, behind the licence check. Each test
 * has its own VBR (cn-shanghai, cn-hangzhou, cn-beijing), since a VBR's first router interface is the one a
 * connection goes through.
 */
public class L3ConnectionTest extends ConnectionTestSupport {
    private String dc;
    private VirtualBorderRouterVO vbr;
    private EcsVpcVO vpc;
    /**
     * The routes checked on the VBR's side name ends[0] as the next hop, and those on the VPC's
     * vrouter name ends[1].
     */
    private VirtualRouterInterfaceVO[] ends;

    /**
     * The host's L3 network with the cidr and its virtual router's nic (the gateway); returns the network.
     */
    private static String l3Network(String cidr, String gateway) {
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid(Platform.getUuid());
        l3.setName("l3");
        dbf().persistAndRefresh(l3);
        IpRangeVO range = new IpRangeVO();
        range.setUuid(Platform.getUuid());
        range.setL3NetworkUuid(l3.getUuid());
        range.setNetworkCidr(cidr);
        dbf().persistAndRefresh(range);
        // The nic's ip and gateway are the same address, so the nic sits at the network's gateway;
        // its vm uuid is freshly generated.
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setL3NetworkUuid(l3.getUuid());
        nic.setIp(gateway);
        nic.setGateway(gateway);
        nic.setVmInstanceUuid(Platform.getUuid());
        dbf().persistAndRefresh(nic);
        return l3.getUuid();
    }

    /** A data center of the region, its VBR, a VPC with the cidr and the router interface pair between them. */
    private void pairedVbr(String region, String vbrId, String vpcCidr) {
        // All four fields are overwritten, so create and the assertions always see the pair built
        // by the most recent call.
        dc = dc(region);
        vbr = vbr(dc, vbrId);
        vpc = vpc(dc, vpcCidr);
        ends = pair(dc, vbr, vpc);
    }

    private MessageReply create(String l3, String direction) {
        return behind(msg(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class, "{l3networkUuid:'%s',vpcUuid:'%s',vbrUuid:'%s',"
                + "cpeIp:'10.0.0.9',name:'c1',direction:'%s'}", l3, vpc.getUuid(), vbr.getUuid(), direction));
    }

    /** The routes at Aliyun of the router, synced in; each as "destination via next hop". */
    private static List<String> routes(String routerUuid, String type) {
        // The router's entries are synced from Aliyun first, so the query below sees the entries
        // Aliyun now holds; type is vbr or vrouter.
        ok(behind(msg(APISyncAliyunRouteEntryFromRemoteMsg.class, "{vRouterUuid:'%s',vRouterType:'%s'}", routerUuid, type)));
        return Q.New(VpcVirtualRouteEntryVO.class).eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, routerUuid).list().stream()
                .map(e -> e.getDestinationCidrBlock() + " via " + e.getNextHopId()).collect(Collectors.toList());
    }

    @Test
    public void createConnectionRoutesBothWaysAndRecordsItOnce() {
        pairedVbr("cn-shanghai", "vbr-cn-shanghai-1", "172.30.0.0/16");
        String l3 = l3Network("192.168.10.0/24", "192.168.10.1");
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt = ok((APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent) create(l3, "both"));
        assertTrue(evt.getInventory().getRelationShips().contains(l3));
        // Direction both leaves eight reference rows, twice the four that direction in leaves in
        // directionInRoutesOnlyFromTheVpc.
        assertEquals(8, Q.New(HybridConnectionRefVO.class).count().longValue());
        assertTrue(routes(vbr.getUuid(), "vbr").contains("172.30.0.0/16 via " + ends[0].getRouterInterfaceId()));
        assertTrue(routes(vrouterOf(vpc).getUuid(), "vrouter").contains("192.168.10.0/24 via " + ends[1].getRouterInterfaceId()));
        // With direction both, one local route also sends the VPC's cidr to the cpe ip 10.0.0.9.
        VRouterRouteEntryVO local = Q.New(VRouterRouteEntryVO.class).find();
        assertEquals("172.30.0.0/16", local.getDestination());
        assertEquals("10.0.0.9", local.getTarget());

        // A second create for the same l3 network is refused as already connected.
        assertTrue(create(l3, "both").getError().getDetails().contains("already connected"));
        // A cpe ip with only three parts is refused with an ipv4 error. A fresh network is used
        // here, so the duplicate check cannot be what refuses it.
        MessageReply badCpe = behind(msg(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class, "{l3networkUuid:'%s',vpcUuid:'%s',vbrUuid:'%s',"
                + "cpeIp:'10.0.0',name:'c1',direction:'both'}", l3Network("192.168.11.0/24", "192.168.11.1"), vpc.getUuid(), vbr.getUuid()));
        assertTrue(badCpe.getError().getDetails().contains("ipv4"));
        // Neither refused create stored a relationship, so only the first one remains.
        assertEquals(1, Q.New(ConnectionRelationShipVO.class).count().longValue());
    }

    @Test
    public void directionInRoutesOnlyFromTheVpc() {
        pairedVbr("cn-shanghai", "vbr-cn-shanghai-2", "172.31.0.0/16");
        ok(create(l3Network("192.168.20.0/24", "192.168.20.1"), "in"));
        // Direction in adds no VBR route to the VPC's cidr and no local route toward the cpe, only
        // the vrouter route back to the host network.
        assertFalse(routes(vbr.getUuid(), "vbr").stream().anyMatch(r -> r.startsWith("172.31.0.0/16")));
        assertTrue(routes(vrouterOf(vpc).getUuid(), "vrouter").contains("192.168.20.0/24 via " + ends[1].getRouterInterfaceId()));
        assertEquals(0, Q.New(VRouterRouteEntryVO.class).count().longValue());
        assertEquals(4, Q.New(HybridConnectionRefVO.class).count().longValue());
    }

    @Test
    public void getConnectionListsTheRecordsOfAResource() {
        pairedVbr("cn-hangzhou", "vbr-cn-hangzhou-1", "172.25.0.0/16");
        ok(create(l3Network("192.168.30.0/24", "192.168.30.1"), "out"));
        // Asking with the vpc's uuid and resourceType vpc finds the one connection. Its inventory
        // is checked through its JSON form for direction out and name c1.
        APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply reply = ok(behind(msg(APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class,
                "{uuid:'%s',resourceType:'vpc'}", vpc.getUuid())));
        assertEquals(1, reply.getInventories().size());
        String inventory = new Gson().toJson(reply.getInventories().get(0));
        assertTrue(inventory, inventory.contains("\"direction\":\"out\"") && inventory.contains("\"name\":\"c1\""));

        // The same vpc uuid under resourceType vbr is refused with no such vbr, so the type
        // decides what kind of resource the uuid must name.
        MessageReply none = behind(msg(APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class, "{uuid:'%s',resourceType:'vbr'}", vpc.getUuid()));
        assertTrue(none.getError().getDetails().contains("no such vbr"));
    }

    @Test
    public void updateConnectionChangesOnlyTheGivenFields() {
        pairedVbr("cn-hangzhou", "vbr-cn-hangzhou-2", "172.26.0.0/16");
        String uuid = ((APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent) ok(create(l3Network("192.168.40.0/24", "192.168.40.1"), "both"))).getInventory().getUuid();
        // Only the description is sent, and the stored name stays c1, so fields the message leaves
        // out keep their values.
        APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent evt = ok(behind(msg(APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class,
                "{uuid:'%s',description:'to the vpc'}", uuid)));
        assertEquals("to the vpc", evt.getInventory().getDescription());
        assertEquals("c1", dbf().findByUuid(uuid, ConnectionRelationShipVO.class).getName());
    }

    @Test
    public void deleteConnectionRemovesItsRecord() {
        pairedVbr("cn-beijing", "vbr-cn-beijing-1", "172.27.0.0/16");
        String uuid = ((APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent) ok(create(l3Network("192.168.50.0/24", "192.168.50.1"), "both"))).getInventory().getUuid();
        ok(behind(msg(APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class, "{uuid:'%s'}", uuid)));
        assertEquals(0, Q.New(ConnectionRelationShipVO.class).count().longValue());
        // its reference rows went with it, so the cascade of the access point (its VBR and router interface) finds none
        assertEquals(0, Q.New(HybridConnectionRefVO.class).count().longValue());
        // With no reference rows left, deleting the access point removes the VBR and its router
        // interface ends[0].
        ok(behind(msg(APIDeleteConnectionAccessPointLocalMsg.class, "{uuid:'%s'}", vbr.getAccessPointUuid())));
        assertNull(dbf().findByUuid(vbr.getUuid(), VirtualBorderRouterVO.class));
        assertNull(dbf().findByUuid(ends[0].getUuid(), VirtualRouterInterfaceVO.class));
    }

    @Test
    public void queryConnectionsAnswersTheRecordsMatchingTheConditions() {
        pairedVbr("cn-beijing", "vbr-cn-beijing-2", "172.28.0.0/16");
        ok(create(l3Network("192.168.60.0/24", "192.168.60.1"), "both"));
        // The condition name = c1 matches the single connection this test created.
        APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchReply reply = ok(behind(msg(APIQueryConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class,
                "{conditions:[{name:'name',op:'=',value:'c1'}]}")));
        assertEquals(1, reply.getInventories().size());
    }

    @Test
    public void licenceCheckRefusesTheConnectionJobsOnTheApiPath() {
        // Sent through call instead of behind, the message gets the licence error code rather than
        // a lookup error, even though the uuid is random and names no VBR.
        MessageReply refused = call(msg(APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class, "{uuid:'%s',resourceType:'vbr'}", Platform.getUuid()));
        assertEquals(LicenseErrors.LICENSE_NOT_PERMITTED.toString(), refused.getError().getCode());
    }
}
