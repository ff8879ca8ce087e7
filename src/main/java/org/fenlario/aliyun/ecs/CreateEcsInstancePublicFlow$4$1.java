/*
 * Handles the reply to the create-instance request. run applies a thread-context before advice,
 * then passes an around advice a closure that leads to runBody. On success, runBody copies the
 * remote instance id, private address and root volume id onto the inventory and sets the expiry
 * date only when the reply carries one. It then stores the inventory under "ecs.instance.spec" in
 * the data map and advances trigger1. On failure trigger1 fails with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

 class CreateEcsInstancePublicFlow$4$1 extends CloudBusCallBack {
                                 final CreateEcsInstancePublicFlow$4 outer;

    private final EcsInstanceInventory ecs;
        private final Map data;
        private final FlowTrigger trigger1;

    CreateEcsInstancePublicFlow$4$1(CreateEcsInstancePublicFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups, EcsInstanceInventory ecs, Map data, FlowTrigger trigger1) {
        super(backup, backups);
        this.outer = outer;
        this.ecs = ecs;
        this.data = data;
        this.trigger1 = trigger1;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CreateEcsInstancePublicFlow$4$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(final CreateEcsInstancePublicFlow$4$1 outer, final MessageReply reply) {
        if ( reply . isSuccess ( ) )  {
            CreateEcsInstanceReply rpl = (CreateEcsInstanceReply) reply.castReply();

            outer.ecs.setEcsInstanceId(rpl.getEcsInstanceId());
            // The address from the reply replaces whatever private address the request asked for.
            outer.ecs.setPrivateIpAddress( rpl.getEcsPrivateIp());
            outer.ecs.setEcsRootVolumeId(rpl.getRootVolumeId());

            // When the reply has no expire time, any expire date already on the inventory stays as
            // it was.
            if ( rpl.getExpireTime() != null)
                outer.ecs.setExpireDate(HybridUtilsForAliyun.fmtTime(rpl.getExpireTime()));

           // Storing the inventory back under this key lets a later reader of "ecs.instance.spec"
           // see the remote instance id.
           outer. data.put("ecs.instance.spec", outer.ecs);
            outer.trigger1.next();
        } else {
           outer. trigger1.fail(reply.getError());
        }
    }
}
