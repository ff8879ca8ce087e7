/*
 * Workflow step without rollback that sends one SyncEcsVSwitchInnerMsg per data center UUID over
 * the extension's bus and waits for all of them through While.all. Each reply goes to a
 * SyncEcsVSwitchCallBack, which appends inventories to the shared vswitches list or errors to the
 * shared elist. When the While run completes, SyncEcsVSwitchDoneCompletion checks elist and then
 * fails the trigger or moves it to the next step.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

class SyncEcsVSwitchAfterIdentityZoneFlow extends NoRollbackFlow {

    String __name__ = "sync-ecs-vswitch-after-sync-identityzone";

    final AliyunNetworkExtension extension;
    private final List<String> dcUuids;
    private final SessionInventory session;
    private final List vswitches;
    private final ErrorCodeList elist;

    SyncEcsVSwitchAfterIdentityZoneFlow(AliyunNetworkExtension extension, List dcUuids, SessionInventory session, List vswitches, ErrorCodeList elist) {
        this.extension = extension;
        this.dcUuids = dcUuids;
        this.session = session;
        this.vswitches = vswitches;
        this.elist = elist;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        new While<>(dcUuids).all((dcUuid, compl) -> {
            SyncEcsVSwitchInnerMsg semsg = new SyncEcsVSwitchInnerMsg();
            semsg.setDcUuid(dcUuid);
            semsg.setSession(session);
            // The target service ID is derived from the aliyun.network service name and the data
            // center UUID.
            extension.bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", dcUuid);
            // compl is passed both as thiz and as the WhileCompletion to signal, so each reply
            // finishes exactly its own loop item.
            extension.bus.send(semsg, new SyncEcsVSwitchCallBack(this, compl, new AsyncBackup[]{}, vswitches, elist, compl));
        }).run(new SyncEcsVSwitchDoneCompletion(this, new AsyncBackup[]{trigger}, elist, trigger));
    }
}
