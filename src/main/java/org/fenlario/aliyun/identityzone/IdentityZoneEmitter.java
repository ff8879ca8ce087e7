/*
 * Broadcasts identity zone sync events to the IdentityZoneExtensionPoint plugins. start loads the
 * extension list from the plugin registry. syncIdentityZone and afterSyncIdentityZone each
 * describe the call as a join point, wrap their body in a closure and hand both to
 * AsyncSafeAspect's around advice, which decides how the body runs. Each body walks the cached
 * list with CollectionUtils.safeForEach, using an IdentityZoneEmitter$1 or $2 callback to forward
 * the same arguments to every extension. Only start fills the list, and the field is null before
 * it runs.
 */
package org.fenlario.aliyun.identityzone;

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
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.identityzone.IdentityZoneExtensionPoint;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.utils.CollectionUtils;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IdentityZoneEmitter implements Component, ConfigurableObject {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Replaced on every start call and read by both broadcast bodies.
     */
    private List<IdentityZoneExtensionPoint> izoneExtensions;

    /**
     * ajc$tjp_0 and ajc$tjp_3 describe initialization for the constructor. ajc$tjp_1 and ajc$tjp_2
     * describe execution of the two sync methods and seed their per-call join points.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // Fills all four static parts before any constructor or sync call uses them.
        ajc$preClinit();
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public IdentityZoneEmitter() {
        // Uses ajc$tjp_3 (this class) and ajc$tjp_0 (ConfigurableObject) because slots 1 and 2
        // belong to the sync methods.
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_3, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        boolean preConstruction = getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class));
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
    public boolean start() {
        // Reports success regardless of what the registry returns. The lookup is the only work
        // done.
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        // Nothing is released, and the cached list stays in place.
        return true;
    }

    private void populateExtensions() {
        izoneExtensions = pluginRgty.getExtensionList(IdentityZoneExtensionPoint.class);
    }

    // runs through AsyncSafeAspect's around advice
    public void syncIdentityZone(DataCenterInventory inv, Map map, Completion completion) {
        // The join point carries the three arguments so the advice can see them. The same point
        // also goes into the closure's state as its last slot.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[] {inv, map, completion});
        // The state array order {this, inv, map, completion, point} must match AjcClosure1's
        // casts. This method returns when the advice returns, and whether the extensions ran by
        // then depends on the advice.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new IdentityZoneEmitter$AjcClosure1(new Object[] {this, inv, map, completion, point}), point);
    }

    // runs through AsyncSafeAspect's around advice
    public void afterSyncIdentityZone(List<IdentityZoneInventory> invs, Map map, Completion completion) {
        // Follows the same pattern with ajc$tjp_2 and IdentityZoneEmitter$AjcClosure3. The join
        // point and closure see the list as a raw List.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[] {invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new IdentityZoneEmitter$AjcClosure3(new Object[] {this, invs, map, completion, point}), point);
    }

    static final void syncIdentityZone_aroundBody0(IdentityZoneEmitter emitter, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        // Every extension gets the same inv, map and completion. Because the completion is shared,
        // how often it is signalled depends on the extensions, not on this loop.
        CollectionUtils.safeForEach(emitter.izoneExtensions, new IdentityZoneEmitter$1(emitter, inv, map, completion));
    }

    static final void afterSyncIdentityZone_aroundBody2(IdentityZoneEmitter emitter, List invs, Map map,
            Completion completion, JoinPoint point) {
        // Mirrors the sync body but calls afterSyncIz with the inventory list.
        CollectionUtils.safeForEach(emitter.izoneExtensions, new IdentityZoneEmitter$2(emitter, invs, map, completion));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IdentityZoneEmitter.java", IdentityZoneEmitter.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "", ""), 22);
        // The signatures list parameter types and names in declaration order, the same order the
        // join point argument arrays use.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncIdentityZone", "org.fenlario.aliyun.identityzone.IdentityZoneEmitter",
                        "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                        "inv:map:completion", "", "void"), 42);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncIdentityZone", "org.fenlario.aliyun.identityzone.IdentityZoneEmitter",
                        "java.util.List:java.util.Map:org.fenlario.header.core.Completion",
                        "invs:map:completion", "", "void"), 51);
        ajc$tjp_3 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.identityzone.IdentityZoneEmitter", "", "", ""), 22);
    }

}
