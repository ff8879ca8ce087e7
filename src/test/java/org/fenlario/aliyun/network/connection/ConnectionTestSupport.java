/*
 * Fixtures shared by the express-connect tests, layered on the network and data-center helpers.
 * vbr syncs a data center's access points before its VBRs. vpc makes a VPC and then syncs its
 * virtual router, so that vrouterOf can find the router. pair needs both of these done first: it
 * uses the VBR's access point and the VPC's router to create an interface pair, then returns the
 * two ends.
 */
package org.fenlario.aliyun.network.connection;

import com.google.gson.Gson;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.network.NetworkTestSupport;

/**
 * The express-connect tests' fixtures, over the data-center and network ones: a data center's access points
 * and VBRs synced, a VPC with its virtual router, and a connected router interface pair.
 */
abstract class ConnectionTestSupport extends NetworkTestSupport {
    /**
     * One Gson instance is shared by every msg call.
     */
    private static final Gson gson = new Gson();

    /** The API message from its JSON body, as the start reads it; the body is a format with args. */
    static <T extends APIMessage> T msg(Class<T> clz, String json, Object... args) {
        // Arguments are formatted in unescaped, so none may contain a single quote.
        return gson.fromJson(String.format(json, args), clz);
    }

    static DatabaseFacade dbf() {
        return host.getBean(DatabaseFacade.class);
    }

    /** A data center of the region, added with the data-center job; returns its uuid. */
    static String dc(String region) {
        // Reduces the data center to its uuid, which every message body takes.
        return dataCenter(region).getUuid();
    }

    /** Syncs the data center's access points, then its VBRs; returns the VBR with the id. */
    static VirtualBorderRouterVO vbr(String dc, String vbrId) {
        // Access points must be synced first, because VBR sync stores only VBRs whose access point
        // already has a row. Calling vbr again re-syncs both, which the tests use to read the
        // current state back from Aliyun.
        ok(behind(msg(APISyncConnectionAccessPointFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        ok(behind(msg(APISyncVirtualBorderRouterFromRemoteMsg.class, "{dataCenterUuid:'%s'}", dc)));
        return Q.New(VirtualBorderRouterVO.class).eq(VirtualBorderRouterVO_.vbrId, vbrId).find();
    }

    /** A VPC of the data center with the cidr, made with the VPC job, and its virtual router, synced in. */
    static EcsVpcVO vpc(String dc, String cidr) {
        EcsVpcVO vpc = vpc(dbf().findByUuid(dc, DataCenterVO.class), "vpc-" + cidr.replaceAll("[./]", "-"), cidr);
        // The sync stores the VPC's virtual router, which vrouterOf and pair look up.
        ok(behind(msg(APISyncAliyunVirtualRouterFromRemoteMsg.class, "{vpcUuid:'%s'}", vpc.getUuid())));
        return vpc;
    }

    static VpcVirtualRouterVO vrouterOf(EcsVpcVO vpc) {
        // Finds the router by the VPC's uuid. It is queried afresh on each call.
        return Q.New(VpcVirtualRouterVO.class).eq(VpcVirtualRouterVO_.vpcUuid, vpc.getUuid()).find();
    }

    /** Creates the router interface pair between the VBR and the VPC's router; returns [VBR end, router end]. */
    static VirtualRouterInterfaceVO[] pair(String dc, VirtualBorderRouterVO vbr, EcsVpcVO vpc) {
        // spec Small.1 is the spec the create test expects on the stored end. The VBR's access
        // point is passed as the pair's access point.
        ok(behind(msg(APICreateRouterInterfacePairRemoteMsg.class, "{dataCenterUuid:'%s',accessPointUuid:'%s',spec:'Small.1',"
                + "vRouterUuid:'%s',vBorderRouterUuid:'%s',aName:'a-end',bName:'b-end'}", dc, vbr.getAccessPointUuid(),
                vrouterOf(vpc).getUuid(), vbr.getUuid())));
        // The router end is found by the VPC router's uuid. The VBR end is then reached through
        // that end's oppositeInterfaceUuid, so the result depends on the link being stored on the
        // router end.
        VirtualRouterInterfaceVO b = Q.New(VirtualRouterInterfaceVO.class)
                .eq(VirtualRouterInterfaceVO_.virtualRouterUuid, vrouterOf(vpc).getUuid()).find();
        return new VirtualRouterInterfaceVO[]{dbf().findByUuid(b.getOppositeInterfaceUuid(), VirtualRouterInterfaceVO.class), b};
    }
}
