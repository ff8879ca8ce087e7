/*
 * A workflow step that saves an AvailableInstanceTypesVO taken from the shared flow data and
 * deletes it again if the chain rolls back. run reads the VO under the key
 * aliyun.available.instance.type, persists it through the database facade and then advances the
 * trigger. rollback removes whatever run stored in the vo field before passing the rollback on.
 * Because the VO lives in an instance field, rollback has something to undo only when run was
 * called earlier on this same instance.
 */
package org.fenlario.aliyun.identityzone;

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
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.identityzone.AvailableInstanceTypesVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateAvailableInstanceTypesInDBFlow implements Flow, ConfigurableObject {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    /**
     * Set by run and read by rollback. Null means run has not stored a VO on this instance, and
     * rollback then skips the delete.
     */
    private AvailableInstanceTypesVO vo;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public CreateAvailableInstanceTypesInDBFlow() {
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        boolean preConstruction = getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class));
        // The same Configurable injection sequence as the factory: the before hook when ajc$if$bb0
        // accepts the annotation, otherwise one of the afterReturning hooks.
        if (preConstruction) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if (!preConstruction && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A missing key yields null. A value of another type makes the cast throw
        // ClassCastException before anything is persisted.
        vo = (AvailableInstanceTypesVO) data.get("aliyun.available.instance.type");
        // The same object reference stays in vo, so rollback removes the instance that was
        // persisted here.
        dbf.persistAndRefresh(vo);
        // Reached only if the persist call returns normally, so the next flow starts after the
        // save.
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Covers a rollback on an instance whose run never got as far as reading the data map.
        if(vo != null) {
            dbf.remove(vo);
        }
        // Called whether or not anything was removed, so the rollback keeps moving back through
        // earlier flows.
        trigger.rollback();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateAvailableInstanceTypesInDBFlow.java", CreateAvailableInstanceTypesInDBFlow.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "", ""), 20);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.identityzone.CreateAvailableInstanceTypesInDBFlow", "", "", ""), 20);
    }
}
