/*
 * Answers Aliyun-related messages from the platform bus by calling the Aliyun ECS, VPC, RAM, STS
 * and OSS APIs and sending a reply on the bus. handleMessage picks a private handler by message
 * type. A handler gets a client from getAliyunClient or getOssClient, which look up the account's
 * current key pair in the database or, for RAM client messages, take the keys the message carries;
 * it then builds SDK requests, copies responses into reply properties and turns SDK client
 * exceptions into reply errors. Several handlers poll with Thread.sleep until a remote status
 * settles, holding the calling thread for up to about half an hour in the image import case.
 * Instance types and families sit in two maps shared across calls and refreshed by
 * populateInstances, while multipart OSS uploads run their parts on the thread facade, record
 * finished parts in the database so a later upload of the same key can resume, and reply from a
 * latch callback once the last part is acknowledged.
 */
package org.fenlario.aliyun.core;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypeFamiliesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypeFamiliesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesResponse;
import com.aliyuncs.exceptions.ClientException;
import java.util.HashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.RamClientMsg;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridClient;
import org.fenlario.hybrid.core.HybridClientFactory;
import org.fenlario.hybrid.core.HybridConstant;
import org.fenlario.hybrid.core.HybridErrors;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import com.aliyuncs.ram.model.v20150501.ListUsersRequest;
import com.aliyuncs.ram.model.v20150501.ListUsersResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnConnectionsRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnConnectionsResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnGatewaysRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnGatewaysResponse;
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
import org.fenlario.header.aliyun.network.connection.DeleteConnectionBetweenVBRAndVpcMsg;
import org.fenlario.header.aliyun.network.connection.DeleteConnectionBetweenVBRAndVpcReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.eip.AllocateEipToEcsMsg;
import org.fenlario.header.aliyun.network.eip.AllocateEipToEcsReply;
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
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcRouterRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcRouterRemoteReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsSystemRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsSystemRouterEntryRemoteReply;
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
import org.fenlario.header.aliyun.oss.DeleteRemoteOssStorageMsg;
import org.fenlario.header.aliyun.oss.DeleteRemoteOssStorageReply;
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
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.aliyuncs.ecs.model.v20140526.CancelTaskRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesResponse;
import com.aliyuncs.ecs.model.v20140526.ModifyInstanceAttributeRequest;
import com.aliyuncs.ram.model.v20150501.AttachPolicyToRoleRequest;
import com.aliyuncs.ram.model.v20150501.CreateRoleRequest;
import com.aliyuncs.ram.model.v20150501.GetRoleRequest;
import com.aliyuncs.ram.model.v20150501.GetRoleResponse;
import com.aliyuncs.sts.model.v20150401.GetCallerIdentityRequest;
import com.aliyuncs.sts.model.v20150401.GetCallerIdentityResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeCustomerGatewaysRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeCustomerGatewaysResponse;
import com.aliyuncs.vpc.model.v20160428.ModifyVRouterAttributeRequest;
import com.aliyuncs.vpc.model.v20160428.ModifyVpnConnectionAttributeResponse;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.account.AliyunRole;
import org.fenlario.header.aliyun.account.AttachAliyunPolicyToRoleReply;
import org.fenlario.header.aliyun.account.CreateAliyunRoleReply;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceReply;
import org.fenlario.header.aliyun.image.CancelImportImageReply;
import org.fenlario.header.aliyun.network.eip.AliyunEipProperty;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vrouter.UpdateVRouterReply;
import org.fenlario.header.aliyun.oss.DownloadOssFileReply;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixReply;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.utils.gson.JSONObjectUtil;
import com.aliyun.oss.model.CreateBucketRequest;
import com.aliyuncs.ecs.model.v20140526.AuthorizeSecurityGroupEgressRequest;
import com.aliyuncs.ecs.model.v20140526.AuthorizeSecurityGroupRequest;
import com.aliyuncs.ecs.model.v20140526.CreateSecurityGroupRequest;
import com.aliyuncs.ecs.model.v20140526.CreateSecurityGroupResponse;
import com.aliyuncs.ecs.model.v20140526.CreateVSwitchRequest;
import com.aliyuncs.ecs.model.v20140526.CreateVSwitchResponse;
import com.aliyuncs.ecs.model.v20140526.CreateVpcRequest;
import com.aliyuncs.ecs.model.v20140526.CreateVpcResponse;
import com.aliyuncs.ecs.model.v20140526.DeleteVpcRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupAttributeResponse;
import com.aliyuncs.vpc.model.v20160428.CreateCustomerGatewayRequest;
import com.aliyuncs.vpc.model.v20160428.CreateCustomerGatewayResponse;
import com.aliyuncs.vpc.model.v20160428.CreateVpnConnectionRequest;
import com.aliyuncs.vpc.model.v20160428.CreateVpnConnectionResponse;
import com.aliyuncs.vpc.model.v20160428.DeleteCustomerGatewayRequest;
import com.aliyuncs.vpc.model.v20160428.DeleteVpnConnectionRequest;
import com.aliyuncs.vpc.model.v20160428.DownloadVpnConnectionConfigRequest;
import com.aliyuncs.vpc.model.v20160428.DownloadVpnConnectionConfigResponse;
import com.aliyuncs.vpc.model.v20160428.ModifyVpnConnectionAttributeRequest;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcReply;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcReply;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigReply;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionReply;
import org.fenlario.header.aliyun.oss.CreateOssBucketReply;
import org.fenlario.header.aliyun.oss.DeleteOssBucketReply;
import com.aliyuncs.ecs.model.v20140526.ActivateRouterInterfaceRequest;
import com.aliyuncs.ecs.model.v20140526.ConnectRouterInterfaceRequest;
import com.aliyuncs.ecs.model.v20140526.CreateRouterInterfaceRequest;
import com.aliyuncs.ecs.model.v20140526.CreateRouterInterfaceResponse;
import com.aliyuncs.ecs.model.v20140526.DeactivateRouterInterfaceRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteRouterInterfaceRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteSecurityGroupRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteVSwitchRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRouterInterfacesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRouterInterfacesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVirtualBorderRoutersRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVirtualBorderRoutersResponse;
import com.aliyuncs.ecs.model.v20140526.ModifyRouterInterfaceAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.ModifyVirtualBorderRouterAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.RecoverVirtualBorderRouterRequest;
import com.aliyuncs.ecs.model.v20140526.RevokeSecurityGroupEgressRequest;
import com.aliyuncs.ecs.model.v20140526.RevokeSecurityGroupRequest;
import com.aliyuncs.ecs.model.v20140526.TerminateVirtualBorderRouterRequest;
import java.util.Arrays;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.RouterInterfaceProperty;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterProperty;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchReply;
import com.aliyun.oss.model.Bucket;
import com.aliyuncs.ecs.model.v20140526.AllocateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.AllocateEipAddressResponse;
import com.aliyuncs.ecs.model.v20140526.AllocatePublicIpAddressRequest;
import com.aliyuncs.ecs.model.v20140526.AllocatePublicIpAddressResponse;
import com.aliyuncs.ecs.model.v20140526.AssociateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.CreateRouteEntryRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteRouteEntryRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeAccessPointsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeAccessPointsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeRouteTablesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRouteTablesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVRoutersRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVRoutersResponse;
import com.aliyuncs.ecs.model.v20140526.ReleaseEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.UnassociateEipAddressRequest;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsReply;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipReply;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipReply;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsReply;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import com.aliyuncs.ecs.model.v20140526.CreateInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.CreateInstanceResponse;
import com.aliyuncs.ecs.model.v20140526.DeleteImageRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceVncUrlRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceVncUrlResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeTaskAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeTaskAttributeResponse;
import com.aliyuncs.ecs.model.v20140526.ModifyInstanceVncPasswdRequest;
import com.aliyuncs.ecs.model.v20140526.RebootInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.StartInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.StopInstanceRequest;
import org.apache.commons.collections.map.HashedMap;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceProperty;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusReply;
import org.fenlario.header.aliyun.image.DeleteEcsImageReply;
import org.fenlario.header.aliyun.oss.AddOssBucketNameReply;
import org.fenlario.header.datacenter.DataCenterConstant;
import org.fenlario.header.datacenter.DataCenterProperty;
import org.fenlario.header.datacenter.SyncDataCenterReply;
import org.fenlario.header.identityzone.IdentityZoneProperty;
import org.fenlario.header.identityzone.SyncIdentityZoneReply;
import com.aliyun.oss.model.CompleteMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadResult;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PartETag;
import com.aliyun.oss.model.PutObjectResult;
import com.aliyun.oss.model.UploadPartRequest;
import com.aliyun.oss.model.UploadPartResult;
import com.aliyuncs.AcsRequest;
import com.aliyuncs.ecs.model.v20140526.AddTagsRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesResponse;
import com.aliyuncs.ecs.model.v20140526.ImportImageRequest;
import com.aliyuncs.ecs.model.v20140526.ImportImageResponse;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Comparator;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.aliyun.ecs.DeleteEcsInstanceRemoteReply;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteReply;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsReply;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileReply;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO_;
import org.fenlario.header.aliyun.oss.UploadOssFileReply;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.NoErrorCompletion;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVSwitchesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVSwitchesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVpcsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVpcsResponse;
import com.aliyuncs.ecs.model.v20140526.AttachDiskRequest;
import com.aliyuncs.ecs.model.v20140526.CreateDiskRequest;
import com.aliyuncs.ecs.model.v20140526.CreateDiskResponse;
import com.aliyuncs.ecs.model.v20140526.CreateSnapshotRequest;
import com.aliyuncs.ecs.model.v20140526.CreateSnapshotResponse;
import com.aliyuncs.ecs.model.v20140526.DeleteDiskRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteSnapshotRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSnapshotsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSnapshotsResponse;
import com.aliyuncs.ecs.model.v20140526.DetachDiskRequest;
import com.aliyuncs.ecs.model.v20140526.ModifyDiskAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.ModifySnapshotAttributeRequest;
import org.fenlario.aliyun.storage.disk.AliyunDiskProperty;
import org.fenlario.aliyun.storage.disk.AttachAliyunDiskToEcsMsg;
import org.fenlario.aliyun.storage.disk.AttachAliyunDiskToEcsReply;
import org.fenlario.aliyun.storage.disk.CreateAliyunDiskRemoteMsg;
import org.fenlario.aliyun.storage.disk.CreateAliyunDiskRemoteReply;
import org.fenlario.aliyun.storage.disk.DeleteAliyunDiskRemoteMsg;
import org.fenlario.aliyun.storage.disk.DeleteAliyunDiskReply;
import org.fenlario.aliyun.storage.disk.DetachAliyunDiskFromEcsMsg;
import org.fenlario.aliyun.storage.disk.DetachAliyunDiskFromEcsReply;
import org.fenlario.aliyun.storage.disk.SyncAliyunDiskRemoteMsg;
import org.fenlario.aliyun.storage.disk.SyncAliyunDiskRemoteReply;
import org.fenlario.aliyun.storage.disk.UpdateAliyunDiskRemoteMsg;
import org.fenlario.aliyun.storage.disk.UpdateAliyunDiskRemoteReply;
import org.fenlario.aliyun.storage.snapshot.AliyunSnapshotProperty;
import org.fenlario.aliyun.storage.snapshot.CreateAliyunSnapshotRemoteMsg;
import org.fenlario.aliyun.storage.snapshot.CreateAliyunSnapshotRemoteReply;
import org.fenlario.aliyun.storage.snapshot.DeleteAliyunSnapshotMsg;
import org.fenlario.aliyun.storage.snapshot.DeleteAliyunSnapshotRemoteMsg;
import org.fenlario.aliyun.storage.snapshot.DeleteAliyunSnapshotReply;
import org.fenlario.aliyun.storage.snapshot.SyncAliyunSnapshotRemoteMsg;
import org.fenlario.aliyun.storage.snapshot.SyncAliyunSnapshotRemoteReply;
import org.fenlario.aliyun.storage.snapshot.UpdateAliyunSnapshotRemoteMsg;
import org.fenlario.aliyun.storage.snapshot.UpdateAliyunSnapshotRemoteReply;
import org.fenlario.header.aliyun.ecs.DescribeEcsInstanceRemoteReply;
import org.fenlario.header.aliyun.image.EcsImageProperty;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupProperty;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyReply;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchProperty;
import org.fenlario.header.aliyun.network.vpc.EcsVpcProperty;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyReply;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyReply;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyReply;
import org.fenlario.header.identityzone.SelectValidIdentityZoneReply;

