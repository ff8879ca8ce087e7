/*
 * Fetches the virtual border routers of a data center's region from the SDK service and turns each
 * returned property into a new VirtualBorderRouterVO. run reads the data center and account uuid
 * from the shared flow data map, sends one sync message and hands the reply to VbrSyncCallBack. On
 * success that callback fills vbrvos through addVBR and publishes the list under
 * "aliyun.virtual.border_router" for later flows. On failure it fails the flow with the reply's
 * error. Nothing is rolled back.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterProperty;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeVirtualBorderRouterFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;

    /**
     * Filled by addVBR from the reply callback and then put into the data map by reference, so
     * later flows see this same list object.
     */
    List<VirtualBorderRouterVO> vbrvos = Collections.synchronizedList(new ArrayList<>());

    /**
     * Each property becomes a fresh VO with a newly generated uuid, so running the flow again
     * yields new rows rather than matching existing ones.
     */
    final void addVBR(SyncVirtualBorderRouterReply reply, String dcUuid) {
        for(VirtualBorderRouterProperty property : reply.getVbrs()){
            VirtualBorderRouterVO vbrvo = new VirtualBorderRouterVO();

            vbrvo.setUuid(Platform.getUuid());
            vbrvo.setDescription(property.getDescription());
            // When a router has no name, its VBR id is used instead, so the name is never left
            // null just because the provider omitted it.
            if(property.getName() == null){
                vbrvo.setName(property.getVbrId());
            }else{
                vbrvo.setName(property.getName());
            }
            vbrvo.setStatus(property.getStatus());
            vbrvo.setCircuitCode(property.getCircuitCode());
            vbrvo.setLocalGatewayIp(property.getLocalGatewayIp());
            vbrvo.setPeerGatewayIp(property.getPeerGatewayIp());
            vbrvo.setPeeringSubnetMask(property.getPeeringSubnetMask());
            vbrvo.setPhysicalConnectionId(property.getPhysicalConnectionId());
            vbrvo.setPhysicalConnectionStatus(property.getPhysicalConnectionStatus());
            vbrvo.setVlanId(property.getVlanId());
            vbrvo.setVbrId(property.getVbrId());
            vbrvo.setVlanInterfaceId(property.getVlanInterfaceId());
            vbrvo.setDataCenterUuid(dcUuid);
            // The provider's access point id is stored as-is in the access point uuid field.
            vbrvo.setAccessPointUuid(property.getAccessPointId());

            vbrvos.add(vbrvo);
        }
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Precondition: the data map must hold a DataCenterVO under "datacenter_spec"; if it is
        // missing, vo.getRegionId() throws.
        DataCenterVO vo = (DataCenterVO)data.get("datacenter_spec");
        SyncVirtualBorderRouterMsg vbrmsg = new SyncVirtualBorderRouterMsg();

        vbrmsg.setRegionId(vo.getRegionId());
        vbrmsg.setAccountUuid((String)data.get("aliyun.account.uuid"));
        // Routes the message to the "aliyun.sdk" service, chosen by the data center's uuid.
        bus.makeTargetServiceIdByResourceUuid(vbrmsg, "aliyun.sdk", vo.getUuid());
        // run returns without calling the trigger; the flow only moves on when VbrSyncCallBack
        // handles the reply.
        bus.send(vbrmsg, new VbrSyncCallBack(this, vo, data, trigger));
    }
}
