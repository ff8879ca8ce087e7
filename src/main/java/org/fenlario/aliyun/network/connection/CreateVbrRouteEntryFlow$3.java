/*
 * Done handler that copies the "entry1" and "entry2" results from the data map of the chain it
 * finishes into the outer data map captured at construction, then advances the outer trigger. The
 * body runs in handle_aroundBody0, which is reached through AsyncBackupAspect's around advice and
 * CreateVbrRouteEntryFlow$3$AjcClosure1 after SetThreadContextAspect's before advice. The nested
 * step classes read flow for its bus and database access, and msg for its session and router UUID.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateVbrRouteEntryFlow$3 extends FlowDoneHandler {

    CreateVbrRouteEntryFlow flow;

    APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;

    CreateVbrRouteEntryFlow$3(CreateVbrRouteEntryFlow outer, AsyncBackup backup, AsyncBackup[] backups, Map data,FlowTrigger trigger) {
        super(backup, backups);
        this.flow = outer;
        this.data = data;this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final Map data;

    FlowTrigger trigger;

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the woven around advice runs handle_aroundBody0 through the closure
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new CreateVbrRouteEntryFlow$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(CreateVbrRouteEntryFlow$3 handler, Map data) {
        handler.data.put("entry1", data.get("entry1"));
        handler.data.put("entry2", data.get("entry2"));
        handler.trigger.next();
    }
}
