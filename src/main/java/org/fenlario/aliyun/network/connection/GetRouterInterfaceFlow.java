/*
 * Checks that the virtual border router named in the create-connection message is paired with the
 * VPC's vrouter, and records the two router interface ids for later flows. It finds the vbr's
 * interface by data center and router uuid, follows its opposite interface uuid, and compares that
 * interface's router with the vrouter resolved from the VPC uuid. A missing vbr interface or a
 * mismatch fails the trigger; otherwise the ids go into the data map under "vbr.ri.id" and
 * "vpc.ri.id" before next is called.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO_;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class GetRouterInterfaceFlow extends NoRollbackFlow {
    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public GetRouterInterfaceFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {

        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");
        VirtualBorderRouterVO vbrVO = dbf.findByUuid(msg.getVbrUuid(), VirtualBorderRouterVO.class);
        // The interface must match both the vbr's data center and the vbr's own uuid; find yields
        // one interface for that pair.
        VirtualRouterInterfaceVO vbrri = Q.New(VirtualRouterInterfaceVO.class)
                .eq(VirtualRouterInterfaceVO_.dataCenterUuid, vbrVO.getDataCenterUuid())
                .eq(VirtualRouterInterfaceVO_.virtualRouterUuid, vbrVO.getUuid())
                .find();
        // Without a vbr-side interface there is no opposite side to check, so the flow fails with
        // a dedicated error code.
        if (vbrri == null) {
            trigger.fail(Platform.err(AliyunErrors.NO_SUCH_ROUTER_INTERFACE, "no such router interface in vbr: %s", msg.getVbrUuid()));
            return;
        }

        // the opposite interface of the vbr must belong to the vpc's vrouter
        String vrUuid = HybridUtilsForAliyun.getVRouterUuidFromVpcUuid(dbf, msg.getVpcUuid());
        VirtualRouterInterfaceVO vpcri = dbf.findByUuid(vbrri.getOppositeInterfaceUuid(), VirtualRouterInterfaceVO.class);
        // The comparison runs on the stored interface's router uuid, so a null vrUuid also counts
        // as not paired and fails.
        if (!vpcri.getVirtualRouterUuid().equals(vrUuid)) {
            trigger.fail(Platform.err(AliyunErrors.VIRTUALROUTER_NOT_PAIRED,
                    "the interface [%s and %s] doesn't matched vbr-%s and vrouter-%s, which belong to vpc-%s",
                    vbrri.getUuid(), vpcri.getUuid(),msg.getVbrUuid(), vrUuid,msg.getVpcUuid()));
            return;
        }

        // The Aliyun-side router interface ids are stored, not the local uuids used in the
        // lookups.
        data.put("vbr.ri.id", vbrri.getRouterInterfaceId());
        data.put("vpc.ri.id", vpcri.getRouterInterfaceId());

        trigger.next();


    }
}
