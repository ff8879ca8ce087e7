/*
 * Sets up routing in an Aliyun VBR for a connection between an L3 network and a VSwitch, as one
 * flow of a larger chain. That chain's data map carries the API message, the local cidr list, the
 * VPC cidr and the VBR router interface id. run queries the VBR's existing route entries once,
 * then runs an inner chain of two steps: a route to the VPC cidr through CreateEntryPointFlow,
 * then a default route to the product network router interface, with each step skipped for the
 * "in" direction. On success, the created inventories are copied into the outer data as entry1 and
 * entry2, which rollback deletes in reverse order through a second chain.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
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
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVbrRouteEntryFlow implements Flow {
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Bus used by this flow and its inner steps, and by CreateEntryPointFlow through its
     * parentFlow reference.
     */
    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public CreateVbrRouteEntryFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg =
                (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");

        List localCidrs = (List) data.get("local.vrouter.cidr");
        String vpcCidr = (String) data.get("ecs.vpc.cidr");
        String vbrRiId = (String) data.get("vbr.ri.id");

        FlowChain createRouteEntryChain = FlowChainBuilder.newSimpleFlowChain();
        createRouteEntryChain.setName(String.format("create-route-entry-in-vbr-%s", msg.getVbrUuid()));

        // Snapshot of (destination cidr, next hop id) rows for the VBR, taken once before the
        // chain starts; both steps check against it, so an entry made by the first step is not in
        // it.
        List existedEntries = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, msg.getVbrUuid())
                .select(VpcVirtualRouteEntryVO_.destinationCidrBlock, VpcVirtualRouteEntryVO_.nextHopId)
                .listTuple();

        // The outer trigger is passed in as well; the inner chain's own trigger reaches run
        // separately.
        createRouteEntryChain.then(new CreateEntryPointFlow(this, msg, existedEntries, vpcCidr, vbrRiId, trigger));

        createRouteEntryChain.then(new Flow() {
            String __name__ = "create-route-entry-to-product-network";

            @Override
            public void run(FlowTrigger trigger1, Map data1) {
                if (msg.getDirection().equalsIgnoreCase("in")) {
                    trigger1.next();
                    return;
                }

                // Read from the inner chain's data, not the outer map; with no router interface to
                // the product network there is nothing to route to, so the step is skipped.
                String hybridRiUuid = (String) data1.get("vbr.ri.to.product.network");
                if (hybridRiUuid == null) {
                    trigger1.next();
                    return;
                }

                // Any existing entry that already points at that router interface, whatever its
                // cidr, counts as done, so no second default route is made.
                for (Object existedEntry : existedEntries) {
                    Tuple t = (Tuple) existedEntry;
                    String nextHopId = t.get(1, String.class);
                    if (nextHopId.equals(hybridRiUuid)) {
                        trigger1.next();
                        return;
                    }
                }

                CreateAliyunVpcRouteEntryInnerMsg cmsg = new CreateAliyunVpcRouteEntryInnerMsg();
                cmsg.setSession(msg.getSession());
                cmsg.setDstCidrBlock("0.0.0.0/0");
                cmsg.setNextHopType(NextHopType.routerinterface.toString());
                cmsg.setNextHopId(hybridRiUuid);
                cmsg.setvRouterType(VRouterType.vbr.toString());
                cmsg.setvRouterUuid(msg.getVbrUuid());
                bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.network", msg.getVbrUuid());

                bus.send(cmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            CreateAliyunVpcRouteEntryInnerReply rly = reply.castReply();
                            data1.put("entry2", rly.getInventory());
                            // Adds the default cidr to the local cidr list taken from the outer
                            // data, so whatever later reads local.vrouter.cidr sees it.
                            localCidrs.add("0.0.0.0/0");
                            trigger1.next();
                        } else {
                            trigger1.fail(reply.getError());
                        }
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger1, Map data1) {
                // Null when the step was skipped or the create failed; the delete reply is
                // ignored, so the rollback always continues.
                VpcVirtualRouteEntryInventory entry2 = (VpcVirtualRouteEntryInventory) data1.get("entry2");
                if (entry2 == null) {
                    trigger1.rollback();
                    return;
                }

                DeleteAliyunVpcRouteEntryInnerMsg dmsg = new DeleteAliyunVpcRouteEntryInnerMsg();
                dmsg.setSession(msg.getSession());
                dmsg.setUuid(entry2.getUuid());
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.network", entry2.getUuid());

                bus.send(dmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        trigger1.rollback();
                    }
                });
            }
        });

        // Either step may have been skipped, so entry1 or entry2 may be null here; the outer
        // rollback treats a null entry as nothing to delete.
        createRouteEntryChain.done(new FlowDoneHandler(trigger) {
            @Override
            public void handle(Map chainData) {
                // keep the created entries for the rollback chain
                data.put("entry1", chainData.get("entry1"));
                data.put("entry2", chainData.get("entry2"));
                trigger.next();
            }
        }).error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errorCode, Map chainData) {
                trigger.fail(errorCode);
            }
        }).start();
    }

    /**
     * Deletes entry2 before entry1, the reverse of creation order; both steps read the outer data
     * map, which holds the entries only if run's done handler copied them there.
     */
    @Override
    public void rollback(FlowRollback trigger, Map data) {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg =
                (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");

        FlowChain deleteRouteEntryChain = FlowChainBuilder.newSimpleFlowChain();
        deleteRouteEntryChain.setName(String.format("delete-route-entry-in-vbr-%s", msg.getVbrUuid()));

        deleteRouteEntryChain.then(new Flow() {
            String __name__ = "delete-route-entry-in-vbr-to-product-network";

            @Override
            public void run(FlowTrigger trigger1, Map data1) {
                // Null when the default route was never created or run never reached its done
                // handler; the step then does nothing.
                VpcVirtualRouteEntryInventory entry2 = (VpcVirtualRouteEntryInventory) data.get("entry2");
                if (entry2 == null) {
                    trigger1.next();
                    return;
                }

                DeleteAliyunVpcRouteEntryInnerMsg dmsg = new DeleteAliyunVpcRouteEntryInnerMsg();
                dmsg.setSession(msg.getSession());
                dmsg.setUuid(entry2.getUuid());
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.network", entry2.getUuid());

                bus.send(dmsg, new CloudBusCallBack(trigger1) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger1.next();
                        } else {
                            // A failed delete ends the chain, so the route entry to the vpc below
                            // is not deleted.
                            trigger1.fail(reply.getError());
                        }
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger1, Map data1) {
                // A delete has nothing to undo, so the step just passes the rollback on.
                trigger1.rollback();
            }
        });

        deleteRouteEntryChain.then(new Flow() {
            String __name__ = "delete-route-entry-to-vpc";

            @Override
            public void run(FlowTrigger trigger1, Map data1) {
                VpcVirtualRouteEntryInventory entry1 = (VpcVirtualRouteEntryInventory) data.get("entry1");
                if (entry1 == null) {
                    trigger1.next();
                    return;
                }

                DeleteAliyunVpcRouteEntryInnerMsg dmsg = new DeleteAliyunVpcRouteEntryInnerMsg();
                dmsg.setSession(msg.getSession());
                dmsg.setUuid(entry1.getUuid());
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.network", entry1.getUuid());

                bus.send(dmsg, new CloudBusCallBack(trigger1) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger1.next();
                        } else {
                            trigger1.fail(reply.getError());
                        }
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger1, Map data1) {
                trigger1.rollback();
            }
        });

        // Done and error both call rollback, so the outer rollback continues whether or not the
        // deletes succeed.
        deleteRouteEntryChain.done(new FlowDoneHandler(trigger) {
            @Override
            public void handle(Map chainData) {
                trigger.rollback();
            }
        }).error(new FlowErrorHandler(trigger) {
            @Override
            public void handle(ErrorCode errorCode, Map chainData) {
                trigger.rollback();
            }
        }).start();
    }
}
