/*
 * Error handler for the inner chain. handle runs the thread context before advice and then the
 * AsyncBackup around advice, whose closure calls handle_aroundBody0. That method fails the outer
 * flow's trigger with the inner chain's error code, so an inner error becomes the outer step's
 * failure.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

    class StartEcsInstancePublicFlow$4 extends FlowErrorHandler {
        final StartEcsInstancePublicFlow flow;
        private final FlowTrigger trigger;

        StartEcsInstancePublicFlow$4(StartEcsInstancePublicFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.flow = flow;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void handle(ErrorCode errCode, Map data)
        {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
            // the handling runs inside the AsyncBackup around advice
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new StartEcsInstancePublicFlow$4$AjcClosure1(new Object[]
                    {this, errCode, data }));
        }

        static final void handle_aroundBody0(StartEcsInstancePublicFlow$4 self, ErrorCode errCode, Map data)
        {
            // Only errCode is forwarded, unchanged; the data map is not read.
            self.trigger.fail(errCode);
        }
    }
