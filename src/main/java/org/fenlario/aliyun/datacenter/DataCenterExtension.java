/*
 * Extension point that runs after a data center sync: afterSyncDateCenter wraps its body in the
 * AsyncSafeAspect around-advice, and the body builds a flow chain of seven steps,
 * DataCenterExtension$1 through $7, each handing the same inventory and map to one of the
 * autowired emitters. Every step calls trigger.next() when its emitter succeeds and trigger.fail
 * when it fails; the done handler $8 reports success to the caller's completion and the error
 * handler $9 reports the error code. Spring's @Configurable support fills the autowired fields,
 * and preClinit builds the static join-point descriptions the advice calls use.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.aliyun.identityzone.IdentityZoneEmitter;
import org.fenlario.aliyun.image.EcsImageEmitter;
import org.fenlario.aliyun.network.AliyunNetworkEmitter;
import org.fenlario.aliyun.network.connection.ExpressEmitter;
import org.fenlario.aliyun.network.eip.AliyunEipEmitter;
import org.fenlario.aliyun.network.vpn.VpcVpnEmitter;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.DataCenterExtensionPoint;
import org.fenlario.header.datacenter.DataCenterInventory;

/**
 * preConstruction = true makes Spring inject dependencies before the constructor body runs, and
 * Autowire.BY_TYPE matches beans to fields by their declared type.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DataCenterExtension implements DataCenterExtensionPoint, ConfigurableObject {
    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    /**
     * The emitter fields are protected so the step classes in this package can read them, e.g.
     * DataCenterExtension$1 calls extension.ecsImageEmitter.
     */
    @Autowired
    protected EcsImageEmitter ecsImageEmitter;
    @Autowired
    protected IdentityZoneEmitter identityZoneEmitter;
    @Autowired
    protected AliyunNetworkEmitter networkEmitter;
    @Autowired
    protected AliyunEipEmitter eipEmitter;
    @Autowired
    protected VpcVpnEmitter vpnEmitter;
    @Autowired
    protected ExpressEmitter expressEmitter;
    /**
     * Filled once by preClinit from the static initializer; the constructor and
     * afterSyncDateCenter pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart afterSyncPart;
    private static JoinPoint.StaticPart initPart;

    static {
        // Must run before any instance is built, because the constructor reads initPart and
        // configurableInitPart.
        preClinit();
    }

    public DataCenterExtension() {
        // point describes this class's own initialization and configurablePoint the
        // ConfigurableObject initialization; the injection checks below each test one of them.
        JoinPoint point = Factory.makeJP(initPart, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitPart, this, this);
        // @Configurable dependency injection: before construction if pre-construction is on, otherwise after it
        if (this != null && getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Reached only when the first annotation check fails, so injection moves to after
        // construction, keyed on the ConfigurableObject initialization join point.
        if ((this == null || !getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && this != null
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // A second after-returning path, keyed on this class's own initialization join point; it
        // also requires the annotation check to fail.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void afterSyncDateCenter(DataCenterInventory inv, Map map, Completion completion) {
        // The join point records this call's three arguments, inv, map and completion, for the
        // async-safe advice.
        JoinPoint point = Factory.makeJP(afterSyncPart, this, this, new Object[] { inv, map, completion });
        // body runs inside the async-safe advice
        Object[] args = new Object[] { this, inv, map, completion, point };
        // DataCenterExtension$AjcClosure1 reads the args array back by index 0 to 4, so its order
        // of extension, inventory, map, completion and join point must stay as built.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new DataCenterExtension$AjcClosure1(args), point);
    }

    /**
     * Body of afterSyncDateCenter, reached only through DataCenterExtension$AjcClosure1 once the
     * async-safe advice proceeds.
     */
    static final void afterSyncDateCenter_aroundBody0(DataCenterExtension self, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        // A fresh chain is built on every call, so separate syncs never share step objects.
        FlowChain fc = FlowChainBuilder.newSimpleFlowChain();
        // The name uses the runtime class's simple name, e.g. "after sync datacenter in
        // DataCenterExtension" for an instance of this class itself.
        fc.setName(String.format("after sync datacenter in %s", self.getClass().getSimpleName()));
        // Steps run in the order added: syncEcsImage, syncIdentityZone, syncEcsVpc, syncAliyunEip,
        // syncUserVpnGateway, syncAccessPoint, syncVbr; reordering these lines reorders the sync.
        fc.then(new DataCenterExtension$1(self, inv, map));
        fc.then(new DataCenterExtension$2(self, inv, map));
        fc.then(new DataCenterExtension$3(self, inv, map));
        fc.then(new DataCenterExtension$4(self, inv, map));
        fc.then(new DataCenterExtension$5(self, inv, map));
        fc.then(new DataCenterExtension$6(self, inv, map));
        fc.then(new DataCenterExtension$7(self, inv, map));

        // The caller's completion is the AsyncBackup parent and the target of both handlers;
        // nothing in the chain runs until start() at the end of this expression.
        fc.done(new DataCenterExtension$8(self, completion, new AsyncBackup[0], completion))
                .error(new DataCenterExtension$9(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Records signatures for three join points: the ConfigurableObject initialization, this
     * class's initialization, and the method execution of afterSyncDateCenter, whose parameter
     * types and names are given as colon-separated lists.
     */
    private static void preClinit() {
        Factory factory = new Factory("DataCenterExtension.java", DataCenterExtension.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 27);
        afterSyncPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncDateCenter", "org.fenlario.aliyun.datacenter.DataCenterExtension",
                "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                "inv:map:completion", "", "void"), 47);
        initPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.datacenter.DataCenterExtension", "", "", ""), 27);
    }
}
