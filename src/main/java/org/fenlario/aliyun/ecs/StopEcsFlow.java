/*
 * First step of the per-instance chain: it asks the aliyun.sdk service, targeted by the instance
 * uuid, to change the instance's status with the stop action, using the region and account
 * resolved by the extension. Its callback advances whatever the reply says, so the delete flow
 * runs next even if stopping failed. As a NoRollbackFlow it is not undone if the delete then
 * fails.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class StopEcsFlow extends NoRollbackFlow {
    String __name__ = "stop-ecs";

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        UpdateEcsInstanceStatusMsg usmsg = new UpdateEcsInstanceStatusMsg();
        usmsg.setRegionId(regionId);
        usmsg.setAccountUuid(accountUuid);
        usmsg.setEcsId(evo.getEcsInstanceId());
        usmsg.setAction(EcsInstanceConstant.EcsAction.STOP_ACTION.toString());
        extension.bus.makeTargetServiceIdByResourceUuid(usmsg, "aliyun.sdk", evo.getUuid());
        extension.bus.send(usmsg, new StopEcsCallback(trigger) {
        });
    }

    private final AliyunEcsCascadeExtension extension;
    private final String regionId;
    private final String accountUuid;
    private final EcsInstanceVO evo;
    StopEcsFlow(AliyunEcsCascadeExtension extension, String regionId, String accountUuid, EcsInstanceVO evo) {
        this.extension = extension;
        this.regionId = regionId;
        this.accountUuid = accountUuid;
        this.evo = evo;
    }

}
