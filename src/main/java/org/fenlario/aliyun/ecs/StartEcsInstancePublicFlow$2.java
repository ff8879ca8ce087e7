/*
 * Second inner chain step: if the start step recorded "started" in the shared data, it sends an
 * UpdateEcsInstanceConsolePasswordMsg to the "aliyun.sdk" service. The message carries the console
 * password from the create message, the region and the account. If the key is absent, the step
 * posts a warning and advances without sending anything. When the message is sent, the step
 * finishes through its reply callback.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.notification.N;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class StartEcsInstancePublicFlow$2 extends NoRollbackFlow {
    String __name__;
    final StartEcsInstancePublicFlow flow;
    private final EcsInstanceInventory ecs;
    private final String regionId;
    private final String accountUuid;
    private final CreateEcsInnerMsg msg;

    StartEcsInstancePublicFlow$2(StartEcsInstancePublicFlow flow, EcsInstanceInventory ecs, String regionId,
        String accountUuid, CreateEcsInnerMsg msg) {
        this.flow = flow;
        this.ecs = ecs;
        this.regionId = regionId;
        this.accountUuid = accountUuid;
        this.msg = msg;
        // For uuid "abc" the step name is "modify-ecs-abc-console-vnc-password".
        __name__ = String.format("modify-ecs-%s-console-vnc-password", ecs.getUuid());
    }

    public void run(final FlowTrigger trigger, final Map data) {
        // The check is for presence and not for value, so any non-null entry, even "false", would
        // let the update run.
        if (data.get("started") == null) {
            N.New(EcsInstanceVO.class, this.ecs.getUuid()).warn_("ecs [%s] start failed, skip modify vnc password", new Object[]{this.ecs.getUuid()});
            trigger.next();
            // Returning right after next() keeps the step from also sending the update message.
            return;
        }
        UpdateEcsInstanceConsolePasswordMsg uecmsg = new UpdateEcsInstanceConsolePasswordMsg();
        uecmsg.setEcsId(this.ecs.getEcsInstanceId());
        uecmsg.setRegionId(this.regionId);
        uecmsg.setAccountUuid(this.accountUuid);
        // The password comes from the original create request, which the outer flow read from its
        // data map.
        uecmsg.setPassword(this.msg.getEcsConsolePassword());
        this.flow.bus.makeTargetServiceIdByResourceUuid(uecmsg, "aliyun.sdk", this.ecs.getUuid());

        this.flow.bus.send(uecmsg,
                new StartEcsInstancePublicFlow$2$1(this, trigger, new AsyncBackup[0], this.ecs, trigger));
    }
}
