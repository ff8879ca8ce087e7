/*
 * Imports an ECS image by first preparing a role and its policy for the session's account. It runs
 * a nested chain of two steps. CreateRoleFlow sends a role-creation message, and then
 * AttachPolicyFlow sends a message to attach a system policy to that same role. Both messages go
 * over the shared CloudBus and are addressed by the account uuid. The outer trigger is held until
 * the nested chain ends. DoneHandler then advances the outer flow, or ErrorHandler fails it with
 * the chain's error code.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.account.AttachAliyunPolicyToRoleMsg;
import org.fenlario.header.aliyun.account.CreateAliyunRoleMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AuthorizeOssFileFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public AuthorizeOssFileFlow() {
        // Injects the bus field by type into this instance; if this is skipped, bus stays null and
        // both inner steps throw when they send.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The caller must have put the message under exactly this key; if the key is absent, msg
        // is null and CreateRoleFlow throws at getSession().
        CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-role-for-import-ecs-image"));
        // Steps run in order, so the policy attach is only sent after the role reply arrives. Each
        // step gets the nested chain's own trigger, while the outer trigger is touched only by the
        // two handlers.
        chain.then(new CreateRoleFlow(msg))
                .then(new AttachPolicyFlow(msg))
                .done(new DoneHandler(trigger) {
                })
                .error(new ErrorHandler(trigger) {
                })
                .start();
    }

    /**
     * Holds the import message only to read the session's account uuid when building the request.
     */
    class CreateRoleFlow extends NoRollbackFlow {
        String __name__ = "create role if needed";
        private final CreateEcsImageInnerMsg msg;

        CreateRoleFlow(CreateEcsImageInnerMsg msg) {
            this.msg = msg;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            CreateAliyunRoleMsg crmsg = new CreateAliyunRoleMsg();
            crmsg.setRoleName("AliyunECSImageImportDefaultRole");
            crmsg.setAccountUuid(msg.getSession().getAccountUuid());
            // Target service is picked from "aliyun.sdk" and the account uuid, the same way as in
            // AttachPolicyFlow.
            bus.makeTargetServiceIdByResourceUuid(crmsg, "aliyun.sdk", msg.getSession().getAccountUuid());
            bus.send(crmsg, new CreateRoleCallBack(trigger) {
            });
        }
    }

    /**
     * Passing the trigger to super ties bus-level failures to this trigger. run advances the
     * nested chain once any reply arrives.
     */
    class CreateRoleCallBack extends CloudBusCallBack {
        private final FlowTrigger trigger;

        CreateRoleCallBack(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            trigger.next();
        }
    }

    class AttachPolicyFlow extends NoRollbackFlow {
        String __name__ = "create policy for role if needed";
        private final CreateEcsImageInnerMsg msg;

        AttachPolicyFlow(CreateEcsImageInnerMsg msg) {
            this.msg = msg;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            AttachAliyunPolicyToRoleMsg apmsg = new AttachAliyunPolicyToRoleMsg();
            apmsg.setPolicyType("System");
            apmsg.setPolicyName("AliyunECSImageImportRolePolicy");
            // Must match the role name set in CreateRoleFlow, or the policy is attached to a
            // different role.
            apmsg.setRoleName("AliyunECSImageImportDefaultRole");
            apmsg.setAccountUuid(msg.getSession().getAccountUuid());
            bus.makeTargetServiceIdByResourceUuid(apmsg, "aliyun.sdk", msg.getSession().getAccountUuid());
            bus.send(apmsg, new AttachPolicyCallBack(trigger) {
            });
        }
    }

    /**
     * Same pattern as CreateRoleCallBack: any reply moves the nested chain to its end.
     */
    class AttachPolicyCallBack extends CloudBusCallBack {
        private final FlowTrigger trigger;

        AttachPolicyCallBack(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            trigger.next();
        }
    }

    /**
     * Runs after both steps finish; calling next on the outer trigger resumes the enclosing flow.
     */
    class DoneHandler extends FlowDoneHandler {
        private final FlowTrigger trigger;

        DoneHandler(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void handle(Map data) {
            trigger.next();
        }
    }

    /**
     * Forwards the nested chain's error code to the outer trigger, so the enclosing flow fails
     * rather than advancing.
     */
    class ErrorHandler extends FlowErrorHandler {
        private final FlowTrigger trigger;

        ErrorHandler(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            trigger.fail(errCode);
        }
    }
}
