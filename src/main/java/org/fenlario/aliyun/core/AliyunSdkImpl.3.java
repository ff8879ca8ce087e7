package org.fenlario.aliyun.core;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.aliyuncs.ecs.model.v20140526.CancelTaskRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesResponse;
import com.aliyuncs.ecs.model.v20140526.ModifyInstanceAttributeRequest;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.ram.model.v20150501.AttachPolicyToRoleRequest;
import com.aliyuncs.ram.model.v20150501.CreateRoleRequest;
import com.aliyuncs.ram.model.v20150501.GetRoleRequest;
import com.aliyuncs.ram.model.v20150501.GetRoleResponse;
import com.aliyuncs.sts.model.v20150401.GetCallerIdentityRequest;
import com.aliyuncs.sts.model.v20150401.GetCallerIdentityResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeCustomerGatewaysRequest;
import com.aliyuncs.vpc.model.v20160428.DescribeCustomerGatewaysResponse;
import com.aliyuncs.vpc.model.v20160428.DescribeVpnConnectionsResponse;
import com.aliyuncs.vpc.model.v20160428.ModifyVRouterAttributeRequest;
import com.aliyuncs.vpc.model.v20160428.ModifyVpnConnectionAttributeResponse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.account.AliyunRole;
import org.fenlario.header.aliyun.account.AttachAliyunPolicyToRoleMsg;
import org.fenlario.header.aliyun.account.AttachAliyunPolicyToRoleReply;
import org.fenlario.header.aliyun.account.CreateAliyunRoleMsg;
import org.fenlario.header.aliyun.account.CreateAliyunRoleReply;
import org.fenlario.header.aliyun.account.GetUserFromAKMsg;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesMsg;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceReply;
import org.fenlario.header.aliyun.image.CancelImportImageMsg;
import org.fenlario.header.aliyun.image.CancelImportImageReply;
import org.fenlario.header.aliyun.network.eip.AliyunEipProperty;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vrouter.UpdateVRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.UpdateVRouterReply;
import org.fenlario.header.aliyun.oss.DownloadOssFileMsg;
import org.fenlario.header.aliyun.oss.DownloadOssFileReply;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketFilePrefixReply;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.utils.gson.JSONObjectUtil;

public class AliyunSdkImpl extends AbstractService {
    @Autowired
    protected CloudBus bus;

    private Map<String, EcsInstanceType> instanceTypes = new HashMap<>();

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

