/*
 * Workflow step that links the first router interface to the second. It reads both interface
 * records from the flow data, records vo2's uuid as vo1's opposite interface, and sends a
 * ConnectRouterInterfaceMsg to the aliyun.sdk service chosen by the virtual border router's uuid.
 * AliyunNetworkServiceBase$95$1 handles the reply: it persists both records and then advances or
 * fails the flow.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class AliyunNetworkServiceBase$95
implements Flow {
    String __name__;
    final AliyunNetworkServiceBase base;
    private final APICreateRouterInterfacePairRemoteMsg msg;

    AliyunNetworkServiceBase$95(AliyunNetworkServiceBase base, APICreateRouterInterfacePairRemoteMsg msg) {
        this.base = base;
        this.msg = msg;
        // The step name embeds the access point uuid; for example, access point ap-1 gives
        // connecting-interface1-to-interface2-on-access-point-ap-1.
        this.__name__ = String.format("connecting-interface1-to-interface2-on-access-point-%s", msg.getAccessPointUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        // Earlier steps must have put vo1 and vo2 into data; if either entry is missing, the call
        // two lines down throws a NullPointerException.
        VirtualRouterInterfaceVO vo1 = (VirtualRouterInterfaceVO)data.get("vo1");
        VirtualRouterInterfaceVO vo2 = (VirtualRouterInterfaceVO)data.get("vo2");
        vo1.setOppositeInterfaceUuid(vo2.getUuid());
        ConnectRouterInterfaceMsg crimsg = new ConnectRouterInterfaceMsg();
        crimsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        crimsg.setRegionId(this.base.getRegionIdFromDataCenterUuid(this.msg.getDataCenterUuid()));
        crimsg.setRouterInterfaceId(vo1.getRouterInterfaceId());
        crimsg.setOppositeRouterInterfaceId(vo2.getRouterInterfaceId());
        this.base.bus.makeTargetServiceIdByResourceUuid(crimsg, "aliyun.sdk", this.msg.getvBorderRouterUuid());
        this.base.bus.send(crimsg, new AliyunNetworkServiceBase$95$1(this, trigger, new AsyncBackup[0], vo1, vo2, data, trigger));
    }

    /**
     * This rollback is empty, so the opposite uuid set on vo1 is not reverted by this step.
     */
    public void rollback(FlowRollback trigger, Map data) {
    }
}
