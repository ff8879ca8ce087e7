/*
 * Reply callback for the available-instance-type query, with no thread-context or around-advice
 * wrapping. On success it filters the reply's types against the cpu and memory held by
 * CreateEcsInstancePublicFlow$2 and logs their ids at debug. It then stores the list under "types"
 * in data1 and advances trigger1. On failure it fails trigger1 with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.aliyun.ecs.GetAvailableInstanceTypeReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class CreateEcsInstancePublicFlow$2$1 extends CloudBusCallBack {
    final CreateEcsInstancePublicFlow$2 outer;
    final Map data1;
    final FlowTrigger trigger1;

    CreateEcsInstancePublicFlow$2$1(CreateEcsInstancePublicFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, Map data1, FlowTrigger trigger1) {
        super(backup, backups);
        this.outer = outer;
        this.data1 = data1;
        this.trigger1 = trigger1;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetAvailableInstanceTypeReply rly = (GetAvailableInstanceTypeReply) reply.castReply();
            List<EcsInstanceType> types = new ArrayList();
            for (EcsInstanceType t : rly.getTypes()) {
                // A type passes if it has at least val$cpuNum cpus and val$mem memory, with memory
                // per cpu at most twice the requested ratio. Example for a 1/2 request: 2/4 passes
                // (2*2*2=8 >= 1*4=4), 1/4 passes at equality (4 >= 4), and 1/8 fails (4 < 8).
                if (((long) t.getCpu()) >= this.outer.val$cpuNum && t.getMemory() >= this.outer.val$mem && (((long) t.getCpu()) * this.outer.val$mem) * 2 >= this.outer.val$cpuNum * t.getMemory() && HybridUtilsForAliyun.isValidType(t.getTypeId())) {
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
            this.data1.put("types", types);
            this.trigger1.next();
            return;
        }
        this.trigger1.fail(reply.getError());
    }
}
