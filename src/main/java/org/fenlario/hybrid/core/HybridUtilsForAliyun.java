/*
 * Static helpers for the Aliyun hybrid layer that resolve stored resource records into related
 * values such as region ids, data-center uuids, router ids and API keys, plus one that turns
 * provider time strings into Timestamps. Each lookup loads a record by uuid and follows its parent
 * reference to the next record, for example vswitch to vpc to data center, until the wanted field
 * is reached. The first missing link in a chain throws OperationFailureException with that link's
 * own error code. The time helpers share the static formatter df and the offset transferLong, and
 * every use of df is wrapped in synchronized (df).
 */
package org.fenlario.hybrid.core;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HybridUtilsForAliyun {
    private static final CLogger logger = Utils.getLogger(HybridUtilsForAliyun.class);

    /**
     * Raw offset of the fixed GMT+8 zone in milliseconds, 8 * 3600 * 1000 = 28,800,000, which
     * trans adds to every parsed instant.
     */
    private static long transferLong = TimeZone.getTimeZone( "GMT+8:00" ).getRawOffset();
    /**
     * Shared across threads, and SimpleDateFormat is not thread-safe, so each format call on it
     * sits inside synchronized (df). The quoted 'T' and 'Z' are literal characters, so it formats
     * in the JVM default time zone.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Queries the identity zone by uuid and returns its data-center uuid. A missing zone throws
     * NO_SUCH_IDENTITY_ZONE.
     */
    public static String getDataCenterUuidByIzoneUuid(DatabaseFacade dbf, String izUuid) {
        SimpleQuery<IdentityZoneVO> q = dbf.createQuery(IdentityZoneVO.class);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, izUuid);
        IdentityZoneVO ivo = q.find();
        if (ivo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_IDENTITY_ZONE,
                    String.format("couldn't find such identity zone: [%s]", izUuid)));
        }
        return ivo.getDataCenterUuid();
    }

    /**
     * Two-step chain from vswitch to identity zone to data center. Each step throws its own
     * not-found error.
     */
    public static String getDataCenterUuidByVSwitchUuid(DatabaseFacade dbf, String vsUuid) {
        SimpleQuery<EcsVSwitchVO> q = dbf.createQuery(EcsVSwitchVO.class);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, vsUuid);
        EcsVSwitchVO vsvo = q.find();
        if (vsvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VSWITCH,
                    String.format("couldn't find such ecs vswitch: [%s]", vsUuid)));
        }
        return getDataCenterUuidByIzoneUuid(dbf, vsvo.getIdentityZoneUuid());
    }

    /**
     * Longest region chain: connection, then gateway, then vswitch, then vpc, then data center.
     * That is five lookups, and the regionId is read only from the DataCenterVO at the end.
     */
    public static String getRegionIdFromVpnConnectionUuid(DatabaseFacade dbf, String conUuid) {
        VpcVpnConnectionVO cvo = dbf.findByUuid(conUuid, VpcVpnConnectionVO.class);
        if (cvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VPN_CONNECTION,
                    "couldn't find such vpn-connection: [%s]", conUuid));
        }

        return getRegionIdFromVpnGatewayUuid(dbf, cvo.getVpnGatewayUuid());
    }

    public static String getRegionIdFromVpnGatewayUuid(DatabaseFacade dbf, String gwUuid) {
        VpcVpnGatewayVO gvo = dbf.findByUuid(gwUuid, VpcVpnGatewayVO.class);
        if (gvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VPN_GATEWAY,
                    "couldn't find such vpn gateway: [%s]", gwUuid));
        }

        return getRegionIdFromVSwitchUuid(dbf, gvo.getvSwitchUuid());
    }

    /**
     * End point of every region chain in this class, since only DataCenterVO holds the regionId.
     */
    public static String getRegionIdFromDcUuid(DatabaseFacade dbf, String dcUuid) {
        DataCenterVO dvo = dbf.findByUuid(dcUuid, DataCenterVO.class);
        if (dvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_DATACENTER,
                    "couldn't find such datacenter: [%s]", dcUuid));
        }

        return dvo.getRegionId();
    }


    /**
     * Goes identity zone to data center. No vpc is involved in this chain.
     */
    public static String getRegionIdFromIdentityZoneUuid(DatabaseFacade dbf, String izUuid) {
        IdentityZoneVO ivo = dbf.findByUuid(izUuid, IdentityZoneVO.class);
        if (ivo == null) {
            throw new OperationFailureException(Platform.err(
                    HybridErrors.NO_SUCH_IDENTITY_ZONE,
                    "couldn't find such identityzone: [%s]", izUuid
            ));
        }

        return getRegionIdFromDcUuid(dbf, ivo.getDataCenterUuid());
    }

    public static String getRegionIdFromVpcUuid(DatabaseFacade dbf, String vpcUuid) {
        EcsVpcVO evo = dbf.findByUuid(vpcUuid, EcsVpcVO.class);
        if (evo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VPC,
                    "couldn't find such vpc: [%s]", vpcUuid));
        }

        return getRegionIdFromDcUuid(dbf, evo.getDataCenterUuid());
    }

    /**
     * Security groups and vswitches both reach their region through their owning vpc.
     */
    public static String getRegionIdFromEcsSecurityGroupUuid(DatabaseFacade dbf, String sgUuid) {
        EcsSecurityGroupVO evo = dbf.findByUuid(sgUuid, EcsSecurityGroupVO.class);
        if (evo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_ECS_SECURITY_GROUP,
                    "couldn't find such security group: [%s]", sgUuid));
        }

        return getRegionIdFromVpcUuid(dbf, evo.getEcsVpcUuid());
    }

    public static String getRegionIdFromVSwitchUuid(DatabaseFacade dbf, String vswitchUuid) {
        EcsVSwitchVO evo = dbf.findByUuid(vswitchUuid, EcsVSwitchVO.class);
        if(evo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VSWITCH,
                    "couldn't find such vswitch: [%s]", vswitchUuid));
        }

        return getRegionIdFromVpcUuid(dbf, evo.getEcsVpcUuid());
    }

    /**
     * type is matched case-insensitively against the VRouterType names. A vbr stores its data
     * center directly, while a vrouter is resolved through its vpc. Any other type throws
     * NON_SUPPORT_VIRTUAL_ROUTER_TYPE, and a null type throws NullPointerException on the first
     * comparison.
     */
    public static String getRegionIdFromVirtualRouter(DatabaseFacade dbf, String vrUuid, String type) {
        if (type.equalsIgnoreCase(VRouterType.vbr.toString())) {
            VirtualBorderRouterVO evo = dbf.findByUuid(vrUuid, VirtualBorderRouterVO.class);
            if (evo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_BORDER_ROUTER,
                        "couldn't find such virtual border router: [%s]", vrUuid));
            }
            return getRegionIdFromDcUuid(dbf, evo.getDataCenterUuid());
        }

        if (type.equalsIgnoreCase(VRouterType.vrouter.toString())) {
            VpcVirtualRouterVO evo = dbf.findByUuid(vrUuid, VpcVirtualRouterVO.class);
            if (evo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER,
                        "couldn't find such virtual router: [%s]", vrUuid));
            }
            return getRegionIdFromVpcUuid(dbf, evo.getVpcUuid());
        }

        throw new OperationFailureException(Platform.err(HybridErrors.NON_SUPPORT_VIRTUAL_ROUTER_TYPE,
                "non support virtual router type: [%s]", type));
    }

    /**
     * Maps a local router uuid to the provider-side id, vbrId or vrId, using the same type
     * dispatch as getRegionIdFromVirtualRouter. getVRouterUuidFromVrId performs the reverse
     * mapping.
     */
    public static String getVrIdFromVRouterUuid(DatabaseFacade dbf, String vRouterUuid, String type) {
        if (type.equalsIgnoreCase(VRouterType.vbr.toString())) {
            VirtualBorderRouterVO vbrvo = dbf.findByUuid(vRouterUuid, VirtualBorderRouterVO.class);
            if (vbrvo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_BORDER_ROUTER,
                        "couldn't find such virtual border router: %s", vRouterUuid));
            }
            return vbrvo.getVbrId();
        }

        if (type.equalsIgnoreCase(VRouterType.vrouter.toString())) {
            VpcVirtualRouterVO vrvo = dbf.findByUuid(vRouterUuid, VpcVirtualRouterVO.class);
            if (vrvo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER,
                        "couldn't find such virtual router: %s", vRouterUuid));
            }
            return vrvo.getVrId();
        }

        throw new OperationFailureException(Platform.err(HybridErrors.NON_SUPPORT_VIRTUAL_ROUTER_TYPE,
                "non supported virtual router type: %s", type));
    }

    public static String getVRouterUuidFromVSwitchUuid(DatabaseFacade dbf, String vswitchUuid) {
        EcsVSwitchVO vSwitchVO = dbf.findByUuid(vswitchUuid, EcsVSwitchVO.class);
        if (vSwitchVO == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VSWITCH,
                    "couldn't find such vswitch: %s", vswitchUuid));
        }

        return getVRouterUuidFromVpcUuid(dbf, vSwitchVO.getEcsVpcUuid());
    }

    /**
     * A vpc is tied to its router by VpcVirtualRouterVO.vpcUuid, so the router is found by that
     * column rather than by uuid.
     */
    public static String getVRouterUuidFromVpcUuid(DatabaseFacade dbf, String vpcUuid) {
        VpcVirtualRouterVO vrvo = Q.New(VpcVirtualRouterVO.class)
                .eq(VpcVirtualRouterVO_.vpcUuid, vpcUuid)
                .find();

        if (vrvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER,
                    "couldn't find such virtual router from vpcUuid: %s", vpcUuid));
        }
        return vrvo.getUuid();
    }

    /**
     * Reverse of getVrIdFromVRouterUuid. The provider id is looked up only within the given data
     * center.
     */
    public static String getVRouterUuidFromVrId(DatabaseFacade dbf, String vRouterId, String dataCenterUuid, String type) {
        // A border router carries its own dataCenterUuid, so a single query on both columns is
        // enough.
        if (type.equalsIgnoreCase(VRouterType.vbr.toString())) {
            VirtualBorderRouterVO vbrvo = Q.New(VirtualBorderRouterVO.class)
                    .eq(VirtualBorderRouterVO_.dataCenterUuid, dataCenterUuid)
                    .eq(VirtualBorderRouterVO_.vbrId, vRouterId)
                    .find();

            if (vbrvo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_BORDER_ROUTER,
                        "couldn't find such virtual border router: %s", vRouterId));
            }

            return vbrvo.getUuid();
        }

        // A vpc router has no data-center column in this query, so every vpc in the data center is
        // listed and checked for the vrId. The first match is returned, at the cost of one query
        // per vpc. If the data center has no vpcs, the error is NO_SUCH_VPC rather than
        // NO_SUCH_VIRTUAL_ROUTER.
        if (type.equalsIgnoreCase(VRouterType.vrouter.toString())) {
            List<EcsVpcVO> evos = Q.New(EcsVpcVO.class).eq(EcsVpcVO_.dataCenterUuid, dataCenterUuid).list();
            if (evos.size() == 0) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VPC,
                        "couldn't find vpc in dataCenter: %s", dataCenterUuid));
            }

            for (EcsVpcVO evo : evos) {
                VpcVirtualRouterVO vrvo = Q.New(VpcVirtualRouterVO.class)
                        .eq(VpcVirtualRouterVO_.vpcUuid, evo.getUuid())
                        .eq(VpcVirtualRouterVO_.vrId, vRouterId)
                        .find();
                if (vrvo != null) {
                    return vrvo.getUuid();
                }
            }
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER,
                    "couldn't find such virtual router: %s", vRouterId));
        }

        throw new OperationFailureException(Platform.err(HybridErrors.NON_SUPPORT_VIRTUAL_ROUTER_TYPE,
                "non supported virtual router type: %s", type));
    }

    /**
     * Unlike the other lookups, a missing account is not turned into an OperationFailureException.
     * Calling getName on a null result throws NullPointerException.
     */
    public static String getAccountNameFromSession(DatabaseFacade dbf, SessionInventory session) {
        AccountVO avo = dbf.findByUuid(session.getAccountUuid(), AccountVO.class);
        return avo.getName();
    }

    /**
     * Acts as a denylist. Any type name not in this list counts as valid, and matching is exact
     * and case-sensitive, so "ECS.T1.SMALL" passes.
     */
    public static boolean isValidType(String type) {
        List<String> excludes = CollectionDSL.list(
                "ecs.t1.small",
                "ecs.s1.small",
                "ecs.s1.medium",
                "ecs.s1.large",
                "ecs.s2.small",
                "ecs.s2.large",
                "ecs.s2.xlarge",
                "ecs.s2.2xlarge",
                "ecs.s3.medium",
                "ecs.s3.large",
                "ecs.m1.medium",
                "ecs.m2.medium",
                "ecs.m1.xlarge",
                "ecs.c1.small",
                "ecs.c1.large",
                "ecs.c2.medium",
                "ecs.c2.large",
                "ecs.c2.xlarge"
        );
        return !excludes.contains(type);
    }

    /**
     * Picks the hybrid account of this platform account and type that is flagged current. Only the
     * access key is returned. If no current entry exists, IN_VALID_ALIYUN_API_KEY is thrown.
     */
    public static String getAkeyFromAccountUuid(DatabaseFacade dbf, String accountUuid, HybridType type) {
        HybridAccountVO vo = Q.New(HybridAccountVO.class).eq(HybridAccountVO_.accountUuid, accountUuid)
                .eq(HybridAccountVO_.current, "true").eq(HybridAccountVO_.type, type)
                .find();
        if (vo == null) {
            throw new OperationFailureException(Platform.err(AliyunErrors.IN_VALID_ALIYUN_API_KEY,
                    "no current used key/secret for aliyun!"));
        }

        return vo.getAkey();
    }

    // parses "yyyy-MM-ddTHH:mm[:ss]Z", shifts it by the GMT+8 offset and returns "yyyy-MM-dd HH:mm:ss"
    private static String trans(String old) throws ParseException {
        SimpleDateFormat df1 = new SimpleDateFormat();
        // "yyyy-MM-ddTHH:mmZ" is 10 + 1 + 5 + 1 = 17 characters, so a trimmed length of 17 means
        // there is no seconds field. Every other length is parsed with seconds.
        if (old.trim().length() == 17) {
            df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        } else {
            df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        }

        // Parsing also uses the default time zone, so the net effect is to add eight hours to the
        // wall-clock time. For example, "...T03:04Z" becomes "... 11:04:00", and the date rolls
        // forward when the sum passes midnight.
        long mills = df1.parse(old).getTime() + transferLong;
        synchronized (df) {
            // df writes the literal T and Z back. Replacing them with spaces and trimming yields
            // "yyyy-MM-dd HH:mm:ss", the form Timestamp.valueOf accepts.
            old = df.format(new Date(mills)).replace('T', ' ').replace('Z', ' ').trim();
        }

        return old;
    }

    public static Timestamp fmtTime(String originTime) {
        DebugUtils.Assert(originTime != null, "origin time cann't be null");
        logger.debug("transfer originTime: " + originTime);
        // ISO 8601 style times are shifted by the GMT+8 offset first
        try {
            // Only strings containing 'T' are converted and shifted. Other strings go straight to
            // Timestamp.valueOf and must already be in "yyyy-mm-dd hh:mm:ss[.f]" form.
            if (originTime.indexOf('T') != -1) {
                return Timestamp.valueOf(trans(originTime));
            }
        }catch (IllegalArgumentException e) {
            logger.warn(String.format("fmtCreateTime: %s, IllegalArgumentException: %s", originTime, e.getMessage()));
            logger.warn("skip insert real createTime");
        } catch (ParseException e) {
            logger.warn(String.format("fmtCreateTime: %s, parseException: %s", originTime, e.getMessage()));
            logger.warn("skip insert real createTime");
        }
        // For a string that still contains 'T', Timestamp.valueOf rejects the format and the
        // IllegalArgumentException propagates to the caller.
        return Timestamp.valueOf(originTime);
    }

    /**
     * The current time is formatted with T and Z, so it takes the 'T' branch of fmtTime(String).
     * The result is therefore the current default-zone time plus the GMT+8 offset, with the same
     * eight-hour shift as provider times.
     */
    public static Timestamp fmtTime() {
        String now;
        synchronized (df) {
            now = df.format(new Date());
        }
        return fmtTime(now);
    }
}
