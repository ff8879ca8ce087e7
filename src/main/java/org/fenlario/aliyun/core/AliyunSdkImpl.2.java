package org.fenlario.aliyun.core;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.ram.model.v20150501.ListUsersRequest;
import com.aliyuncs.ram.model.v20150501.ListUsersResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnConnectionsRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnConnectionsResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnGatewaysRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnGatewaysResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.account.AttachAliyunPolicyToRoleMsg;
import org.fenlario.header.aliyun.account.CreateAliyunRoleMsg;
import org.fenlario.header.aliyun.account.GetUserFromAKMsg;
import org.fenlario.header.aliyun.account.GetUserInfoMsg;
import org.fenlario.header.aliyun.account.GetUserInfoReply;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.DeleteEcsInstanceRemoteMsg;
import org.fenlario.header.aliyun.ecs.DescribeEcsInstanceRemoteMsg;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesMsg;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyMsg;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusMsg;
import org.fenlario.header.aliyun.image.CancelImportImageMsg;
import org.fenlario.header.aliyun.image.DeleteEcsImageMsg;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsMsg;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.UpdateVRouterMsg;
import org.fenlario.header.aliyun.oss.AddOssBucketNameMsg;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteMsg;
import org.fenlario.header.aliyun.oss.DownloadOssFileMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyMsg;
import org.fenlario.header.datacenter.SyncDataCenterMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayProperty;
import org.fenlario.header.identityzone.SelectValidIdentityZoneMsg;
import org.fenlario.header.identityzone.SyncIdentityZoneMsg;
import org.fenlario.header.message.Message;

/**
 * Service that answers cloud bus messages for Aliyun operations. Every handler shown here sends
 * exactly one reply. That reply carries either the mapped result or an AliyunException, and is
 * sent even when the remote call fails.
 */
public class AliyunSdkImpl extends AbstractService {

    @Autowired
    protected CloudBus bus;

