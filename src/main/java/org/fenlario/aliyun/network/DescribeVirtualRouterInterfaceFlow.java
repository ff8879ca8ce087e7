/*
 * Fetches all router interfaces of the datacenter's region with a single sync message and maps
 * each one into a VirtualRouterInterfaceVO. The reply callback builds the list, stores it in the
 * flow data under aliyun.virtual.router.interface and moves the flow on, or fails the flow with
 * the reply's error.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.RouterInterfaceProperty;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeVirtualRouterInterfaceFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");
        // Filled only inside the reply callback and published only on success.
        List list = new ArrayList<>();

        SyncRouterInterfaceMsg rimsg = new SyncRouterInterfaceMsg();
        rimsg.setAccountUuid((String) data.get("aliyun.account.uuid"));
        rimsg.setRegionId(vo.getRegionId());
        // Routed by the datacenter's uuid, unlike the per-VPC routing used for virtual routers.
        bus.makeTargetServiceIdByResourceUuid(rimsg, "aliyun.sdk",vo.getUuid());
        bus.send(rimsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncRouterInterfaceReply rly = ((SyncRouterInterfaceReply) reply.castReply());
                    for (RouterInterfaceProperty property : rly.getVrs()) {
                        VirtualRouterInterfaceVO rivo = new VirtualRouterInterfaceVO();
                        rivo.setDataCenterUuid(vo.getUuid());
                        rivo.setUuid(Platform.getUuid());
                        rivo.setStatus(property.getStatus());
                        rivo.setSpec(property.getSpec());
                        // Unnamed interfaces take their router interface id as name.
                        if(property.getName()==null){
                            rivo.setName(property.getRouterInterfaceId());
                        }else{
                            rivo.setName(property.getName());
                        }
                        rivo.setRouterInterfaceId(property.getRouterInterfaceId());
                        rivo.setRole(property.getRole());
                        rivo.setDescription(property.getDescription());
                        // The type is lowercased before lookup, so VRouterType needs a constant
                        // spelled that way, for example VRouter becomes vrouter; a string with no
                        // matching constant makes valueOf throw IllegalArgumentException.
                        rivo.setvRouterType(VRouterType.valueOf(property.getRouterType().toLowerCase()));
                        // Provider ids for the access point, opposite interface and router are
                        // copied unchanged into these fields.
                        rivo.setAccessPointUuid(property.getAccessPointId());
                        rivo.setOppositeInterfaceUuid(property.getOppositeInterfaceId());
                        rivo.setVirtualRouterUuid(property.getVirtualRouterId());
                        list.add(rivo);
                    }
                    // Stored even when the reply holds no interfaces, so later flows see an empty
                    // list rather than a missing key.
                    data.put("aliyun.virtual.router.interface",list);
                    trigger.next();
                } else {
                    // On failure nothing is written to the flow data.
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