// Aliyun SDK service: caches ECS instance types and families and
// builds Aliyun OSS and ECS clients from messages or stored account keys.
public class AliyunSdkImpl extends AbstractService {
    /**
     * The polling loops and upload steps write debug lines through this logger, and a failed type
     * cache refresh writes a warning.
     */
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);

    /**
     * Carries every reply these handlers send; getId also asks it for the local service id under
     * which messages reach handleMessage.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Persists uploaded part records in uploadPart and is passed to the VBR and router id lookups
     * when a VBR-VPC connection is removed; the other database reads here go through Q.
     */
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Runs the parts of a multipart OSS upload as SyncTasks, off the thread that handled the
     * message.
     */
    @Autowired
    private ThreadFacade thdf;

    /**
     * Cache of ECS instance types keyed by type id, holding cpu count, memory, family and, when
     * known, generation. populateInstances replaces its contents; the GetInstanceTypeMsg and
     * DescribeZoneTypesMsg handlers read it. The key holds no region, so the map holds the types
     * of whichever region last refreshed it.
     */
    private Map<String, EcsInstanceType> instanceTypes = new HashMap<>();
    /**
     * Family id to generation, rebuilt by populateInstances before the type list is read so that
     * each new EcsInstanceType can take its family's generation.
     */
    private Map<String, String> instanceFamilyTypes = new HashMap<>();

    /**
     * Time the cache age is measured from. It is set when the class loads, and populateInstances
     * reads it without resetting it, so the one-hour window of interval counts from class loading.
     */
    private static long updateInstanceTypeTime = System.currentTimeMillis();
    /**
     * One hour in milliseconds, 60 × 60 × 1000; while the type cache is non-empty and younger than
     * this, populateInstances makes no remote call.
     */
    private static long interval = 3600000L;

    /**
     * Nothing is prepared at start: clients are built per message from stored or supplied keys,
     * and the type cache fills on first use.
     */
    @Override
    public boolean start() {
        return true;
    }

    /**
     * Refreshes both caches for the given region: families first, then types, each type picking up
     * its generation from the family map. A ClientException is logged and swallowed, so the
     * calling handler goes on with whatever the maps then hold, which may be nothing.
     */
    private void populateInstances(String region, AliyunClient cli) {
        // Example: with 300 cached types and 20 minutes since the reference time, 1,200,000 ms is
        // under 3,600,000 and the method returns at once; an empty cache is refetched whatever the
        // time.
        if (instanceTypes.size() > 0 && (System.currentTimeMillis() - updateInstanceTypeTime) < interval) {
            return;
        }
        DescribeInstanceTypesRequest describeRequest = new DescribeInstanceTypesRequest();

        describeRequest.setRegionId(region);
        DescribeInstanceTypeFamiliesRequest familyRequest = new DescribeInstanceTypeFamiliesRequest();
        familyRequest.setRegionId(region);

        try {
            DescribeInstanceTypeFamiliesResponse familyResponse = AliyunUtils.getAliyunResponse(cli.getClient(),
                    familyRequest);
            // The family map is cleared only after the family call has succeeded; if the type call
            // below then fails, these new families stay in place next to the old types.
            instanceFamilyTypes.clear();
            for (DescribeInstanceTypeFamiliesResponse.InstanceTypeFamily family : familyResponse
                    .getInstanceTypeFamilies()) {
                instanceFamilyTypes.put(family.getInstanceTypeFamilyId(), family.getGeneration());
            }

            DescribeInstanceTypesResponse response = AliyunUtils.getAliyunResponse(cli.getClient(),
                    describeRequest);
            // Types are gathered in a local map first, so a type call that fails leaves the
            // previous instanceTypes untouched.
            Map<String, EcsInstanceType> instances = new HashMap<>();
            for (DescribeInstanceTypesResponse.InstanceType type : response.getInstanceTypes()) {
                EcsInstanceType it = new EcsInstanceType();
                it.setCpu(type.getCpuCoreCount());
                // Memory arrives as a float in GB and is cut to an int, so 0.5 becomes 0 and 1.5
                // becomes 1.
                it.setMemory(type.getMemorySize().intValue());
                it.setTypeId(type.getInstanceTypeId());
                it.setTypeFamily(type.getInstanceTypeFamily());
                // A type whose family the family call did not list gets no generation.
                if (instanceFamilyTypes.get(type.getInstanceTypeFamily()) != null) {
                    it.setGeneration(instanceFamilyTypes.get(type.getInstanceTypeFamily()));
                }

                instances.put(it.getTypeId(), it);
            }
            // The clear and putAll run only after the whole type list has been converted.
            instanceTypes.clear();
            instanceTypes.putAll(instances);
        } catch (ClientException e) {
            // Logged as a warning and not rethrown, so the caller continues with the maps as they
            // stand.
            logger.warn(String.format("DescribeInstanceTypes failed due to: %s", e.getMessage()));
        }

    }

    /**
     * Builds an OSS client for a process or sync message; both look up the account's current keys
     * in the database, the first with the message's region id and the second with its endpoint.
     * Any other message type raises OperationFailureException before a request is made.
     */
    private AliyunOssClient getOssClient(OssClientMessage msg) {
        if (msg instanceof ProcessAliyunMsg) {
            return (AliyunOssClient) init((ProcessAliyunMsg) msg, HybridConstant.clientType.ALIYUN_OSS);
        } else if (msg instanceof SyncAliyunResourceMsg) {
            return (AliyunOssClient) init((SyncAliyunResourceMsg) msg, HybridConstant.clientType.ALIYUN_OSS);
        } else {
            throw new OperationFailureException(Platform.inerr("Not a valid message!"));
        }
    }

    /**
     * Builds the client used here for ECS, VPC, RAM and STS requests. Process and sync messages
     * use the account's stored keys, while a RamClientMsg brings its own key and secret. The
     * instanceof tests run in order, so a message that is more than one kind takes the first
     * matching branch; the cast needs the factory to hand back an AliyunClient for ALIYUN_ECS.
     */
    private AliyunClient getAliyunClient(AliyunClientMessage msg) {
        if (msg instanceof ProcessAliyunMsg) {
            return (AliyunClient) init((ProcessAliyunMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else if (msg instanceof SyncAliyunResourceMsg) {
            return (AliyunClient) init((SyncAliyunResourceMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else if (msg instanceof RamClientMsg) {
            return (AliyunClient) init((RamClientMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else {
            throw new OperationFailureException(Platform.inerr("Not a valid message!"));
        }
    }

    /**
     * Client built from an explicit key pair. The keys are handed over under the names
     * aliyun.accessKey and aliyun.keySecret before initialClient is called with the region, the
     * same order the account-based overload keeps.
     */
    private HybridClient initialize(String regionId, String ak, String sk, HybridConstant.clientType type) {
        HybridClient cli = HybridClientFactory.getHybridClient(type);
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("aliyun.accessKey", ak);
        keyMap.put("aliyun.keySecret", sk);
        cli.setAccessKey(keyMap);
        cli.initialClient(regionId);

        return cli;
    }

    /**
     * Client built from the key pair stored for an account. A null account uuid fails with
     * NO_ACCOUNT_UUID_FOUND_FOR_HYBRID before any query is made.
     */
    private HybridClient initialize(String region, String accountUuid, HybridConstant.clientType type) {
        if (accountUuid == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_ACCOUNT_UUID_FOUND_FOR_HYBRID,
                    "no accountUuid found, please check the login session!"));
        }

        Map<String, String> keyMap = new HashMap<>();
        // Looks for the account's aliyun key row whose current flag is the string true; with no
        // such row the call fails with IN_VALID_ALIYUN_API_KEY, and no client is built.
        HybridAccountVO accountVO = Q.New(HybridAccountVO.class)
                .eq(HybridAccountVO_.accountUuid, accountUuid)
                .eq(HybridAccountVO_.current, "true")
                .eq(HybridAccountVO_.type, HybridType.aliyun).find();

        if (accountVO == null) {
            throw new OperationFailureException(Platform.err(
                    AliyunErrors.IN_VALID_ALIYUN_API_KEY, "no current used key/secret for aliyun!"));
        }

        String ak = accountVO.getAkey();
        String sk = accountVO.getSecret();
        keyMap.put("aliyun.accessKey", ak);
        keyMap.put("aliyun.keySecret", sk);
        HybridClient cli = HybridClientFactory.getHybridClient(type);
        cli.setAccessKey(keyMap);
        cli.initialClient(region);

        return cli;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Messages the bus addresses to this local id arrive at handleMessage.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.sdk");
    }

    /**
     * The client's region comes from the message's region id.
     */
    private HybridClient init(ProcessAliyunMsg msg, HybridConstant.clientType type) {
        return initialize(msg.getRegionId(), msg.getAccountUuid(), type);
    }

    /**
     * Sync messages pass their endpoint where the region is expected, as RAM messages do below.
     */
    private HybridClient init(SyncAliyunResourceMsg msg, HybridConstant.clientType type) {
        return initialize(msg.getEndPoint(), msg.getAccountUuid(), type);
    }

    /**
     * The keys come from the message, not from the database, so no account lookup happens.
     */
    private HybridClient init(RamClientMsg msg, HybridConstant.clientType type) {
        return initialize(msg.getEndPoint(), msg.getAccessKey(), msg.getSecret(), type);
    }

    /**
     * Dispatches by message type through a chain of instanceof tests; the first match wins, and a
     * message matching none goes back to the bus as unknown. Handlers run on the caller's thread,
     * and the ones that poll a remote status block it until they finish. A client lookup failure
     * throws out of a handler before its try block, so no reply is sent for it.
     */
    @Override
    public void handleMessage(Message msg) {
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
        } else if (msg instanceof AllocateEipToEcsMsg) {
            handle((AllocateEipToEcsMsg) msg);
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
        } else if (msg instanceof DeleteConnectionBetweenVBRAndVpcMsg) {
            handle((DeleteConnectionBetweenVBRAndVpcMsg) msg);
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
        } else if (msg instanceof CreateEcsVpcRouterRemoteMsg) {
            handle((CreateEcsVpcRouterRemoteMsg) msg);
        } else if (msg instanceof CreateEcsSystemRouterEntryRemoteMsg) {
            handle((CreateEcsSystemRouterEntryRemoteMsg) msg);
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
        } else if (msg instanceof DeleteRemoteOssStorageMsg) {
            handle((DeleteRemoteOssStorageMsg) msg);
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
        } else if (msg instanceof CreateAliyunDiskRemoteMsg) {
            handle((CreateAliyunDiskRemoteMsg) msg);
        } else if (msg instanceof DeleteAliyunDiskRemoteMsg) {
            handle((DeleteAliyunDiskRemoteMsg) msg);
        } else if (msg instanceof UpdateAliyunDiskRemoteMsg) {
            handle((UpdateAliyunDiskRemoteMsg) msg);
        } else if (msg instanceof SyncAliyunDiskRemoteMsg) {
            handle((SyncAliyunDiskRemoteMsg) msg);
        } else if (msg instanceof AttachAliyunDiskToEcsMsg) {
            handle((AttachAliyunDiskToEcsMsg) msg);
        } else if (msg instanceof DetachAliyunDiskFromEcsMsg) {
            handle((DetachAliyunDiskFromEcsMsg) msg);
        } else if (msg instanceof CreateAliyunSnapshotRemoteMsg) {
            handle((CreateAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof DeleteAliyunSnapshotRemoteMsg) {
            handle((DeleteAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof DeleteAliyunSnapshotMsg) {
            handle((DeleteAliyunSnapshotMsg) msg);
        } else if (msg instanceof UpdateAliyunSnapshotRemoteMsg) {
            handle((UpdateAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof SyncAliyunSnapshotRemoteMsg) {
            handle((SyncAliyunSnapshotRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Finds the RAM user name for a user id. The first user whose id equals the message's is
     * taken; with no match the reply carries neither a name nor an error.
     */
    private void handle(GetUserInfoMsg msg) {
        GetUserInfoReply reply = new GetUserInfoReply();
        AliyunClient client = getAliyunClient(msg);
        ListUsersRequest request = new ListUsersRequest();
        // One ListUsers page of up to 1000 users is read; a user beyond those returned is not
        // found.
        request.setMaxItems(1000);

        try {
            ListUsersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (ListUsersResponse.User user : response.getUsers()) {
                if (user.getUserId().equals(msg.getUserId())) {
                    reply.setUserName(user.getUserName());
                    break;
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 VPN connections in the region and turns each into a
     * VpcVpnConnectionProperty, the IKE and IPsec settings converted by the getIkeStruct and
     * getIpsecStruct overloads for this response type.
     */
    private void handle(SyncVpcVpnConnectionMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        SyncVpcVpnConnectionReply reply = new SyncVpcVpnConnectionReply();
        DescribeVpnConnectionsRequest request = new DescribeVpnConnectionsRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        try {
            DescribeVpnConnectionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVpnConnectionsResponse.VpnConnection s : response.getVpnConnections()) {
                VpcVpnConnectionProperty p = new VpcVpnConnectionProperty();
                p.setCreateTime(s.getCreateTime());
                p.setName(s.getName());
                p.setRemoteSubnet(s.getRemoteSubnet());
                p.setLocalSubnet(s.getLocalSubnet());
                p.setConnectionId(s.getVpnConnectionId());
                p.setVpnGatewayId(s.getVpnGatewayId());
                p.setUserGatewayId(s.getCustomerGatewayId());
                p.setIkeConfig(getIkeStruct(s.getIkeConfig()));
                p.setIpsecConfig(getIpsecStruct(s.getIpsecConfig()));
                reply.getProperties().add(p);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 VPN gateways; the gateway's internet ip becomes the property's
     * public ip.
     */
    private void handle(SyncVpcVpnGatewayMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        SyncVpcVpnGatewayReply reply = new SyncVpcVpnGatewayReply();
        DescribeVpnGatewaysRequest request = new DescribeVpnGatewaysRequest();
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
                property.setPublicIp(g.getInternetIp());
                // The end time is copied only when Aliyun returns one, so the property keeps its
                // own default otherwise.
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
        bus.reply(msg, reply);


    }

    /**
     * Reads one page of up to 50 customer gateways, the user side of a VPN connection, into
     * VpcUserVpnGatewayProperty entries with name, ip and id.
     */
    private void handle(SyncVpcUserVpnGatewayMsg msg) {
        AliyunClient client = getAliyunClient(msg);

        SyncVpcUserVpnGatewayReply reply = new SyncVpcUserVpnGatewayReply();
        DescribeCustomerGatewaysRequest request = new DescribeCustomerGatewaysRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());

        try {
            DescribeCustomerGatewaysResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for(DescribeCustomerGatewaysResponse.CustomerGateway gateway : response.getCustomerGateways()) {
                VpcUserVpnGatewayProperty property = new VpcUserVpnGatewayProperty();
                property.setCreateTime(gateway.getCreateTime());
                property.setDescription(gateway.getDescription());
                property.setName(gateway.getName());
                property.setIp(gateway.getIpAddress());
                property.setGatewayId(gateway.getCustomerGatewayId());
                reply.getProperties().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Changes an instance's name, description or password through ModifyInstanceAttribute; nothing
     * of the response is kept.
     */
    private void handle(UpdateEcsInstanceMsg msg) {
        UpdateEcsInstanceReply reply = new UpdateEcsInstanceReply();
        AliyunClient client = getAliyunClient(msg);

        ModifyInstanceAttributeRequest request = new ModifyInstanceAttributeRequest();
        request.setInstanceId(msg.getEcsId());
        request.setRegionId(msg.getRegionId());

        // Optional.of(msg).map(getter) is empty when the getter returns null, so only the fields
        // set on the message go into the request and Aliyun keeps the rest.
        Optional.of(msg).map(UpdateEcsInstanceMsg::getName).ifPresent(request::setInstanceName);
        Optional.of(msg).map(UpdateEcsInstanceMsg::getDescription).ifPresent(request::setDescription);
        Optional.of(msg).map(UpdateEcsInstanceMsg::getPassword).ifPresent(request::setPassword);

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Attaches a named policy of the given type to a RAM role; nothing of the response is kept.
     */
    private void handle(AttachAliyunPolicyToRoleMsg msg) {
        AliyunClient client = getAliyunClient(msg);

        AttachAliyunPolicyToRoleReply reply = new AttachAliyunPolicyToRoleReply();
        AttachPolicyToRoleRequest request = new AttachPolicyToRoleRequest();
        request.setPolicyType(msg.getPolicyType());
        request.setPolicyName(msg.getPolicyName());
        request.setRoleName(msg.getRoleName());

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Makes sure the RAM role exists with the assume-role policy that new AliyunRole() describes.
     * If GetRole succeeds and its policy parses to a role equal to that default, the handler
     * replies at once without change. Otherwise, including when GetRole fails, it tries CreateRole
     * with the same name and that default document.
     */
    private void handle(CreateAliyunRoleMsg msg) {
        AliyunClient client = getAliyunClient(msg);

        CreateAliyunRoleReply reply = new CreateAliyunRoleReply();
        GetRoleRequest request = new GetRoleRequest();
        request.setRoleName(msg.getRoleName());

        try {
            GetRoleResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // The assume-role policy document is JSON text; it is parsed into AliyunRole so it can
            // be compared with a freshly built default.
            AliyunRole role = JSONObjectUtil.toObject(response.getRole().getAssumeRolePolicyDocument(), AliyunRole.class);
            if (role.equals(new AliyunRole())) {
                bus.reply(msg, reply);
                return;
            }
        } catch (ClientException e) {
            // The GetRole error is kept only until the create attempt below; a successful
            // CreateRole clears it again.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        // Also reached when the existing role's document differs from the default; CreateRole is
        // then sent for a name that already exists, and Aliyun's answer decides the reply.
        CreateRoleRequest createRequest = new CreateRoleRequest();
        createRequest.setDescription(msg.getDescription());
        createRequest.setRoleName(msg.getRoleName());
        createRequest.setAssumeRolePolicyDocument(JSONObjectUtil.toJsonString(new AliyunRole()));

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), createRequest);
            reply.setError(null);
        } catch (ClientException e) {
            reply.setError(new AliyunException(createRequest.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Asks STS whom the client's key pair belongs to and returns the account id, user id and ARN
     * it reports.
     */
    private void handle(GetUserFromAKMsg msg) {
        AliyunClient client = getAliyunClient(msg);

        GetUserFromAKReply reply = new GetUserFromAKReply();
        GetCallerIdentityRequest request = new GetCallerIdentityRequest();

        try {
            GetCallerIdentityResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setAccountId(response.getAccountId());
            reply.setUserId(response.getUserId());
            reply.setArn(response.getArn());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Returns cpu and memory of one instance type from the cache, refreshed for the message's
     * region when stale or empty.
     */
    private void handle(GetInstanceTypeMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        // populateInstances may make no call when the cache is fresh and swallows its own errors,
        // so only the lookup below decides the outcome.
        populateInstances(msg.getRegionId(), client);

        GetInstanceTypeReply reply = new GetInstanceTypeReply();
        EcsInstanceType type = instanceTypes.get(msg.getTypeId());
        // An unknown type, or an empty cache after a failed refresh, is thrown as
        // OperationFailureException instead of being set on the reply, so this handler sends no
        // reply in that case.
        if (type == null) {
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_INSTANCE_TYPE_SUPPORT_IN_IZ, "no such instance type support: %s", msg.getTypeId()));
        }

        reply.setCpu(type.getCpu());
        reply.setMem(type.getMemory());

        bus.reply(msg, reply);
    }

    /**
     * Lists the instance types that can be created in one zone, or in the zones of the region when
     * the message names none, as EcsInstanceType objects taken from the cache.
     */
    private void handle(DescribeZoneTypesMsg msg) {
        DescribeZoneTypesReply reply = new DescribeZoneTypesReply();
        DescribeZonesRequest request = new DescribeZonesRequest();
        AliyunClient client = getAliyunClient(msg);
        request.setRegionId(msg.getRegionId());
        // The cache is refreshed before the zone call because the zone's type ids are looked up in
        // it.
        populateInstances(msg.getRegionId(), client);
        List<EcsInstanceType> types = new ArrayList<>();

        try {
            DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeZonesResponse.Zone zone : response.getZones()) {
                // Zone ids are compared ignoring case; a null zone id keeps all zones of the
                // response.
                if (msg.getZoneId() != null && !zone.getZoneId().equalsIgnoreCase(msg.getZoneId())) {
                    continue;
                }

                for (DescribeZonesResponse.Zone.ResourcesInfo resource : zone.getAvailableResources()) {
                    // Only resource sets that are IO-optimized and offer the vpc network type
                    // count.
                    if (!resource.getIoOptimized() || !resource.getNetworkTypes().contains("vpc")) {
                        continue;
                    }

                    // Keeps the system disk categories that are both in
                    // EcsInstanceConstant.validVolumeCategory and offered by this resource set;
                    // when the intersection is empty the set is skipped.
                    List<String> validVolume = new ArrayList<>(EcsInstanceConstant.validVolumeCategory);
                    validVolume.retainAll(resource.getSystemDiskCategories());
                    if (validVolume.size() == 0) {
                        continue;
                    }

                    // Type ids not in the cache, for example after a failed refresh, are skipped
                    // without error.
                    for (String type : resource.getInstanceTypes()) {
                        EcsInstanceType e = instanceTypes.get(type);
                        if (e != null) {
                            types.add(e);
                        }
                    }
                }
            }

            // A type offered in several zones is the same cached object each time, so distinct
            // leaves one entry per type.
            reply.setTypes(types.stream().distinct().collect(Collectors.toList()));
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Renames or redescribes a VPC virtual router; a null name or description is left out of the
     * request.
     */
    private void handle(UpdateVRouterMsg msg) {
        UpdateVRouterReply reply = new UpdateVRouterReply();
        ModifyVRouterAttributeRequest request = new ModifyVRouterAttributeRequest();
        if (msg.getDescription() != null) {
            request.setDescription(msg.getDescription());
        }
        if (msg.getName() != null) {
            request.setVRouterName(msg.getName());
        }

        request.setVRouterId(msg.getvRouterId());
        request.setRegionId(msg.getRegionId());
        AliyunClient client = getAliyunClient(msg);

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Cancels an ECS task by id, such as the import task whose id ImportImageFromOssToEcsMsg
     * returns when an import does not end in Success.
     */
    private void handle(CancelImportImageMsg msg) {
        CancelImportImageReply reply = new CancelImportImageReply();
        CancelTaskRequest request = new CancelTaskRequest();
        request.setTaskId(msg.getTaskId());
        request.setRegionId(msg.getRegionId());
        AliyunClient client = getAliyunClient(msg);

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 EIPs in the region into AliyunEipProperty entries.
     */
    private void handle(SyncEipFromRemoteMsg msg) {
        SyncEipFromRemoteReply reply = new SyncEipFromRemoteReply();
        AliyunClient client = getAliyunClient(msg);

        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        // Status and associated instance type filters are sent only when set; without them the
        // page is not narrowed.
        if (msg.getStatus() != null) {
            request.setStatus(msg.getStatus());
        }

        if (msg.getAssociatedInstanceType() != null) {
            request.setAssociatedInstanceType(msg.getAssociatedInstanceType());
        }

        try {
            DescribeEipAddressesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeEipAddressesResponse.EipAddress eip : response.getEipAddresses()) {
                AliyunEipProperty property = new AliyunEipProperty();
                property.setAllocationTime(eip.getAllocationTime());
                property.setBandWidth(eip.getBandwidth());
                property.setChargeType(eip.getInternetChargeType());
                // The create time is filled from the allocation time as well.
                property.setCreateTime(eip.getAllocationTime());
                property.setEipId(eip.getAllocationId());
                property.setInstanceId(eip.getInstanceId());
                property.setInstanceType(eip.getInstanceType());
                property.setIp(eip.getIpAddress());
                property.setStatus(eip.getStatus());
                reply.getProperties().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Lists the instance types of the region straight from Aliyun, bypassing the cache, so the
     * entries carry no generation and the cache is not updated.
     */
    private void handle(GetAvailableInstanceTypeMsg msg) {
        GetAvailableInstanceTypeReply reply = new GetAvailableInstanceTypeReply();
        AliyunClient client = getAliyunClient(msg);
        DescribeInstanceTypesRequest request = new DescribeInstanceTypesRequest();
        request.setRegionId(msg.getRegionId());

        try {
            DescribeInstanceTypesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeInstanceTypesResponse.InstanceType type : response.getInstanceTypes()) {
                EcsInstanceType instance = new EcsInstanceType();
                instance.setCpu(type.getCpuCoreCount());
                instance.setMemory(type.getMemorySize().intValue());
                instance.setTypeId(type.getInstanceTypeId());
                instance.setTypeFamily(type.getInstanceTypeFamily());
                reply.getTypes().add(instance);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Downloads an OSS object to a local file path by copying its content stream.
     */
    private void handle(DownloadOssFileMsg msg) {
        DownloadOssFileReply reply = new DownloadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        GetObjectRequest request = new GetObjectRequest(msg.getBucket(), msg.getFile());

        try {
            OSSObject object = client.getClient().getObject(request);
            FileOutputStream file = new FileOutputStream(msg.getPath());
            int byteCount = 0;
            byte[] bytes = new byte[1024];

            // Each round reads up to 1024 bytes into the buffer and writes exactly the count read,
            // until read returns -1 at the end of the object.
            while ((byteCount = object.getObjectContent().read(bytes)) != -1) {
                file.write(bytes, 0, byteCount);
            }

            object.getObjectContent().close();
            file.close();
        } catch (IOException e) {
            // An IOException from opening or writing the local file and an OSS client error both
            // end up as a GetObject error on the reply.
            reply.setError(new AliyunOssException("GetObject", e));
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("GetObject", e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Returns the keys in the bucket that start with the message's prefix; the filtering is done
     * here on one listObjects result, not by OSS.
     */
    private void handle(GetOssBucketFilePrefixMsg msg) {
        GetOssBucketFilePrefixReply reply = new GetOssBucketFilePrefixReply();
        AliyunOssClient client = getOssClient(msg);

        try {
            ObjectListing list = client.getClient().listObjects(msg.getBucketName());

            for (OSSObjectSummary summary : list.getObjectSummaries()) {
                // startsWith is case-sensitive, so a prefix of img matches img-1 but not IMG-1.
                if (summary.getKey().startsWith(msg.getPrefix())) {
                    reply.getFiles().add(summary.getKey());
                }
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listObjects", e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Copies the IKE settings of a described VPN connection; the lifetime arrives as a Long and is
     * narrowed to int. The three getIkeStruct overloads differ only in the SDK class they read,
     * since each response type nests its own IkeConfig.
     */
    private VpcVpnIkeConfigStruct getIkeStruct(DescribeVpnConnectionsResponse.VpnConnection.IkeConfig ike) {
        VpcVpnIkeConfigStruct struct = new VpcVpnIkeConfigStruct();
        struct.setIkeLifetime(ike.getIkeLifetime().intValue());
        struct.setRemoteId(ike.getRemoteId());
        struct.setLocalId(ike.getLocalId());
        struct.setPsk(ike.getPsk());
        struct.setIkePfs(ike.getIkePfs());
        struct.setIkeAuthAlg(ike.getIkeAuthAlg());
        struct.setIkeEncAlg(ike.getIkeEncAlg());
        struct.setIkeMode(ike.getIkeMode());
        struct.setIkeVersion(ike.getIkeVersion());
        return struct;
    }

    /**
     * IPsec counterpart for a described connection, the lifetime narrowed to int as in the IKE
     * copy.
     */
    private VpcVpnIpSecConfigStruct getIpsecStruct(DescribeVpnConnectionsResponse.VpnConnection.IpsecConfig ipsec) {
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecLifetime(ipsec.getIpsecLifetime().intValue());
        struct.setIpsecPfs(ipsec.getIpsecPfs());
        struct.setIpsecAuthAlg(ipsec.getIpsecAuthAlg());
        struct.setIpsecEncAlg(ipsec.getIpsecEncAlg());
        return struct;
    }

    /**
     * The same IKE copy for the config that ModifyVpnConnectionAttribute echoes, used by the
     * UpdateVpnConnectionMsg handler.
     */
    private VpcVpnIkeConfigStruct getIkeStruct(ModifyVpnConnectionAttributeResponse.IkeConfig ike) {
        VpcVpnIkeConfigStruct struct = new VpcVpnIkeConfigStruct();
        struct.setIkeLifetime(ike.getIkeLifetime().intValue());
        struct.setRemoteId(ike.getRemoteId());
        struct.setLocalId(ike.getLocalId());
        struct.setPsk(ike.getPsk());
        struct.setIkePfs(ike.getIkePfs());
        struct.setIkeAuthAlg(ike.getIkeAuthAlg());
        struct.setIkeEncAlg(ike.getIkeEncAlg());
        struct.setIkeMode(ike.getIkeMode());
        struct.setIkeVersion(ike.getIkeVersion());
        return struct;
    }

    /**
     * IPsec copy for the ModifyVpnConnectionAttribute response.
     */
    private VpcVpnIpSecConfigStruct getIpsecStruct(ModifyVpnConnectionAttributeResponse.IpsecConfig ipsec) {
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecLifetime(ipsec.getIpsecLifetime().intValue());
        struct.setIpsecPfs(ipsec.getIpsecPfs());
        struct.setIpsecAuthAlg(ipsec.getIpsecAuthAlg());
        struct.setIpsecEncAlg(ipsec.getIpsecEncAlg());
        return struct;
    }

    /**
     * IKE copy for the downloaded connection config.
     */
    private VpcVpnIkeConfigStruct getIkeStruct(DownloadVpnConnectionConfigResponse.VpnConnectionConfig.IkeConfig ike){
        VpcVpnIkeConfigStruct struct = new VpcVpnIkeConfigStruct();
        struct.setIkeLifetime(ike.getIkeLifetime().intValue());
        struct.setRemoteId(ike.getRemoteId());
        struct.setLocalId(ike.getLocalId());
        struct.setPsk(ike.getPsk());
        struct.setIkePfs(ike.getIkePfs());
        struct.setIkeAuthAlg(ike.getIkeAuthAlg());
        struct.setIkeEncAlg(ike.getIkeEncAlg());
        struct.setIkeMode(ike.getIkeMode());
        struct.setIkeVersion(ike.getIkeVersion());
        return struct;
    }

    /**
     * IPsec copy for the downloaded connection config.
     */
    private VpcVpnIpSecConfigStruct getIpsecStruct(DownloadVpnConnectionConfigResponse.VpnConnectionConfig.IpsecConfig ipsec){
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecLifetime(ipsec.getIpsecLifetime().intValue());
        struct.setIpsecPfs(ipsec.getIpsecPfs());
        struct.setIpsecAuthAlg(ipsec.getIpsecAuthAlg());
        struct.setIpsecEncAlg(ipsec.getIpsecEncAlg());
        return struct;
    }

    /**
     * Fetches the configuration of a VPN connection for the peer side: IKE and IPsec settings plus
     * local and remote ip and subnet.
     */
    private void handle(DownloadConnectionConfigMsg msg){
        DownloadConnectionConfigReply reply = new DownloadConnectionConfigReply();
        AliyunClient client = getAliyunClient(msg);

        DownloadVpnConnectionConfigRequest request = new DownloadVpnConnectionConfigRequest();
        request.setRegionId(msg.getRegionId());
        request.setVpnConnectionId(msg.getConnectionId());
        DownloadVpnConnectionConfigResponse response;
        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setIkeConf(getIkeStruct(response.getVpnConnectionConfig().getIkeConfig()));
            reply.setIpSecConf(getIpsecStruct(response.getVpnConnectionConfig().getIpsecConfig()));
            reply.setLocalIp(response.getVpnConnectionConfig().getLocal());
            reply.setRemoteIp(response.getVpnConnectionConfig().getRemote());
            reply.setLocalCidr(response.getVpnConnectionConfig().getLocalSubnet());
            reply.setRemoteCidr(response.getVpnConnectionConfig().getRemoteSubnet());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Changes a VPN connection and returns the connection as Aliyun reports it after the change.
     * Name, subnets and the IKE and IPsec configs are sent only when set.
     */
    private void handle(UpdateVpnConnectionMsg msg){
        UpdateVpnConnectionReply reply = new UpdateVpnConnectionReply();
        ModifyVpnConnectionAttributeRequest request = new ModifyVpnConnectionAttributeRequest();
        AliyunClient client = getAliyunClient(msg);

        request.setRegionId(msg.getRegionId());
        request.setVpnConnectionId(msg.getConnectionId());
        if(msg.getName() != null){
            request.setName(msg.getName());
        }
        if(msg.getLocalCidr() != null){
            request.setLocalSubnet(msg.getLocalCidr());
        }
        if(msg.getRemoteCidr() != null){
            request.setRemoteSubnet(msg.getRemoteCidr());
        }
        // EffectImmediately is sent in both branches, so an update states it explicitly from
        // isActive.
        if(msg.isActive()){
            request.setEffectImmediately(true);
        }else {
            request.setEffectImmediately(false);
        }
        // The configs are serialized from the message's own objects, since the request takes them
        // as JSON strings.
        if(msg.getIkeConfig() != null){
            request.setIkeConfig(JSONObjectUtil.toJsonString(msg.getIkeConfig()));
        }
        if(msg.getIpsecConfig() != null){
            request.setIpsecConfig(JSONObjectUtil.toJsonString(msg.getIpsecConfig()));
        }
        ModifyVpnConnectionAttributeResponse response;
        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // The response echoes the connection after the change, so the property is built from
            // it rather than from the message.
            VpcVpnConnectionProperty property = new VpcVpnConnectionProperty();
            property.setName(response.getName());
            property.setConnectionId(response.getVpnConnectionId());
            property.setUserGatewayId(response.getCustomerGatewayId());
            property.setVpnGatewayId(response.getVpnGatewayId());
            property.setDescription(response.getDescription());
            property.setLocalSubnet(response.getLocalSubnet());
            property.setRemoteSubnet(response.getRemoteSubnet());
            property.setCreateTime(response.getCreateTime());
            property.setIkeConfig(getIkeStruct(response.getIkeConfig()));
            property.setIpsecConfig(getIpsecStruct(response.getIpsecConfig()));
            reply.setProperty(property);
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes one VPN connection by id; a refusal from Aliyun becomes the reply error.
     */
    private void handle(DeleteVpnConnectionMsg msg){
        DeleteVpnConnectionReply reply = new DeleteVpnConnectionReply();
        DeleteVpnConnectionRequest request = new DeleteVpnConnectionRequest();
        request.setRegionId(msg.getRegionId());
        request.setVpnConnectionId(msg.getConnectionId());
        AliyunClient client = getAliyunClient(msg);

        try{
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes one customer gateway, the user's end of a VPN, by id.
     */
    private void handle(DeleteVpcUserVpnGatewayMsg msg){
        DeleteVpcUserVpnGatewayReply reply = new DeleteVpcUserVpnGatewayReply();
        DeleteCustomerGatewayRequest request = new DeleteCustomerGatewayRequest();
        request.setRegionId(msg.getRegionId());
        request.setCustomerGatewayId(msg.getGatewayId());
        AliyunClient client = getAliyunClient(msg);

        try{
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a VPN connection between a VPN gateway and a customer gateway for the given subnets
     * and returns its id.
     */
    private void handle(CreateVpnConnectionMsg msg) {
        CreateVpnConnectionReply reply = new CreateVpnConnectionReply();
        CreateVpnConnectionRequest request = new CreateVpnConnectionRequest();
        request.setRegionId(msg.getRegionId());
        request.setName(msg.getName());
        request.setCustomerGatewayId(msg.getUserGatewayId());
        request.setVpnGatewayId(msg.getVpnGatewayId());
        request.setLocalSubnet(msg.getLocalCidr());
        request.setRemoteSubnet(msg.getRemoteCidr());
        // With active null, EffectImmediately is not sent and the choice is left to Aliyun.
        if(msg.getActive() != null){
            request.setEffectImmediately(msg.getActive());
        }
        // Unlike the update handler, the IKE and IPsec configs are serialized without a null
        // check.
        request.setIkeConfig(JSONObjectUtil.toJsonString(msg.getIkeConfig()));
        request.setIpsecConfig(JSONObjectUtil.toJsonString(msg.getIpsecConfig()));
        CreateVpnConnectionResponse response;
        AliyunClient client = getAliyunClient(msg);

        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setConnectionId(response.getVpnConnectionId());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Registers a customer gateway, the user's end of a VPN, by name and public ip, and returns
     * its id.
     */
    private void handle(CreateVpcUserVpnGatewayMsg msg) {
        CreateVpcUserVpnGatewayReply reply = new CreateVpcUserVpnGatewayReply();
        CreateCustomerGatewayRequest request = new CreateCustomerGatewayRequest();
        request.setRegionId(msg.getRegionId());
        request.setName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setIpAddress(msg.getIp());
        CreateCustomerGatewayResponse response;
        AliyunClient client = getAliyunClient(msg);

        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setGatewayId(response.getCustomerGatewayId());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists the rules of one security group. Each rule's cidr is taken from the permission's
     * destination cidr, and the group id is the message's, not one read back from Aliyun.
     */
    private void handle(SyncEcsSecurityGroupRuleMsg msg){
        SyncEcsSecurityGroupRuleReply reply = new SyncEcsSecurityGroupRuleReply();
        AliyunClient client = getAliyunClient(msg);
        DescribeSecurityGroupAttributeRequest request = new DescribeSecurityGroupAttributeRequest();
        request.setRegionId(msg.getRegionId());
        request.setSecurityGroupId(msg.getSecurityGroupId());
        DescribeSecurityGroupAttributeResponse response;
        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for(DescribeSecurityGroupAttributeResponse.Permission permission: response.getPermissions()){
                EcsSecurityGroupRuleProperty property = new EcsSecurityGroupRuleProperty();
                property.setCidrIp(permission.getDestCidrIp());
                property.setDescription(permission.getDescription());
                property.setDirection(permission.getDirection());
                property.setNicType(permission.getNicType());
                property.setGroupId(msg.getSecurityGroupId());
                property.setPolicy(permission.getPolicy());
                property.setPortRange(permission.getPortRange());
                property.setPriority(permission.getPriority());
                property.setProtocol(permission.getIpProtocol());
                property.setCreateDate(permission.getCreateTime());
                reply.getRules().add(property);
            }
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a bucket whose location is the region id prefixed with oss-, e.g. cn-hangzhou gives
     * oss-cn-hangzhou; the GetOssBucketNameMsg handler strips that prefix again when it reads
     * locations back.
     */
    private void handle(CreateOssBucketMsg msg){
        CreateOssBucketReply reply = new CreateOssBucketReply();
        CreateBucketRequest request = new CreateBucketRequest(msg.getBucketName());
        // The bucket's region is the message's, also when one endpoint serves every region.
        request.setLocationConstraint("oss-" + msg.getRegionId());
        AliyunOssClient client = getOssClient(msg);

        try{
            client.getClient().createBucket(request);
        }catch (com.aliyun.oss.ClientException e){
            reply.setError(new AliyunOssException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes the bucket itself; OSS refuses a bucket that still holds objects, which the
     * DeleteRemoteOssStorageMsg handler empties.
     */
    private void handle(DeleteOssBucketMsg msg){
        DeleteOssBucketReply reply = new DeleteOssBucketReply();
        AliyunOssClient client = getOssClient(msg);

        try{
            client.getClient().deleteBucket(msg.getBucketName());
        }catch (com.aliyun.oss.ClientException e){
            reply.setError(new AliyunOssException("DeleteBucket", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Empties the bucket: deletes every object it holds. A listing gives one page of objects, so
     * the bucket is listed again until it is empty.
     */
    private void handle(DeleteRemoteOssStorageMsg msg){
        DeleteRemoteOssStorageReply reply = new DeleteRemoteOssStorageReply();
        AliyunOssClient client = getOssClient(msg);

        try{
            // The loop ends only when a fresh listing comes back empty; a failed delete throws out
            // of it and the reply carries a DeleteObject error, while the objects deleted so far
            // stay deleted.
            ObjectListing list = client.getClient().listObjects(msg.getBucketName());
            while (!list.getObjectSummaries().isEmpty()) {
                for (OSSObjectSummary summary : list.getObjectSummaries()) {
                    client.getClient().deleteObject(msg.getBucketName(), summary.getKey());
                }
                list = client.getClient().listObjects(msg.getBucketName());
            }
        }catch (com.aliyun.oss.ClientException e){
            reply.setError(new AliyunOssException("DeleteObject", e));
        }
        bus.reply(msg, reply);
    }


    /**
     * Adds one rule to a security group. A direction of ingress, in any case, becomes
     * AuthorizeSecurityGroup with the cidr as source; every other direction becomes an egress rule
     * with the cidr as destination. SDK errors go to the caller.
     */
    private void addRule(EcsSecurityGroupRuleProperty property, String regionId, AliyunClient client) throws ClientException {
        if(property.getDirection().equalsIgnoreCase("ingress")){
            AuthorizeSecurityGroupRequest request = new AuthorizeSecurityGroupRequest();
            request.setRegionId(regionId);
            request.setIpProtocol(property.getProtocol());
            request.setNicType(property.getNicType());
            request.setPolicy(property.getPolicy());
            request.setPortRange(property.getPortRange());
            request.setSourceCidrIp(property.getCidrIp());
            request.setSecurityGroupId(property.getGroupId());
            request.setPriority(property.getPriority());
            request.setDescription(property.getDescription());
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }else{
            AuthorizeSecurityGroupEgressRequest request = new AuthorizeSecurityGroupEgressRequest();
            request.setRegionId(regionId);
            request.setIpProtocol(property.getProtocol());
            request.setNicType(property.getNicType());
            request.setPolicy(property.getPolicy());
            request.setPortRange(property.getPortRange());
            request.setDestCidrIp(property.getCidrIp());
            request.setSecurityGroupId(property.getGroupId());
            request.setPriority(property.getPriority());
            request.setDescription(property.getDescription());
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }
    }

    /**
     * Adds the message's rules in order; the first failure stops the loop, and rules added before
     * it stay in place.
     */
    private void handle(CreateEcsSecurityGroupRuleMsg msg){
        CreateEcsSecurityGroupRuleReply reply = new CreateEcsSecurityGroupRuleReply();
        AliyunClient client = getAliyunClient(msg);

        try{
            for (EcsSecurityGroupRuleProperty property: msg.getRules()){
                addRule(property, msg.getRegionId(), client);
            }
        }catch (ClientException e){
            // The error is labelled AuthorizeSecurityGroupRule whichever of the two request types
            // failed.
            reply.setError(new AliyunException("AuthorizeSecurityGroupRule", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a security group inside the given VPC and returns its id.
     */
    private void handle(CreateEcsSecurityGroupMsg msg) {
        CreateEcsSecurityGroupReply reply = new CreateEcsSecurityGroupReply();
        AliyunClient client = getAliyunClient(msg);

        CreateSecurityGroupRequest request = new CreateSecurityGroupRequest();
        request.setRegionId(msg.getRegionId());
        request.setSecurityGroupName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setVpcId(msg.getVpcId());
        CreateSecurityGroupResponse response;

        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setSgId(response.getSecurityGroupId());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a vSwitch with the given cidr in one zone of a VPC and returns its id.
     */
    private void handle(CreateEcsVSwitchMsg msg) {
        CreateEcsVSwitchReply reply = new CreateEcsVSwitchReply();
        AliyunClient client = getAliyunClient(msg);

        CreateVSwitchRequest request = new CreateVSwitchRequest();
        request.setRegionId(msg.getRegionId());
        request.setCidrBlock(msg.getCidr());
        request.setVSwitchName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setVpcId(msg.getVpcId());
        request.setZoneId(msg.getZoneId());
        CreateVSwitchResponse response;

        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setvSwitchId(response.getVSwitchId());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a VPC and returns its id together with the id of the virtual router Aliyun creates
     * with it, which CreateEcsVpcRouterRemoteMsg later looks up by VPC id.
     */
    private void handle(CreateEcsVpcMsg msg) {
        CreateEcsVpcReply reply = new CreateEcsVpcReply();
        AliyunClient client = getAliyunClient(msg);

        CreateVpcRequest request = new CreateVpcRequest();
        request.setRegionId(msg.getRegionId());
        request.setCidrBlock(msg.getCidrBlock());
        request.setVpcName(msg.getName());
        request.setDescription(msg.getDescription());
        CreateVpcResponse response;

        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setVpcId(response.getVpcId());
            reply.setVrouterId(response.getVRouterId());
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * The VPC's router comes with the VPC: it is found among the region's routers by the VPC id and
     * given the router name and description. Its id and its first route table's id are returned; a
     * VPC with no router in the region is an error.
     */
    private void handle(CreateEcsVpcRouterRemoteMsg msg) {
        CreateEcsVpcRouterRemoteReply reply = new CreateEcsVpcRouterRemoteReply();
        AliyunClient client = getAliyunClient(msg);

        DescribeVRoutersRequest request = new DescribeVRoutersRequest();
        request.setRegionId(msg.getRegionId());
        // Only the first page of up to 50 routers is searched for the VPC.
        request.setPageSize(50);
        // The rename request is prepared up front and sent only for the router whose VPC id
        // matches.
        ModifyVRouterAttributeRequest mrequest = new ModifyVRouterAttributeRequest();
        mrequest.setRegionId(msg.getRegionId());
        mrequest.setVRouterName(msg.getRouterName());
        mrequest.setDescription(msg.getDescription());
        try {
            DescribeVRoutersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVRoutersResponse.VRouter vr : response.getVRouters()) {
                if (msg.getVpcId().equals(vr.getVpcId())) {
                    mrequest.setVRouterId(vr.getVRouterId());
                    AliyunUtils.getAliyunResponse(client.getClient(), mrequest);
                    reply.setvRouterId(vr.getVRouterId());
                    // The first route table id of the router is returned, the kind of id
                    // CreateEcsSystemRouterEntryRemoteMsg takes.
                    reply.setRouteTableId(vr.getRouteTableIds().get(0));
                    // Replying here and returning keeps the not-found error below from being set.
                    bus.reply(msg, reply);
                    return;
                }
            }
            // Reached only when no router on the page has the VPC's id.
            reply.setError(Platform.operr("couldn't find the virtual router of vpc[%s]", msg.getVpcId()));
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Adds the entry to the given route table, its next hop named by id.
     */
    private void handle(CreateEcsSystemRouterEntryRemoteMsg msg) {
        CreateEcsSystemRouterEntryRemoteReply reply = new CreateEcsSystemRouterEntryRemoteReply();
        AliyunClient client = getAliyunClient(msg);

        // No next hop type is set on this request, unlike the CreateAliyunRouteEntryMsg handler,
        // which sets both type and id.
        CreateRouteEntryRequest request = new CreateRouteEntryRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouteTableId(msg.getRouteTableId());
        request.setDestinationCidrBlock(msg.getDestinationCidrBlock());
        request.setNextHopId(msg.getNextHopId());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes a VPC by id; a refusal from Aliyun becomes the reply error.
     */
    private void handle(DeleteEcsVpcMsg msg){
        DeleteEcsVpcReply reply = new DeleteEcsVpcReply();
        DeleteVpcRequest request = new DeleteVpcRequest();
        request.setRegionId(msg.getRegionId());
        request.setVpcId(msg.getVpcId());
        AliyunClient client = getAliyunClient(msg);

        try{
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * delete vpc vswitch by vswitchid
     */
    private void handle(DeleteVSwitchMsg msg) {

        DeleteVSwitchReply reply = new DeleteVSwitchReply();
        DeleteVSwitchRequest request = new DeleteVSwitchRequest();
        request.setRegionId(msg.getRegionId());
        request.setVSwitchId(msg.getVswitchId());

        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);

    }

    /**
     * Deletes a security group by id; a refusal from Aliyun becomes the reply error.
     */
    private void handle(DeleteEcsSecurityGroupMsg msg) {
        DeleteEcsSecurityGroupReply reply = new DeleteEcsSecurityGroupReply();
        DeleteSecurityGroupRequest request = new DeleteSecurityGroupRequest();
        request.setRegionId(msg.getRegionId());
        request.setSecurityGroupId(msg.getSgId());

        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Revokes a rule matched by cidr, protocol, policy and port range. Ingress, in any case,
     * revokes by source cidr; any other direction revokes an egress rule by destination cidr.
     * Priority and nic type are not sent.
     */
    private void handle(DeleteEcsSecurityGroupRuleMsg msg) {
        DeleteEcsSecurityGroupRuleReply reply = new DeleteEcsSecurityGroupRuleReply();

        AliyunClient client = getAliyunClient(msg);
        if (msg.getDirection().equalsIgnoreCase("ingress")) {
            RevokeSecurityGroupRequest request = new RevokeSecurityGroupRequest();
            request.setSourceCidrIp(msg.getCidrIp());
            request.setRegionId(msg.getRegionId());
            request.setSecurityGroupId(msg.getSgId());
            request.setIpProtocol(msg.getIpProtocol());
            request.setPolicy(msg.getPolicy());
            request.setPortRange(msg.getPortRange());

            try {
                AliyunUtils.getAliyunResponse(client.getClient(), request);
            } catch (ClientException e) {
                reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
            }
        } else {
            RevokeSecurityGroupEgressRequest request = new RevokeSecurityGroupEgressRequest();
            request.setDestCidrIp(msg.getCidrIp());
            request.setRegionId(msg.getRegionId());
            request.setSecurityGroupId(msg.getSgId());
            request.setIpProtocol(msg.getIpProtocol());
            request.setPolicy(msg.getPolicy());
            request.setPortRange(msg.getPortRange());
            try {
                AliyunUtils.getAliyunResponse(client.getClient(), request);
            } catch (ClientException e) {
                reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
            }
        }
        bus.reply(msg, reply);
    }

    /**
     * Asks Aliyun to recover a virtual border router by id; TerminalVirtualBorderRouterMsg is its
     * counterpart.
     */
    private void handle(RecoveryVirtualBorderRouterMsg msg) {
        RecoveryVirtualBorderRouterReply reply = new RecoveryVirtualBorderRouterReply();

        AliyunClient client = getAliyunClient(msg);
        RecoverVirtualBorderRouterRequest request = new RecoverVirtualBorderRouterRequest();
        request.setRegionId(msg.getRegionId());
        request.setVbrId(msg.getVbrId());

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Terminates a virtual border router by id.
     */
    private void handle(TerminalVirtualBorderRouterMsg msg) {
        TerminalVirtualBorderRouterReply reply = new TerminalVirtualBorderRouterReply();
        AliyunClient client = getAliyunClient(msg);
        TerminateVirtualBorderRouterRequest request = new TerminateVirtualBorderRouterRequest();
        request.setRegionId(msg.getRegionId());
        request.setVbrId(msg.getVbrId());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Changes a virtual border router and replies with the values Aliyun holds afterwards.
     */
    private void handle(UpdateVirtualBorderRouterMsg msg) {
        UpdateVirtualBorderRouterReply reply = new UpdateVirtualBorderRouterReply();
        AliyunClient client = getAliyunClient(msg);

        ModifyVirtualBorderRouterAttributeRequest request = new ModifyVirtualBorderRouterAttributeRequest();
        request.setRegionId(msg.getRegionId());
        request.setCircuitCode(msg.getCircuitCode());
        request.setName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setVbrId(msg.getVbrId());
        // The vlan id travels as a string and is parsed here, e.g. 100 from the text 100; this
        // line is outside the try, so a non-numeric id throws NumberFormatException out of the
        // handler with no reply sent.
        request.setVlanId(Integer.valueOf(msg.getVlanId()));
        request.setLocalGatewayIp(msg.getLocalGatewayIp());
        request.setPeerGatewayIp(msg.getPeerGatewayIp());
        request.setPeeringSubnetMask(msg.getPeeringSubnetMask());
        // The reply carries the VBR as Aliyun holds it after the change, read back with a describe.
        DescribeVirtualBorderRoutersRequest describeRequest = new DescribeVirtualBorderRoutersRequest();
        describeRequest.setRegionId(msg.getRegionId());
        // The describe is filtered to this VBR id, so the first entry of its result is the router
        // just changed.
        DescribeVirtualBorderRoutersRequest.Filter filter = new DescribeVirtualBorderRoutersRequest.Filter();
        filter.setKey("VbrId");
        filter.setValues(Arrays.asList(new String[]{msg.getVbrId()}));
        describeRequest.setFilters(Arrays.asList(new DescribeVirtualBorderRoutersRequest.Filter[]{filter}));
        try {
            // The change is sent first and the describe after it, so the reply reflects the
            // modified router.
            AliyunUtils.getAliyunResponse(client.getClient(), request);
            DescribeVirtualBorderRoutersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), describeRequest);
            DescribeVirtualBorderRoutersResponse.VirtualBorderRouterType vbr = response.getVirtualBorderRouterSet().get(0);
            reply.setName(vbr.getName());
            reply.setDescription(vbr.getDescription());
            reply.setCircuitCode(vbr.getCircuitCode());
            // The vlan id is turned back into a string for the reply.
            reply.setVlanId(String.valueOf(vbr.getVlanId()));
            reply.setLocalGatewayIp(vbr.getLocalGatewayIp());
            reply.setPeerGatewayIp(vbr.getPeerGatewayIp());
            reply.setPeeringSubnetMask(vbr.getPeeringSubnetMask());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 virtual border routers with their physical connection, access
     * point, gateway ips and vlan details.
     */
    private void handle(SyncVirtualBorderRouterMsg msg) {
        SyncVirtualBorderRouterReply reply = new SyncVirtualBorderRouterReply();

        DescribeVirtualBorderRoutersRequest request = new DescribeVirtualBorderRoutersRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());

        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVirtualBorderRoutersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for(DescribeVirtualBorderRoutersResponse.VirtualBorderRouterType vbr: response.getVirtualBorderRouterSet()){
                VirtualBorderRouterProperty property = new VirtualBorderRouterProperty();
                property.setName(vbr.getName());
                property.setDescription(vbr.getDescription());
                property.setCircuitCode(vbr.getCircuitCode());
                property.setLocalGatewayIp(vbr.getLocalGatewayIp());
                property.setPeerGatewayIp(vbr.getPeerGatewayIp());
                property.setPeeringSubnetMask(vbr.getPeeringSubnetMask());
                property.setPhysicalConnectionId(vbr.getPhysicalConnectionId());
                property.setPhysicalConnectionStatus(vbr.getPhysicalConnectionStatus());
                property.setAccessPointId(vbr.getAccessPointId());
                property.setStatus(vbr.getStatus());
                property.setVbrId(vbr.getVbrId());
                property.setVlanId(String.valueOf(vbr.getVlanId()));
                property.setVlanInterfaceId(vbr.getVlanInterfaceId());
                property.setCreateTime(vbr.getCreationTime());
                reply.getVbrs().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Connects a router interface to its opposite interface and waits for it to turn Active.
     */
    private void handle(ConnectRouterInterfaceMsg msg) {
        ConnectRouterInterfaceReply reply = new ConnectRouterInterfaceReply();

        ConnectRouterInterfaceRequest request = new ConnectRouterInterfaceRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterInterfaceId(msg.getRouterInterfaceId());
        AliyunClient client = getAliyunClient(msg);

        ModifyRouterInterfaceAttributeRequest modifyRequest = new ModifyRouterInterfaceAttributeRequest();
        modifyRequest.setRegionId(msg.getRegionId());
        modifyRequest.setRouterInterfaceId(msg.getRouterInterfaceId());
        // The opposite interface id is written onto the local interface before the connect call,
        // which follows it in the try below.
        modifyRequest.setOppositeInterfaceId(msg.getOppositeRouterInterfaceId());

        DescribeRouterInterfacesRequest describeRequest = new DescribeRouterInterfacesRequest();
        describeRequest.setRegionId(msg.getRegionId());
        DescribeRouterInterfacesRequest.Filter filter = new DescribeRouterInterfacesRequest.Filter();
        filter.setKey("RouterInterfaceId");
        filter.setValues(Arrays.asList(new String[]{msg.getRouterInterfaceId()}));
        // The status poll filters on this interface id because waitRouterInterfaceStatus reads
        // only the first interface of the result.
        describeRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{filter}));

        try {
            /**
             * modify attribute of local router interface
             */
            AliyunUtils.getAliyunResponse(client.getClient(), modifyRequest);

            /**
             * connect local interface to opposite interface
             */
            AliyunUtils.getAliyunResponse(client.getClient(), request);

            /**
             * wait router interface status active
             */
            waitRouterInterfaceStatus(client, describeRequest, "Active", 180000);

        } catch (Exception e) {
            // Catching Exception also covers the InterruptedException of the polling sleep.
            // waitRouterInterfaceStatus returns false on timeout and that result is not read, so a
            // connection still pending after 180 seconds replies without error.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Creates a router interface on the given router with spec, role and opposite router, and
     * returns its id.
     */
    private void handle(CreateRouterInterfaceMsg msg) {
        CreateRouterInterfaceReply reply = new CreateRouterInterfaceReply();
        CreateRouterInterfaceRequest request = new CreateRouterInterfaceRequest();
        request.setRegionId(msg.getRegionId());
        request.setName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setOppositeRegionId(msg.getOppositeRegionId());
        request.setSpec(msg.getSpec());
        request.setRole(msg.getRole());
        request.setRouterType(msg.getRouterType());
        request.setRouterId(msg.getRouterId());
        // Access point ids and the opposite interface id are sent only when set.
        if (msg.getAccessPointId() != null) {
            request.setAccessPointId(msg.getAccessPointId());
        }
        if (msg.getOppositeAccessPointId() != null) {
            request.setOppositeAccessPointId(msg.getOppositeAccessPointId());
        }
        if (msg.getOppositeInterfaceId() != null) {
            request.setOppositeInterfaceId(msg.getOppositeInterfaceId());
        }
        request.setOppositeRouterType(msg.getOppositeRouterType());
        request.setOppositeRouterId(msg.getOppositeRouterId());

        AliyunClient client = getAliyunClient(msg);
        try {
            CreateRouterInterfaceResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setRouterInterfaceId(response.getRouterInterfaceId());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 router interfaces in the region; the interface's router id
     * becomes the property's virtual router id.
     */
    private void handle(SyncRouterInterfaceMsg msg) {
        SyncRouterInterfaceReply reply = new SyncRouterInterfaceReply();

        DescribeRouterInterfacesRequest request = new DescribeRouterInterfacesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeRouterInterfacesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeRouterInterfacesResponse.RouterInterfaceType ri: response.getRouterInterfaceSet()) {
                RouterInterfaceProperty property = new RouterInterfaceProperty();
                property.setAccessPointId(ri.getAccessPointId());
                property.setDescription(ri.getDescription());
                property.setName(ri.getName());
                property.setOppositeInterfaceId(ri.getOppositeInterfaceId());
                property.setRole(ri.getRole());
                property.setRouterType(ri.getRouterType());
                property.setSpec(ri.getSpec());
                property.setRouterInterfaceId(ri.getRouterInterfaceId());
                property.setStatus(ri.getStatus());
                property.setVirtualRouterId(ri.getRouterId());
                property.setCreationTime(ri.getCreationTime());
                reply.getVrs().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Activates or deactivates a router interface and waits up to 180 seconds for the status to
     * follow. An opType of active, in any case, activates; any other value deactivates.
     */
    private void handle(UpdateRouterInterfaceMsg msg) {
        UpdateRouterInterfaceReply reply = new UpdateRouterInterfaceReply();
        DescribeRouterInterfacesRequest describeRequest = new DescribeRouterInterfacesRequest();
        describeRequest.setRegionId(msg.getRegionId());
        DescribeRouterInterfacesRequest.Filter filter = new DescribeRouterInterfacesRequest.Filter();
        filter.setKey("RouterInterfaceId");
        filter.setValues(Arrays.asList(new String[]{msg.getvRouterInterfaceId()}));
        describeRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{filter}));
        AliyunClient client = getAliyunClient(msg);
        try {
            if (msg.getOpType().equalsIgnoreCase("active")) {
                ActivateRouterInterfaceRequest request = new ActivateRouterInterfaceRequest();
                request.setRegionId(msg.getRegionId());
                request.setRouterInterfaceId(msg.getvRouterInterfaceId());
                AliyunUtils.getAliyunResponse(client.getClient(), request);
                waitRouterInterfaceStatus(client, describeRequest, "Active", 180000);
                // The reply states the target status whether or not the wait reached it, since the
                // wait's result is not checked.
                reply.setStatus("Active");
            } else {
                DeactivateRouterInterfaceRequest request = new DeactivateRouterInterfaceRequest();
                request.setRegionId(msg.getRegionId());
                request.setRouterInterfaceId(msg.getvRouterInterfaceId());
                AliyunUtils.getAliyunResponse(client.getClient(), request);
                waitRouterInterfaceStatus(client, describeRequest, "Inactive", 180000);
                reply.setStatus("Inactive");
            }
        } catch (Exception e) {
            reply.setError(new AliyunException("update router interface", e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Deletes a router interface, first deactivating it when its status is neither InActive nor
     * Idle.
     */
    private void handle(DeleteRouterInterfaceMsg msg) {
        DeleteRouterInterfaceReply reply = new DeleteRouterInterfaceReply();
        DeleteRouterInterfaceRequest request = new DeleteRouterInterfaceRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterInterfaceId(msg.getRouterInterfaceId());
        AliyunClient client = getAliyunClient(msg);

        // Prepared up front and sent only if the status check below calls for it.
        DeactivateRouterInterfaceRequest deactivateRequest = new DeactivateRouterInterfaceRequest();
        deactivateRequest.setRegionId(msg.getRegionId());
        deactivateRequest.setRouterInterfaceId(msg.getRouterInterfaceId());

        DescribeRouterInterfacesRequest describeRequest = new DescribeRouterInterfacesRequest();
        describeRequest.setRegionId(msg.getRegionId());
        DescribeRouterInterfacesRequest.Filter filter = new DescribeRouterInterfacesRequest.Filter();
        filter.setKey("RouterInterfaceId");
        filter.setValues(Arrays.asList(new String[]{msg.getRouterInterfaceId()}));
        describeRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{filter}));
        try {
            // an interface that is neither inactive nor idle is deactivated before deletion
            DescribeRouterInterfacesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), describeRequest);
            if (!response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase("InActive")
                && !response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase("Idle")) {
                AliyunUtils.getAliyunResponse(client.getClient(), deactivateRequest);
                // Up to 12 seconds, six polls two seconds apart. Example: an Active interface is
                // deactivated and polled; an Idle one goes straight to the delete.
                waitRouterInterfaceStatus(client, describeRequest, "InActive", 12000);
            }
            // The delete is sent after the wait whether or not InActive was reached.
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (Exception e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Removes the connection between a VBR and a VPC at Aliyun: the router interfaces that join the VBR
     * to the VPC's virtual router, on either side, are deactivated when they are not Idle or Inactive,
     * then deleted, as DeleteRouterInterfaceMsg does for one interface.
     */
    private void handle(DeleteConnectionBetweenVBRAndVpcMsg msg) {
        DeleteConnectionBetweenVBRAndVpcReply reply = new DeleteConnectionBetweenVBRAndVpcReply();
        AliyunClient client = getAliyunClient(msg);
        DescribeRouterInterfacesRequest describeRequest = new DescribeRouterInterfacesRequest();
        describeRequest.setRegionId(msg.getRegionId());
        try {
            // The Aliyun ids come from the database records: the VBR id straight from its uuid,
            // the router id through the uuid of the VPC's router.
            String vbrId = HybridUtilsForAliyun.getVrIdFromVRouterUuid(dbf, msg.getVbrUuid(), VRouterType.vbr.toString());
            String vrId = HybridUtilsForAliyun.getVrIdFromVRouterUuid(dbf,
                    HybridUtilsForAliyun.getVRouterUuidFromVpcUuid(dbf, msg.getVpcUuid()), VRouterType.vrouter.toString());
            DescribeRouterInterfacesRequest.Filter filter = new DescribeRouterInterfacesRequest.Filter();
            filter.setKey("RouterId");
            // Filtering on both router ids returns interfaces of either router, including ones
            // that lead elsewhere; the opposite-router test below keeps only those between the
            // two.
            filter.setValues(Arrays.asList(new String[]{vbrId, vrId}));
            describeRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{filter}));
            DescribeRouterInterfacesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), describeRequest);
            for (DescribeRouterInterfacesResponse.RouterInterfaceType ri : response.getRouterInterfaceSet()) {
                // an interface of the VBR or of the VPC's router that does not lead to the other one is kept
                String opposite = ri.getRouterId().equals(vbrId) ? vrId : vbrId;
                // Example: an interface on the VBR whose opposite router is vrId passes; one on
                // the VBR whose opposite is another VPC's router is skipped.
                if (!opposite.equals(ri.getOppositeRouterId())) {
                    continue;
                }
                if (!ri.getStatus().equalsIgnoreCase("Inactive") && !ri.getStatus().equalsIgnoreCase("Idle")) {
                    DeactivateRouterInterfaceRequest deactivateRequest = new DeactivateRouterInterfaceRequest();
                    deactivateRequest.setRegionId(msg.getRegionId());
                    deactivateRequest.setRouterInterfaceId(ri.getRouterInterfaceId());
                    AliyunUtils.getAliyunResponse(client.getClient(), deactivateRequest);
                    // A fresh describe filtered to this one interface, because the poll reads the
                    // first interface of its result.
                    DescribeRouterInterfacesRequest statusRequest = new DescribeRouterInterfacesRequest();
                    statusRequest.setRegionId(msg.getRegionId());
                    DescribeRouterInterfacesRequest.Filter idFilter = new DescribeRouterInterfacesRequest.Filter();
                    idFilter.setKey("RouterInterfaceId");
                    idFilter.setValues(Arrays.asList(new String[]{ri.getRouterInterfaceId()}));
                    statusRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{idFilter}));
                    waitRouterInterfaceStatus(client, statusRequest, "InActive", 12000);
                }
                DeleteRouterInterfaceRequest request = new DeleteRouterInterfaceRequest();
                request.setRegionId(msg.getRegionId());
                request.setRouterInterfaceId(ri.getRouterInterfaceId());
                AliyunUtils.getAliyunResponse(client.getClient(), request);
            }
        } catch (Exception e) {
            // The first failing call ends the loop; interfaces handled before it stay deleted.
            reply.setError(new AliyunException(DeleteRouterInterfaceRequest.class.getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Polls the described router interface every 2 seconds until its status equals the wanted one,
     * ignoring case so InActive matches Inactive. Time is counted as 2000 ms per sleep, not by the
     * clock, and the request must select one existing interface because only the first entry is
     * read.
     */
    private boolean waitRouterInterfaceStatus(AliyunClient client, DescribeRouterInterfacesRequest request, String status, long timeout) throws Exception {
        long loop = 0;
        // One describe is made before the loop, so a status already reached costs no sleep.
        DescribeRouterInterfacesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        while (loop < timeout) {
            if (response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase(status)) {
                break;
            }
            Thread.sleep(2000);
            logger.debug(String.format("router interface status is: %s", response.getRouterInterfaceSet().get(0).getStatus()));
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // Example: a 12000 ms timeout allows six sleeps, at loop 0, 2000, 4000, 6000, 8000 and
            // 10000; after the sixth, loop equals 12000 and the method returns false.
            loop += 2000;
        }
        if (loop < timeout) {
            return true;
        }
        return false;
    }

    /**
     * Reads one page of up to 50 physical connection access points in the region.
     */
    private void handle(SyncConnectionAccessPointMsg msg){
        SyncConnectionAccessPointReply reply = new SyncConnectionAccessPointReply();
        DescribeAccessPointsRequest request = new DescribeAccessPointsRequest();
        request.setRegionId(msg.getRegionId());
        request.setPageSize(50);
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeAccessPointsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeAccessPointsResponse.AccessPointType ap : response.getAccessPointSet()) {
                AccessPointProperty p = new AccessPointProperty();
                p.setAccessPointId(ap.getAccessPointId());
                p.setDescription(ap.getDescription());
                p.setHostOperator(ap.getHostOperator());
                p.setLocation(ap.getLocation());
                p.setName(ap.getName());
                p.setStatus(ap.getStatus());
                p.setType(ap.getType());
                reply.getAccessPoints().add(p);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Adds a route entry to a route table of the router and waits up to ten minutes for it to
     * become Available, replying Pending if it has not by then.
     */
    private void handle(CreateAliyunRouteEntryMsg msg){
        CreateAliyunRouteEntryReply reply = new CreateAliyunRouteEntryReply();
        CreateRouteEntryRequest request = new CreateRouteEntryRequest();
        request.setRegionId(msg.getRegionId());
        request.setDestinationCidrBlock(msg.getDestinationCidrBlock());
        request.setNextHopType(msg.getNextHopType().toString());
        request.setNextHopId(msg.getNextHopId());
        AliyunClient client = getAliyunClient(msg);
        // The route table listing for the router is used twice: to pick the table and to poll for
        // the new entry.
        DescribeRouteTablesRequest desrequest = new DescribeRouteTablesRequest();
        desrequest.setRegionId(msg.getRegionId());
        desrequest.setRouterId(msg.getVirtualRouterId());
        desrequest.setRouterType(msg.getRouterType().toString());
        try {
            DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), desrequest);
            // use the first route table that still has room for another entry
            for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
                // Example: with tables holding 48 and 12 entries the second is chosen; if every
                // table holds 48 or more, no table id is set and the request goes without one.
                if (table.getRouteEntrys().size() < 48) {
                    request.setRouteTableId(table.getRouteTableId());
                    break;
                }
            }
            AliyunUtils.getAliyunResponse(client.getClient(), request);
            // The wait checks the first route table in the describe result for the entry's cidr,
            // and returns false at once if that table does not hold the entry.
            boolean available = waitEntryAvailable(client, desrequest, "Available", 600000L, msg.getDestinationCidrBlock());
            if (available) {
                reply.setStatus("Available");
            } else {
                reply.setStatus("Pending");
            }
        } catch (ClientException e) {
            // an entry with the same cidr already exists, treat it as success
            if (!e.getErrCode().equals("InvalidCIDRBlock.Duplicate")) {
                reply.setError(new AliyunException("create virtual router entry", e));
            }
        } catch (Exception e) {
            // Other exceptions, including the poll's InterruptedException, are reported under the
            // request's class name.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Flattens the entries of the route tables on the first page of up to 50 into one list for the
     * given router.
     */
    private void handle(SyncAliyunVirtualRouteEntryMsg msg){
        SyncAliyunVirtualRouteEntryReply reply = new SyncAliyunVirtualRouteEntryReply();
        DescribeRouteTablesRequest request = new DescribeRouteTablesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        request.setRouterId(msg.getvRouterId());
        request.setRouterType(msg.getvRouterType());
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
                for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : table.getRouteEntrys()) {
                    AliyunVirtualRouteEntryProperty p = new AliyunVirtualRouteEntryProperty();
                    p.setDestinationCidrBlock(entry.getDestinationCidrBlock());
                    p.setNextHopType(entry.getNextHopType());
                    // The next hop id is set only when the entry has an instance id.
                    if (entry.getInstanceId() != null) {
                        p.setNextHopId(entry.getInstanceId());
                    }
                    p.setStatus(entry.getStatus());
                    p.setType(entry.getType());
                    reply.getVres().add(p);
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Finds the route table holding an entry for the message's cidr, compared ignoring case, and
     * returns that table's id. An entry that is not Available yet is waited on for up to 60
     * seconds first; the table id is returned whether or not it settled.
     */
    private String getVRTableFromCidr(DeleteAliyunVpcVirtualRouteEntryMsg msg) throws Exception{
        DescribeRouteTablesRequest request = new DescribeRouteTablesRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterType(msg.getRouterType().toString());
        request.setRouterId(msg.getvRouterId());
        AliyunClient client = getAliyunClient(msg);
        DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
            for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : table.getRouteEntrys()) {
                if (!entry.getDestinationCidrBlock().equalsIgnoreCase(msg.getDestinationCidrBlock())) {
                    continue;
                }
                // wait for a pending entry to settle before it can be deleted
                if (!entry.getStatus().equalsIgnoreCase("Available")) {
                    // The request is narrowed to this table so the wait, which reads the first
                    // table of its result, looks at the right one.
                    request.setRouteTableId(table.getRouteTableId());
                    waitEntryAvailable(client, request, "Available", 60000L, msg.getDestinationCidrBlock());
                }
                // The first matching entry decides the table; later tables are not looked at.
                return table.getRouteTableId();
            }
        }
        // Null tells the delete handler that no table holds the cidr, which it replies as
        // NO_SUCH_VROUTER_TABLE.
        return null;
    }

    /**
     * Polls once a second, up to timeout / 1000 rounds, for the entry with exactly this cidr in
     * the first route table of the result, and returns true as soon as its status matches. If the
     * first look finds no such entry the method returns false at once; later rounds keep the last
     * status seen.
     */
    private boolean waitEntryAvailable(AliyunClient client, DescribeRouteTablesRequest request, String status, long timeout, String cidr) throws Exception{
        DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        String entryStatus = "";
        // Each round scans the first table's entries and stops at the first exact cidr match.
        for (long loop = 0L; loop < timeout; loop += 1000L) {
            for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : response.getRouteTables().get(0).getRouteEntrys()) {
                if (!entry.getDestinationCidrBlock().equals(cidr)) {
                    continue;
                }
                if (entry.getStatus().equalsIgnoreCase(status)) {
                    return true;
                }
                entryStatus = entry.getStatus();
                break;
            }
            // the entry was never found
            if (entryStatus.equals("")) {
                return false;
            }
            // Example: a timeout of 600000 ms allows up to 600 one-second sleeps, about ten
            // minutes, before false is returned.
            Thread.sleep(1000L);
            logger.debug(String.format("entry status is: %s", entryStatus));
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        }
        return false;
    }

    /**
     * Deletes the route entry for a cidr after finding which table holds it.
     */
    private void handle(DeleteAliyunVpcVirtualRouteEntryMsg msg){
        DeleteAliyunVpcVirtualRouteEntryReply reply = new DeleteAliyunVpcVirtualRouteEntryReply();
        String vrouterTableId;
        try {
            vrouterTableId = getVRTableFromCidr(msg);
            // A null table id and a failed lookup both reply here, before a delete is sent.
            if (vrouterTableId == null) {
                reply.setError(Platform.err(AliyunErrors.NO_SUCH_VROUTER_TABLE,
                        "couldn't find router table in router: [%s]", msg.getvRouterId()));
                bus.reply(msg, reply);
                return;
            }
        } catch (Exception e) {
            reply.setError(new AliyunException("describe virtual router table", e));
            bus.reply(msg, reply);
            return;
        }
        DeleteRouteEntryRequest request = new DeleteRouteEntryRequest();
        request.setRouteTableId(vrouterTableId);
        request.setRegionId(msg.getRegionId());
        request.setDestinationCidrBlock(msg.getDestinationCidrBlock());
        // The next hop id is sent only when the message sets one.
        if (msg.getNextHopId() != null) {
            request.setNextHopId(msg.getNextHopId());
        }
        // A second client is built here; getVRTableFromCidr built its own for the lookup.
        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            // the route table is already gone, nothing to delete
            if (!e.getErrCode().equalsIgnoreCase("InvalidRouteTableId.NotFound")) {
                reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
            }
        }
        bus.reply(msg, reply);
    }

    /**
     * Reads one page of up to 50 virtual routers, narrowed by router id at Aliyun when one is
     * given.
     */
    private void handle(SyncAliyunVirtualRouterMsg msg){
        SyncAliyunVirtualRouterReply reply = new SyncAliyunVirtualRouterReply();
        DescribeVRoutersRequest request = new DescribeVRoutersRequest();
        request.setRegionId(msg.getRegionId());
        request.setPageSize(50);

        if (msg.getvRouterId() != null) {
            request.setVRouterId(msg.getvRouterId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVRoutersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVRoutersResponse.VRouter vr : response.getVRouters()) {
                // The VPC filter runs here on the returned page because the request carries no VPC
                // id.
                if (msg.getVpcId() != null && !msg.getVpcId().equals(vr.getVpcId())) {
                    //filter out the unnecessary virtual router
                    continue;
                }
                AliyunVirtualRouterProperty p = new AliyunVirtualRouterProperty();
                p.setDescription(vr.getDescription());
                p.setVpcId(vr.getVpcId());
                p.setVrId(vr.getVRouterId());
                p.setvRouterName(vr.getVRouterName());
                p.setCreationTime(vr.getCreationTime());
                reply.getVrs().add(p);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists the account's buckets, optionally filtered by name prefix and by region.
     */
    private void handle(GetOssBucketNameMsg msg){
        GetOssBucketNameReply reply = new GetOssBucketNameReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            List<Bucket> buckets = client.getClient().listBuckets();
            for(Bucket bucket : buckets){
                if (msg.getPrefix() != null && !bucket.getName().startsWith(msg.getPrefix())) {
                    continue;
                }
                OssBucketProperty prop = new OssBucketProperty();
                prop.setBucketName(bucket.getName());
                // Locations come as oss- followed by the region; example: oss-cn-beijing gives
                // cn-beijing, and a location without the prefix is used unchanged.
                if (bucket.getLocation().startsWith("oss-")) {
                    prop.setRegionId(bucket.getLocation().substring(4));
                } else {
                    prop.setRegionId(bucket.getLocation());
                }

                // The region filter compares against the stripped region, so a message region of
                // cn-beijing matches a bucket at oss-cn-beijing.
                if (msg.getRegionId() != null && !msg.getRegionId().equals(prop.getRegionId())) {
                    continue;
                }

                reply.getBucketNames().add(prop);
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listBuckets", e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Unbinds an EIP from an instance: waits up to 60 seconds for the EIP to be InUse, sends the
     * unassociate call, then waits up to 60 seconds for Available.
     */
    private void handle(DetachEipFromEcsMsg msg){
        DetachEipFromEcsReply reply = new DetachEipFromEcsReply();
        AliyunClient client = getAliyunClient(msg);
        UnassociateEipAddressRequest req = new UnassociateEipAddressRequest();
        req.setRegionId(msg.getRegionId());
        req.setAllocationId(msg.getEipId());
        req.setInstanceId(msg.getEcsId());
        req.setInstanceType(msg.getAttachType());
        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            // waitEipStatus reports no timeout, so the unassociate call goes out even if this wait
            // ran out.
            waitEipStatus(client, request, "InUse", 60000L);
            AliyunUtils.getAliyunResponse(client.getClient(), req);
            waitEipStatus(client, request, "Available", 60000L);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            reply.setError(new AliyunException("detach eip", e));
        } catch (Exception e) {
            reply.setError(new AliyunException("detach eip", e));
        }

        bus.reply(msg, reply);
    }


    /**
     * Binds an EIP to an instance, the mirror of detaching: wait up to 60 seconds for Available,
     * associate, then wait up to 60 seconds for InUse.
     */
    private void handle(AttachEipToEcsMsg msg){
        AttachEipToEcsReply reply = new AttachEipToEcsReply();
        AliyunClient client = getAliyunClient(msg);
        AssociateEipAddressRequest req = new AssociateEipAddressRequest();
        req.setRegionId(msg.getRegionId());
        req.setAllocationId(msg.getEipId());
        req.setInstanceId(msg.getEcsId());
        req.setInstanceType(msg.getAttachType());
        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            waitEipStatus(client, request, "Available", 60000L);
            AliyunUtils.getAliyunResponse(client.getClient(), req);
            waitEipStatus(client, request, "InUse", 60000L);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Allocates a new EIP with the given bandwidth and charge type and returns its allocation id
     * and address.
     */
    private void handle(CreateEcsEipMsg msg){
        CreateEcsEipReply reply = new CreateEcsEipReply();
        AliyunClient client = getAliyunClient(msg);
        AllocateEipAddressRequest request = new AllocateEipAddressRequest();
        request.setRegionId(msg.getRegionId());
        // Bandwidth is sent as text, e.g. 5 becomes the string 5.
        request.setBandwidth(String.valueOf(msg.getBandWidthMb()));
        request.setInternetChargeType(msg.getChargeType());
        try {
            AllocateEipAddressResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setAllocationId(response.getAllocationId());
            reply.setEipAddress(response.getEipAddress());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Gives the instance a public ip address of its own (not an EIP) and returns it.
     */
    private void handle(AllocateEipToEcsMsg msg){
        AllocateEipToEcsReply reply = new AllocateEipToEcsReply();
        AliyunClient client = getAliyunClient(msg);
        AllocatePublicIpAddressRequest request = new AllocatePublicIpAddressRequest();
        request.setRegionId(msg.getRegionId());
        request.setInstanceId(msg.getEcsId());
        try {
            AllocatePublicIpAddressResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setIp(response.getIpAddress());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Polls the described EIP once a second until its status equals the wanted one, ignoring case,
     * or the millisecond budget is spent. The request must select one existing EIP, as only the
     * first address is read.
     */
    private DescribeEipAddressesResponse waitEipStatus(AliyunClient client, DescribeEipAddressesRequest request, String status, long gtimeout) throws Exception{
        long timeout = gtimeout;
        DescribeEipAddressesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        while(timeout > 0 && !response.getEipAddresses().get(0).getStatus().equalsIgnoreCase(status)){
            Thread.sleep(1000);
            logger.debug(String.format("eip status is: %s", response.getEipAddresses().get(0).getStatus()));
            // Example: 60000 ms allows 60 sleeps and 120000 ms allows 120.
            timeout = timeout - 1000;
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        }

        // The last response is returned whatever its status; the callers here use the method only
        // to wait.
        return response;
    }

    /**
     * Releases an EIP after waiting up to two minutes for it to become Available.
     */
    private void handle(DeleteEcsEipMsg msg){
        DeleteEcsEipReply reply = new DeleteEcsEipReply();
        AliyunClient client = getAliyunClient(msg);
        ReleaseEipAddressRequest request = new ReleaseEipAddressRequest();
        DescribeEipAddressesRequest desrequest = new DescribeEipAddressesRequest();
        desrequest.setRegionId(msg.getRegionId());
        desrequest.setAllocationId(msg.getEipId());
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            // The release is sent even if the wait ran out.
            waitEipStatus(client, desrequest, "Available", 120000L);
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Message handlers that call the Aliyun ECS, OSS and region/zone APIs and reply on
     * the bus, plus helpers that poll instance and task state until it settles.
     */
	private void handle(UpdateEcsInstanceStatusMsg msg) {
		UpdateEcsInstanceStatusReply reply = new UpdateEcsInstanceStatusReply();
		AliyunClient client = getAliyunClient(msg);
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();
		request1.setRegionId(msg.getRegionId());
		// Instance ids go to DescribeInstances as a JSON array string, e.g. ["i-1"]; this request
		// is reused for the status polls after the action.
		request1.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
		DescribeInstancesResponse response = new DescribeInstancesResponse();
		try {
			// Reboot and start wait up to 60 seconds for Running, stop for Stopped; the action
			// text is compared exactly with the EcsAction constants.
			if(msg.getAction().equals(EcsInstanceConstant.EcsAction.REBOOT_ACTION.toString())) {
				RebootInstanceRequest request = new RebootInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.RUNNING.toString(), 60 * 1000);
			}
			else if(msg.getAction().equals(EcsInstanceConstant.EcsAction.START_ACTION.toString())) {
				StartInstanceRequest request = new StartInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.RUNNING.toString(), 60 * 1000);
			}
			else if(msg.getAction().equals(EcsInstanceConstant.EcsAction.STOP_ACTION.toString())) {
				StopInstanceRequest request = new StopInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.STOPPED.toString(), 60 * 1000);
			}
			else {
				// An unknown action sends no request; the status step below then runs on the
				// response object made before the try.
				reply.setError(
						new AliyunException(String.format("%s ecs", msg.getAction()),
								String.format("%s is not a support action!", msg.getAction())));
			}


			// The reply status is the one seen last, which after a timeout may differ from the
			// target.
			if(response.getInstances().size() > 0) {
				reply.setStatus(response.getInstances().get(0).getStatus().toString());
			}
		} catch (ClientException e) {
			// Client errors are labelled with the action text followed by ecs instance.
			reply.setError(
					new AliyunException(String.format("%s ecs instance", msg.getAction()), e));
		} catch (Exception e) {
			reply.setError(
					new AliyunException(msg.getAction(), e));
		}

		bus.reply(msg, reply);
	}

	/**
	 * Sets the VNC console password of an instance.
	 */
	private void handle(UpdateEcsInstanceConsolePasswordMsg msg) {
		UpdateEcsInstanceConsolePasswordReply reply = new UpdateEcsInstanceConsolePasswordReply();
		ModifyInstanceVncPasswdRequest request = new ModifyInstanceVncPasswdRequest();
		request.setRegionId(msg.getRegionId());
		request.setInstanceId(msg.getEcsId());
		request.setVncPassword(msg.getPassword());
		AliyunClient client = getAliyunClient(msg);
		try {
			AliyunUtils.getAliyunResponse(client.getClient(), request);
		} catch(ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	/**
	 * Returns the VNC console URL of an instance after waiting for it to be Running.
	 */
	private void handle(GetEcsInstanceConsoleProxyMsg msg) {
		GetEcsInstanceConsoleProxyReply reply = new GetEcsInstanceConsoleProxyReply();
		DescribeInstanceVncUrlRequest request = new DescribeInstanceVncUrlRequest();
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();
		request1.setRegionId(msg.getRegionId());
		request1.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
		request.setRegionId(msg.getRegionId());
		request.setInstanceId(msg.getEcsId());
		AliyunClient client = getAliyunClient(msg);
		try {
			// Up to three minutes; waitInstance returns without error after the timeout, so the
			// URL is requested either way.
			waitInstance(client, request1, EcsStatus.RUNNING.toString(), 180 * 1000);
			DescribeInstanceVncUrlResponse response1 = AliyunUtils.getAliyunResponse(client.getClient(), request);
			reply.setVncUrl(response1.getVncUrl());
		} catch (ClientException e) {
			reply.setError(
					new AliyunException("describe ecs console", e));
		} catch (Exception e) {
			reply.setError(
					new AliyunException("get ecs console proxy", e));
		}

		bus.reply(msg, reply);

	}

	/**
	 * Lists one page of up to 50 VPC instances in the region, each with its system disk.
	 */
	private void handle(SyncEcsInstanceMsg msg) {
		SyncEcsInstanceReply reply = new SyncEcsInstanceReply();
		DescribeInstancesRequest request = new DescribeInstancesRequest();
		request.setPageSize(50);
		request.setRegionId(msg.getRegionId());
		request.setInstanceNetworkType("vpc");
		// With isOnlyZstack set, only instances tagged with the account uuid under the tag key
		// that CreateEcsInstanceMsg writes are listed.
		if(msg.isOnlyZstack()) {
			request.setTag1Key("ecs.zstack.account");
			request.setTag1Value(msg.getAccountUuid());
		}
		AliyunClient client = getAliyunClient(msg);
		try {
			DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeInstancesResponse.Instance instance : response.getInstances()) {
				EcsInstanceProperty property = new EcsInstanceProperty();
				property.setEcsImageId(instance.getImageId());
				property.setDescription(instance.getDescription());
				property.setCpuCores(instance.getCpu());
				// Memory comes in MB and is divided with integer division, so 2048 gives 2 and
				// 1536 gives 1.
				property.setMemorySize(instance.getMemory() / 1024);
				property.setEcsBandWidth(instance.getInternetMaxBandwidthIn());
				// Only the first security group and the first private ip are kept.
				property.setEcsSecurityGroupId(instance.getSecurityGroupIds().get(0));
				property.setEcsInstanceType(instance.getInstanceType());
				property.setEcsId(instance.getInstanceId());
				property.setName(instance.getInstanceName());
				property.setiZoneId(instance.getZoneId());
				property.setEcsVSwitchId(instance.getVpcAttributes().getVSwitchId());
				property.setPrivateIpAddress(instance.getVpcAttributes().getPrivateIpAddress().get(0));
				property.setEcsStatus(instance.getStatus());
				// The first public ip is kept when the instance has one.
				if(instance.getPublicIpAddress() != null && instance.getPublicIpAddress().size() > 0)
					property.setPublicIpAddress(instance.getPublicIpAddress().get(0));
				property.setCreateTime(instance.getCreationTime());
				property.setChargeType(instance.getInstanceChargeType());
				property.setExpireTime(instance.getExpiredTime());

				// One DescribeDisks call per instance, filtered to its system disk, gives the root
				// volume id, size and category, so 50 instances mean 51 calls.
				DescribeDisksRequest request1 = new DescribeDisksRequest();
				request1.setRegionId(request.getRegionId());
				request1.setInstanceId(instance.getInstanceId());
				request1.setDiskType("system");

				DescribeDisksResponse response1 = AliyunUtils.getAliyunResponse(client.getClient(), request1);
				DescribeDisksResponse.Disk disk = response1.getDisks().get(0);
				property.setEcsRootVolumeId(disk.getDiskId());
				property.setEcsRootVolumeSize(disk.getSize());
				property.setEcsRootVolumeCategory(disk.getCategory());
				reply.getInstances().add(property);
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	/**
	 * Deletes a custom ECS image by id.
	 */
	private void handle(DeleteEcsImageMsg msg) {
		DeleteEcsImageReply reply = new DeleteEcsImageReply();
		AliyunClient client = getAliyunClient(msg);
		DeleteImageRequest request = new DeleteImageRequest();
		request.setImageId(msg.getEcsImageId());
		request.setRegionId(msg.getRegionId());
		try {
			AliyunUtils.getAliyunResponse(client.getClient(), request);
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}


	/**
	 * Lists the region's zones, each with the instance types it offers labelled with cpu and
	 * memory.
	 */
	private void handle(SyncIdentityZoneMsg msg) {
		SyncIdentityZoneReply reply = new SyncIdentityZoneReply();
		AliyunClient client = getAliyunClient(msg);
		DescribeZonesRequest request = new DescribeZonesRequest();
		request.setRegionId(msg.getRegionId());
		// No region is set on the type request; its list serves only to label the zones' type ids.
		DescribeInstanceTypesRequest request1 = new DescribeInstanceTypesRequest();
		try {
			DescribeInstanceTypesResponse response1 =  AliyunUtils.getAliyunResponse(client.getClient(), request1);
			Map<String, String> typeMap = new HashedMap();
			// Example: a type with 2 cores and 4.0 GB maps to the text 2 core, 4.0 gb.
			response1.getInstanceTypes().forEach(type -> typeMap.put(type.getInstanceTypeId(),
					String.format("%s core, %s gb", type.getCpuCoreCount(), type.getMemorySize())));

			DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeZonesResponse.Zone zone : response.getZones()){
				IdentityZoneProperty property = new IdentityZoneProperty();
				property.setZoneId(zone.getZoneId());
				property.setLocalName(zone.getLocalName());
				property.setAvailableDiskCategories(zone.getAvailableDiskCategories());
				property.setAvailableResourceCreation(zone.getAvailableResourceCreation());

				// A zone with no disk categories, no instance types or nothing creatable is still
				// listed, with its instance type list left as it is.
				if (zone.getAvailableDiskCategories().size() == 0 ||
						zone.getAvailableInstanceTypes().size() == 0 || zone.getAvailableResourceCreation().size() == 0) {
					reply.getPropertyList().add(property);
				} else {
					for (String typeId : zone.getAvailableInstanceTypes()) {
						// Type ids missing from the type list are logged and left out; the others
						// become entries like typeId(2 core, 4.0 gb).
						if (typeMap.get(typeId) == null) {
							logger.warn(String.format("typeId: %s not supported now.", typeId));
							continue;
						}
						StringBuffer sb = new StringBuffer();
						sb.append(typeId);
						sb.append("(");
						sb.append(typeMap.get(typeId));
						sb.append(")");
						property.getAvailableInstanceTypes().add(sb.toString());
					}
					reply.getPropertyList().add(property);
				}
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	/**
	 * Lists the regions Aliyun reports with their local names.
	 */
	private void handle(SyncDataCenterMsg msg) {
		SyncDataCenterReply reply = new SyncDataCenterReply();
		DescribeRegionsRequest request = new DescribeRegionsRequest();
		AliyunClient client = getAliyunClient(msg);
		try {
			DescribeRegionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeRegionsResponse.Region region : response.getRegions()){
				// Region ids not in DataCenterConstant.validRegionId are dropped, even when Aliyun
				// offers them.
				if(DataCenterConstant.validRegionId.contains(region.getRegionId())) {
					DataCenterProperty property = new DataCenterProperty();
					property.setRegionId(region.getRegionId());
					property.setRegionName(region.getLocalName());
					reply.getPropertyList().add(property);
				}
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}

		bus.reply(msg, reply);
	}


	/**
	 * Checks that a bucket exists for the account and returns its name.
	 */
	private void handle(AddOssBucketNameMsg msg) {
		AddOssBucketNameReply reply = new AddOssBucketNameReply();
		AliyunOssClient client = getOssClient(msg);
		try {
			List<Bucket> bs = client.getClient().listBuckets();
			for (Bucket bucket : bs) {
				// With a null name each bucket matches, so the name ends up as the last bucket
				// listed.
				if (msg.getBucketName() == null || msg.getBucketName().equals(bucket.getName())) {
					reply.setBucketName(bucket.getName());
				}
			}
		} catch (com.aliyun.oss.ClientException e) {
			reply.setError(
					new AliyunOssException("listBuckets", e));
		}

		// Reached also after a listing failure, whose OSS error this no-such-bucket error then
		// replaces.
		if (reply.getBucketName() == null) {
			reply.setError(
					Platform.err(AliyunErrors.NO_SUCH_OSS_BUCKET_REMOTE, "no such oss bucket: %s", msg.getBucketName()));
		}

		bus.reply(msg, reply);
	}

	/**
	 * Creates a VPC instance, waits for it to show up as Stopped, and returns its id, private ip,
	 * expiry time and system disk id.
	 */
	private void handle(CreateEcsInstanceMsg msg) {
		CreateEcsInstanceReply reply = new CreateEcsInstanceReply();
		AliyunClient client = getAliyunClient(msg);
		CreateInstanceRequest request = new CreateInstanceRequest();
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();

		request.setImageId(msg.getImageId());
		request.setRegionId(msg.getRegionId());
		request.setPassword(msg.getRootPassword());
		request.setDescription(msg.getDescription());
		request.setVSwitchId(msg.getvSwitchId());
		// The instance is IO-optimized and tagged with the account uuid, the tag
		// SyncEcsInstanceMsg filters on.
		request.setIoOptimized("optimized");
		request.setSystemDiskCategory(msg.getRootVolumeCategory());
		request.setInstanceName(msg.getEcsName());
		request.setSecurityGroupId(msg.getSecurityGroupId());
		request.setZoneId(msg.getZoneId());
		request.setTag1Key("ecs.zstack.account");
		request.setTag1Value(msg.getAccountUuid());
		// Inbound and outbound bandwidth are set to the same value, and only when it is above
		// zero.
		if (msg.getInternetBandwidthMb() > 0) {
			request.setInternetMaxBandwidthIn(msg.getInternetBandwidthMb().intValue());
			request.setInternetMaxBandwidthOut(msg.getInternetBandwidthMb().intValue());
		}
		// A fixed private ip is requested only when the message gives one; otherwise the field
		// stays unset.
		if (msg.getPrivateIpAddress() != null) {
			request.setPrivateIpAddress(msg.getPrivateIpAddress());
		}
		request.setInstanceType(msg.getInstanceType());
		try {
			CreateInstanceResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			request1.setRegionId(msg.getRegionId());
			request1.setInstanceIds(String.format("[\"%s\"]", response.getInstanceId()));

			// Waits up to three minutes for Stopped, the state a newly created ECS instance starts
			// in; the response is read whether or not the wait reached it.
			DescribeInstancesResponse response1 = waitInstance(client, request1, EcsStatus.STOPPED.toString(), 180 * 1000);

			reply.setExpireTime(response1.getInstances().get(0).getExpiredTime());
			// The private ip is the first one of the instance's VPC attributes.
			reply.setEcsPrivateIp(response1.getInstances().get(0).getVpcAttributes().getPrivateIpAddress().get(0));
			reply.setEcsInstanceId(response.getInstanceId());

			// The system disk is looked up by instance id and disk type system, and its id becomes
			// the root volume id.
			DescribeDisksRequest request3 = new DescribeDisksRequest();
			request3.setRegionId(request.getRegionId());
			request3.setInstanceId(response.getInstanceId());
			request3.setDiskType("system");

			DescribeDisksResponse response3 = AliyunUtils.getAliyunResponse(client.getClient(), request3);
			DescribeDisksResponse.Disk disk = response3.getDisks().get(0);
			reply.setRootVolumeId(disk.getDiskId());
		} catch (ClientException e) {
			// The error text names region, zone and instance type of the request.
			String parameterMessage  = String.format("parameters: [regionId:%s, zoneId:%s, ecsType:%s] ",
					request.getRegionId(), request.getZoneId(), request.getInstanceType());
			// The comparison is exact; other wording falls to the general create message.
			if (e.getErrMsg().equals("The resource is out of usage.")) {
				reply.setError(
						new AliyunException(String.format("%s, inventory is not enough, create ecs instance", parameterMessage), e));
			} else {
				reply.setError(
						new AliyunException(String.format("%s, create ecs instance", parameterMessage), e));
			}
		} catch (Exception e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}

		bus.reply(msg, reply);

	}

	/**
	 * Polls the described instance every 2 seconds until its status equals the wanted one,
	 * ignoring case, or the budget is spent, and returns the last response either way. Example: 60
	 * * 1000 allows 30 sleeps, 180 * 1000 allows 90. The request must name one existing instance,
	 * as only the first is read.
	 */
	private DescribeInstancesResponse waitInstance(AliyunClient client, DescribeInstancesRequest request, String status, long timeout) throws Exception {
		DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		long loop = 0;
		while ((loop < timeout && !response.getInstances().get(0).getStatus().equalsIgnoreCase(status))) {
			Thread.sleep(2  * 1000);
			loop += 2 * 1000;
			response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		}

		return response;
	}

	/**
	 * Polls an ECS task every 2 seconds until its status is Finished or the round limit passes,
	 * and returns the first operation's status.
	 */
	private String progress(AliyunClient client, String taskId, String regionId)
			throws ClientException, InterruptedException {
		DescribeTaskAttributeRequest request = new DescribeTaskAttributeRequest();
		request.setRegionId(regionId);
		request.setTaskId(taskId);
		int count = 0;
		DescribeTaskAttributeResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		int interval = 2000;
		// 1000 * 60 * 30 / 2000 = 900; count++ compares before incrementing, so the loop makes at
		// most 900 sleeps, about 30 minutes.
		while (count++ < 1000 * 60 * 30 / interval && !response.getTaskStatus().equals("Finished")) {
			logger.debug(String.format("importing progress is: %s", response.getTaskProcess()));
			Thread.sleep(interval);
			response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		}

		// A task still running at the limit also returns its current first operation status.
		return response.getOperationProgressSet().get(0).getOperationStatus();
	}

    /**
     * Imports an image from an OSS object into ECS unless an image tagged with that object's key
     * already exists.
     */
    private void handle(ImportImageFromOssToEcsMsg msg) {
        final ImportImageFromOssToEcsReply reply = new ImportImageFromOssToEcsReply();

        AliyunClient client = getAliyunClient(msg);

        ImportImageRequest req = new ImportImageRequest();
        req.setRegionId(msg.getRegionId());
        req.setImageName(msg.getImageName());
        req.setDescription(msg.getDescription());

        req.setPlatform(msg.getPlatform());
        req.setOSType(msg.getGuestOsType());
        // One disk mapping from the OSS bucket and object, with format and size in GB from the
        // message.
        ImportImageRequest.DiskDeviceMapping mapping = new ImportImageRequest.DiskDeviceMapping();
        mapping.setFormat(msg.getImageType());
        mapping.setDiskImSize(msg.getOsGBSize().intValue());
        mapping.setOSSBucket(msg.getOssBucketName());
        mapping.setOSSObject(msg.getOssObjectName());
        req.setDiskDeviceMappings(Collections.singletonList(mapping));

        // The lookup finds images tagged with the OSS object name under the key that a successful
        // import adds below.
        DescribeImagesRequest dreq = new DescribeImagesRequest();
        dreq.setPageSize(50);
        dreq.setRegionId(msg.getRegionId());
        dreq.setTag1Key("ecs.oss.key");
        dreq.setTag1Value(msg.getOssObjectName());
        try {
            DescribeImagesResponse dres = AliyunUtils.getAliyunResponse(client.getClient(), dreq);
            // An existing tagged image is returned as is and no import task is started.
            if (dres.getTotalCount().intValue() > 0) {
                logger.debug("image already existed remote, just sync it.");
                reply.setEcsImageId(((DescribeImagesResponse.Image) dres.getImages().get(0)).getImageId());
                reply.setEcsImageName(((DescribeImagesResponse.Image) dres.getImages().get(0)).getImageName());
                reply.setOsType(((DescribeImagesResponse.Image) dres.getImages().get(0)).getOSType());
                reply.setCreateTime(((DescribeImagesResponse.Image) dres.getImages().get(0)).getCreationTime());
                bus.reply(msg, reply);
                return;
            }
            ImportImageResponse res = AliyunUtils.getAliyunResponse(client.getClient(), req);
            // Blocks while the import task runs, for up to about 30 minutes.
            String status = progress(client, res.getTaskId(), req.getRegionId());
            // Any status other than Success, including one from a task still running at the limit,
            // is reported as a failed import.
            if (status.equals("Success")) {
                // The tags let a later import of the same object find this image, and ecs.raw.key
                // carries the md5 that SyncEcsImageFromRemoteMsg reads back as the raw md5 sum.
                AddTagsRequest areq = new AddTagsRequest();
                areq.setRegionId(msg.getRegionId());
                areq.setResourceType("image");
                areq.setResourceId(res.getImageId());
                areq.setTag1Key("ecs.oss.key");
                areq.setTag1Value(msg.getOssObjectName());
                areq.setTag2Key("ecs.raw.key");
                areq.setTag2Value(msg.getRawSizeMd5Sum());
                AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) areq);

                reply.setEcsImageId(res.getImageId());
                // Name, OS type and creation time are read back through the same tag lookup, now
                // that the tag is on the image.
                DescribeImagesResponse dres1 = AliyunUtils.getAliyunResponse(client.getClient(), dreq);
                reply.setEcsImageName(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getImageName());
                reply.setOsType(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getOSType());
                reply.setCreateTime(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getCreationTime());
            } else {
                // The task id goes on the reply, and CancelImportImageMsg takes such an id.
                reply.setTaskId(res.getTaskId());
                reply.setError(new AliyunException("import image", String.format("task status: %s", status)));
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Uploads the whole object in one put, streaming it from the message's URL; the ETag OSS
     * returns is reported as the md5 sum.
     */
    private void simpleUpload(UploadOssFileMsg msg) {
        UploadOssFileReply reply = new UploadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            // An IOException from opening the URL becomes an operation error, an OSS error a
            // putObject error.
            PutObjectResult result = client.getClient().putObject(msg.getBucketName(), msg.getOssFileKey(), new URL(msg.getUrl()).openStream());
            reply.setOssMd5Sum(result.getETag());
            reply.setOssFileName(msg.getOssFileKey());
            logger.debug(String.format("simple upload file: [%s], md5sum is: [%s]", msg.getOssFileKey(), result.getETag()));
        } catch (java.io.IOException e) {
            reply.setError(Platform.operr(e.getMessage()));
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("putObject", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Returns the upload id to use for the file and fills tags with parts already uploaded. Part
     * records stored for this file key and bucket mean an earlier upload is resumed: their tags
     * are added and the first record's upload id is reused. Otherwise a new multipart upload is
     * started.
     */
    private String getUploadId(AliyunOssClient client, UploadOssFileMsg msg, List<PartETag> tags) {
        List<OssUploadPartsVO> vos = Q.New(OssUploadPartsVO.class)
                .eq(OssUploadPartsVO_.fileKey, msg.getOssFileKey())
                .eq(OssUploadPartsVO_.ossBucketUuid, msg.getOssBucketUuid())
                .list();
        // A non-empty list means earlier parts exist for this key in this bucket.
        if (vos != null && vos.size() > 0) {
            for (OssUploadPartsVO vo : vos) {
                tags.add(new PartETag(vo.getPartNumber(), vo.geteTag(), vo.getPartSize(), Long.valueOf(vo.getPartCRC())));
            }
            return vos.get(0).getUploadId();
        }
        InitiateMultipartUploadRequest req = new InitiateMultipartUploadRequest(msg.getBucketName(), msg.getOssFileKey());
        // add md5sum to user metadata
        if (msg.getMd5sum() != null) {
            // The md5 goes into user metadata under oss-file-md5-sum, the key
            // DescribeOssFileRemoteMsg compares against.
            ObjectMetadata meta = new ObjectMetadata();
            Map<String, String> userdata = new HashMap<>();
            userdata.put("oss-file-md5-sum", msg.getMd5sum());
            meta.setUserMetadata(userdata);
            req.setObjectMetadata(meta);
        }
        InitiateMultipartUploadResult result = client.getClient().initiateMultipartUpload(req);
        return result.getUploadId();
    }

    /**
     * Length of the resource behind the URL in bytes; URLConnection gives -1 when the server sends
     * no length.
     */
    private long getUrlStreamContentLength(String surl) throws IOException {
        java.net.URLConnection url = new URL(surl).openConnection();
        // Identity encoding asks for the uncompressed body, so the length counts the same bytes
        // the range requests fetch.
        url.setRequestProperty("Accept-Encoding", "identity");
        return url.getContentLengthLong();
    }

    /**
     * Uploads part n, numbered n + 1 for OSS, by fetching its byte range from the URL and
     * streaming it into UploadPart, then records the part in the database.
     */
    private void uploadPart(AliyunOssClient client, UploadOssFileMsg msg, String uploadId, int n, int total, List<PartETag> tags, long size, long surlLength) throws IOException {
        java.net.URLConnection url = new URL(msg.getUrl()).openConnection();
        // Example: size 33554432 and length 100000000 give bytes=0-33554432 for n = 0 and
        // bytes=67108864-100000000 for n = 2.
        String range = String.format("bytes=%s-%s", n * size, Math.min((n + 1) * size, surlLength));
        url.setRequestProperty("Range", range);
        InputStream stream = url.getInputStream();

        long s = System.currentTimeMillis();
        logger.debug(String.format("part-[%s/%s] of uploadId [%s] is uploading...", n + 1, total, uploadId));
        UploadPartRequest req = new UploadPartRequest();
        req.setBucketName(msg.getBucketName());
        req.setKey(msg.getOssFileKey());
        req.setUploadId(uploadId);
        req.setInputStream(stream);
        // Parts other than the last are given the part size; (n + 1) * size < length is false only
        // for the last, e.g. n = 2 above since 100663296 is not below 100000000.
        if ((n + 1) * size < surlLength) {
            req.setPartSize(size);
        }
        req.setPartNumber(n + 1);
        UploadPartResult result = client.getClient().uploadPart(req);
        // Several parts run at once and append to the same list, so the add is done under its
        // lock.
        synchronized (tags) {
            tags.add(result.getPartETag());
        }
        long e = System.currentTimeMillis();
        logger.debug(String.format("complete upload part [%s/%s] of uploadId [%s] spend: %d ms", n + 1, total, uploadId, e - s));

        stream.close();

        // The record lets getUploadId resume this upload later; a row is written only if none
        // exists yet for this upload id and part number.
        OssUploadPartsVO vo = new OssUploadPartsVO();
        vo.setUploadId(uploadId);
        vo.setPartNumber(result.getPartNumber());
        vo.setTotal(total - 1);
        vo.setPartCRC(result.getPartETag().getPartCRC());
        vo.setPartSize(result.getPartETag().getPartSize());
        vo.seteTag(result.getPartETag().getETag());
        vo.setFileKey(msg.getOssFileKey());
        vo.setOssBucketUuid(msg.getOssBucketUuid());
        // re-check
        if (!Q.New(OssUploadPartsVO.class)
                .eq(OssUploadPartsVO_.uploadId, vo.getUploadId())
                .eq(OssUploadPartsVO_.partNumber, vo.getPartNumber()).isExists()) {
            dbf.persistAndRefresh(vo);
        }
    }

    /**
     * Finishes the multipart upload. Tags are sorted by part number first because parts finish in
     * any order and resumed parts are added before new ones, while OSS expects the list in
     * ascending order.
     */
    final void completeUpload(AliyunOssClient client, UploadOssFileMsg msg, String uploadId, List<PartETag> tags) {
        tags.sort(new Comparator<PartETag>() {
            public int compare(PartETag p1, PartETag p2) {
                return p1.getPartNumber() - p2.getPartNumber();
            }
        });
        CompleteMultipartUploadRequest cmur = new CompleteMultipartUploadRequest(
                msg.getBucketName(), msg.getOssFileKey(), uploadId, tags);
        client.getClient().completeMultipartUpload(cmur);
    }

    /**
     * Uploads a file in 32 MiB parts, skipping parts already recorded for it, and replies from the
     * latch callback after the last part is acknowledged.
     */
    private void multiUpload(UploadOssFileMsg msg) {
        UploadOssFileReply reply = new UploadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            List<PartETag> partETags = new ArrayList<>();
            long urlLen = getUrlStreamContentLength(msg.getUrl());
            String uploadId = getUploadId(client, msg, partETags);
            // The upload id goes on the reply before any part is sent, so it is there even when a
            // part fails.
            reply.setUploadId(uploadId);
            // 32 MiB per part
            final long partSize = 33554432L;
            // Example: 100000000 bytes give 100000000 / 33554432 + 1 = 3 parts; exactly 67108864
            // bytes also give 3, and the third is acknowledged without upload by the length check
            // below.
            final int num = Long.valueOf(urlLen / partSize + 1L).intValue();
            // Numbers of parts that need no upload, taken from the resumed tags.
            List<Integer> existParts = new ArrayList<>();
            if (partETags.size() > 0) {
                partETags.forEach(pe -> existParts.add(Integer.valueOf(pe.getPartNumber())));
            }

            final long start = System.currentTimeMillis();
            // Each of the num part slots acknowledges once, whether skipped, uploaded, failed or
            // past the end; at num acknowledgements done() completes the upload if no part set an
            // error and sends the reply.
            AsyncLatch latch = new AsyncLatch(num, new NoErrorCompletion() {
                @Override
                public void done() {
                    // A part error set by any task skips completion; the reply then carries that
                    // error.
                    if (reply.getError() == null) {
                        try {
                            completeUpload(client, msg, uploadId, partETags);
                        } catch (com.aliyun.oss.ClientException e) {
                            reply.setError(new AliyunOssException("completeMultipartUpload", e));
                        }
                    }
                    long end = System.currentTimeMillis();
                    logger.debug(String.format("complete multipart upload[id:%s] spend: %d ms",
                            uploadId, Long.valueOf(end - start)));
                    bus.reply(msg, reply);
                }
            });

            for (int n = 0; n < num; n++) {
                // Parts whose number is among the resumed tags are not sent again.
                if (existParts.contains(Integer.valueOf(n + 1))) {
                    logger.debug(String.format("part-[%s] of uploadId [%s] was uploaded, skip it", n + 1, uploadId));
                    latch.ack();
                } else if (urlLen > partSize * n) {
                    int idx = n;
                    // Tasks for one file key share a sync signature and are given sync level 10 on
                    // the thread facade.
                    thdf.syncSubmit(new SyncTask<Object>() {
                        public String getSyncSignature() {
                            return String.format("upload-oss-%s", msg.getOssFileKey());
                        }

                        public int getSyncLevel() {
                            return 10;
                        }

                        public String getName() {
                            return getSyncSignature();
                        }

                        public Object call() throws Exception {
                            try {
                                uploadPart(client, msg, uploadId, idx, num, partETags, partSize, urlLen);
                            } catch (IOException e) {
                                reply.setError(new AliyunOssException("UploadPart", e));
                            } catch (com.aliyun.oss.ClientException e) {
                                reply.setError(new AliyunOssException("UploadPart", e));
                            } catch (RuntimeException e) {
                                reply.setError(Platform.operr(e.getMessage()));
                            } finally {
                                // The ack is in finally, so a failing part still counts toward the
                                // latch and the reply is sent.
                                latch.ack();
                            }
                            return null;
                        }
                    });
                } else {
                    latch.ack();
                }
            }
        } catch (IOException e) {
            // Failures from the length request or from getUploadId happen before any part is
            // queued and reply here.
            reply.setError(new AliyunOssException("UploadPart", e));
            bus.reply(msg, reply);
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("UploadPart", e));
            bus.reply(msg, reply);
        }
    }

    /**
     * isMulti chooses the resumable multipart path over a single put.
     */
    private void handle(UploadOssFileMsg msg) {
        if (msg.isMulti()) {
            multiUpload(msg);
        } else {
            simpleUpload(msg);
        }
    }

    /**
     * Deletes one object by key, with no check beforehand.
     */
    private void handle(DeleteOssBucketFileMsg msg) {
        DeleteOssBucketFileReply reply = new DeleteOssBucketFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            client.getClient().deleteObject(msg.getBucketName(), msg.getOssFileKey());
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("deleteObject", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Looks for a file among one listObjects result. With an md5 sum given, an object matches when
     * its ETag or its oss-file-md5-sum metadata equals it, ignoring case, and the first match is
     * returned with existed set.
     */
    private void handle(DescribeOssFileRemoteMsg msg) {
        DescribeOssFileRemoteReply reply = new DescribeOssFileRemoteReply();
        AliyunOssClient client = getOssClient(msg);

        reply.setExisted(false);
        try {
            ObjectListing listing = client.getClient().listObjects(msg.getBucketName());
            for (OSSObjectSummary summary : listing.getObjectSummaries()) {
                if (msg.getOssMd5Sum() != null) {
                    // The ETag is compared first; the metadata lookup costs one extra OSS call per
                    // object whose ETag does not match.
                    if (summary.getETag().equalsIgnoreCase(msg.getOssMd5Sum())) {
                        reply.setExisted(true);
                        reply.getFiles().add(summary.getKey());
                        break;
                    }
                    // compare md5 in user metadata.
                    ObjectMetadata objectMeta= client.getClient().getObjectMetadata(msg.getBucketName(), summary.getKey());

                    String md5sum = objectMeta.getUserMetadata().get("oss-file-md5-sum");
                    if (md5sum != null && md5sum.equalsIgnoreCase(msg.getOssMd5Sum())) {
                        reply.setExisted(true);
                        reply.getFiles().add(summary.getKey());
                        break;
                    }
                } else {
                    // Without an md5 sum every key of the listing goes into files and existed
                    // stays false.
                    reply.getFiles().add(summary.getKey());
                }
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listObjects", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes an instance by id.
     */
    private void handle(DeleteEcsInstanceRemoteMsg msg) {
        DeleteEcsInstanceRemoteReply reply = new DeleteEcsInstanceRemoteReply();
        DeleteInstanceRequest req = new DeleteInstanceRequest();
        req.setRegionId(msg.getRegionId());
        req.setInstanceId(msg.getEcsId());
        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) req);
        } catch (ClientException e) {
            // A ResourceNotFound error counts as deleted, so a repeated delete replies without
            // error.
            if (!e.getErrCode().equals(AliyunException.ResourceNotFound)) {
                reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
                bus.reply(msg, reply);
                return;
            }
        }
        bus.reply(msg, reply);
    }

    /**
     * Checks whether an image exists with the given id or name and returns the creation date of
     * the first match.
     */
    private void handle(DescribeEcsImageRemoteMsg msg) {
        DescribeEcsImageRemoteReply reply = new DescribeEcsImageRemoteReply();
        DescribeImagesRequest dreq = new DescribeImagesRequest();
        dreq.setPageSize(50);
        dreq.setRegionId(msg.getRegionId());
        if (msg.getEcsImageId() != null) {
            dreq.setImageId(msg.getEcsImageId());
        }
        if (msg.getEcsImageName() != null) {
            dreq.setImageName(msg.getEcsImageName());
        }
        // Only the account's own images in Available status count.
        dreq.setImageOwnerAlias("self");
        dreq.setStatus("Available");

        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeImagesResponse dres = AliyunUtils.getAliyunResponse(client.getClient(), dreq);
            if (dres.getTotalCount().intValue() >= 1) {
                reply.setExisted(true);
                reply.setCreateDate(((DescribeImagesResponse.Image) dres.getImages().get(0)).getCreationTime());
            } else {
                reply.setExisted(false);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(dreq.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Describes one instance by id; when exactly one is found the reply gets its id, and its image
     * id when the image lookup returns exactly one image.
     */
    private void handle(DescribeEcsInstanceRemoteMsg msg) {
        DescribeEcsInstanceRemoteReply reply = new DescribeEcsInstanceRemoteReply();
        DescribeInstancesRequest request = new DescribeInstancesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        request.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // Zero or several matches leave the reply without ids and without error.
            if (response.getInstances().size() == 1) {
                reply.setEcsId(response.getInstances().get(0).getInstanceId());
                DescribeImagesRequest imagesRequest = new DescribeImagesRequest();
                imagesRequest.setRegionId(msg.getRegionId());
                imagesRequest.setImageId(response.getInstances().get(0).getImageId());
                DescribeImagesResponse imagesResponse = AliyunUtils.getAliyunResponse(client.getClient(), imagesRequest);
                if (imagesResponse.getImages().size() == 1) {
                    reply.setEcsImageId(imagesResponse.getImages().get(0).getImageId());
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Adds one vSwitch to the reply and records its id as the default when Aliyun marks it
     * default; with several defaults the last one wins.
     */
    private void setVSwitchReply(SyncVSwitchPropertyReply reply, DescribeVSwitchesResponse.VSwitch vSwitch) {
        EcsVSwitchProperty vSwitchProperty = new EcsVSwitchProperty();
        vSwitchProperty.setAvailableIpAddressCount(vSwitch.getAvailableIpAddressCount().intValue());
        vSwitchProperty.setCidrBlock(vSwitch.getCidrBlock());
        vSwitchProperty.setDescription(vSwitch.getDescription());
        vSwitchProperty.setStatus(vSwitch.getStatus());
        vSwitchProperty.setvSwitchId(vSwitch.getVSwitchId());
        vSwitchProperty.setvSwitchName(vSwitch.getVSwitchName());
        vSwitchProperty.setEcsVpcId(vSwitch.getVpcId());
        vSwitchProperty.setZoneId(vSwitch.getZoneId());
        vSwitchProperty.setCreateTime(vSwitch.getCreationTime());
        reply.getvSwitchs().add(vSwitchProperty);
        if (vSwitch.getIsDefault() == true) {
            reply.setDefaultVSwitchId(vSwitch.getVSwitchId());
        }
    }

    /**
     * Lists one page of up to 50 vSwitches, or the one with the given id. No region is put on the
     * request, and the reply takes its region id from the message.
     */
    private void handle(SyncVSwitchPropertyMsg msg) {
        SyncVSwitchPropertyReply reply = new SyncVSwitchPropertyReply();
        DescribeVSwitchesRequest request = new DescribeVSwitchesRequest();
        request.setPageSize(50);
        // With no id, the page is not narrowed to any VPC.
        if (msg.getvSwitchId() != null) {
            request.setVSwitchId(msg.getvSwitchId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVSwitchesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            response.getVSwitches().forEach(vs -> {
                setVSwitchReply(reply, vs);
            });
            reply.setRegionId(msg.getRegionId());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * Picks an availability zone that allows vSwitch creation and has cloud_ssd or
     * cloud_efficiency disks, and returns its disk categories, instance types and creatable
     * resources as comma-joined strings.
     */
    private void handle(SelectValidIdentityZoneMsg msg) {
        SelectValidIdentityZoneReply reply = new SelectValidIdentityZoneReply();
        DescribeZonesRequest request = new DescribeZonesRequest();
        request.setRegionId(msg.getRegionId());
        List<DescribeZonesResponse.Zone> chosen = new ArrayList<>();
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // A zone named by the message is checked alone; an unknown zone id leaves the reply
            // empty and without error, since the final check below applies only when no zone id
            // was given.
            if (msg.getZoneId() != null) {
                for (DescribeZonesResponse.Zone z : response.getZones()) {
                    if (msg.getZoneId().equals(z.getZoneId())) {
                        // VSwitch creation is read as VPC support and the two disk categories as
                        // IO-optimized support, as the error texts put it.
                        if (z.getAvailableResourceCreation().contains("VSwitch")) {
                            if (!z.getAvailableDiskCategories().contains("cloud_ssd") &&
                                    !z.getAvailableDiskCategories().contains("cloud_efficiency")) {
                                reply.setError(Platform.operr("the izone chosen by user doesn't support IoOptimized"));
                            } else {
                                setInstanceTypeReply(reply, z);
                            }
                        } else {
                            reply.setError(Platform.operr("the izone chosen by user doesn't support VPC"));
                        }
                        break;
                    }
                }
            } else {
                // Without a zone id, zones in the skip list are passed over and the rest are
                // filtered by the same two tests.
                for (DescribeZonesResponse.Zone z : response.getZones()) {
                    if (msg.getSkipList().contains(z.getZoneId())) {
                        continue;
                    }
                    if (z.getAvailableResourceCreation().contains("VSwitch") &&
                            (z.getAvailableDiskCategories().contains("cloud_ssd") ||
                                    z.getAvailableDiskCategories().contains("cloud_efficiency"))) {
                        chosen.add(z);
                    }
                }

                // Example: zones offering 40, 55 and 12 instance types sort to 55, 40, 12, and the
                // one with 55 is chosen.
                if (chosen.size() > 0) {
                    // prefer the zone offering the most instance types
                    Collections.sort(chosen, new Comparator<DescribeZonesResponse.Zone>() {
                        @Override
                        public int compare(DescribeZonesResponse.Zone o1, DescribeZonesResponse.Zone o2) {
                            return (o2.getAvailableInstanceTypes().size() - o1.getAvailableInstanceTypes().size());
                        }
                    });

                    setInstanceTypeReply(reply, chosen.get(0));
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        // No zone passed the filters, or none was left after the skip list.
        if (msg.getZoneId() == null && reply.getInstanceType() == null && reply.getError() == null) {
            reply.setError(Platform.operr("no identity zones can be used now"));
        }
        bus.reply(msg, reply);
    }

    /**
     * Joins with commas and no spaces, e.g. cloud_ssd and cloud_efficiency give
     * cloud_ssd,cloud_efficiency; null or empty gives null rather than an empty string.
     */
    private String listToString(List<String> strList) {
        if (strList == null || strList.size() == 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        strList.forEach(str -> buffer.append(str).append(","));
        // Each element is followed by a comma, and the last comma is removed here.
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * Copies one zone's lists and names into the reply; a non-null instance type string is what
     * tells the handler a zone was chosen.
     */
    private void setInstanceTypeReply(SelectValidIdentityZoneReply reply, DescribeZonesResponse.Zone z) {
        reply.setDiskCategories(listToString(z.getAvailableDiskCategories()));
        reply.setInstanceType(listToString(z.getAvailableInstanceTypes()));
        reply.setResourceType(listToString(z.getAvailableResourceCreation()));
        reply.setIzoneId(z.getZoneId());
        reply.setIzoneName(z.getLocalName());
    }

    /**
     * Lists one page of up to 50 security groups of a VPC, each with its rules.
     */
    private void handle(SyncSecurityGroupPropertyMsg msg) {
        SyncSecurityGroupPropertyReply reply = new SyncSecurityGroupPropertyReply();
        DescribeSecurityGroupsRequest request = new DescribeSecurityGroupsRequest();
        request.setRegionId(msg.getRegionId());
        String vpcId = msg.getVpcId();
        request.setPageSize(50);
        AliyunClient client = getAliyunClient(msg);
        try {
            // The VPC id and group id go on the request as given; a group id narrows the listing
            // to that group.
            request.setVpcId(vpcId);
            // narrowed to one group when its id is given
            request.setSecurityGroupId(msg.getSgId());
            DescribeSecurityGroupsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            if (response.getSecurityGroups() != null) {
                for (DescribeSecurityGroupsResponse.SecurityGroup sg: response.getSecurityGroups()) {
                    // Each group costs one more call to read its rules, so 50 groups mean 51
                    // calls, and the first failure ends the listing with an error.
                    addSecurityGroup(client, reply, sg, vpcId);
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * The VPC id comes from the message, not from the group.
     */
    private void addSecurityGroup(AliyunClient client, SyncSecurityGroupPropertyReply reply, DescribeSecurityGroupsResponse.SecurityGroup sg, String vpcId) throws ClientException {
        EcsSecurityGroupProperty rpl = new EcsSecurityGroupProperty();
        rpl.setSecurityGroupId(sg.getSecurityGroupId());
        rpl.setSecurityGroupName(sg.getSecurityGroupName());
        rpl.setEcsVpcId(vpcId);
        rpl.setDescription(sg.getDescription());
        rpl.setCreateTime(sg.getCreationTime());

        List<EcsSecurityGroupRuleProperty> rules = getRulesForGroup(client, sg.getSecurityGroupId());
        rpl.setRules(rules);
        reply.getSglist().add(rpl);
    }

    /**
     * Reads the rules of one group, picking the cidr by direction.
     */
    private List<EcsSecurityGroupRuleProperty> getRulesForGroup(AliyunClient client, String groupId) throws ClientException {
        List<EcsSecurityGroupRuleProperty> rules = new ArrayList<>();
        DescribeSecurityGroupAttributeRequest request = new DescribeSecurityGroupAttributeRequest();
        // The region comes from the client, not from the message.
        request.setRegionId(client.getRegionId());
        request.setSecurityGroupId(groupId);
        DescribeSecurityGroupAttributeResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        for (DescribeSecurityGroupAttributeResponse.Permission permission : response.getPermissions()) {
            EcsSecurityGroupRuleProperty rule = new EcsSecurityGroupRuleProperty();
            rule.setDirection(permission.getDirection());
            rule.setProtocol(permission.getIpProtocol());
            rule.setPolicy(permission.getPolicy());
            rule.setPortRange(permission.getPortRange());
            rule.setPriority(permission.getPriority());
            rule.setNicType(permission.getNicType());
            rule.setDescription(permission.getDescription());
            rule.setCreateDate(permission.getCreateTime());
            // Egress, in any case, takes the destination cidr; ingress and any other value take
            // the source cidr.
            if (permission.getDirection().equalsIgnoreCase("Egress")) {
                rule.setCidrIp(permission.getDestCidrIp());
            } else {
                rule.setCidrIp(permission.getSourceCidrIp());
            }
            rules.add(rule);
        }
        return rules;
    }

    /**
     * Lists one page of up to 50 VPCs in the region, or the one with the given id.
     */
    private void handle(SyncVpcPropertyMsg msg) {
        SyncVpcPropertyReply reply = new SyncVpcPropertyReply();
        reply.setRegionId(msg.getRegionId());
        DescribeVpcsRequest request = new DescribeVpcsRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        if (msg.getVpcId() != null) {
            request.setVpcId(msg.getVpcId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVpcsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVpcsResponse.Vpc vpc : response.getVpcs()) {
                EcsVpcProperty vpcProperty = new EcsVpcProperty();
                vpcProperty.setEcsVpcId(vpc.getVpcId());
                vpcProperty.setCidrBlock(vpc.getCidrBlock());
                vpcProperty.setStatus(vpc.getStatus());
                vpcProperty.setVpcName(vpc.getVpcName());
                vpcProperty.setDescription(vpc.getDescription());
                vpcProperty.setvRouterId(vpc.getVRouterId());
                vpcProperty.setCreationTime(vpc.getCreationTime());
                reply.getVpcs().add(vpcProperty);
                // The default VPC's id is recorded; with several defaults the last one is kept.
                if (vpc.getIsDefault() == true) {
                    reply.setDefaultVpcId(vpc.getVpcId());
                }
                logger.debug("find vpc:" + vpcProperty.getEcsVpcId());
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Checks the message's region id against the regions Aliyun reports and returns its local
     * name; an id Aliyun does not list is an error.
     */
    private void handle(DescribeDataCenterPropertyMsg msg) {
        DescribeDataCenterPropertyReply reply = new DescribeDataCenterPropertyReply();
        DescribeRegionsRequest request = new DescribeRegionsRequest();
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeRegionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeRegionsResponse.Region region : response.getRegions()) {
                if (region.getRegionId().equals(msg.getRegionId())) {
                    reply.setRegionId(region.getRegionId());
                    reply.setRegionName(region.getLocalName());
                    break;
                }
            }
            if (reply.getRegionId() == null) {
                reply.setError(Platform.operr("regionId[%s] is invalid by aliyun!", msg.getRegionId()));
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists one page of up to 50 images of the given owner type and status.
     */
    private void handle(SyncEcsImageFromRemoteMsg msg) {
        SyncEcsImageFromRemoteReply reply = new SyncEcsImageFromRemoteReply();
        reply.setRegionId(msg.getRegionId());
        DescribeImagesRequest request = new DescribeImagesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        request.setImageOwnerAlias(msg.getImageOwnerAlias());
        request.setStatus(msg.getStatus());
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeImagesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeImagesResponse.Image img : response.getImages()) {
                EcsImageProperty property = new EcsImageProperty();
                property.setPlatform(img.getPlatform());
                property.setEcsImageId(img.getImageId());
                property.setEcsImageSize(String.valueOf(img.getSize()));
                // The property's format field is filled from the image's OS type.
                property.setFormat(img.getOSType());
                property.setName(img.getImageName());
                property.setImageType(img.getImageOwnerAlias());
                property.setDescription(img.getDescription());
                property.setCreationTime(img.getCreationTime());
                // For custom images the md5 sums stored as tags are read back: ecs.qcow2.key for
                // the qcow2 sum and ecs.raw.key, which ImportImageFromOssToEcsMsg sets, for the
                // raw one; other owner types get none.
                if (msg.getImageOwnerAlias().equals(EcsImageType.custom.toString())) {
                    for (DescribeImagesResponse.Image.Tag tag : img.getTags()) {
                        if (tag.getTagKey().equals("ecs.qcow2.key")) {
                            property.setQcow2Md5Sum(tag.getTagValue());
                        } else if (tag.getTagKey().equals("ecs.raw.key")) {
                            property.setRawMd5Sum(tag.getTagValue());
                        }
                    }
                }
                reply.getImages().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Creates a data disk in the zone, then describes it for the type Aliyun gave it. A null size,
     * name, description or snapshot id is left out of the request.
     */
    private void handle(CreateAliyunDiskRemoteMsg msg) {
        CreateAliyunDiskRemoteReply reply = new CreateAliyunDiskRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        CreateDiskRequest request = new CreateDiskRequest();
        request.setRegionId(msg.getRegionId());
        request.setZoneId(msg.getZoneId());
        // The category is sent by its toString name.
        Optional.of(msg).map(CreateAliyunDiskRemoteMsg::getDiskCategory).map(Object::toString).ifPresent(request::setDiskCategory);
        Optional.of(msg).map(CreateAliyunDiskRemoteMsg::getSize).ifPresent(request::setSize);
        Optional.of(msg).map(CreateAliyunDiskRemoteMsg::getName).ifPresent(request::setDiskName);
        Optional.of(msg).map(CreateAliyunDiskRemoteMsg::getDescription).ifPresent(request::setDescription);
        Optional.of(msg).map(CreateAliyunDiskRemoteMsg::getSnapshotId).ifPresent(request::setSnapshotId);
        try {
            CreateDiskResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setDiskId(response.getDiskId());
            DescribeDisksRequest drequest = new DescribeDisksRequest();
            drequest.setRegionId(msg.getRegionId());
            // The new disk is described by its id, given as a JSON array string, to learn the type
            // Aliyun assigned.
            drequest.setDiskIds(String.format("[\"%s\"]", response.getDiskId()));
            DescribeDisksResponse dresponse = AliyunUtils.getAliyunResponse(client.getClient(), drequest);
            reply.setType(dresponse.getDisks().get(0).getType());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes a disk by id.
     */
    private void handle(DeleteAliyunDiskRemoteMsg msg) {
        DeleteAliyunDiskReply reply = new DeleteAliyunDiskReply();
        AliyunClient client = getAliyunClient(msg);
        DeleteDiskRequest request = new DeleteDiskRequest();
        request.setRegionId(msg.getRegionId());
        request.setDiskId(msg.getDiskId());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Only the attributes set on the message go into the request; Aliyun keeps the others.
     */
    private void handle(UpdateAliyunDiskRemoteMsg msg) {
        UpdateAliyunDiskRemoteReply reply = new UpdateAliyunDiskRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        ModifyDiskAttributeRequest request = new ModifyDiskAttributeRequest();
        request.setRegionId(msg.getRegionId());
        request.setDiskId(msg.getDiskId());
        Optional.of(msg).map(UpdateAliyunDiskRemoteMsg::getName).ifPresent(request::setDiskName);
        Optional.of(msg).map(UpdateAliyunDiskRemoteMsg::getDescription).ifPresent(request::setDescription);
        Optional.of(msg).map(UpdateAliyunDiskRemoteMsg::getDeleteWithInstance).ifPresent(request::setDeleteWithInstance);
        Optional.of(msg).map(UpdateAliyunDiskRemoteMsg::getDeleteAutoSnapshot).ifPresent(request::setDeleteAutoSnapshot);
        Optional.of(msg).map(UpdateAliyunDiskRemoteMsg::getEnableAutoSnapshot).ifPresent(request::setEnableAutoSnapshot);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists the disks of the region, narrowed to the zone, disk ids and instance the message sets.
     * Only one page is read, so at most 50 disks are returned.
     */
    private void handle(SyncAliyunDiskRemoteMsg msg) {
        SyncAliyunDiskRemoteReply reply = new SyncAliyunDiskRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        DescribeDisksRequest request = new DescribeDisksRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        Optional.of(msg).map(SyncAliyunDiskRemoteMsg::getIzId).ifPresent(request::setZoneId);
        Optional.of(msg).map(SyncAliyunDiskRemoteMsg::getEcsId).ifPresent(request::setInstanceId);
        // The disk ids go as a JSON array, e.g. ["d-1","d-2"].
        Optional.of(msg).map(SyncAliyunDiskRemoteMsg::getDiskIds).map(JSONObjectUtil::toJsonString).ifPresent(request::setDiskIds);
        try {
            DescribeDisksResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeDisksResponse.Disk disk : response.getDisks()) {
                AliyunDiskProperty property = new AliyunDiskProperty();
                property.setDiskId(disk.getDiskId());
                property.setRegionId(disk.getRegionId());
                property.setIdentityZoneId(disk.getZoneId());
                property.setEcsInstanceId(disk.getInstanceId());
                property.setName(disk.getDiskName());
                property.setDescription(disk.getDescription());
                property.setDiskCategory(disk.getCategory());
                property.setDiskType(disk.getType());
                property.setDiskChargeType(disk.getDiskChargeType());
                property.setDiskStatus(disk.getStatus());
                property.setSizeWithGB(disk.getSize());
                property.setPortable(disk.getPortable());
                property.setDeleteWithInstance(disk.getDeleteWithInstance());
                property.setDeleteAutoSnapshot(disk.getDeleteAutoSnapshot());
                property.setEnableAutoSnapshot(disk.getEnableAutoSnapshot());
                // The lock reasons joined by commas; null when the disk has no lock.
                property.setOperationLockReasons(listToString(disk.getOperationLocks().stream()
                        .map(DescribeDisksResponse.Disk.OperationLock::getLockReason).collect(Collectors.toList())));
                property.setDeviceInfo(disk.getDevice());
                property.setAttachDate(disk.getAttachedTime());
                property.setCreateDate(disk.getCreationTime());
                reply.getProperties().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Attaches a disk to an instance.
     */
    private void handle(AttachAliyunDiskToEcsMsg msg) {
        AttachAliyunDiskToEcsReply reply = new AttachAliyunDiskToEcsReply();
        AliyunClient client = getAliyunClient(msg);
        AttachDiskRequest request = new AttachDiskRequest();
        request.setRegionId(msg.getRegionId());
        request.setInstanceId(msg.getEcsId());
        request.setDiskId(msg.getDiskId());
        // deleteWithInstance is sent from the message on each attach, deciding whether the disk
        // goes when the instance is deleted.
        request.setDeleteWithInstance(msg.isDeleteWithInstance());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Detaches a disk from an instance.
     */
    private void handle(DetachAliyunDiskFromEcsMsg msg) {
        DetachAliyunDiskFromEcsReply reply = new DetachAliyunDiskFromEcsReply();
        AliyunClient client = getAliyunClient(msg);
        DetachDiskRequest request = new DetachDiskRequest();
        request.setRegionId(msg.getRegionId());
        request.setInstanceId(msg.getEcsId());
        request.setDiskId(msg.getDiskId());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Maps a described snapshot to the property type shared by the create, update and sync
     * handlers.
     */
    private AliyunSnapshotProperty getSnapshotProperty(DescribeSnapshotsResponse.Snapshot snapshot) {
        AliyunSnapshotProperty property = new AliyunSnapshotProperty();
        property.setSnapshotId(snapshot.getSnapshotId());
        property.setName(snapshot.getSnapshotName());
        property.setDescription(snapshot.getDescription());
        property.setSourceDiskId(snapshot.getSourceDiskId());
        property.setStatus(snapshot.getStatus());
        property.setUsage(snapshot.getUsage());
        property.setCreateDate(snapshot.getCreationTime());
        return property;
    }

    /**
     * The one snapshot with the given id, as Aliyun describes it.
     */
    private AliyunSnapshotProperty describeSnapshot(AliyunClient client, String regionId, String snapshotId) throws ClientException {
        DescribeSnapshotsRequest request = new DescribeSnapshotsRequest();
        request.setRegionId(regionId);
        request.setSnapshotIds(String.format("[\"%s\"]", snapshotId));
        DescribeSnapshotsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        // The snapshot must exist, since the first entry of the result is read.
        return getSnapshotProperty(response.getSnapshots().get(0));
    }

    /**
     * Takes the snapshot, then describes it, so the reply carries the snapshot as Aliyun keeps it.
     */
    private void handle(CreateAliyunSnapshotRemoteMsg msg) {
        CreateAliyunSnapshotRemoteReply reply = new CreateAliyunSnapshotRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        CreateSnapshotRequest request = new CreateSnapshotRequest();
        request.setRegionId(msg.getRegionId());
        request.setDiskId(msg.getDiskId());
        request.setSnapshotName(msg.getName());
        Optional.of(msg).map(CreateAliyunSnapshotRemoteMsg::getDescription).ifPresent(request::setDescription);
        try {
            CreateSnapshotResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setProperty(describeSnapshot(client, msg.getRegionId(), response.getSnapshotId()));
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Deletes the snapshots one by one and stops at the first that Aliyun refuses; the ones
     * before it stay deleted.
     */
    private void handle(DeleteAliyunSnapshotRemoteMsg msg) {
        DeleteAliyunSnapshotReply reply = new DeleteAliyunSnapshotReply();
        AliyunClient client = getAliyunClient(msg);
        // One request object is reused, its snapshot id swapped before each call; the error names
        // the request type, not the snapshot that failed.
        DeleteSnapshotRequest request = new DeleteSnapshotRequest();
        request.setRegionId(msg.getRegionId());
        try {
            for (String snapshotId : msg.getSnapshotIds()) {
                request.setSnapshotId(snapshotId);
                AliyunUtils.getAliyunResponse(client.getClient(), request);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * The cascade's delete of one snapshot, whose id the message carries as its disk id.
     */
    private void handle(DeleteAliyunSnapshotMsg msg) {
        DeleteAliyunSnapshotReply reply = new DeleteAliyunSnapshotReply();
        AliyunClient client = getAliyunClient(msg);
        DeleteSnapshotRequest request = new DeleteSnapshotRequest();
        request.setRegionId(msg.getRegionId());
        request.setSnapshotId(msg.getDiskId());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Changes the name and description set on the message, then describes the snapshot, so the
     * reply carries what Aliyun took.
     */
    private void handle(UpdateAliyunSnapshotRemoteMsg msg) {
        UpdateAliyunSnapshotRemoteReply reply = new UpdateAliyunSnapshotRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        ModifySnapshotAttributeRequest request = new ModifySnapshotAttributeRequest();
        request.setRegionId(msg.getRegionId());
        request.setSnapshotId(msg.getSnapshotId());
        Optional.of(msg).map(UpdateAliyunSnapshotRemoteMsg::getName).ifPresent(request::setSnapshotName);
        Optional.of(msg).map(UpdateAliyunSnapshotRemoteMsg::getDescription).ifPresent(request::setDescription);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setProperty(describeSnapshot(client, msg.getRegionId(), msg.getSnapshotId()));
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Lists the snapshots of the region, narrowed to the ids the message gives as a JSON array.
     * Only one page is read, so at most 50 snapshots are returned.
     */
    private void handle(SyncAliyunSnapshotRemoteMsg msg) {
        SyncAliyunSnapshotRemoteReply reply = new SyncAliyunSnapshotRemoteReply();
        AliyunClient client = getAliyunClient(msg);
        DescribeSnapshotsRequest request = new DescribeSnapshotsRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        // The ids string is passed through unchanged, so it must already be JSON array text.
        Optional.of(msg).map(SyncAliyunSnapshotRemoteMsg::getSnapshotIds).ifPresent(request::setSnapshotIds);
        try {
            DescribeSnapshotsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeSnapshotsResponse.Snapshot snapshot : response.getSnapshots()) {
                reply.getProperties().add(getSnapshotProperty(snapshot));
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }
}
