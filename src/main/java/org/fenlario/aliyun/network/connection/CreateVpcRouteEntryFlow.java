/*
 * Creates route entries in a VPC virtual router for each local CIDR of an inbound connection, with
 * a router interface as the next hop, and deletes them again on rollback. run takes the API
 * message and the keys "vpc.ri.id", "local.vrouter.cidr" and "vpc.vrouter.uuid" from the shared
 * flow data. It checks the router's stored entries for overlaps, then runs a nested chain with one
 * create step per CIDR over the cloud bus. The created inventories are stored under "entry" only
 * when that inner chain succeeds, and rollback reads that key to delete each one.
 */
package org.fenlario.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.notification.N;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.network.NetworkUtils;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVpcRouteEntryFlow implements Flow {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public CreateVpcRouteEntryFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");

        // outbound connections need no route entry in the vpc vrouter
        if (msg.getDirection().equalsIgnoreCase("out")) {
            trigger.next();
            return;
        }

        final String vpcRiId = (String) data.get("vpc.ri.id");
        final List<String> localCidrs = (List<String>) data.get("local.vrouter.cidr");
        final List<String> skipCidrs = new ArrayList<>();
        final String vRouterUuid = (String) data.get("vpc.vrouter.uuid");
        // Loads every stored entry of this router, selecting only two columns: index 0 is the
        // destination CIDR and index 1 is the next hop id, as read below.
        List<Tuple> tuples = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, vRouterUuid)
                .select(VpcVirtualRouteEntryVO_.destinationCidrBlock, VpcVirtualRouteEntryVO_.nextHopId).listTuple();
        for(Tuple tuple: tuples){
            String tupleCidr = tuple.get(0,String.class);
            for(String cidr:localCidrs){
                if(!tupleCidr.equals("0.0.0.0/0") && !cidr.equals("0.0.0.0/0") && NetworkUtils.isCidrOverlap(tupleCidr,cidr)){
                    // An overlapping entry that already points at this router interface is reused
                    // and not created again. The same CIDR may be added to skipCidrs more than
                    // once, which is harmless because it is only tested with contains.
                    if(tuple.get(1,String.class).equals(vpcRiId))
                    {
                        N.New().info_("local cidr and entry is already existed in vrouter [%s], skip create entry",vRouterUuid);
                        skipCidrs.add(cidr);
                    }
                    else
                    {
                        // Fails before anything is created, so this flow has no remote entry to
                        // undo. A CIDR already marked as skipped still fails here if a later
                        // overlapping entry has a different next hop.
                        trigger.fail(Platform.operr("custom cidr [%s] is already existed in vrouter [%s], it is overlapped with target cidr [%s], please check and delete it first.",tuple.get(0,String.class), vRouterUuid, cidr));
                        return;
                    }
                }
            }
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("create vpc route entry");
        // If every CIDR is skipped, the chain has no steps but still reaches done, and "entry" is
        // then set to an empty list.
        chain.allowEmptyFlow();

        // Shared by all steps and filled only after each successful reply, in the order the chain
        // runs the steps.
        final List<VpcVirtualRouteEntryInventory> entries = new ArrayList<>();
        for (final String cidr : localCidrs) {
            if(skipCidrs.contains(cidr)){
                continue;
            }
            chain.then(new Flow() {
                // Set only when this step's create succeeds, so its rollback can tell whether
                // there is a remote entry to remove.
                private VpcVirtualRouteEntryInventory createdEntry;

                @Override
                public void run(final FlowTrigger trigger, Map data) {
                    CreateAliyunVpcRouteEntryInnerMsg cremsg = new CreateAliyunVpcRouteEntryInnerMsg();
                    cremsg.setSession(msg.getSession());
                    cremsg.setDstCidrBlock(cidr);
                    cremsg.setNextHopType(NextHopType.routerinterface.toString());
                    cremsg.setNextHopId(vpcRiId);
                    cremsg.setvRouterType(VRouterType.vrouter.toString());
                    cremsg.setvRouterUuid(vRouterUuid);
                    // The create message is routed by the connection's VBR uuid, while the deletes
                    // below are routed by the entry's own uuid.
                    bus.makeTargetServiceIdByResourceUuid(cremsg, "aliyun.network", msg.getVbrUuid());
                    bus.send(cremsg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                trigger.fail(reply.getError());
                            } else {
                                CreateAliyunVpcRouteEntryInnerReply rly = reply.castReply();
                                createdEntry = rly.getInventory();
                                entries.add(rly.getInventory());
                                trigger.next();
                            }
                        }
                    });
                }

                @Override
                public void rollback(final FlowRollback trigger, Map data) {
                    // Runs when a later step in the inner chain fails, so entries created earlier
                    // in the same run are removed.
                    VpcVirtualRouteEntryInventory inventory = createdEntry;
                    // This step has not created an entry yet, so there is nothing to
                    // delete.
                    if (inventory == null) {
                        trigger.rollback();
                        return;
                    }

                    DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
                    dremsg.setSession(msg.getSession());
                    dremsg.setUuid(inventory.getUuid());
                    bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
                    // The reply is ignored, so the rollback always carries on, even if the delete
                    // fails.
                    bus.send(dremsg, new CloudBusCallBack(msg) {
                        @Override
                        public void run(MessageReply reply) {
                            trigger.rollback();
                        }
                    });
                }
            });
        }
        chain.done(new FlowDoneHandler(trigger) {
            @Override
            public void handle(Map chainData) {
                // Writes to the outer flow's data map, not the inner chain's map, so the outer
                // rollback can find the entries.
                data.put("entry", entries);
                trigger.next();
            }
        }).error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The inner chain has already rolled back its own steps, and "entry" was never
                // stored, so the rollback below will not try to delete those entries a second
                // time.
                trigger.fail(errCode);
            }
        }).start();
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");

        final List<VpcVirtualRouteEntryInventory> inventories = (List<VpcVirtualRouteEntryInventory>) data.get("entry");
        // A null or empty list covers the outbound case, the all-skipped case and a run that
        // failed before the inner chain finished.
        if (inventories == null || inventories.size() == 0) {
            trigger.rollback();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("delete vpc route entry");
        chain.allowEmptyFlow();

        for (final VpcVirtualRouteEntryInventory inventory : inventories) {
            // Each delete step moves on whatever the reply says, so one failed delete does not
            // stop the remaining ones.
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(final FlowTrigger trigger, Map data) {
                    DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
                    dremsg.setSession(msg.getSession());
                    dremsg.setUuid(inventory.getUuid());
                    bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", inventory.getUuid());
                    bus.send(dremsg, new CloudBusCallBack(msg) {
                        @Override
                        public void run(MessageReply reply) {
                            trigger.next();
                        }
                    });
                }
            });
        }
        // Both done and error end by continuing the outer rollback, so this flow never blocks the
        // flows rolled back after it.
        chain.done(new FlowDoneHandler(trigger) {
            @Override
            public void handle(Map data) {
                trigger.rollback();
            }
        }).error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                trigger.rollback();
            }
        }).start();
    }
}
