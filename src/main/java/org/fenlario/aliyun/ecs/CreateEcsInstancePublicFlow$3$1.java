/*
 * Handles the reply to a lookup of a single named instance type. run applies a thread-context
 * before advice, then gives an around advice a closure leading to runBody. On success, runBody
 * copies the reply's cpu and memory onto the inventory, records the requested type id under "type"
 * in the chain's data and advances trigger1. On failure it fails trigger1 with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.GetInstanceTypeReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

 class CreateEcsInstancePublicFlow$3$1 extends CloudBusCallBack {
                                final CreateEcsInstancePublicFlow$3 outer;
    private final EcsInstanceInventory ecs;

                                private final FlowChain chain;
        private final CreateEcsInnerMsg msg;
        private final FlowTrigger trigger1;

    CreateEcsInstancePublicFlow$3$1(CreateEcsInstancePublicFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, EcsInstanceInventory ecs, FlowChain chain, CreateEcsInnerMsg msg, FlowTrigger trigger1) {
        super(backup, backups);
        this.outer = outer;
        this.ecs = ecs;
        this.chain = chain;
        this.msg = msg;
        this.trigger1 = trigger1;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CreateEcsInstancePublicFlow$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(final CreateEcsInstancePublicFlow$3$1 outer, MessageReply reply) {
        if ( reply . isSuccess ( ) )  {
            GetInstanceTypeReply rly = (GetInstanceTypeReply) reply.castReply();
            // The inventory passed in at construction is changed in place, so anyone holding the
            // same object sees these sizes.
            outer.ecs.setCpuCores(rly.getCpu());
            outer.ecs.setMemorySize(rly.getMem());
           // The type id comes from the request message, not from the reply. It is written through
           // the chain object because no data map reaches this callback.
           outer. chain.getData().put("type", outer.msg.getInstanceType());

           outer.trigger1.next();

        } else {
           outer. trigger1.fail(reply.getError());
        }
    }
}
