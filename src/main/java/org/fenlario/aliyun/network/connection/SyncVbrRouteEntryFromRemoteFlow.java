/*
 * Asks the Aliyun VPC connection service to sync the route entries of the virtual border router
 * named in the create-connection message. It builds an inner sync message typed as a vbr, routes
 * it by the vbr uuid and sends it over the cloud bus; the flow only moves on when the reply
 * arrives. Nothing is written to the data map, and a failed reply fails the chain with the reply's
 * error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true,autowire = Autowire.BY_TYPE)
public class SyncVbrRouteEntryFromRemoteFlow extends NoRollbackFlow {
    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public SyncVbrRouteEntryFromRemoteFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {

        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");


        SyncAliyunVpcRouteEntryInnerMsg srlmsg = new SyncAliyunVpcRouteEntryInnerMsg();
        // The router type is passed as the enum constant's name string.
        srlmsg.setvRouterType(VRouterType.vbr.name());
        srlmsg.setvRouterUuid(msg.getVbrUuid());
        // The caller's session is carried over, so the sync runs in the same session as the API
        // call.
        srlmsg.setSession(msg.getSession());
        // The target is chosen from the vbr uuid, so requests about one vbr go to the service
        // instance that owns that resource.
        bus.makeTargetServiceIdByResourceUuid(srlmsg, "aliyun.vpc.connection", msg.getVbrUuid());
        bus.send(srlmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // The flow proceeds or fails only here, inside the reply callback, so run returns
                // before the sync has finished.
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });

    }
}
