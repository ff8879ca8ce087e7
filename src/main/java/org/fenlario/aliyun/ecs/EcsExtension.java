/*
 * Syncs the ECS instances of one data center and then syncs its Aliyun EIPs. syncEcs sends an
 * inner sync message over the cloud bus, and on a successful reply passes the returned instance
 * inventories to afterSyncEcs. afterSyncEcs runs a one-step flow chain for the EIP sync. The
 * caller's Completion is carried through both steps, and every path ends by calling success or
 * fail on it. The map passed in supplies the session and is handed unchanged to the EIP sync.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.aliyun.network.eip.AliyunEipEmitter;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.ecs.EcsExtensionPoint;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;

/**
 * With preConstruction set, Spring injects the bus, database facade and EIP emitter by type even
 * when the object is created with new, before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsExtension implements EcsExtensionPoint {
    @Autowired
    protected CloudBus bus;

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected AliyunEipEmitter eipEmitter;

    @AsyncSafe
    @Override
    public void syncEcs(DataCenterInventory inv, Map map, Completion completion) {
        // The session is read from the map under the key "session". A value of another type fails
        // the cast, and a missing entry passes null on to the message.
        SessionInventory session = (SessionInventory) map.get("session");
        SyncEcsInstanceInnerMsg seimsg = new SyncEcsInstanceInnerMsg();
        seimsg.setSession(session);
        seimsg.setDataCenterUuid(inv.getUuid());
        seimsg.setOnlyZstack(false);
        // Picks the target from the "ecs.vm" service and the data center uuid before sending.
        bus.makeTargetServiceIdByResourceUuid(seimsg, "ecs.vm", inv.getUuid());
        bus.send(seimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncEcsInstanceInnerReply sreply = (SyncEcsInstanceInnerReply)reply.castReply();
                    // The same map and completion go on, so the EIP sync shares the session and
                    // success is only reported after it finishes.
                    afterSyncEcs(sreply.getInventories(), map, completion);
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @AsyncSafe
    @Override
    public void afterSyncEcs(List<EcsInstanceInventory> invs, Map map, Completion completion) {
        // An empty result has nothing to look up, so the EIP sync is skipped and the call succeeds
        // at once.
        if (invs.size() > 0) {
            // The data center comes from the first instance's identity zone only, so that zone row
            // must exist in the database.
            IdentityZoneVO ivo = dbf.findByUuid(invs.get(0).getIdentityZoneUuid(), IdentityZoneVO.class);
            DataCenterInventory inv = DataCenterInventory.valueOf(dbf.findByUuid(ivo.getDataCenterUuid(), DataCenterVO.class));

            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            chain.setName(String.format("after sync ecs chain in %s", this.getClass().getSimpleName()));
            chain.then(new NoRollbackFlow() {
                String __name__ = "sync-aliyun-eip-after-sync-ecs";

                @Override
                public void run(FlowTrigger trigger, Map data) {
                    // EIP success advances the chain to its done handler. Failure makes the chain
                    // call the error handler, which fails the caller's completion with the same
                    // error code.
                    eipEmitter.syncAliyunEip(inv, map, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });

            chain.done(new FlowDoneHandler(completion) {
                @Override
                public void handle(Map data) {
                    completion.success();
                }
            }).error(new FlowErrorHandler(completion) {
                @Override
                public void handle(ErrorCode errCode, Map data) {
                    completion.fail(errCode);
                }
            }).start();
        } else {
            completion.success();
        }
    }
}
