/*
 * Reply callback for the create-instance request, with no thread-context or around-advice
 * wrapping. On success it copies the remote instance id, private address and root volume id onto
 * the inventory, and sets the expiry date only if one was returned. It then stores the inventory
 * under "ecs.instance.spec" and calls next() on trigger1. Otherwise it fails trigger1 with the
 * reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

 class CreateEcsInstancePublicFlow$6$1 extends CloudBusCallBack {
                                  final FlowTrigger trigger1;
                               final CreateEcsInstancePublicFlow$6 outer;
    private final EcsInstanceInventory ecs;
    private final Map data;

                                    CreateEcsInstancePublicFlow$6$1(CreateEcsInstancePublicFlow$6 outer, AsyncBackup backup, AsyncBackup[] backups, EcsInstanceInventory ecs, Map data, FlowTrigger trigger1) {
        super(backup, backups);
        this.outer = outer;
        this.ecs = ecs;
        this.data = data;
        this.trigger1 = trigger1;
    }

    public void run(MessageReply reply) {
        if ( reply . isSuccess ( ) )  {
            CreateEcsInstanceReply rpl = (CreateEcsInstanceReply) reply.castReply();

            this.ecs.setEcsInstanceId(rpl.getEcsInstanceId());
            this.ecs.setPrivateIpAddress( rpl.getEcsPrivateIp());
            this.ecs.setEcsRootVolumeId(rpl.getRootVolumeId());

            if ( rpl.getExpireTime() != null)
                this.ecs.setExpireDate(HybridUtilsForAliyun.fmtTime(rpl.getExpireTime()));

            // Any later reader of "ecs.instance.spec" in this map gets the updated inventory,
            // including the remote instance id.
            this.data.put("ecs.instance.spec", this.ecs);
            this.trigger1.next();
        } else {
            this.trigger1.fail(reply.getError());
        }
    }
}
