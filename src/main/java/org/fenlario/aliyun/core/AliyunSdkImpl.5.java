package org.fenlario.aliyun.core;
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
import com.aliyuncs.exceptions.ClientException;
import java.util.Arrays;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.RouterInterfaceProperty;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterProperty;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Each handler turns one bus message into Aliyun SDK calls and always replies to that message
 * once, after the calls finish. A ClientException becomes the reply's error, labelled with the
 * simple class name of the request that the handler builds. Other runtime exceptions are caught
 * only where a handler catches Exception.
 */
public class AliyunSdkImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);

    @Autowired
    protected CloudBus bus;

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
            // The response body is not used. Only success or a ClientException decides the reply.
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);

    }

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

    private void handle(DeleteEcsSecurityGroupRuleMsg msg) {
        DeleteEcsSecurityGroupRuleReply reply = new DeleteEcsSecurityGroupRuleReply();

        AliyunClient client = getAliyunClient(msg);
        // The direction check ignores case. Any value other than "ingress", including "egress",
        // revokes an egress rule. A null direction throws a NullPointerException, which the
        // ClientException handlers do not catch.
        if (msg.getDirection().equalsIgnoreCase("ingress")) {
            RevokeSecurityGroupRequest request = new RevokeSecurityGroupRequest();
            // Ingress rules match on the source CIDR. The egress branch below matches the same
            // value as the destination CIDR.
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

    private void handle(UpdateVirtualBorderRouterMsg msg) {
        UpdateVirtualBorderRouterReply reply = new UpdateVirtualBorderRouterReply();
        AliyunClient client = getAliyunClient(msg);

        ModifyVirtualBorderRouterAttributeRequest request = new ModifyVirtualBorderRouterAttributeRequest();
        request.setRegionId(msg.getRegionId());
        request.setCircuitCode(msg.getCircuitCode());
        request.setName(msg.getName());
        request.setDescription(msg.getDescription());
        request.setVbrId(msg.getVbrId());
        // Integer.valueOf throws NumberFormatException for a null or non-numeric VLAN id. That
        // happens before the try block, so no reply is sent from here in that case.
        request.setVlanId(Integer.valueOf(msg.getVlanId()));
        request.setLocalGatewayIp(msg.getLocalGatewayIp());
        request.setPeerGatewayIp(msg.getPeerGatewayIp());
        request.setPeeringSubnetMask(msg.getPeeringSubnetMask());
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    private void handle(SyncVirtualBorderRouterMsg msg) {
        SyncVirtualBorderRouterReply reply = new SyncVirtualBorderRouterReply();

        DescribeVirtualBorderRoutersRequest request = new DescribeVirtualBorderRoutersRequest();
        // Only one page is requested, so at most 50 virtual border routers are returned per sync.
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
                // The SDK's numeric VLAN id is stored as a string, the reverse of the conversion
                // in the update handler.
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

    private void handle(ConnectRouterInterfaceMsg msg) {
        ConnectRouterInterfaceReply reply = new ConnectRouterInterfaceReply();

        ConnectRouterInterfaceRequest request = new ConnectRouterInterfaceRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterInterfaceId(msg.getRouterInterfaceId());
        AliyunClient client = getAliyunClient(msg);

        ModifyRouterInterfaceAttributeRequest modifyRequest = new ModifyRouterInterfaceAttributeRequest();
        modifyRequest.setRegionId(msg.getRegionId());
        modifyRequest.setRouterInterfaceId(msg.getRouterInterfaceId());
        modifyRequest.setOppositeInterfaceId(msg.getOppositeRouterInterfaceId());

        DescribeRouterInterfacesRequest describeRequest = new DescribeRouterInterfacesRequest();
        describeRequest.setRegionId(msg.getRegionId());
        DescribeRouterInterfacesRequest.Filter filter = new DescribeRouterInterfacesRequest.Filter();
        filter.setKey("RouterInterfaceId");
        // The filter selects the one interface being connected, so the wait below can read element
        // 0 of the result.
        filter.setValues(Arrays.asList(new String[]{msg.getRouterInterfaceId()}));
        describeRequest.setFilters(Arrays.asList(new DescribeRouterInterfacesRequest.Filter[]{filter}));

        // The calls run in sequence, and the first failure skips the rest. The interface id is
        // paired with its opposite before the connect call, and the connect call comes before the
        // wait for "Active".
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
            // The error is labelled with the connect request's name even when the modify call, the
            // describe call or the wait failed. Catching Exception also covers an
            // InterruptedException thrown by the sleep in the wait.
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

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
        // These three ids are copied only when present. The other opposite fields are copied even
        // when null.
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
            // The reply carries the new interface id only on success. On failure it is left unset.
            reply.setRouterInterfaceId(response.getRouterInterfaceId());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    private void handle(SyncRouterInterfaceMsg msg) {
        SyncRouterInterfaceReply reply = new SyncRouterInterfaceReply();

        DescribeRouterInterfacesRequest request = new DescribeRouterInterfacesRequest();
        // Only one page is requested, so at most 50 router interfaces are returned per sync.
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
            // The operation type ignores case. Any value other than "active" deactivates the
            // interface.
            if (msg.getOpType().equalsIgnoreCase("active")) {
                ActivateRouterInterfaceRequest request = new ActivateRouterInterfaceRequest();
                request.setRegionId(msg.getRegionId());
                request.setRouterInterfaceId(msg.getvRouterInterfaceId());
                AliyunUtils.getAliyunResponse(client.getClient(), request);
                waitRouterInterfaceStatus(client, describeRequest, "Active", 180000);
                // The status is set after the wait returns, whether or not the target status was
                // reached within the limit.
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
            // A fixed label is used because either an activate request or a deactivate request may
            // have failed.
            reply.setError(new AliyunException("update router interface", e));
        }

        bus.reply(msg, reply);
    }

    private void handle(DeleteRouterInterfaceMsg msg) {
        DeleteRouterInterfaceReply reply = new DeleteRouterInterfaceReply();
        DeleteRouterInterfaceRequest request = new DeleteRouterInterfaceRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterInterfaceId(msg.getRouterInterfaceId());
        AliyunClient client = getAliyunClient(msg);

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
            // Status comparisons ignore case, so "InActive" also matches "Inactive". An empty
            // result set makes get(0) throw, and that is reported as an error without sending the
            // delete.
            if (!response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase("InActive")
                && !response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase("Idle")) {
                AliyunUtils.getAliyunResponse(client.getClient(), deactivateRequest);
                // A limit of 12000 ms allows at most 6 sleeps of 2 s after the first check. The
                // connect and update paths use 180000 ms, which allows up to 90 sleeps.
                waitRouterInterfaceStatus(client, describeRequest, "InActive", 12000);
            }
            // The delete is sent even if the wait ended without reaching "InActive".
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (Exception e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }

        bus.reply(msg, reply);
    }

    /**
     * This polls the interface status every 2 s until it matches the target status, ignoring case,
     * or until the time budget is used up. The budget counts only the sleeps, so time spent in the
     * describe calls is not counted and the real wait can exceed timeout. It returns true if a
     * matching status was seen and false otherwise. The handlers in this class do not read the
     * result, so running out of time does not by itself set an error.
     */
    private boolean waitRouterInterfaceStatus(AliyunClient client, DescribeRouterInterfacesRequest request, String status, long timeout) throws Exception {
        long loop = 0;
        DescribeRouterInterfacesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        // A timeout of 0 or less skips the loop, so even a matching first status returns false.
        while (loop < timeout) {
            // The request must filter down to one interface, because only element 0 is read. An
            // empty set throws IndexOutOfBoundsException, which the callers' catch (Exception)
            // turns into an error reply.
            if (response.getRouterInterfaceSet().get(0).getStatus().equalsIgnoreCase(status)) {
                break;
            }
            Thread.sleep(2000);
            logger.debug(String.format("router interface status is: %s", response.getRouterInterfaceSet().get(0).getStatus()));
            // The status fetched on the last pass is not checked once loop reaches the timeout.
            // With 12000 ms, the seventh describe call is the last one and its status is not
            // examined.
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            loop += 2000;
        }
        // Leaving through the break keeps loop below timeout, which makes this test true exactly
        // when a match was seen.
        if (loop < timeout) {
            return true;
        }
        return false;
    }
}
