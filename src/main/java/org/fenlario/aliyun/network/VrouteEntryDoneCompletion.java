/*
 * Runs once all route-entry iterations of DescribeVirtualRouteEntryForVBRFlow have finished, and
 * decides that flow's outcome. A recorded error fails the trigger. Otherwise the new entries are
 * joined with any list already stored under "aliyun.virtual.route.entry", and the combined list
 * replaces it.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class VrouteEntryDoneCompletion extends NoErrorCompletion {
    private final FlowTrigger trigger;
    private final Map data;

    @SuppressWarnings("unchecked")
    private static void finishFlow(VrouteEntryDoneCompletion self) {
        // A single failed router fails the whole flow, even if other routers returned entries.
        if(self.flow.err != null){
            self.trigger.fail(self.flow.err);
        }else{
            // keep route entries already collected by earlier flows
            List<VpcVirtualRouteEntryVO> tmp = (List<VpcVirtualRouteEntryVO>) self.data.get("aliyun.virtual.route.entry");
            // Earlier entries are appended after the new ones. For example, 3 new plus 2 existing
            // entries gives a stored list of 5.
            if(tmp != null){
                self.flow.vrevos.addAll(tmp);
            }

            self.data.put("aliyun.virtual.route.entry", self.flow.vrevos);
            self.trigger.next();
        }
    }

    @Override
    public void done() {
        finishFlow(this);
    }

    VrouteEntryDoneCompletion(DescribeVirtualRouteEntryForVBRFlow flow, FlowTrigger trigger, Map data){
        super();
        this.flow = flow;
        this.trigger = trigger;
        this.data = data;
    }

    final DescribeVirtualRouteEntryForVBRFlow flow;
}
