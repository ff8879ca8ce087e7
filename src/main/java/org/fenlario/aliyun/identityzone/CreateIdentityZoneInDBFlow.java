/*
 * Stores an identity zone built earlier in the workflow and links it to the requesting account. On
 * rollback it deletes the zone again through a cascade chain. run() reads the zone and the API
 * message from the shared data map, persists the zone, records the account reference and advances
 * the trigger. It keeps the zone in a field so rollback() can find it. rollback() chains the check
 * and delete steps; their done and error handlers both end by continuing the outer rollback.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.identity.AccountManager;

/**
 * Spring's configurer aspect injects the autowired fields by type when an instance is built; with
 * preConstruction set, injection is meant to happen before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateIdentityZoneInDBFlow implements Flow, ConfigurableObject {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected AccountManager acmgr;
    @Autowired
    protected CascadeFacade casf;

    /**
     * Set by run(). rollback() deletes only when it is non-null, so a step whose run() never read
     * a spec rolls back without touching the database.
     */
    private IdentityZoneVO izvo;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // The join point descriptors must exist before any constructor builds join points from
        // them.
        ajc$preClinit();
    }

    public CreateIdentityZoneInDBFlow() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint point1 = Factory.makeJP(ajc$tjp_0, this, this);
        // Spring configurer aspect: inject dependencies before construction when preConstruction is set,
        // otherwise after the constructor returns
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Otherwise the fields are injected after construction, tested against the descriptor for
        // the ConfigurableObject constructor.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // A further after-returning check, tested against the descriptor for this class's own
        // constructor.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The spec is stored in the field before it is persisted. If a later line here throws,
        // rollback() still attempts the deletion.
        izvo = (IdentityZoneVO) data.get("identityzone_spec");
        // The message's session supplies the account that gets the resource reference.
        APIAddIdentityZoneFromRemoteMsg msg = (APIAddIdentityZoneFromRemoteMsg) data.get("api.message");
        dbf.persistAndRefresh(izvo);
        // The zone's uuid read after the persist call is the one linked to the account, typed by
        // IdentityZoneVO.
        acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), izvo.getUuid(), IdentityZoneVO.class);
        // The flow advances only after both writes have returned; an exception before this point
        // leaves the trigger unadvanced.
        trigger.next();
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        if (izvo != null) {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            // Example: a zone with uuid abc gives the chain name
            // delete-identity-zone-from-local-abc.
            chain.setName(String.format("delete-identity-zone-from-local-%s", izvo.getUuid()));
            // The issuer is the simple class name, "IdentityZoneVO", and all three cascades share
            // it.
            final String issuer = IdentityZoneVO.class.getSimpleName();
            // Each cascade receives a one-element list holding the zone's inventory.
            final List<IdentityZoneInventory> ctx = Collections.singletonList(IdentityZoneInventory.valueOf(izvo));
            // deletion check, then deletion
            chain.then(new CreateIdentityZoneInDBFlow$1(this, issuer, ctx));
            chain.then(new CreateIdentityZoneInDBFlow$2(this, issuer, ctx));

            // The done handler runs the cleanup and then continues the rollback; the error handler
            // only continues it. Both get the outer trigger as backup, and start() begins the
            // chain.
            chain.done(new CreateIdentityZoneInDBFlow$3(this, trigger, new AsyncBackup[0], issuer, ctx, trigger))
                    .error(new CreateIdentityZoneInDBFlow$4(this, trigger, new AsyncBackup[0], trigger)).start();
        } else {
            // No spec was read, so there is nothing to delete and the rollback passes straight on.
            trigger.rollback();
        }
    }

    // join point descriptors for the constructor's configurer advice
    private static void ajc$preClinit() {
        // ajc$tjp_0 describes the initialization of ConfigurableObject and backs point1 in the
        // constructor; ajc$tjp_1 describes this class's own initialization and backs point.
        Factory factory = new Factory("CreateIdentityZoneInDBFlow.java", CreateIdentityZoneInDBFlow.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 30);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.identityzone.CreateIdentityZoneInDBFlow", "", "", ""),
                30);
    }
}
