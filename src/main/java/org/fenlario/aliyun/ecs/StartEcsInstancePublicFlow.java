/*
 * Outer workflow step that starts a cloud instance and then sets its console password by running
 * an inner two-step chain. run reads the instance inventory and the create message from the flow
 * data. It resolves the region from the instance's identity zone and the account from the message
 * session, and passes these to both steps. The inner chain's done handler advances the trigger
 * that run received, and its error handler fails it, so the outer step finishes only when the
 * inner chain does. The message bus and the database facade are filled by Spring autowiring
 * through the @Configurable aspect calls in the constructor.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class StartEcsInstancePublicFlow extends NoRollbackFlow implements ConfigurableObject {
    /**
     * Shared with the start reply callbacks, which log the error code and details of a failed
     * start.
     */
    static final CLogger logger = Utils.getLogger(StartEcsInstancePublicFlow.class);

    /**
     * Used by both inner steps to route and send their messages.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Used here for the region lookup, and by the start callbacks to save the RUNNING status.
     */
    @Autowired
    protected DatabaseFacade dbf;

    /**
     * Static join point descriptions, built once in the static block, that the constructor passes
     * to the injection aspect's tests.
     */
    private static JoinPoint.StaticPart configurableObjectInit;
    private static JoinPoint.StaticPart flowInit;

    static {
        initJoinPoints();
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public StartEcsInstancePublicFlow() {
        JoinPoint flowInitPoint = Factory.makeJP(flowInit, this, this);
        JoinPoint configurableInitPoint = Factory.makeJP(configurableObjectInit, this, this);
        // Injection runs before the constructor body when the annotation is present and passes the
        // aspect's pre-construction test; the two later branches apply only when that test fails.
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurableInitPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(flowInitPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // A missing instance spec or create message makes the next lines throw
        // NullPointerException, before any chain is built.
        final EcsInstanceInventory ecs = (EcsInstanceInventory) data.get("ecs.instance.spec");
        final CreateEcsInnerMsg msg = (CreateEcsInnerMsg) data.get("create.ecs.inner.msg");
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, ecs.getIdentityZoneUuid());
        String accountUuid = msg.getSession().getAccountUuid();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("start-ecs-instance-and-modify-ecs-vnc-password");

        // The order matters: the password step reads "started", which only the start step's
        // callback writes.
        chain.then(new StartEcsInstancePublicFlow$1(this, ecs, regionId, accountUuid))
                .then(new StartEcsInstancePublicFlow$2(this, ecs, regionId, accountUuid, msg));

        // start() is called last, after the done and error handlers are attached, so either
        // outcome finds its handler; the outer trigger also serves as each handler's backup.
        chain.done(new StartEcsInstancePublicFlow$3(this, trigger, new AsyncBackup[0], trigger))
                .error(new StartEcsInstancePublicFlow$4(this, trigger, new AsyncBackup[0], trigger)).start();
    }

    /**
     * Both static parts describe "initialization" join points: one for the ConfigurableObject
     * constructor and one for this class's constructor.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("StartEcsInstancePublicFlow.java", StartEcsInstancePublicFlow.class);
        configurableObjectInit = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 26);
        flowInit = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.ecs.StartEcsInstancePublicFlow", "", "", ""), 26);
    }
}
