/*
 * Receives the bus reply to an access-point sync request. On success it turns each returned access
 * point into an inventory entry on the API reply and moves the workflow on. On failure it fails
 * the workflow with the reply's error. The run method restores thread context and passes the reply
 * through the async backup around advice to the static body. That body uses the request, API reply
 * and trigger held by this callback.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$31$1 extends CloudBusCallBack {
    final AliyunNetworkServiceBase$31 outer;
    private final APIGetConnectionAccessPointFromRemoteMsg msg;
    /**
     * API reply shared with the flow that created this callback. Entries are appended to its
     * inventory list rather than replacing it.
     */
    private final APIGetConnectionAccessPointFromRemoteReply reply;
    private final FlowTrigger trigger;
    
    AliyunNetworkServiceBase$31$1(final AliyunNetworkServiceBase$31 outer, final AsyncBackup backup, final AsyncBackup[] others, final APIGetConnectionAccessPointFromRemoteMsg msg, final APIGetConnectionAccessPointFromRemoteReply reply, final FlowTrigger trigger) {
        super(backup, others);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        // the body runs inside the async backup aspect
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$31$1$AjcClosure1(os));
    }
    
    /**
     * The parameter reply is the bus reply, while self.reply is the API reply being filled. These
     * are two different objects with the same name.
     */
    static final void run_aroundBody0(AliyunNetworkServiceBase$31$1 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply is reached only after isSuccess, so a failed reply is never read as
            // access-point data.
            final SyncConnectionAccessPointReply rly = reply.castReply();
            // Each access point yields one new entry. For example, three access points add three
            // entries, and an empty list adds none while the flow still proceeds.
            for (final AccessPointProperty properties : rly.getAccessPoints()) {
                final ConnectionAccessPointInventory inventory = new ConnectionAccessPointInventory();
                // The data center comes from the request, not the access point, so every entry
                // built from one reply shares the same data center UUID.
                inventory.setDataCenterUuid(self.msg.getDataCenterUuid());
                inventory.setType(properties.getType());
                inventory.setName(properties.getName());
                inventory.setAccessPointId(properties.getAccessPointId());
                inventory.setStatus(properties.getStatus());
                inventory.setDescription(properties.getDescription());
                inventory.setHostOperator(properties.getHostOperator());
                self.reply.getInventories().add(inventory);
            }
            // The trigger advances once, after all entries have been added.
            self.trigger.next();
        }
        else {
            self.trigger.fail(reply.getError());
        }
    }
}
