/*
 * Builds aliyun identity zones for the IdentityZoneFactory contract. createIdentityZone stamps the
 * VO with the aliyun type and wraps it in an AliyunIdentityZoneBase that carries a creation flow
 * chain. It hands the incoming API message to that zone and returns the same VO it received. The
 * chain is assembled from whatever flow class-name list setCreateAliyunIdentityZoneElements last
 * stored. Spring configures instances through the Configurable annotation and injects fields by
 * type.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZone;
import org.fenlario.header.identityzone.IdentityZoneFactory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.hybrid.core.HybridType;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunIdentityZoneFactory implements IdentityZoneFactory, ConfigurableObject {
    /**
     * A single platform tag shared by every instance: getType reports it, and createIdentityZone
     * writes it into each VO.
     */
    static final HybridType type = HybridType.aliyun;

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Ordered flow class names for the creation chain. It stays null until the setter stores a
     * list, and the setter keeps the caller's list object as given.
     */
    private List<String> createAliyunIdentityZoneElements;

    /**
     * Static join point descriptions for the ConfigurableObject initialization (ajc$tjp_0) and
     * this class's own initialization (ajc$tjp_1), filled once by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs in the static initializer, so both join point fields are set before any constructor
        // passes them to Factory.makeJP.
        ajc$preClinit();
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public AliyunIdentityZoneFactory() {
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        boolean preConstruction = getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class));
        // When ajc$if$bb0 accepts the annotation, the configurer aspect's before hook runs here at
        // the start of construction, so injection happens before the rest of the constructor.
        if (preConstruction) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // The two afterReturning branches cover the other case, where configuration follows
        // construction. The first is keyed on the ConfigurableObject join point and the second on
        // this class's own join point, and the aspect's ajc$if$6f1 test decides which applies.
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
    public HybridType getType() {
        return type;
    }

    @Override
    public IdentityZoneVO createIdentityZone(final IdentityZoneVO vo, APIAddIdentityZoneFromRemoteMsg msg) {
        // Overwrites any type already on the caller's VO, so the returned VO, which is the same
        // object passed in, carries aliyun.
        vo.setType(type);
        // The zone built here is not kept. Only the effects of its handling of msg remain, and the
        // VO passed back is the one that zone was built from.
        getIdentityZone(vo).handleMessage(msg);
        return vo;
    }

    @Override
    public IdentityZone getIdentityZone(IdentityZoneVO vo) {
        AliyunIdentityZoneBase base = new AliyunIdentityZoneBase(vo);
        // Each zone gets the chain from its own call to getCreateIdentityZoneFlows, which asks a
        // fresh builder on every call.
        base.setCreateIdentityZoneChain(getCreateIdentityZoneFlows());
        return base;
    }

    public FlowChain getCreateIdentityZoneFlows() {
        // The builder is given the configured class-name list in its stored order.
        FlowChainBuilder builder = FlowChainBuilder.newBuilder().setFlowClassNames(createAliyunIdentityZoneElements).construct();
        return builder.build();
    }

    public void setCreateAliyunIdentityZoneElements(List<String> createAliyunIdentityZoneElements) {
        this.createAliyunIdentityZoneElements = createAliyunIdentityZoneElements;
    }

    @Override
    public IdentityZone getIdentityZone() {
        // This variant has no VO and no creation chain set, unlike
        // getIdentityZone(IdentityZoneVO).
        return new AliyunIdentityZoneBase();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AliyunIdentityZoneFactory.java", AliyunIdentityZoneFactory.class);
        // Both entries describe constructor initialization, ajc$tjp_0 for the ConfigurableObject
        // interface and ajc$tjp_1 for this class, matching the two join points the constructor
        // builds.
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "", ""), 18);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.identityzone.AliyunIdentityZoneFactory", "", "", ""), 18);
    }
}
