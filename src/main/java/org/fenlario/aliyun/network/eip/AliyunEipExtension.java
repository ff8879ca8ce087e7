/*
 * Runs a remote EIP sync for one data center by sending SyncEipFromRemoteInnerMsg over the
 * CloudBus to the "aliyun.network" service picked by the data center's UUID. The reply's
 * inventories go to afterSyncAliyunEip, and a failed reply fails the completion with the reply's
 * error.
 */
package org.fenlario.aliyun.network.eip;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.eip.AliyunEipExtensionPoint;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;

public class AliyunEipExtension implements AliyunEipExtensionPoint {
    @Autowired
    protected CloudBus bus;

    @Override
    public void syncAliyunEip(DataCenterInventory inv, Map map, Completion completion) {
        // The map must hold a SessionInventory under "session". A value of another type throws
        // ClassCastException here, and a missing key leaves the message's session null.
        SessionInventory session = (SessionInventory) map.get("session");

        SyncEipFromRemoteInnerMsg sync = new SyncEipFromRemoteInnerMsg();
        sync.setDcUuid(inv.getUuid());
        sync.setSession(session);
        // Routing by the data center UUID sends the message to the service instance responsible
        // for that data center.
        bus.makeTargetServiceIdByResourceUuid(sync, "aliyun.network", inv.getUuid());
        bus.send(sync, new CloudBusCallBack(completion) {
            @Override
            public void run(final MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncEipFromRemoteInnerReply rly = reply.castReply();
                    afterSyncAliyunEip(rly.getInventories(), map, completion);
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void afterSyncAliyunEip(List<HybridEipAddressInventory> invs, Map map, Completion completion) {
        completion.success();
    }

}
