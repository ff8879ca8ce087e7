/*
 * Flow that, unless the direction is "out", gives each local CIDR a route entry on the virtual
 * border router pointing to that router's VLAN interface. run checks the existing entries against
 * the local CIDRs, skipping CIDRs already routed to this interface and failing on an overlap
 * routed elsewhere. It then runs one create flow per remaining CIDR in a sub-chain whose done
 * handler stores the entries list under "entry2". rollback reads that list back and runs one
 * delete flow per entry in a second sub-chain.
 */
package org.fenlario.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;

import org.fenlario.core.Platform;
import org.fenlario.core.notification.N;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.utils.network.NetworkUtils;

class CreateVbrRouteEntryFlow$2 implements Flow {
    String __name__ = "create-entry-point-to-local";
    final CreateVbrRouteEntryFlow outerFlow;
    private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg val$msg;
    /**
     * Existing entries as JPA tuples: index 0 is the destination CIDR and index 1 an id compared
     * with the vbr's VLAN interface id.
     */
    private final List val$tuples;
    private final List val$localCidrs;
    private final FlowTrigger val$trigger;

    CreateVbrRouteEntryFlow$2(CreateVbrRouteEntryFlow createVbrRouteEntryFlow, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg, List list, List list2, FlowTrigger flowTrigger) {
        this.outerFlow = createVbrRouteEntryFlow;
        this.val$msg = aPICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
        this.val$tuples = list;
        this.val$localCidrs = list2;
        this.val$trigger = flowTrigger;
    }

    public void run(FlowTrigger trigger, Map data) {
        // For direction "out", in any letter case, nothing is checked or created and the flow
        // moves on.
        if (this.val$msg.getDirection().equalsIgnoreCase("out")) {
            trigger.next();
            return;
        }
        VirtualBorderRouterVO vbrvo = (VirtualBorderRouterVO)this.outerFlow.dbf.findByUuid(this.val$msg.getVbrUuid(), VirtualBorderRouterVO.class);
        List<String> skipCidrs = new ArrayList<>();
        for (Tuple tuple : (List<Tuple>)this.val$tuples) {
            String tupleCidr = (String)tuple.get(0, String.class);
            for (String cidr : (List<String>)this.val$localCidrs) {
                if (tupleCidr.equals("0.0.0.0/0") || cidr.equals("0.0.0.0/0") || !NetworkUtils.isCidrOverlap(tupleCidr, cidr)) continue;
                // an overlapping entry that already points to this vbr is reused
                if (((String)tuple.get(1, String.class)).equals(vbrvo.getVlanInterfaceId())) {
                    N.New().info_("local cidr and entry is already existed in vbr [%s], skip create entry", new Object[]{this.val$msg.getVbrUuid()});
                    // A CIDR can be added more than once when several existing entries overlap it,
                    // which the later contains check tolerates.
                    skipCidrs.add(cidr);
                    continue;
                }
                // An overlap with any other next hop fails the flow at once, and no entry is
                // created even for CIDRs that passed earlier.
                trigger.fail(Platform.operr("custom cidr [%s] is already existed in vbr [%s], it is overlapped with target cidr [%s], please check and delete it first.", new Object[]{tuple.get(0, String.class), this.val$msg.getVbrUuid(), cidr}));
                return;
            }
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The chain is empty when every local CIDR was skipped or the list is empty, so empty
        // chains are allowed.
        chain.setName("create vbr route entry").allowEmptyFlow();
        // One list shared by all create flows and the done handler; it is what ends up under
        // "entry2".
        List<VpcVirtualRouteEntryInventory> entries = new ArrayList<>();
        for (String cidr : (List<String>)this.val$localCidrs) {
            if (skipCidrs.contains(cidr)) continue;
            chain.then(new CreateVbrRouteEntryFlow$2$1(this, this.val$msg, cidr, this.val$trigger, entries));
        }
        chain.done(new CreateVbrRouteEntryFlow$2$2(this, trigger, new AsyncBackup[0], data, entries, trigger))
                .error(new CreateVbrRouteEntryFlow$2$3(this, this.val$trigger, new AsyncBackup[0], trigger)).start();
    }

    public void rollback(FlowRollback trigger, Map data) {
        List<VpcVirtualRouteEntryInventory> inventories = (List<VpcVirtualRouteEntryInventory>)data.get("entry2");
        // No list, or an empty one, means nothing was created, so the rollback continues at once.
        if (inventories == null || inventories.size() == 0) {
            trigger.rollback();
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("delete vbr route entry").allowEmptyFlow();
        for (final VpcVirtualRouteEntryInventory inventory : inventories) {
            chain.then(new CreateVbrRouteEntryFlow$2$4(this, this.val$msg, inventory));
        }
        chain.done(new CreateVbrRouteEntryFlow$2$5(this, trigger, new AsyncBackup[0], trigger))
                .error(new CreateVbrRouteEntryFlow$2$6(this, trigger, new AsyncBackup[0], trigger)).start();
    }

}
