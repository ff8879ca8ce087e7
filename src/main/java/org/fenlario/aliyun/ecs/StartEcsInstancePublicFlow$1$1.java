/*
 * Handles the reply to the start request sent by the first inner step. A failed reply is logged
 * and posted as a warning notification. A successful reply whose status is not running posts a
 * not-finished warning. A running status saves EcsStatus.RUNNING to the instance's database row
 * and puts "started" = "true" into the shared flow data. Every path ends with trigger.next(), so
 * the chain moves on whatever the outcome, and the password step uses the "started" key to decide
 * whether to act. run reaches the body through before advice and then the AsyncBackup around
 * advice, which calls the closure.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

    class StartEcsInstancePublicFlow$1$1 extends CloudBusCallBack {
        final StartEcsInstancePublicFlow$1 outer;
        private final FlowTrigger trigger;
        private final EcsInstanceInventory ecs;
        /**
         * Shared chain data map; the "started" entry written here is what lets the password step
         * run.
         */
        private final Map data;

        StartEcsInstancePublicFlow$1$1(StartEcsInstancePublicFlow$1 outer, AsyncBackup backup, AsyncBackup[] backups,
            EcsInstanceInventory ecs, Map data, FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.ecs = ecs;
            this.data = data;
            this.trigger = trigger;

            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void run(MessageReply reply) {
            // The thread context before advice runs first, ahead of the around advice that wraps
            // the reply handling.
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);

            // the reply handling runs inside the AsyncBackup around advice
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new StartEcsInstancePublicFlow$1$1$AjcClosure1(new Object[]
                    {this, reply}));
        }

        static final void run_aroundBody0(StartEcsInstancePublicFlow$1$1 self, MessageReply reply) {
            // A failed reply carries an error whose code and details go both to the class logger
            // and into the notification text.
            if (!reply.isSuccess()) {
                StartEcsInstancePublicFlow.logger.warn(reply.getError().getCode());
                StartEcsInstancePublicFlow.logger.warn(reply.getError().getDetails());

                N.New(EcsInstanceVO.class, self.ecs.getUuid()).warn_(
                        "ecs instance [%s] start failed, due to: [code: %s, details: %s]", new Object[]{self.ecs.getUuid(), reply.getError().getCode(), reply.getError().getDetails()});
            } else {
                UpdateEcsInstanceStatusReply rpl = (UpdateEcsInstanceStatusReply) reply.castReply();
                // The compare ignores case, so "Running" also counts as started; any other status
                // leaves the database row and the data map unchanged.
                if (!rpl.getStatus().equalsIgnoreCase("running")) {
                    N.New(EcsInstanceVO.class, self.ecs.getUuid()).warn_(
                            "ecs instance [%s] start isn't finish, status is still [%s]", new Object[]{self.ecs.getUuid(), rpl.getStatus()});
                } else {
                    EcsInstanceVO evo = self.outer.flow.dbf.<EcsInstanceVO>findByUuid(self.ecs.getUuid(), EcsInstanceVO.class);
                    evo.setEcsStatus(EcsStatus.RUNNING);
                    self.outer.flow.dbf.updateAndRefresh(evo);

                    // Only this branch sets the key, so its absence later means the start failed
                    // or had not finished.
                    self.data.put("started", "true");
                }
            }
            // Reached on every branch, so a failed start never fails the chain; the chain's error
            // handler is not triggered from this callback.
            self.trigger.next();
        }
    }
