/*
 * Deletes every route entry in the list stored under "entry2" by building a nested simple flow
 * chain with one DeleteEntryListItemFlow per entry, added in list order. The chain's done handler
 * and its error handler both call next on this step's trigger. As a result, the outer workflow
 * continues whether or not the deletes succeed.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteEntryListFlow extends NoRollbackFlow {
    private final Map data;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;
    final CreateVbrRouteEntryFlow flow;

    DeleteEntryListFlow(CreateVbrRouteEntryFlow flow,
            Map data, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        this.flow = flow;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Unchecked cast from the raw map: a non-List value under "entry2" throws
        // ClassCastException here, and a wrongly typed element throws it during the loop.
        List<VpcVirtualRouteEntryInventory> list = (List<VpcVirtualRouteEntryInventory>) this.data.get("entry2");
        // A null or empty list skips building the nested chain and moves the outer flow on at
        // once.
        if (list == null || list.size() == 0) {
            trigger.next();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("delete vbr route entry").allowEmptyFlow();

        for (VpcVirtualRouteEntryInventory inv : list) {
            chain.then(new DeleteEntryListItemFlow(this, msg, inv));
        }

        // The outer trigger is also handed to both handlers as their async backup.
        chain.done(new DeleteEntryListDoneHandler(this, trigger, trigger))
                .error(new DeleteEntryListErrorHandler(this, trigger, trigger)).start();

    }

}
