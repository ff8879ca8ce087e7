package org.fenlario.aliyun.core;

import com.aliyuncs.ecs.model.v20140526.DescribeImagesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupAttributeResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeSecurityGroupsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVSwitchesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVSwitchesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVpcsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVpcsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesResponse;
import com.aliyuncs.exceptions.ClientException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.ecs.DescribeEcsInstanceRemoteMsg;
import org.fenlario.header.aliyun.ecs.DescribeEcsInstanceRemoteReply;
import org.fenlario.header.aliyun.image.EcsImageProperty;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyMsg;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyReply;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchProperty;
import org.fenlario.header.aliyun.network.vpc.EcsVpcProperty;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyReply;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyReply;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyMsg;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyReply;
import org.fenlario.header.identityzone.SelectValidIdentityZoneMsg;
import org.fenlario.header.identityzone.SelectValidIdentityZoneReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Answers Aliyun bus messages by calling the ECS API through an AliyunClient and mapping each
 * response into a reply. Every handler replies exactly once, and a ClientException is carried in
 * the reply as an error instead of being thrown.
 */
public class AliyunSdkImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);

    @Autowired
    protected CloudBus bus;

    private void handle(DescribeEcsInstanceRemoteMsg msg) {
        DescribeEcsInstanceRemoteReply reply = new DescribeEcsInstanceRemoteReply();
        DescribeInstancesRequest request = new DescribeInstancesRequest();
        // Only one page is requested, so at most 50 instances are returned.
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        // The instance filter is sent as a JSON array string. For example, an ecsId of abc is sent
        // as ["abc"].
        request.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            // The reply is filled only when exactly one instance comes back. With no match, ecsId
            // stays null and no error is set.
            if (response.getInstances().size() == 1) {
                reply.setEcsId(response.getInstances().get(0).getInstanceId());
                DescribeImagesRequest imagesRequest = new DescribeImagesRequest();
                imagesRequest.setRegionId(msg.getRegionId());
                imagesRequest.setImageId(reply.getEcsId());
                DescribeImagesResponse imagesResponse = AliyunUtils.getAliyunResponse(client.getClient(), imagesRequest);
                if (imagesResponse.getImages().size() == 1) {
                    reply.setEcsImageId(imagesResponse.getImages().get(0).getImageId());
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        // The reply is sent on both the success and the error path.
        bus.reply(msg, reply);
    }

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
        // If several switches are flagged as default, the last one seen wins.
        if (vSwitch.getIsDefault() == true) {
            reply.setDefaultVSwitchId(vSwitch.getVSwitchId());
        }
    }

    private void handle(SyncVSwitchPropertyMsg msg) {
        SyncVSwitchPropertyReply reply = new SyncVSwitchPropertyReply();
        DescribeVSwitchesRequest request = new DescribeVSwitchesRequest();
        // Only one page is read, so at most 50 VSwitches reach the reply.
        request.setPageSize(50);
        if (msg.getvSwitchId() != null) {
            request.setVSwitchId(msg.getvSwitchId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVSwitchesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            response.getVSwitches().forEach(vs -> {
                setVSwitchReply(reply, vs);
            });
            // The region id is set only when the call succeeds.
            reply.setRegionId(msg.getRegionId());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    private void handle(SelectValidIdentityZoneMsg msg) {
        SelectValidIdentityZoneReply reply = new SelectValidIdentityZoneReply();
        DescribeZonesRequest request = new DescribeZonesRequest();
        request.setRegionId(msg.getRegionId());
        List<DescribeZonesResponse.Zone> chosen = new ArrayList<>();
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            if (msg.getZoneId() != null) {
                for (DescribeZonesResponse.Zone z : response.getZones()) {
                    if (msg.getZoneId().equals(z.getZoneId())) {
                        if (z.getAvailableResourceCreation().contains("VSwitch")) {
                            // A zone is usable only if it can create a VSwitch (VPC) and offers at
                            // least one IO-optimized disk category, either cloud_ssd or
                            // cloud_efficiency.
                            if (!z.getAvailableDiskCategories().contains("cloud_ssd") &&
                                    !z.getAvailableDiskCategories().contains("cloud_efficiency")) {
                                reply.setError(Platform.operr("the izone chosen by user doesn't support IoOptimized"));
                            } else {
                                setInstanceTypeReply(reply, z);
                            }
                        } else {
                            reply.setError(Platform.operr("the izone chosen by user doesn't support VPC"));
                        }
                        // Zone ids are unique in the response, so the first match decides the
                        // outcome, whether that is an error or the zone's data.
                        break;
                    }
                }
            } else {
                for (DescribeZonesResponse.Zone z : response.getZones()) {
                    // Zones on the skip list are never chosen, even when they qualify.
                    if (msg.getSkipList().contains(z.getZoneId())) {
                        continue;
                    }
                    if (z.getAvailableResourceCreation().contains("VSwitch") &&
                            (z.getAvailableDiskCategories().contains("cloud_ssd") ||
                                    z.getAvailableDiskCategories().contains("cloud_efficiency"))) {
                        chosen.add(z);
                    }
                }

                // When no zone qualifies, the reply stays empty here and the check after the try
                // block turns that into an error.
                if (chosen.size() > 0) {
                    // prefer the zone offering the most instance types
                    Collections.sort(chosen, new Comparator<DescribeZonesResponse.Zone>() {
                        @Override
                        public int compare(DescribeZonesResponse.Zone o1, DescribeZonesResponse.Zone o2) {
                            // Sorts in descending order of instance-type count, so the first
                            // element offers the most types. For example, with sizes 12 and 30
                            // this returns 18, which places the 30-type zone first. Both sizes are
                            // non-negative, so the subtraction cannot overflow.
                            return (o2.getAvailableInstanceTypes().size() - o1.getAvailableInstanceTypes().size());
                        }
                    });

                    setInstanceTypeReply(reply, chosen.get(0));
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        // Only the auto-select path gets this error. If a zone id was given but no zone in the
        // response matches it, the reply goes out with no instance type and no error.
        if (msg.getZoneId() == null && reply.getInstanceType() == null && reply.getError() == null) {
            reply.setError(Platform.operr("no identity zones can be used now"));
        }
        bus.reply(msg, reply);
    }

    /**
     * Joins the items with commas and leaves no trailing comma, so ["a","b"] becomes "a,b". A null
     * or empty list gives null, not an empty string.
     */
    private String listToString(List<String> strList) {
        if (strList == null || strList.size() == 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        strList.forEach(str -> buffer.append(str).append(","));
        // Removes the comma left after the last item. This is reached only when the list holds at
        // least one element.
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    private void setInstanceTypeReply(SelectValidIdentityZoneReply reply, DescribeZonesResponse.Zone z) {
        reply.setDiskCategories(listToString(z.getAvailableDiskCategories()));
        reply.setInstanceType(listToString(z.getAvailableInstanceTypes()));
        reply.setResourceType(listToString(z.getAvailableResourceCreation()));
        reply.setIzoneId(z.getZoneId());
        reply.setIzoneName(z.getLocalName());
    }

    private void handle(SyncSecurityGroupPropertyMsg msg) {
        SyncSecurityGroupPropertyReply reply = new SyncSecurityGroupPropertyReply();
        DescribeSecurityGroupsRequest request = new DescribeSecurityGroupsRequest();
        request.setRegionId(msg.getRegionId());
        String vpcId = msg.getVpcId();
        // Only one page is read, so at most 50 groups are returned for the VPC.
        request.setPageSize(50);
        AliyunClient client = getAliyunClient(msg);
        try {
            request.setVpcId(vpcId);
            DescribeSecurityGroupsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            if (response.getSecurityGroups() != null) {
                for (DescribeSecurityGroupsResponse.SecurityGroup sg: response.getSecurityGroups()) {
                    // Each group triggers a further remote call for its rules. If one of those
                    // calls fails, the reply carries the error along with the groups already
                    // added.
                    addSecurityGroup(client, reply, sg, vpcId);
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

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
            rule.setDescription(response.getDescription());
            rule.setCreateDate(permission.getCreateTime());
            // Egress rules take the destination CIDR and all other rules take the source CIDR, so
            // cidrIp always holds the remote side of the rule.
            if (permission.getDirection().equalsIgnoreCase("Egress")) {
                rule.setCidrIp(permission.getDestCidrIp());
            } else {
                rule.setCidrIp(permission.getSourceCidrIp());
            }
            rules.add(rule);
        }
        return rules;
    }

    private void handle(SyncVpcPropertyMsg msg) {
        SyncVpcPropertyReply reply = new SyncVpcPropertyReply();
        // The region id is set before the call, so it is present in the reply even when the call
        // fails.
        reply.setRegionId(msg.getRegionId());
        DescribeVpcsRequest request = new DescribeVpcsRequest();
        // Only one page is read, so at most 50 VPCs are returned.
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

    private void handle(DescribeDataCenterPropertyMsg msg) {
        DescribeDataCenterPropertyReply reply = new DescribeDataCenterPropertyReply();
        DescribeRegionsRequest request = new DescribeRegionsRequest();
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeRegionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeRegionsResponse.Region region : response.getRegions()) {
                // Region ids are matched exactly and case-sensitively. The first match ends the
                // search.
                if (region.getRegionId().equals(msg.getRegionId())) {
                    reply.setRegionId(region.getRegionId());
                    reply.setRegionName(region.getLocalName());
                    break;
                }
            }
            // If no region in the response matches, the reply carries an error naming the
            // requested id.
            if (reply.getRegionId() == null) {
                reply.setError(Platform.operr("regionId[%s] is invalid by aliyun!", msg.getRegionId()));
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(SyncEcsImageFromRemoteMsg msg) {
        SyncEcsImageFromRemoteReply reply = new SyncEcsImageFromRemoteReply();
        reply.setRegionId(msg.getRegionId());
        DescribeImagesRequest request = new DescribeImagesRequest();
        // Only one page is read, so at most 50 images are returned.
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
                property.setFormat(img.getOSType());
                property.setName(img.getImageName());
                property.setImageType(img.getImageOwnerAlias());
                property.setDescription(img.getDescription());
                property.setCreationTime(img.getCreationTime());
                // Checksum tags are read only when custom images were requested, which is decided
                // by comparing the requested alias to the enum name. Tags other than the two
                // checksum keys are ignored.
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
}
