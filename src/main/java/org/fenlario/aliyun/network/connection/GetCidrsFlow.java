/*
 * Gathers the addresses needed to connect an L3 network to an Aliyun VPC, reading the
 * create-connection message from the shared data map under "msg". It finds the virtual router on
 * the L3 network, takes the network's first CIDR and reads the VPC's CIDR block, storing each
 * under its own key in the same map. The flow stops with a failure at the first missing piece, and
 * only calls next once all three keys are set; as a NoRollbackFlow it has nothing to undo.
 */
package org.fenlario.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.network.NetworkUtils;

@Configurable(preConstruction = true,autowire = Autowire.BY_TYPE)
public class GetCidrsFlow extends NoRollbackFlow {
    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public GetCidrsFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {

        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg)data.get("msg");

        // the virtual router nic is the one whose ip is the gateway of the l3 network
        List<VmNicVO> nicVOs = SQL.New("select a from VmNicVO a " +
                "where a.l3NetworkUuid = :l3 " +
                "and a.gateway=a.ip")
                .param("l3", msg.getL3networkUuid())
                .list();

        // An empty result fails the flow before any key is written to the data map.
        if (nicVOs == null || nicVOs.size() == 0) {
            trigger.fail(Platform.operr("No Such VRouter nic found for l3network: %s", msg.getL3networkUuid()));
            return;
        }

        // When several nics match, only the first one's vm instance uuid is kept.
        data.put("local.vrouter.uuid", nicVOs.get(0).getVmInstanceUuid());


        L3NetworkVO l3vo = dbf.findByUuid(msg.getL3networkUuid(), L3NetworkVO.class);
        List<String> localCidrs = new ArrayList<>();
        // Every ip range of the network is collected, in the order the L3 record returns them.
        l3vo.getIpRanges().forEach(ipRangeVO -> {
            localCidrs.add(ipRangeVO.getNetworkCidr());
        });
        // A network without ip ranges has no local CIDR, so the flow fails here.
        if (localCidrs.size() == 0) {
            trigger.fail(Platform.operr("No Such Cidr found for l3network: %s", msg.getL3networkUuid()));
            return;
        }
        // Only the first range's CIDR is used, stored as a one-element list after formatting by
        // NetworkUtils.
        data.put("local.vrouter.cidr", CollectionDSL.list(NetworkUtils.fmtCidr(localCidrs.get(0))));


        EcsVpcVO vpcVO = dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);
        if (vpcVO == null) {
            // A missing VPC record fails with its own Aliyun error code rather than a generic
            // operation error.
            trigger.fail(Platform.err(AliyunErrors.NO_SUCH_ECS_VPC,"No Such Ecs VPC found: %s", msg.getVpcUuid()));
            return;
        }
        data.put("ecs.vpc.cidr", vpcVO.getCidrBlock());

        // All three keys are set by now, so later flows can read them.
        trigger.next();


    }
}
