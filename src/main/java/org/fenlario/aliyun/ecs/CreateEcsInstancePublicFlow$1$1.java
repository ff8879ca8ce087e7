/*
 * Handles the reply to a query for available instance types. run applies a thread-context before
 * advice, then gives an around advice a closure whose run reaches runBody. On success, runBody
 * keeps only the types that fit the captured cpu and memory request and logs their ids. It then
 * stores the list under "types" in the captured data map and advances the trigger. On failure it
 * fails the trigger with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

 class CreateEcsInstancePublicFlow$1$1 extends CloudBusCallBack {
                                    final CreateEcsInstancePublicFlow$1 outer;
                                    private final long cpuNum;
                                    private final long mem;
                                    private final Map data;
                                    private final FlowTrigger trigger;

    CreateEcsInstancePublicFlow$1$1(CreateEcsInstancePublicFlow$1 outer, AsyncBackup backup, AsyncBackup[] backups, long cpuNum, long mem, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.cpuNum = cpuNum;
        this.mem = mem;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The reply is carried in the closure's state array at index 1, where
        // CreateEcsInstancePublicFlow$1$1$AjcClosure1 reads it back. The filtering body runs only
        // when the around advice proceeds into that closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CreateEcsInstancePublicFlow$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(final CreateEcsInstancePublicFlow$1$1 outer, MessageReply reply) {
        if (reply.isSuccess()) {
            GetAvailableInstanceTypeReply rly = (GetAvailableInstanceTypeReply) reply.castReply();
            List<EcsInstanceType> types = new ArrayList();
            for (EcsInstanceType t : rly.getTypes()) {
                // Example for a 4 cpu/8 memory request: 8/16 passes (8*8*2=128 >= 4*16=64), 4/16
                // passes at equality (64 >= 64), and 4/32 fails (64 < 128). The cpu is widened to
                // long before it is multiplied.
                if (((long) t.getCpu()) >= outer.cpuNum && t.getMemory() >= outer.mem && (((long) t.getCpu()) * outer.mem) * 2 >= outer.cpuNum * t.getMemory() && HybridUtilsForAliyun.isValidType(t.getTypeId())) {
                    types.add(t);
                }
            }
            StringBuffer buf = new StringBuffer("available instance type: [");
            types.stream().forEach(new Consumer<EcsInstanceType>() {
                public void accept(EcsInstanceType t) {
                    buf.append(t.getTypeId() + ",");
                }
            });
            buf.append("]");
            CreateEcsInstancePublicFlow.logger.debug(buf.toString());
            // An empty list is still stored and next() is still called, so a later reader of
            // "types" must handle zero entries.
            outer.data.put("types", types);
            outer.trigger.next();
            return;
        }
        outer.trigger.fail(reply.getError());
    }
}
