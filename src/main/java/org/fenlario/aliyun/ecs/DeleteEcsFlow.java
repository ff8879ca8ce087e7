/*
 * Second step of the per-instance chain: it sends a remote delete request for the instance's ECS
 * id, in the resolved region and account, to the aliyun.sdk service. DeleteEcsCallback then moves
 * the chain on or fails it from the reply. As a NoRollbackFlow it has no undo step.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.DeleteEcsInstanceRemoteMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteEcsFlow extends NoRollbackFlow {
    String __name__ = "delete-ecs";

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DeleteEcsInstanceRemoteMsg demsg = new DeleteEcsInstanceRemoteMsg();
        demsg.setRegionId(regionId);
        demsg.setAccountUuid(accountUuid);
        demsg.setEcsId(evo.getEcsInstanceId());
        // The target service is chosen from the instance's uuid.
        extension.bus.makeTargetServiceIdByResourceUuid(demsg, "aliyun.sdk", evo.getUuid());
        extension.bus.send(demsg, new DeleteEcsCallback(trigger) {
        });
    }

    private final AliyunEcsCascadeExtension extension;
    private final String regionId;
    private final String accountUuid;
    private final EcsInstanceVO evo;
    DeleteEcsFlow(AliyunEcsCascadeExtension extension, String regionId, String accountUuid, EcsInstanceVO evo) {
        this.extension = extension;
        this.regionId = regionId;
        this.accountUuid = accountUuid;
        this.evo = evo;
    }

}