    /**
     * Routes each message to the overload for its concrete type. Anything not listed goes to the
     * bus as an unknown message.
     */
    @Override
    public void handleMessage(Message msg) {
        // Branches are tested top to bottom and the first instanceof match wins. If a message type
        // ever extends another listed type, it must be placed above its parent, or the parent's
        // handler will receive it.
        if (msg instanceof DescribeDataCenterPropertyMsg) {
            handle((DescribeDataCenterPropertyMsg) msg);
        } else if (msg instanceof SyncSecurityGroupPropertyMsg) {
            handle((SyncSecurityGroupPropertyMsg) msg);
        } else if (msg instanceof SyncVpcPropertyMsg) {
            handle((SyncVpcPropertyMsg) msg);
        } else if (msg instanceof SyncEcsImageFromRemoteMsg) {
            handle((SyncEcsImageFromRemoteMsg) msg);
        } else if (msg instanceof SelectValidIdentityZoneMsg) {
            handle((SelectValidIdentityZoneMsg) msg);
        } else if (msg instanceof SyncVSwitchPropertyMsg) {
            handle((SyncVSwitchPropertyMsg) msg);
        } else if (msg instanceof DescribeEcsInstanceRemoteMsg) {
            handle((DescribeEcsInstanceRemoteMsg) msg);
        } else if (msg instanceof DeleteEcsInstanceRemoteMsg) {
            handle((DeleteEcsInstanceRemoteMsg) msg);
        } else if (msg instanceof DescribeEcsImageRemoteMsg) {
            handle((DescribeEcsImageRemoteMsg) msg);
        } else if (msg instanceof DescribeOssFileRemoteMsg) {
            handle((DescribeOssFileRemoteMsg) msg);
        } else if (msg instanceof DeleteOssBucketFileMsg) {
            handle((DeleteOssBucketFileMsg) msg);
        } else if (msg instanceof UploadOssFileMsg) {
            handle((UploadOssFileMsg) msg);
        } else if (msg instanceof ImportImageFromOssToEcsMsg) {
            handle((ImportImageFromOssToEcsMsg) msg);
        } else if (msg instanceof CreateEcsInstanceMsg) {
            handle((CreateEcsInstanceMsg) msg);
        } else if (msg instanceof AddOssBucketNameMsg) {
            handle((AddOssBucketNameMsg) msg);
        } else if (msg instanceof SyncDataCenterMsg) {
            handle((SyncDataCenterMsg) msg);
        } else if (msg instanceof SyncIdentityZoneMsg) {
            handle((SyncIdentityZoneMsg) msg);
        } else if (msg instanceof DeleteEcsImageMsg) {
            handle((DeleteEcsImageMsg) msg);
        } else if (msg instanceof SyncEcsInstanceMsg) {
            handle((SyncEcsInstanceMsg) msg);
        } else if (msg instanceof GetEcsInstanceConsoleProxyMsg) {
            handle((GetEcsInstanceConsoleProxyMsg) msg);
        } else if (msg instanceof UpdateEcsInstanceConsolePasswordMsg) {
            handle((UpdateEcsInstanceConsolePasswordMsg) msg);
        } else if (msg instanceof UpdateEcsInstanceStatusMsg) {
            handle((UpdateEcsInstanceStatusMsg) msg);
        } else if (msg instanceof DeleteEcsEipMsg) {
            handle((DeleteEcsEipMsg) msg);
        } else if (msg instanceof CreateEcsEipMsg) {
            handle((CreateEcsEipMsg) msg);
        } else if (msg instanceof DetachEipFromEcsMsg) {
            handle((DetachEipFromEcsMsg) msg);
        } else if (msg instanceof AttachEipToEcsMsg) {
            handle((AttachEipToEcsMsg) msg);
        } else if (msg instanceof GetOssBucketNameMsg) {
            handle((GetOssBucketNameMsg) msg);
        } else if (msg instanceof SyncAliyunVirtualRouterMsg) {
            handle((SyncAliyunVirtualRouterMsg) msg);
        } else if (msg instanceof DeleteAliyunVpcVirtualRouteEntryMsg) {
            handle((DeleteAliyunVpcVirtualRouteEntryMsg) msg);
        } else if (msg instanceof SyncAliyunVirtualRouteEntryMsg) {
            handle((SyncAliyunVirtualRouteEntryMsg) msg);
        } else if (msg instanceof CreateAliyunRouteEntryMsg) {
            handle((CreateAliyunRouteEntryMsg) msg);
        } else if (msg instanceof SyncConnectionAccessPointMsg) {
            handle((SyncConnectionAccessPointMsg) msg);
        } else if (msg instanceof DeleteRouterInterfaceMsg) {
            handle((DeleteRouterInterfaceMsg) msg);
        } else if (msg instanceof UpdateRouterInterfaceMsg) {
            handle((UpdateRouterInterfaceMsg) msg);
        } else if (msg instanceof SyncRouterInterfaceMsg) {
            handle((SyncRouterInterfaceMsg) msg);
        } else if (msg instanceof CreateRouterInterfaceMsg) {
            handle((CreateRouterInterfaceMsg) msg);
        } else if (msg instanceof ConnectRouterInterfaceMsg) {
            handle((ConnectRouterInterfaceMsg) msg);
        } else if (msg instanceof SyncVirtualBorderRouterMsg) {
            handle((SyncVirtualBorderRouterMsg) msg);
        } else if (msg instanceof UpdateVirtualBorderRouterMsg) {
            handle((UpdateVirtualBorderRouterMsg) msg);
        } else if (msg instanceof RecoveryVirtualBorderRouterMsg) {
            handle((RecoveryVirtualBorderRouterMsg) msg);
        } else if (msg instanceof TerminalVirtualBorderRouterMsg) {
            handle((TerminalVirtualBorderRouterMsg) msg);
        } else if (msg instanceof DeleteEcsVpcMsg) {
            handle((DeleteEcsVpcMsg) msg);
        } else if (msg instanceof DeleteVSwitchMsg) {
            handle((DeleteVSwitchMsg) msg);
        } else if (msg instanceof DeleteEcsSecurityGroupRuleMsg) {
            handle((DeleteEcsSecurityGroupRuleMsg) msg);
        } else if (msg instanceof DeleteEcsSecurityGroupMsg) {
            handle((DeleteEcsSecurityGroupMsg) msg);
        } else if (msg instanceof CreateEcsVpcMsg) {
            handle((CreateEcsVpcMsg) msg);
        } else if (msg instanceof CreateEcsVSwitchMsg) {
            handle((CreateEcsVSwitchMsg) msg);
        } else if (msg instanceof CreateEcsSecurityGroupMsg) {
            handle((CreateEcsSecurityGroupMsg) msg);
        } else if (msg instanceof CreateEcsSecurityGroupRuleMsg) {
            handle((CreateEcsSecurityGroupRuleMsg) msg);
        } else if (msg instanceof SyncEcsSecurityGroupRuleMsg) {
            handle((SyncEcsSecurityGroupRuleMsg) msg);
        } else if (msg instanceof CreateOssBucketMsg) {
            handle((CreateOssBucketMsg) msg);
        } else if (msg instanceof DeleteOssBucketMsg) {
            handle((DeleteOssBucketMsg) msg);
        } else if (msg instanceof CreateVpcUserVpnGatewayMsg) {
            handle((CreateVpcUserVpnGatewayMsg) msg);
        } else if (msg instanceof CreateVpnConnectionMsg) {
            handle((CreateVpnConnectionMsg) msg);
        } else if (msg instanceof DeleteVpcUserVpnGatewayMsg) {
            handle((DeleteVpcUserVpnGatewayMsg) msg);
        } else if (msg instanceof DeleteVpnConnectionMsg) {
            handle((DeleteVpnConnectionMsg) msg);
        } else if (msg instanceof DownloadConnectionConfigMsg) {
            handle((DownloadConnectionConfigMsg) msg);
        } else if (msg instanceof UpdateVpnConnectionMsg) {
            handle((UpdateVpnConnectionMsg) msg);
        } else if (msg instanceof GetOssBucketFilePrefixMsg) {
            handle((GetOssBucketFilePrefixMsg) msg);
        } else if (msg instanceof DownloadOssFileMsg) {
            handle((DownloadOssFileMsg) msg);
        } else if (msg instanceof GetAvailableInstanceTypeMsg) {
            handle((GetAvailableInstanceTypeMsg) msg);
        } else if (msg instanceof SyncEipFromRemoteMsg) {
            handle((SyncEipFromRemoteMsg) msg);
        } else if (msg instanceof CancelImportImageMsg) {
            handle((CancelImportImageMsg) msg);
        } else if (msg instanceof UpdateVRouterMsg) {
            handle((UpdateVRouterMsg) msg);
        } else if (msg instanceof DescribeZoneTypesMsg) {
            handle((DescribeZoneTypesMsg) msg);
        } else if (msg instanceof GetInstanceTypeMsg) {
            handle((GetInstanceTypeMsg) msg);
        } else if (msg instanceof GetUserFromAKMsg) {
            handle((GetUserFromAKMsg) msg);
        } else if (msg instanceof CreateAliyunRoleMsg) {
            handle((CreateAliyunRoleMsg) msg);
        } else if (msg instanceof AttachAliyunPolicyToRoleMsg) {
            handle((AttachAliyunPolicyToRoleMsg) msg);
        } else if (msg instanceof UpdateEcsInstanceMsg) {
            handle((UpdateEcsInstanceMsg) msg);
        } else if (msg instanceof SyncVpcUserVpnGatewayMsg) {
            handle((SyncVpcUserVpnGatewayMsg) msg);
        } else if (msg instanceof SyncVpcVpnGatewayMsg) {
            handle((SyncVpcVpnGatewayMsg) msg);
        } else if (msg instanceof SyncVpcVpnConnectionMsg) {
            handle((SyncVpcVpnConnectionMsg) msg);
        } else if (msg instanceof GetUserInfoMsg) {
            handle((GetUserInfoMsg) msg);
        } else {
            // Keeps unrecognised messages from being silently dropped. The bus produces the reply
            // for them.
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Looks up the RAM user whose id equals msg.getUserId() and replies with that user's name. If
     * nothing matches, the reply has neither a name nor an error, so callers must treat a null
     * name as "not found".
     */
    private void handle(GetUserInfoMsg msg) {
        GetUserInfoReply reply = new GetUserInfoReply();
        AliyunClient client = getAliyunClient(msg);
        ListUsersRequest request = new ListUsersRequest();
        // Only one ListUsers request is made, capped at 1000 items. A user who is not in that
        // single response is reported the same way as a missing user.
        request.setMaxItems(1000);

        try {
            ListUsersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // An empty user list leaves the reply without a name. Returned ids are compared with
            // equals on the requested id, so a null requested id never matches.
            for (ListUsersResponse.User user : response.getUsers()) {
                if (user.getUserId().equals(msg.getUserId())) {
                    reply.setUserName(user.getUserName());
                    // Stops at the first match, so if ids were ever duplicated, the earliest user
                    // in the response would supply the name.
                    break;
                }
            }
        } catch (ClientException e) {
            // Only ClientException becomes a reply error. It is labelled with the request class
            // name, for example "ListUsersRequest", so the failing API call can be identified.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        // Placed after the try block so the caller gets a reply on both the success path and the
        // ClientException path.
        bus.reply(msg, reply);
    }

    /**
     * Lists the VPN connections in msg.getRegionId() and converts each one into a
     * VpcVpnConnectionProperty, keeping the order of the response.
     */
    private void handle(SyncVpcVpnConnectionMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        SyncVpcVpnConnectionReply reply = new SyncVpcVpnConnectionReply();
        DescribeVpnConnectionsRequest request = new DescribeVpnConnectionsRequest();
        // One request with a page size of 50 and no follow-up call. A region with 120 connections
        // would therefore return at most 50 properties.
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        try {
            DescribeVpnConnectionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // If the region has no connections, the reply has an empty property list and no error,
            // which is the same shape as a region that really has none.
            for (DescribeVpnConnectionsResponse.VpnConnection s : response.getVpnConnections()) {
                VpcVpnConnectionProperty p = new VpcVpnConnectionProperty();
                p.setCreateTime(s.getCreateTime());
                p.setDescription(s.getDescription());
                p.setName(s.getName());
                p.setRemoteSubnet(s.getRemoteSubnet());
                p.setLocalSubnet(s.getLocalSubnet());
                p.setDescription(s.getDescription());
                p.setConnectionId(s.getVpnConnectionId());
                p.setVpnGatewayId(s.getVpnGatewayId());
                // The customer gateway id is stored under the local "user gateway" field. Code
                // that reads UserGatewayId is reading Aliyun's CustomerGatewayId.
                p.setUserGatewayId(s.getCustomerGatewayId());
                // The IKE and IPsec settings are converted by helpers, so any change to their
                // layout belongs in getIkeStruct and getIpsecStruct, not here.
                p.setIkeConfig(getIkeStruct(s.getIkeConfig()));
                p.setIpsecConfig(getIpsecStruct(s.getIpsecConfig()));
                reply.getProperties().add(p);
            }
        } catch (ClientException e) {
            // On a ClientException the reply keeps whatever properties were added before the
            // failure and also carries the error. Callers should check the error before trusting
            // the list.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists the VPN gateways in msg.getRegionId() and converts each into a VpcVpnGatewayProperty,
     * one per gateway in the response.
     */
    private void handle(SyncVpcVpnGatewayMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        SyncVpcVpnGatewayReply reply = new SyncVpcVpnGatewayReply();
        DescribeVpnGatewaysRequest request = new DescribeVpnGatewaysRequest();
        // Like the connection sync, this is a single page of at most 50 gateways. No further pages
        // are requested.
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        try {
            DescribeVpnGatewaysResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVpnGatewaysResponse.VpnGateway g : response.getVpnGateways()) {
                VpcVpnGatewayProperty property = new VpcVpnGatewayProperty();
                property.setDescription(g.getDescription());
                property.setGatewayId(g.getVpnGatewayId());
                property.setvSwitchId(g.getVSwitchId());
                property.setBusinessStatus(g.getBusinessStatus());
                // Aliyun's InternetIp is exposed locally as publicIp, so the two names refer to
                // the same address.
                property.setPublicIp(g.getInternetIp());
                // The end time is copied only when the response has one, so a gateway without an
                // end time keeps the property's default instead of having it overwritten with
                // null.
                if (g.getEndTime() != null) {
                    property.setEndTime(g.getEndTime());
                }
                property.setCreateTime(g.getCreateTime());
                property.setStatus(g.getStatus());
                property.setSpec(g.getSpec());
                property.setName(g.getName());
                reply.getProperties().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        // Reached on both success and ClientException, so exactly one reply leaves this handler
        // for those outcomes.
        bus.reply(msg, reply);


    }

}