    private void handle(UpdateEcsInstanceMsg msg) {
        UpdateEcsInstanceReply reply = new UpdateEcsInstanceReply();
        AliyunClient client = getAliyunClient(msg);

        ModifyInstanceAttributeRequest request = new ModifyInstanceAttributeRequest();
        request.setInstanceId(msg.getEcsId());
        request.setRegionId(msg.getRegionId());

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

    private void handle(CreateAliyunRoleMsg msg) {
        AliyunClient client = getAliyunClient(msg);

        CreateAliyunRoleReply reply = new CreateAliyunRoleReply();
        GetRoleRequest request = new GetRoleRequest();
        request.setRoleName(msg.getRoleName());

        try {
            GetRoleResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            AliyunRole role = JSONObjectUtil.toObject(response.getRole().getAssumeRolePolicyDocument(), AliyunRole.class);
            if (role.equals(new AliyunRole())) {
                bus.reply(msg, reply);
                return;
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        CreateRoleRequest createRequest = new CreateRoleRequest();
        createRequest.setDescription(msg.getDescription());
        createRequest.setRoleName(msg.getRoleName());
        createRequest.setAssumeRolePolicyDocument(JSONObjectUtil.toJsonString(new AliyunRole()));

        try {
            AliyunUtils.getAliyunResponse(client.getClient(), createRequest);
        } catch (ClientException e) {
            reply.setError(new AliyunException(createRequest.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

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

    private void handle(GetInstanceTypeMsg msg) {
        AliyunClient client = getAliyunClient(msg);
        populateInstances(msg.getRegionId(), client);

        GetInstanceTypeReply reply = new GetInstanceTypeReply();
        EcsInstanceType type = instanceTypes.get(msg.getTypeId());
        if (type == null) {
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_INSTANCE_TYPE_SUPPORT_IN_IZ, "no such instance type support: %s", msg.getTypeId()));
        }

        reply.setCpu(type.getCpu());
        reply.setMem(type.getMemory());

        bus.reply(msg, reply);
    }

    private void handle(DescribeZoneTypesMsg msg) {
        DescribeZoneTypesReply reply = new DescribeZoneTypesReply();
        DescribeZonesRequest request = new DescribeZonesRequest();
        AliyunClient client = getAliyunClient(msg);
        request.setRegionId(msg.getRegionId());
        populateInstances(msg.getRegionId(), client);
        List<EcsInstanceType> types = new ArrayList<>();

        try {
            DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeZonesResponse.Zone zone : response.getZones()) {
                if (msg.getZoneId() != null && !zone.getZoneId().equalsIgnoreCase(msg.getZoneId())) {
                    continue;
                }

                for (DescribeZonesResponse.Zone.ResourcesInfo resource : zone.getAvailableResources()) {
                    if (!resource.getIoOptimized() || !resource.getNetworkTypes().contains("vpc")) {
                        continue;
                    }

                    List<String> validVolume = new ArrayList<>(EcsInstanceConstant.validVolumeCategory);
                    validVolume.retainAll(resource.getSystemDiskCategories());
                    if (validVolume.size() == 0) {
                        continue;
                    }

                    for (String type : resource.getInstanceTypes()) {
                        EcsInstanceType e = instanceTypes.get(type);
                        if (e != null) {
                            types.add(e);
                        }
                    }
                }
            }

            reply.setTypes(types.stream().distinct().collect(Collectors.toList()));
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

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

    private void handle(SyncEipFromRemoteMsg msg) {
        SyncEipFromRemoteReply reply = new SyncEipFromRemoteReply();
        AliyunClient client = getAliyunClient(msg);

        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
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
                property.setCreateTime(eip.getAllocationTime());
                property.setEipId(eip.getAllocationId());
                property.setInstanceId(eip.getInstanceId());
                property.setIp(eip.getIpAddress());
                property.setStatus(eip.getStatus());
                reply.getProperties().add(property);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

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

    private void handle(DownloadOssFileMsg msg) {
        DownloadOssFileReply reply = new DownloadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        GetObjectRequest request = new GetObjectRequest(msg.getBucket(), msg.getFile());

        try {
            OSSObject object = client.getClient().getObject(request);
            FileOutputStream file = new FileOutputStream(msg.getFile());
            int byteCount = 0;
            byte[] bytes = new byte[1024];

            while ((byteCount = object.getObjectContent().read(bytes)) != -1) {
                file.write(bytes, 0, byteCount);
            }

            object.getObjectContent().close();
            file.close();
        } catch (IOException e) {
            reply.setError(new AliyunOssException("GetObject", e));
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("GetObject", e));
        }

        bus.reply(msg, reply);
    }

    private void handle(GetOssBucketFilePrefixMsg msg) {
        GetOssBucketFilePrefixReply reply = new GetOssBucketFilePrefixReply();
        AliyunOssClient client = getOssClient(msg);

        try {
            ObjectListing list = client.getClient().listObjects(msg.getBucketName());

            for (OSSObjectSummary summary : list.getObjectSummaries()) {
                if (summary.getKey().startsWith(msg.getPrefix())) {
                    reply.getFiles().add(summary.getKey());
                }
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listObjects", e));
        }

        bus.reply(msg, reply);
    }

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

    private VpcVpnIpSecConfigStruct getIpsecStruct(DescribeVpnConnectionsResponse.VpnConnection.IpsecConfig ipsec) {
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecLifetime(ipsec.getIpsecLifetime().intValue());
        struct.setIpsecPfs(ipsec.getIpsecPfs());
        struct.setIpsecAuthAlg(ipsec.getIpsecAuthAlg());
        struct.setIpsecEncAlg(ipsec.getIpsecEncAlg());
        return struct;
    }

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

    private VpcVpnIpSecConfigStruct getIpsecStruct(ModifyVpnConnectionAttributeResponse.IpsecConfig ipsec) {
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecLifetime(ipsec.getIpsecLifetime().intValue());
        struct.setIpsecPfs(ipsec.getIpsecPfs());
        struct.setIpsecAuthAlg(ipsec.getIpsecAuthAlg());
        struct.setIpsecEncAlg(ipsec.getIpsecEncAlg());
        return struct;
    }
}
