/*
 * Blocks a fixed set of API message classes unless the current license type is Hybrid, and lets
 * every other message through untouched. The constructor fills a list of message classes once, and
 * Spring injects the license manager into a field. After that, each call to intercept hands the
 * message to checkLicense. That method reads the license type fresh from the manager and either
 * throws an interception exception or returns, after which intercept passes the same message back.
 * The class list is shared state that is only read after construction, while the license type is
 * read on every call, so a license change takes effect on the very next message with no rebuild.
 */
package org.fenlario.hybrid.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIDeleteAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIDetachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIUpdateAliyunKeySecretMsg;
import org.fenlario.header.aliyun.ecs.APICloneEcsInstanceFromLocalVmMsg;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlMsg;
import org.fenlario.header.aliyun.ecs.APIRebootEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStartEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStopEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceVncPasswordMsg;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVpcFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIAttachOssBucketToEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketFileRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketNameLocalMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDetachOssBucketFromEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteMsg;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsMsg;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalMsg;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsMsg;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcUserVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseManager;
import org.fenlario.license.LicenseType;

/**
 * Interceptor whose only public entry point besides the constructor is intercept. It keeps no
 * per-message state, so concurrent calls share only the read-only class list and the injected
 * manager.
 */
public class HybridLicenseCheckerImpl implements HybridLicenseChecker {

    /**
     * Filled in by Spring field injection after the constructor has run, so it is null inside the
     * constructor; the constructor never touches it. intercept relies on injection having happened
     * first, because checkLicense dereferences this field on every call.
     */
    @Autowired
    private LicenseManager licMgr;

    /**
     * Raw Class list of the gated message types. Membership is tested with List.contains, which
     * uses Class.equals, an identity comparison. Only a message whose exact runtime class appears
     * here is gated; a subclass of a listed message class passes the check. Each lookup is a
     * linear scan, and a duplicate entry would only add an extra comparison.
     */
    private List<Class> hybridAPIs = new ArrayList<Class>();

