/*
 * Done handler that, when its chain finishes, stores the collected entries list in the map it was
 * given and then advances the trigger it holds.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

    class CreateVbrRouteEntryFlow$3$3 extends FlowDoneHandler {

        CreateVbrRouteEntryFlow$3 outer;

        CreateVbrRouteEntryFlow$3$3(CreateVbrRouteEntryFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, Map data,List entries,FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.data = data;this.entries = entries;this.trigger = trigger;
        }

        Map data;

        List entries;

        FlowTrigger trigger;

        @Override
        public void handle(Map data) {
            // Writes to the captured map, not the handler's parameter, and replaces any single
            // inventory under "entry2" with the whole list.
            this.data.put("entry2", entries);
            trigger.next();
        }
    }
