/*
 * Done handler for the inner start-and-password chain. handle runs the thread context before
 * advice and then the AsyncBackup around advice, whose closure calls handle_aroundBody0. That
 * method advances the outer flow's trigger, so the outer step completes.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

    class StartEcsInstancePublicFlow$3 extends FlowDoneHandler {

        StartEcsInstancePublicFlow$3(StartEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.flow = flow;
            // The stored trigger is the one the outer run received, not a trigger of the inner
            // chain.
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        final StartEcsInstancePublicFlow flow;
        private final FlowTrigger trigger;

        public void handle(Map data)
        {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
            // the handling runs inside the AsyncBackup around advice
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new StartEcsInstancePublicFlow$3$AjcClosure1(new Object[]
                    {this, data }));
        }

        static final void handle_aroundBody0(StartEcsInstancePublicFlow$3 self, Map data)
        {
            // data is not read, so the outer step succeeds even when the start or the password
            // update did not.
            self.trigger.next();
        }
    }
