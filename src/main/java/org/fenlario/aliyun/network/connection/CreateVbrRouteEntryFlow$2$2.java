/*
 * Done handler for the chain of route-entry creations: once the chain finishes, it stores the
 * shared entries list in the parent flow's data under "entry2" and moves the parent flow on.
 * handle packs itself and the data into an array and lets the async-backup around advice run
 * handle_aroundBody0 through the matching closure.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateVbrRouteEntryFlow$2$2 extends FlowDoneHandler {
    final CreateVbrRouteEntryFlow$2 outer;
    private final Map val$data;
    private final List val$entries;
    private final FlowTrigger val$trigger;

    CreateVbrRouteEntryFlow$2$2(CreateVbrRouteEntryFlow$2 outerFlow, AsyncBackup in, AsyncBackup[] asyncBackupArray, Map map, List list, FlowTrigger flowTrigger) {
        super(in, asyncBackupArray);
        this.outer = outerFlow;
        this.val$data = map;
        this.val$entries = list;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateVbrRouteEntryFlow$2$2$AjcClosure1(args));
    }

    static final void handle_aroundBody0(CreateVbrRouteEntryFlow$2$2 self, Map data) {
        // The map written is the parent's data captured at construction, not the chain's own map
        // passed in, so the parent's rollback can find the list under "entry2".
        self.val$data.put("entry2", self.val$entries);
        self.val$trigger.next();
    }
}
