/*
 * Asks the remote side to sync the route entries of the VPC named in a create-connection request.
 * It reads the API message from the shared data map, resolves the VPC's vrouter UUID, stores it
 * back into the map, and sends an inner sync message over the bus. The flow moves on only when the
 * reply reaches the callback.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SyncVpcRouteEntryFromRemoteFlow extends NoRollbackFlow {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public SyncVpcRouteEntryFromRemoteFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The map must hold the API message under "msg"; a missing entry or another type fails
        // here, before anything is sent.
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");
        String vRouterUuid = HybridUtilsForAliyun.getVRouterUuidFromVpcUuid(dbf, msg.getVpcUuid());
        // Written before the send, so the UUID is already in the shared map whatever the sync
        // reply turns out to be.
        data.put("vpc.vrouter.uuid", vRouterUuid);
        SyncAliyunVpcRouteEntryInnerMsg srlmsg = new SyncAliyunVpcRouteEntryInnerMsg();
        srlmsg.setvRouterType(VRouterType.vrouter.name());
        srlmsg.setvRouterUuid(vRouterUuid);
        srlmsg.setSession(msg.getSession());
        // The target service is derived from "aliyun.vpc.connection" and the VBR UUID, not from
        // the VPC.
        bus.makeTargetServiceIdByResourceUuid(srlmsg, "aliyun.vpc.connection", msg.getVbrUuid());
        // The trigger also serves as the callback's async backup; run returns at once, and the
        // trigger is completed only inside the callback.
        bus.send(srlmsg, new SyncVpcRouteEntryFromRemoteFlow$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
