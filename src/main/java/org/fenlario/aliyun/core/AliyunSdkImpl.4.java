package org.fenlario.aliyun.core;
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
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.vpc.model.v20160428.CreateCustomerGatewayRequest;
import com.aliyuncs.vpc.model.v20160428.CreateCustomerGatewayResponse;
import com.aliyuncs.vpc.model.v20160428.CreateVpnConnectionRequest;
import com.aliyuncs.vpc.model.v20160428.CreateVpnConnectionResponse;
import com.aliyuncs.vpc.model.v20160428.DeleteCustomerGatewayRequest;
import com.aliyuncs.vpc.model.v20160428.DeleteVpnConnectionRequest;
import com.aliyuncs.vpc.model.v20160428.DownloadVpnConnectionConfigRequest;
import com.aliyuncs.vpc.model.v20160428.DownloadVpnConnectionConfigResponse;
import com.aliyuncs.vpc.model.v20160428.ModifyVpnConnectionAttributeRequest;
import com.aliyuncs.vpc.model.v20160428.ModifyVpnConnectionAttributeResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcReply;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcReply;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigMsg;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigReply;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionReply;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.aliyun.oss.CreateOssBucketReply;
import org.fenlario.header.aliyun.oss.DeleteOssBucketMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketReply;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Turns Aliyun ECS, VPC and OSS messages into SDK calls. Each handler sends exactly one bus reply
 * when the call succeeds or throws the SDK ClientException; a ClientException becomes the reply's
 * error. Any other exception leaves the handler before bus.reply runs.
 */
public class AliyunSdkImpl extends AbstractService {
    @Autowired
    protected CloudBus bus;

    /**
     * Copies the downloaded IKE settings field by field. intValue() narrows the SDK lifetime to
     * int and throws NullPointerException if the lifetime is absent.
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
     * Copies the IPsec settings. The lifetime follows the same rule: it is narrowed to int, and a
     * missing value throws NullPointerException.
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
     * Reads the stored IKE and IPsec config and subnets of one VPN connection. A missing config
     * section in the response throws outside the ClientException catch, so no reply is sent.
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
            reply.setLocalCidr(response.getVpnConnectionConfig().getLocal());
            reply.setRemoteCidr(response.getVpnConnectionConfig().getRemote());
            // These calls overwrite the CIDRs set just above, so the reply carries LocalSubnet and
            // RemoteSubnet.
            reply.setLocalCidr(response.getVpnConnectionConfig().getLocalSubnet());
            reply.setRemoteCidr(response.getVpnConnectionConfig().getRemoteSubnet());
        }catch (ClientException e){
            // The operation name in the error comes from the request class, so renaming the
            // request type changes the reported name.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Partial update: a null name, CIDR or config is left unset on the request, so the connection
     * keeps its current value.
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
        // EffectImmediately is always sent, true or false. An update cannot leave it unchanged.
        if(msg.isActive()){
            request.setEffectImmediately(true);
        }else {
            request.setEffectImmediately(false);
        }
        // The IKE and IPsec structs are sent as JSON strings. Their field names become the JSON
        // keys, so renaming a struct field changes what the service receives.
        if(msg.getIkeConfig() != null){
            request.setIkeConfig(JSONObjectUtil.toJsonString(msg.getIkeConfig()));
        }
        if(msg.getIpsecConfig() != null){
            request.setIpsecConfig(JSONObjectUtil.toJsonString(msg.getIpsecConfig()));
        }
        ModifyVpnConnectionAttributeResponse response;
        try{
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            VpcVpnConnectionProperty property = new VpcVpnConnectionProperty();
            property.setName(response.getName());
            property.setConnectionId(response.getVpnConnectionId());
            property.setUserGatewayId(response.getCustomerGatewayId());
            property.setVpnGatewayId(response.getVpnGatewayId());
            property.setDescription(response.getDescription());
            property.setLocalSubnet(response.getLocalSubnet());
            property.setRemoteSubnet(response.getRemoteSubnet());
            property.setCreateTime(response.getCreateTime());
            // The response configs go through the same helpers as the download path. A response
            // without a lifetime throws here rather than producing an error reply.
            property.setIkeConfig(getIkeStruct(response.getIkeConfig()));
            property.setIpsecConfig(getIpsecStruct(response.getIpsecConfig()));
            reply.setProperty(property);
        }catch (ClientException e){
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Delete handlers return no data. Success is a reply with no error.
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
     * Creates the IPsec connection between a customer gateway and a VPN gateway and returns the
     * new connection id.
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
        // EffectImmediately is only sent when the caller sets active. A null leaves the flag off
        // the request, unlike the update path, which always sends it.
        if(msg.getActive() != null){
            request.setEffectImmediately(msg.getActive());
        }
        // Both configs are serialized unconditionally here, while the update path skips null
        // configs.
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
     * The user-side VPN gateway maps to an Aliyun customer gateway. The IP is the public address
     * of the local end.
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
     * Rebuilds the full rule list of one security group from a single Describe call, with one
     * property per returned permission. The group id comes from the message rather than the
     * response.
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
                // The description is taken from the group in the response, so every rule in the
                // reply carries the same text.
                property.setDescription(response.getDescription());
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
     * OSS calls use the separate OSS SDK. That SDK throws com.aliyun.oss.ClientException, which is
     * spelled out in full because the ECS ClientException is imported.
     */
    private void handle(CreateOssBucketMsg msg){
        CreateOssBucketReply reply = new CreateOssBucketReply();
        CreateBucketRequest request = new CreateBucketRequest(msg.getBucketName());
        AliyunOssClient client = getOssClient(msg);

        try{
            client.getClient().createBucket(request);
        }catch (com.aliyun.oss.ClientException e){
            reply.setError(new AliyunOssException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(DeleteOssBucketMsg msg){
        DeleteOssBucketReply reply = new DeleteOssBucketReply();
        AliyunOssClient client = getOssClient(msg);

        try{
            client.getClient().deleteBucket(msg.getBucketName());
        }catch (com.aliyun.oss.ClientException e){
            // deleteBucket takes only the name and has no request object to name the error, so the
            // operation name is written out.
            reply.setError(new AliyunOssException("DeleteBucket", e));
        }
        bus.reply(msg, reply);
    }


    /**
     * Only a direction equal to "ingress", ignoring case, authorizes inbound traffic. Every other
     * value, including "egress" or a typo, creates an egress rule. A null direction throws
     * NullPointerException. The rule's CIDR becomes SourceCidrIp for ingress and DestCidrIp for
     * egress.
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
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        }
    }

    /**
     * Rules are authorized one call at a time, in list order. The first ClientException stops the
     * loop, and rules already authorized stay in place on the cloud side. An empty list makes no
     * call and replies with success. The error name covers both directions.
     */
    private void handle(CreateEcsSecurityGroupRuleMsg msg){
        CreateEcsSecurityGroupRuleReply reply = new CreateEcsSecurityGroupRuleReply();
        AliyunClient client = getAliyunClient(msg);

        try{
            for (EcsSecurityGroupRuleProperty property: msg.getRules()){
                addRule(property, msg.getRegionId(), client);
            }
        }catch (ClientException e){
            reply.setError(new AliyunException("AuthorizeSecurityGroupRule", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * The group is created inside the given VPC. Its id is returned as sgId.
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
     * A vSwitch is bound to one zone of the VPC. Its CIDR block must fit inside the VPC's block;
     * otherwise the service rejects the call, and that error comes back in the reply.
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
     * Creating a VPC also yields its virtual router, so both ids are returned.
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
}
