/*
 * Callback for an access-point sync reply that reads the request and API reply from its enclosing
 * AliyunNetworkServiceBase$33 instead of holding its own copies. On success it maps each access
 * point to an inventory entry on that reply and advances the trigger. On failure it fails the
 * trigger with the bus error.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$33$1 extends CloudBusCallBack {
    final  FlowTrigger trigger;
    final AliyunNetworkServiceBase$33 outer;

    AliyunNetworkServiceBase$33$1(final AliyunNetworkServiceBase$33 outer, final AsyncBackup backup, final AsyncBackup[] others, final FlowTrigger trigger) {
        super(backup, others);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(final MessageReply reply1) {
        // Unlike AliyunNetworkServiceBase$31$1, run executes directly, with no thread-context or
        // async backup advice around it.
        if (reply1.isSuccess()) {
            final SyncConnectionAccessPointReply rly = reply1.castReply();
            for (final AccessPointProperty properties : rly.getAccessPoints()) {
                final ConnectionAccessPointInventory inventory = new ConnectionAccessPointInventory();
                // Each entry takes its data center UUID from the request, so all entries from one
                // reply carry the same value.
                inventory.setDataCenterUuid(this.outer.msg.getDataCenterUuid());
                inventory.setType(properties.getType());
                inventory.setName(properties.getName());
                inventory.setAccessPointId(properties.getAccessPointId());
                inventory.setStatus(properties.getStatus());
                inventory.setDescription(properties.getDescription());
                inventory.setHostOperator(properties.getHostOperator());
                this.outer.reply.getInventories().add(inventory);
            }
            // The trigger advances once, after every entry has been added. An empty access-point
            // list still advances it.
            trigger.next();
        }
        else {
            trigger.fail(reply1.getError());
        }
    }
}