    /**
     * Builds the gated list exactly once; no code in this class adds or removes entries
     * afterwards. To put another API behind the Hybrid license, add its class literal to the list
     * below along with the matching import. Any message class left out is allowed under every
     * license type.
     */
    public HybridLicenseCheckerImpl() {
        // Arrays.asList gives a fixed-size view, which addAll copies into the mutable ArrayList.
        // Order within the list has no effect, since it is only ever used for membership tests.
        hybridAPIs.addAll(Arrays.asList(
                APIAddAliyunKeySecretMsg.class,
                APIDeleteAliyunKeySecretMsg.class,
                APIAddDataCenterFromRemoteMsg.class,
                APIGetDataCenterFromRemoteMsg.class,
                APIDeleteDataCenterInLocalMsg.class,
                APIAddIdentityZoneFromRemoteMsg.class,
                APIGetIdentityZoneFromRemoteMsg.class,
                APIDeleteIdentityZoneInLocalMsg.class,
                APIAddOssBucketFromRemoteMsg.class,
                APIDeleteOssBucketNameLocalMsg.class,
                APIAttachOssBucketToEcsDataCenterMsg.class,
                APIDetachOssBucketFromEcsDataCenterMsg.class,
                APIGetOssBucketNameFromRemoteMsg.class,
                APICreateEcsImageFromLocalImageMsg.class,
                APIDeleteEcsImageRemoteMsg.class,
                APIDeleteEcsImageLocalMsg.class,
                APISyncEcsImageFromRemoteMsg.class,
                APISyncEcsSecurityGroupFromRemoteMsg.class,
                APISyncEcsVSwitchFromRemoteMsg.class,
                APISyncEcsVpcFromRemoteMsg.class,
                APIDeleteEcsSecurityGroupInLocalMsg.class,
                APIDeleteEcsVSwitchInLocalMsg.class,
                APIDeleteEcsVpcInLocalMsg.class,
                APIDeleteEcsInstanceMsg.class,
                APIDeleteAllEcsInstancesFromDataCenterMsg.class,
                APISyncEcsInstanceFromRemoteMsg.class,
                APIStopEcsInstanceMsg.class,
                APIStartEcsInstanceMsg.class,
                APIRebootEcsInstanceMsg.class,
                APIUpdateEcsInstanceVncPasswordMsg.class,
                APIGetEcsInstanceVncUrlMsg.class,
                APISyncAliyunVirtualRouterFromRemoteMsg.class,
                APIDeleteAliyunRouteEntryRemoteMsg.class,
                APISyncAliyunRouteEntryFromRemoteMsg.class,
                APICreateAliyunVpcVirtualRouterEntryRemoteMsg.class,
                APIAddConnectionAccessPointFromRemoteMsg.class,
                APIDeleteConnectionAccessPointLocalMsg.class,
                APIDeleteRouterInterfaceLocalMsg.class,
                APIUpdateRouteInterfaceRemoteMsg.class,
                APICreateRouterInterfacePairRemoteMsg.class,
                APIDeleteVirtualBorderRouterLocalMsg.class,
                APISyncVirtualBorderRouterFromRemoteMsg.class,
                APIUpdateVirtualBorderRouterRemoteMsg.class,
                APITerminateVirtualBorderRouterRemoteMsg.class,
                APIRecoveryVirtualBorderRouterRemoteMsg.class,
                APIDeleteRouterInterfaceRemoteMsg.class,
                APISyncRouterInterfaceFromRemoteMsg.class,
                APIDeleteOssBucketRemoteMsg.class,
                APICreateOssBucketRemoteMsg.class,
                APICreateEcsVpcRemoteMsg.class,
                APICreateEcsVSwitchRemoteMsg.class,
                APIDeleteEcsVpcRemoteMsg.class,
                APIDeleteEcsVSwitchRemoteMsg.class,
                APICreateEcsSecurityGroupRemoteMsg.class,
                APIDeleteEcsSecurityGroupRemoteMsg.class,
                APICreateEcsSecurityGroupRuleRemoteMsg.class,
                APIDeleteEcsSecurityGroupRuleRemoteMsg.class,
                APIDeleteVirtualRouterLocalMsg.class,
                APIDeleteOssBucketFileRemoteMsg.class,
                APIGetOssBucketFileFromRemoteMsg.class,
                APISyncEcsSecurityGroupRuleFromRemoteMsg.class,
                APIGetConnectionAccessPointFromRemoteMsg.class,
                APICreateVpcUserVpnGatewayRemoteMsg.class,
                APICreateVpcVpnConnectionRemoteMsg.class,
                APIDeleteVpcUserVpnGatewayLocalMsg.class,
                APIDeleteVpcUserVpnGatewayRemoteMsg.class,
                APIDeleteVpcVpnConnectionLocalMsg.class,
                APIDeleteVpcVpnConnectionRemoteMsg.class,
                APIDeleteVpcVpnGatewayLocalMsg.class,
                APIGetVpcVpnConfigurationFromRemoteMsg.class,
                APISyncVpcUserVpnGatewayFromRemoteMsg.class,
                APISyncVpcVpnConnectionFromRemoteMsg.class,
                APISyncVpcVpnGatewayFromRemoteMsg.class,
                APIUpdateVpcVpnConnectionRemoteMsg.class,
                APICreateVpnIkeConfigMsg.class,
                APICreateVpnIpsecConfigMsg.class,
                APIDeleteVpcIkeConfigLocalMsg.class,
                APIDeleteVpcIpSecConfigLocalMsg.class,
                APIBackupDatabaseToPublicCloudMsg.class,
                APICreateOssBackupBucketRemoteMsg.class,
                APIGetOssBackupBucketFromRemoteMsg.class,
                APIDeleteBackupFileInPublicMsg.class,
                APIDownloadBackupFileFromPublicCloudMsg.class,
                APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class,
                APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class,
                APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class,
                APIAttachAliyunKeyMsg.class,
                APIDetachAliyunKeyMsg.class,
                APICloneEcsInstanceFromLocalVmMsg.class,
                APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class,
                APIDeleteEcsInstanceLocalMsg.class,
                APIDeleteHybridEipFromLocalMsg.class,
                APISyncHybridEipFromRemoteMsg.class,
                APIAttachHybridEipToEcsMsg.class,
                APIDetachHybridEipFromEcsMsg.class,
                APICreateHybridEipMsg.class,
                APICreateEcsInstanceFromEcsImageMsg.class,
                APISyncConnectionAccessPointFromRemoteMsg.class,
                APIGetEcsInstanceTypeMsg.class,
                APISyncDataCenterFromRemoteMsg.class,
                APISyncIdentityFromRemoteMsg.class,
                APIUpdateEcsInstanceMsg.class,
                APIUpdateAliyunKeySecretMsg.class
        ));
    }

    /**
     * Either returns the very same message instance, unmodified, or throws
     * ApiMessageInterceptionException. It never substitutes or alters the message, so callers can
     * treat a normal return as permission to continue with what they passed in.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Runs before the return so that a message which is not permitted never comes back to the
        // caller. The throw from checkLicense unwinds straight out of intercept.
        checkLicense(msg);
        // Reached only when checkLicense returned normally: the license is Hybrid, or the message
        // class is not gated.
        return msg;
    }

    /**
     * Decides permission from two inputs, the current license type and the exact class of the
     * message. It signals denial by throwing and has no return value, so the only outcomes are a
     * normal return or an exception.
     */
    private void checkLicense(APIMessage msg) {
        // The license comparison comes first, and && short-circuits, so under a Hybrid license the
        // class list is not scanned at all. Under any other type the list is scanned. For example,
        // an APIStartEcsInstanceMsg under a non-Hybrid license matches and is rejected, the same
        // message under Hybrid passes, and a message class absent from the list passes under
        // either.
        if (LicenseType.Hybrid != licMgr.getLicenseType() && hybridAPIs.contains(msg.getClass())) {
            // Wraps a LicenseErrors.LICENSE_NOT_PERMITTED error from Platform.err in the
            // interception exception. %s on a Class uses Class.toString, which prefixes "class "
            // to the fully qualified name, so the text reads like "API[class
            // org.fenlario.header.aliyun.ecs.APIStartEcsInstanceMsg] is not allowed for the ...
            // license". The license type in the text comes from a second getLicenseType call and
            // is rendered with its toString.
            throw new ApiMessageInterceptionException(Platform.err(
                    LicenseErrors.LICENSE_NOT_PERMITTED,
                    String.format("API[%s] is not allowed for the %s license, please apply a commercial license",
                            msg.getClass(), licMgr.getLicenseType().toString())
            ));
        }
    }
}
