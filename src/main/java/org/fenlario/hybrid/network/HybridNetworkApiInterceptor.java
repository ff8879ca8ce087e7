/*
 * Checks and normalizes hybrid-cloud network API messages before they are handled. intercept sends
 * each recognized message type to the matching private validate overload. That overload either
 * rejects the message by throwing ApiMessageInterceptionException or rewrites its fields in place,
 * for example turning local UUIDs into remote ids or putting enum spellings and CIDRs into
 * canonical form. The same message object is then returned. Checks read local records through the
 * DatabaseFacade and Q queries, and messages of any other type pass through untouched.
 */
package org.fenlario.hybrid.network;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO_;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIQueryAliyunRouteEntryFromLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.hybrid.network.PolicyEnum;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsMsg;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsMsg;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.network.NetworkUtils;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.err;

public class HybridNetworkApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected CloudBus bus;
    @Autowired
    private AccountManager acmgr;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIUpdateVirtualBorderRouterRemoteMsg) {
            validate((APIUpdateVirtualBorderRouterRemoteMsg) msg);
        } else if (msg instanceof APISyncAliyunRouteEntryFromRemoteMsg) {
            validate((APISyncAliyunRouteEntryFromRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsVpcRemoteMsg) {
            validate((APICreateEcsVpcRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsVSwitchRemoteMsg) {
            validate((APICreateEcsVSwitchRemoteMsg) msg);
        } else if (msg instanceof APICreateAliyunVpcVirtualRouterEntryRemoteMsg) {
            validate((APICreateAliyunVpcVirtualRouterEntryRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsSecurityGroupRuleRemoteMsg) {
            validate((APICreateEcsSecurityGroupRuleRemoteMsg) msg);
        } else if (msg instanceof APIAttachHybridEipToEcsMsg) {
            validate((APIAttachHybridEipToEcsMsg) msg);
        } else if (msg instanceof APIDetachHybridEipFromEcsMsg) {
            validate((APIDetachHybridEipFromEcsMsg) msg);
        } else if (msg instanceof APIDeleteAliyunRouteEntryRemoteMsg) {
            validate((APIDeleteAliyunRouteEntryRemoteMsg) msg);
        } else if (msg instanceof APIQueryAliyunRouteEntryFromLocalMsg) {
            validate((APIQueryAliyunRouteEntryFromLocalMsg) msg);
        }
        return msg;
    }

    /**
     * Finds one query condition named nextHopType and maps the remote next-hop spelling to the
     * local NextHopType name. For example, "HaVip" becomes vip, "NatGateway" becomes nat and
     * "VpnGateway" becomes vpn. Values that match no case are left as given. If several such
     * conditions exist, findAny picks only one of them.
     */
    private void validate(APIQueryAliyunRouteEntryFromLocalMsg msg) {
        Optional<QueryCondition> qconds = msg.getConditions().stream()
                .filter(it->it.getName().equals("nextHopType")).findAny();
        if (qconds.isPresent()) {
            QueryCondition qcond = qconds.get();
            // Lower-casing makes the match case-insensitive, so "RouterInterface" hits the
            // routerinterface case.
            switch (qcond.getValue().toLowerCase()) {
                case "havip":
                    qcond.setValue(NextHopType.vip.name());
                    break;
                case "instance":
                    qcond.setValue(NextHopType.instance.name());
                    break;
                case "routerinterface":
                    qcond.setValue(NextHopType.routerinterface.name());
                    break;
                case "natgateway":
                    qcond.setValue(NextHopType.nat.name());
                    break;
                case "vpngateway":
                    qcond.setValue(NextHopType.vpn.name());
                    break;
                case "local":
                    qcond.setValue(NextHopType.local.name());
                    break;
                case "service":
                    qcond.setValue(NextHopType.service.name());
                    break;
                default:
                    break;
            }
            // The value has already been changed on the same object. Removing and re-adding it
            // moves that condition to the end of the list.
            msg.getConditions().remove(qcond);
            msg.getConditions().add(qcond);
        }
    }

    private void validate(APIDeleteAliyunRouteEntryRemoteMsg msg) {
        VpcVirtualRouteEntryVO vo = dbf.findByUuid(msg.getUuid(), VpcVirtualRouteEntryVO.class);
        // The match is exact and case-sensitive, so only a type of precisely "System" blocks the
        // delete.
        if (vo.getType().equals("System")) {
            throw new ApiMessageInterceptionException(argerr("cannot delete system entry"));
        }
    }

    /**
     * Rejects internet-facing rules and invalid CIDRs, and puts the policy in canonical form. It
     * then refuses a rule identical to one already stored for the group.
     */
    private void validate(APICreateEcsSecurityGroupRuleRemoteMsg msg) {
        if (msg.getNictype().equals("internet")) {
            throw new ApiMessageInterceptionException(argerr("only support intranet rule in vpc"));
        }
        // Enum.valueOf throws IllegalArgumentException when the lower-cased policy is not a
        // PolicyEnum constant. The duplicate query below therefore compares against this
        // normalized spelling.
        msg.setPolicy(PolicyEnum.valueOf(msg.getPolicy().toLowerCase()).toString());
        if (!NetworkUtils.isCidr(msg.getCidr())) {
            throw new ApiMessageInterceptionException(argerr("%s is not a valid cidr", msg.getCidr()));
        }

        // A rule counts as a duplicate only when all seven fields match. A rule differing in any
        // single field, such as port range, is accepted.
        boolean duplicate = Q.New(EcsSecurityGroupRuleVO.class)
                .eq(EcsSecurityGroupRuleVO_.ecsSecurityGroupUuid, msg.getGroupUuid())
                .eq(EcsSecurityGroupRuleVO_.direction, msg.getDirection())
                .eq(EcsSecurityGroupRuleVO_.portRange, msg.getPortRange())
                .eq(EcsSecurityGroupRuleVO_.protocol, msg.getProtocol())
                .eq(EcsSecurityGroupRuleVO_.cidrIp, msg.getCidr())
                .eq(EcsSecurityGroupRuleVO_.policy, msg.getPolicy())
                .eq(EcsSecurityGroupRuleVO_.nicType, msg.getNictype())
                .isExists();

        if (duplicate) {
            throw new ApiMessageInterceptionException(argerr("security group rule already existed"));
        }
    }

    /**
     * First resolves the next hop by its type and replaces the local UUID with the remote id. It
     * then checks that the owning router exists, and finally reformats the destination CIDR.
     * Next-hop types other than instance, routerinterface and vpn are rejected.
     */
    private void validate(APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg) {
        if (msg.getNextHopType().equalsIgnoreCase(NextHopType.instance.toString())) {
            EcsInstanceVO evo = dbf.findByUuid(msg.getNextHopUuid(), EcsInstanceVO.class);
            if (evo == null) {
                throw new ApiMessageInterceptionException(argerr("no such ecs instance: %s", msg.getNextHopUuid()));
            }
            // From here on nextHopUuid carries the remote instance id rather than a local UUID.
            msg.setNextHopUuid(evo.getEcsInstanceId());
        } else if (msg.getNextHopType().equalsIgnoreCase(NextHopType.routerinterface.toString())) {
            VirtualRouterInterfaceVO rivo = dbf.findByUuid(msg.getNextHopUuid(), VirtualRouterInterfaceVO.class);
            if (rivo == null) {
                throw new ApiMessageInterceptionException(err(AliyunErrors.NO_SUCH_ROUTER_INTERFACE, msg.getNextHopUuid()));
            }
            // The comparison ignores case, so an interface of type vbr accepts an entry whose
            // vRouterType is "VBR".
            if (!rivo.getvRouterType().toString().equalsIgnoreCase(msg.getvRouterType())) {
                throw new ApiMessageInterceptionException(argerr("nexthop routerInterface belongs to %s, but the entry belongs to %s", rivo.getvRouterType().toString(), msg.getvRouterType()));
            }
            msg.setNextHopUuid(rivo.getRouterInterfaceId());
        }else if(msg.getNextHopType().equalsIgnoreCase(NextHopType.vpn.toString())) {
            VpcVpnGatewayVO gvo = dbf.findByUuid(msg.getNextHopUuid(), VpcVpnGatewayVO.class);
            if (gvo == null) {
                throw new ApiMessageInterceptionException(argerr("no such vpn gateway: %s", msg.getNextHopUuid()));
            }
            msg.setNextHopUuid(gvo.getGatewayId());
        }else{
            throw new ApiMessageInterceptionException(argerr("next hop type [%s] not supported now!", msg.getNextHopType()));
        }

        // Any vRouterType other than vbr falls to the else branch and is looked up as a VPC
        // virtual router.
        if (msg.getvRouterType().equalsIgnoreCase(VRouterType.vbr.name())) {
            if (dbf.findByUuid(msg.getvRouterUuid(), VirtualBorderRouterVO.class) == null) {
                throw new ApiMessageInterceptionException(err(AliyunErrors.NO_SUCH_VIRTURAL_BORDER_ROUTER, "no such virtual border router: %s", msg.getvRouterUuid()));
            }
            // Of the next-hop types accepted above, only routerinterface is valid for a border
            // router. An instance or vpn next hop passes the first block but is refused here.
            if (!msg.getNextHopType().equalsIgnoreCase(NextHopType.routerinterface.toString())) {
                throw new ApiMessageInterceptionException(argerr("virtual border router only support routerinterface as next hop type"));
            }
        }else{
            if (dbf.findByUuid(msg.getvRouterUuid(), VpcVirtualRouterVO.class) == null) {
                throw new ApiMessageInterceptionException(err(AliyunErrors.NO_SUCH_VIRTURAL_ROUTER, "no such virtual router: %s", msg.getvRouterUuid()));
            }
        }
        // fmtCidr puts the destination block in its canonical form before the entry is created.
        msg.setDstCidrBlock(NetworkUtils.fmtCidr(msg.getDstCidrBlock()));
    }

    private void validate(APICreateEcsVSwitchRemoteMsg msg) {
        EcsVpcVO evo = dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);

        List<EcsVSwitchVO> olds = Q.New(EcsVSwitchVO.class).eq(EcsVSwitchVO_.ecsVpcUuid, evo.getUuid()).list();
        String vpcCidr = evo.getCidrBlock();
        // The containment check runs before the overlap loop, so an out-of-range CIDR is reported
        // even when it would also overlap.
        if(!NetworkUtils.isSubCidr(vpcCidr, msg.getCidrBlock())) {
            throw new ApiMessageInterceptionException(argerr("vswitch's cidr [%s] not in the vpc's [%s]", msg.getCidrBlock(), vpcCidr));
        }
        // An empty result skips the loop, so the first vswitch in a VPC only needs to fit the VPC
        // block.
        if (olds != null && olds.size() > 0) {
            for (EcsVSwitchVO old : olds) {
                if (NetworkUtils.isCidrOverlap(old.getCidrBlock(), msg.getCidrBlock())) {
                    throw new ApiMessageInterceptionException(argerr("cidr is overlap by another vswitch: %s", old.getUuid()));
                }
            }
        }
    }

    private void validate(APICreateEcsVpcRemoteMsg msg) {
        String cidr = msg.getCidrBlock();
        if(!NetworkUtils.isSubCidr("10.0.0.0/8", cidr) &&
                !NetworkUtils.isSubCidr("172.16.0.0/12", cidr) &&
                !NetworkUtils.isSubCidr("192.168.0.0/16", cidr)) {
            throw new ApiMessageInterceptionException(argerr("invalid CidrBlock: %s, which must subnet in '10.0.0.0/8', '172.16.0.0/12', '192.168.0.0/16'", msg.getCidrBlock()));
        }
    }

    /**
     * Confirms the router to sync exists, looking in the border-router or virtual-router table
     * according to vRouterType. A type matching neither passes with no lookup.
     */
    private void validate(APISyncAliyunRouteEntryFromRemoteMsg msg) {
        if (msg.getvRouterType().equalsIgnoreCase(VRouterType.vbr.toString())) {
            if (dbf.findByUuid(msg.getvRouterUuid(), VirtualBorderRouterVO.class) == null) {
                throw new ApiMessageInterceptionException(argerr("no such virtual border router: %s", msg.getvRouterUuid()));
            }
        }else if(msg.getvRouterType().equalsIgnoreCase(VRouterType.vrouter.toString())) {
            if (dbf.findByUuid(msg.getvRouterUuid(), VpcVirtualRouterVO.class) == null) {
                throw new ApiMessageInterceptionException(argerr("no such virtual router: %s", msg.getvRouterUuid()));
            }
        }
    }

    /**
     * Every field is optional, and a null value skips its check. Only the fields actually supplied
     * are validated.
     */
    private void validate(APIUpdateVirtualBorderRouterRemoteMsg msg) {
        if(msg.getLocalGatewayIp() != null && !NetworkUtils.isIpv4Address(msg.getLocalGatewayIp())) {
            throw new ApiMessageInterceptionException(argerr("localGateway is not IPv4: %s", msg.getLocalGatewayIp()));
        }
        if(msg.getPeerGatewayIp() != null && !NetworkUtils.isIpv4Address(msg.getPeerGatewayIp())) {
            throw new ApiMessageInterceptionException(argerr("peerGateway is not IPv4: %s", msg.getPeerGatewayIp()));
        }
        if(msg.getPeeringSubnetMask() != null) {
            if(!NetworkUtils.isNetmask(msg.getPeeringSubnetMask())) {
                throw new ApiMessageInterceptionException(argerr("peerGateway is not subnet mask: %s", msg.getPeeringSubnetMask()));
            }
        }
        if(msg.getVlanId() != null) {
            // StringUtils.isNumeric accepts Unicode digits only. A sign or decimal point, as in
            // "-1" or "10.5", is rejected.
            if(!StringUtils.isNumeric(msg.getVlanId())) {
                throw new ApiMessageInterceptionException(argerr("vlanId is not number: %s", msg.getVlanId()));
            }
        }
    }

    /**
     * Allows attaching only when the EIP is free and the ECS holds no EIP yet, which limits each
     * ECS to one EIP. Both must also resolve to the same data center.
     */
    private void validate(APIAttachHybridEipToEcsMsg msg) {
        HybridEipAddressVO hevo = dbf.findByUuid(msg.getEipUuid(), HybridEipAddressVO.class);
        if (hevo.getAllocateResourceUuid() != null) {
            throw new ApiMessageInterceptionException(argerr("couldn't attach eip to ecs: [%s] , eip :[%s] already attached ecs:[%s] ", msg.getEcsUuid(), msg.getEipUuid(), hevo.getAllocateResourceUuid()));
        }

        // Counts EIPs whose allocateResourceUuid is this ECS. Any count above zero means the
        // instance already has an address.
        boolean ta = Q.New(HybridEipAddressVO.class).eq(HybridEipAddressVO_.allocateResourceUuid, msg.getEcsUuid()).count() > 0;
        if (ta) {
            throw new ApiMessageInterceptionException(argerr("couldn't attach eip [%s] to ecs: [%s] , ecs is already attached", msg.getEipUuid(), msg.getEcsUuid()));
        }

        EcsInstanceVO evo = dbf.findByUuid(msg.getEcsUuid(), EcsInstanceVO.class);
        String eipDataCenterUuid = hevo.getDataCenterUuid();
        // The EIP stores its data center directly, whereas the ECS stores only an identity zone.
        // That zone is mapped to its data center so the two can be compared.
        String ecsDataCenterUuid = HybridUtilsForAliyun.getDataCenterUuidByIzoneUuid(dbf, evo.getIdentityZoneUuid());
        if (!eipDataCenterUuid.equals(ecsDataCenterUuid)) {
            throw new ApiMessageInterceptionException(argerr("eip[%s] and ecs[%s] should be in the same dataCenter ", msg.getEipUuid(), msg.getEcsUuid()));
        }
    }

    /**
     * Detaching requires only that the EIP is currently allocated to some resource. A null
     * allocateResourceUuid means it is free and cannot be detached.
     */
    private void validate(APIDetachHybridEipFromEcsMsg msg) {
        HybridEipAddressVO hevo = Q.New(HybridEipAddressVO.class)
                .eq(ResourceVO_.uuid, msg.getEipUuid())
                .find();
        if (hevo.getAllocateResourceUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("couldn't detach eip :[%s], it is not attached on any instance ", msg.getEipUuid()));
        }
    }

}
