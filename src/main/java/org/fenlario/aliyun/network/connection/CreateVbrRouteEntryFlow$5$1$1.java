/*
 * Bus callback that advances its trigger when a reply arrives. run applies
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, which calls
 * run_aroundBody0 via CreateVbrRouteEntryFlow$5$1$1$AjcClosure1. The constructor applies
 * HasThreadContextAspect's after advice once trigger is set.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class CreateVbrRouteEntryFlow$5$1$1 extends CloudBusCallBack {

        CreateVbrRouteEntryFlow$5$1 outer;

        CreateVbrRouteEntryFlow$5$1$1(CreateVbrRouteEntryFlow$5$1 outer, AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        private final FlowTrigger trigger;

        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a( this);
            // the woven around advice runs run_aroundBody0 through the closure
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new CreateVbrRouteEntryFlow$5$1$1$AjcClosure1(new Object[]{this, reply}));
    }

        static final void run_aroundBody0(CreateVbrRouteEntryFlow$5$1$1 callback, MessageReply reply) {
            // The reply is passed along but never read, so a failed reply also advances the chain
            // rather than failing it.
            callback.trigger.next();
    }
    }
