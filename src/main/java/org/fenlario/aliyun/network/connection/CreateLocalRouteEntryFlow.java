/*
 * Adds a route entry for the VPC CIDR on the local virtual router when a connection between an L3
 * network and an Aliyun vSwitch is created. run skips inbound requests and otherwise starts an
 * inner chain. The chain's first step finds or creates the router VM's route table, and
 * CreateLocalRouteEntryFlow$2 then stores the entry and syncs the table. The done handler ($3)
 * advances this flow's trigger and the error handler ($4) fails it. The entry uuid recorded under
 * "vrouter-entry" in this flow's map lets rollback delete the entry, with the reply going to
 * CreateLocalRouteEntryFlow$5.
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
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vrouterRoute.VRouterRouteEntryDeletionMsg;
import org.fenlario.vrouterRoute.VRouterRouteTableVO;
import org.fenlario.vrouterRoute.VirtualRouterVRouterRouteTableRefVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateLocalRouteEntryFlow implements Flow {
    static final CLogger logger = Utils.getLogger(CreateLocalRouteEntryFlow.class);

    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public CreateLocalRouteEntryFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");
        // A direction of "in" in any letter case, such as "IN", skips the step; any other value,
        // such as "out", creates the entry.
        if (msg.getDirection().equalsIgnoreCase("in")) {
            trigger.next();
            return;
        }

        // Both values must already be in the data map. vpcCidr becomes the entry's destination,
        // and the router VM uuid names the chain and selects its table.
        final String vpcCidr = (String) data.get("ecs.vpc.cidr");
        String vRouterVmUuid = (String) data.get("local.vrouter.uuid");

        // run returns after starting the chain; the done and error handlers attached below are the
        // only place the trigger is advanced or failed.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-local-vrouter-entry-%s", vRouterVmUuid));
        // This step has no rollback, so a table and reference row it creates remain even if the
        // next step fails.
        chain.then(new NoRollbackFlow() {
            String __name__ = "create-router-table-in-vrouter-if-not-existed";

            @Override
            public void run(final FlowTrigger trigger, Map data) {
                String vRouterTableUuid = HybridUtils.getVirtualRouterTableUuidFromVmUuid(dbf, vRouterVmUuid);
                // A null result means the router VM has no route table yet, so one is created and
                // then linked to the VM by a reference row.
                if (vRouterTableUuid == null) {
                    // create table
                    VRouterRouteTableVO vo = new VRouterRouteTableVO();
                    vo.setUuid(Platform.getUuid());
                    // The table name ends with the current time in milliseconds.
                    vo.setName(String.format("Auto-Created-%s", System.currentTimeMillis()));
                    vo.setType("User");
                    vo.setDescription("auto created route table for create connection by zstack");

                    dbf.persistAndRefresh(vo);
                    vRouterTableUuid = vo.getUuid();

                    VirtualRouterVRouterRouteTableRefVO vo1 = new VirtualRouterVRouterRouteTableRefVO();
                    vo1.setRouteTableUuid(vRouterTableUuid);
                    vo1.setVirtualRouterVmUuid(vRouterVmUuid);
                    dbf.persistAndRefresh(vo1);
                }

                // The table uuid reaches the next step through the inner chain's data map under
                // "table".
                data.put("table", vRouterTableUuid);
                trigger.next();
            }
        }).then(new CreateLocalRouteEntryFlow$2(this, vpcCidr, msg, data))
                .done(new CreateLocalRouteEntryFlow$3(this, trigger, new AsyncBackup[0], trigger))
                .error(new CreateLocalRouteEntryFlow$4(this, trigger, new AsyncBackup[0], trigger)).start();
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        // Only the sync-reply callbacks set this key, after a successful sync, so a skipped
        // inbound request or a failed creation leaves it null.
        String uuid = (String) data.get("vrouter-entry");
        if (uuid != null) {

            VRouterRouteEntryDeletionMsg dmsg = new VRouterRouteEntryDeletionMsg();
            dmsg.setUuid(uuid);
            bus.makeTargetServiceIdByResourceUuid(dmsg, "vrouterRoute", dmsg.getUuid());
            bus.send(dmsg, new CreateLocalRouteEntryFlow$5(this, trigger, new AsyncBackup[0], dmsg, trigger));
        } else {
            // With no entry to remove, rollback continues immediately.
            trigger.rollback();
        }
    }
}
