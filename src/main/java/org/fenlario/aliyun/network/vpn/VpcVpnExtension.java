/*
 * Runs asynchronous sync requests for Aliyun VPC VPN resources over the cloud bus and chains them
 * together. User VPN gateways are synced for one data center, then VPN connections for each
 * distinct data center named in the results. VPN gateways take a separate path that finds each
 * gateway's data center through its vSwitch, then also syncs connections. Every step reads the
 * "session" entry from the same Map and passes the caller's Completion down the chain, which ends
 * with a success or fail call on it.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.network.vpn.VpcVpnExtensionPoint;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * Spring's preConstruction autowiring by type fills bus and dbf even when this class is created
 * with new, before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnExtension implements VpcVpnExtensionPoint {
    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void syncVpcUserVpnGateway(DataCenterInventory inv, Map map, Completion completion) {
        // The session is read under the "session" key and passed on as found, so a missing entry
        // gives the messages a null session.
        SessionInventory session = (SessionInventory) map.get("session");
        SyncVpcUserVpnGatewayInnerMsg suimsg = new SyncVpcUserVpnGatewayInnerMsg();
        suimsg.setSession(session);
        suimsg.setDataCenterUuid(inv.getUuid());
        // Addresses the message to the aliyun.vpc.vpn service, picking the target from the data
        // center uuid.
        bus.makeTargetServiceIdByResourceUuid(suimsg, "aliyun.vpc.vpn", inv.getUuid());

        bus.send(suimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply fails the caller's completion at once, and no connection sync
                // follows.
                if (reply.isSuccess()) {
                    SyncVpcUserVpnGatewayInnerReply innerReply = reply.castReply();
                    afterSyncVpcUserVpnGateway(innerReply.getInventories(), map, completion);
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void afterSyncVpcUserVpnGateway(List<VpcUserVpnGatewayInventory> invs,
                                           Map map,
                                           Completion completion) {
        // An empty gateway list ends the chain with success and sends no connection-sync messages.
        if (invs.size() > 0) {
            // Distinct keeps one request per data center; for example, gateways in data centers A,
            // A and B give the list [A, B].
            List<String> dcUuids = invs.stream()
                    .map(VpcUserVpnGatewayInventory::getDataCenterUuid)
                    .distinct()
                    .collect(Collectors.toList());
            syncVpcVpnConnection(dcUuids, map, completion);
        } else {
            completion.success();
        }
    }

    @Override
    public void syncVpcVpnConnection(List<String> dcUuids, Map map, Completion completion) {
        SessionInventory session = (SessionInventory) map.get("session");
        // elist and connections are shared by all the per-data-center callbacks, which collect
        // failures instead of stopping, so every data center is still asked.
        ErrorCodeList elist = new ErrorCodeList();
        List<VpcVpnConnectionInventory> connections = new ArrayList<>();
        // The run callback below fires only after each item's callback has called compl.done().
        new While<>(dcUuids).all((dcUuid, compl) -> {
            SyncVpnConnectionInnerMsg scimsg = new SyncVpnConnectionInnerMsg();
            scimsg.setSession(session);
            scimsg.setDataCenterUuid(dcUuid);
            bus.makeTargetServiceIdByResourceUuid(scimsg, "aliyun.vpc.vpn", dcUuid);

            bus.send(scimsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        SyncVpnConnectionInnerReply innerReply = reply.castReply();
                        connections.addAll(innerReply.getInventories());
                    } else {
                        elist.getCauses().add(reply.getError());
                    }
                    // done must be reached on both branches, or the batch never finishes and the
                    // caller's completion is never called.
                    compl.done();
                }
            });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                // Only the first collected error is reported, and any connections fetched from
                // other data centers are dropped. The error order follows the order in which
                // replies arrived.
                if (elist.getCauses().size() > 0) {
                    completion.fail(elist.getCauses().get(0));
                } else {
                    afterSyncVpcVpnConnection(connections, map, completion);
                }
            }
        });
    }

    @Override
    public void afterSyncVpcVpnConnection(List<VpcVpnConnectionInventory> invs,
                                          Map map, Completion completion) {
        // Ends the chain; the fetched connections get no further processing here.
        completion.success();
    }

    @Override
    public void syncVpcVpnGateway(List<String> dcUuids, Map map, Completion completion) {
        SessionInventory session = (SessionInventory) map.get("session");
        // Same collect-then-decide pattern as syncVpcVpnConnection, but the results here are
        // gateways.
        ErrorCodeList elist = new ErrorCodeList();
        List<VpcVpnGatewayInventory> vpngates = new ArrayList<>();
        new While<>(dcUuids).all((dcUuid, compl) -> {
            SyncVpcVpnGatewayInnerMsg svimsg = new SyncVpcVpnGatewayInnerMsg();
            svimsg.setSession(session);
            svimsg.setDataCenterUuid(dcUuid);
            bus.makeTargetServiceIdByResourceUuid(svimsg, "aliyun.vpc.vpn", dcUuid);

            bus.send(svimsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        SyncVpcVpnGatewayInnerReply innerReply = reply.castReply();
                        vpngates.addAll(innerReply.getInventories());
                    } else {
                        elist.getCauses().add(reply.getError());
                    }
                    compl.done();
                }
            });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                if (elist.getCauses().size() > 0) {
                    // One failing data center fails the whole gateway sync, and
                    // afterSyncVpcVpnGateway is not called.
                    completion.fail(elist.getCauses().get(0));
                } else {
                    afterSyncVpcVpnGateway(vpngates, map, completion);
                }
            }
        });
    }

    @Override
    public void afterSyncVpcVpnGateway(List<VpcVpnGatewayInventory> invs,
                                       Map map, Completion completion) {
        // With no gateways, the chain ends successfully without a connection sync.
        if (invs.size() > 0) {
            // resolve each gateway's data center through its vSwitch
            List<String> tmp = new ArrayList<>();
            for (VpcVpnGatewayInventory inv : invs) {
                // Does one lookup through dbf per gateway, so gateways that share a vSwitch or
                // data center produce repeated uuids here.
                tmp.add(HybridUtilsForAliyun.getDataCenterUuidByVSwitchUuid(dbf, inv.getvSwitchUuid()));
            }
            List<String> dcUuids = tmp.stream().distinct().collect(Collectors.toList());
            // A gateway sync continues into a connection sync for the data centers it found, not
            // into another gateway sync.
            syncVpcVpnConnection(dcUuids, map, completion);
        } else {
            completion.success();
        }
    }
}
