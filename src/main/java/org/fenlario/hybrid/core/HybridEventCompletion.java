/*
 * A Completion that answers an API message by publishing its APIEvent on the CloudBus, calling
 * Spring injection and AspectJ advice directly in its own code. The constructor gets bus injected
 * through Spring's @Configurable aspects and stores the event. success() and fail() each run
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, then
 * CompletionSingleCallAspect's around advice, whose innermost closure publishes. fail() also sets
 * the error code on the event just before publishing. The static join-point parts are built once
 * in the class initializer, before any constructor reads them.
 */
package org.fenlario.hybrid.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;

/**
 * preConstruction = true lets the configurer aspect inject bus before the constructor body, so bus
 * is set before evt is stored.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridEventCompletion extends Completion implements ConfigurableObject {
    @Autowired
    protected CloudBus bus;
    /**
     * The event that success() and fail() publish; fail() calls setError on it, so it must be
     * non-null there.
     */
    private APIEvent evt;
    /**
     * Static join-point descriptor for ConfigurableObject initialization, built by initStaticParts
     * and used in every constructor call.
     */
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart completionInitPart;

    static {
        // Runs once at class load, so both static parts exist before the first constructor builds
        // join points from them.
        initStaticParts();
    }

    public HybridEventCompletion(APIMessage msg, APIEvent evt) {
        super(msg, new AsyncBackup[0]);
        // Join points for this class's own initialization (carrying msg and evt) and for
        // ConfigurableObject initialization, used by the after-returning checks below.
        JoinPoint point = Factory.makeJP(completionInitPart, this, this, msg, evt);
        JoinPoint point1 = Factory.makeJP(configurableInitPart, this, this);
        // Spring @Configurable dependency injection of the autowired fields
        if (this != null && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // If the before-injection path was skipped, injection falls to after-returning advice on
        // ConfigurableObject initialization, provided the class is annotated and the join-point
        // check passes.
        if ((this == null || !((Object) this).getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) && this != null
                && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // The finally makes HasThreadContextAspect's after advice run even if storing evt throws.
        try {
            this.evt = evt;
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        // A last after-returning injection on this class's own initialization join point, under
        // the same negated annotation test as the first fallback.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    // publishes the event through the thread-context, async-backup and single-call aspects
    @Override
    public void success() {
        // After the thread-context advice, AsyncBackupAspect's around advice gets AjcClosure3,
        // whose run leads to success_aroundBody2.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new HybridEventCompletion$AjcClosure3(args));
    }

    // sets the error and publishes the event through the same aspects as success()
    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code rides at index 1 of the closure array, where AjcClosure7 reads it, not
        // from the arguments handed to run.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new HybridEventCompletion$AjcClosure7(args));
    }

    /**
     * Replacing the event before success() or fail() changes what is published, since evt is read
     * only when the innermost closure runs.
     */
    public void setEvt(APIEvent evt) {
        this.evt = evt;
    }

    public APIEvent getEvt() {
        return evt;
    }

    /**
     * Innermost body of success(), reached through AjcClosure1 after both around advices proceed;
     * it relies on bus having been injected.
     */
    static final void success_aroundBody0(HybridEventCompletion completion) {
        completion.bus.publish(completion.evt);
    }

    /**
     * Middle layer of success(): wraps the innermost body in AjcClosure1 and hands it to
     * CompletionSingleCallAspect's around advice.
     */
    static final void success_aroundBody2(HybridEventCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new HybridEventCompletion$AjcClosure1(args));
    }

    /**
     * Innermost body of fail(): the error is set on evt first so the published event carries it.
     */
    static final void fail_aroundBody4(HybridEventCompletion completion, ErrorCode errorCode) {
        completion.evt.setError(errorCode);
        completion.bus.publish(completion.evt);
    }

    /**
     * Middle layer of fail(): packs completion and code into a two-element array so AjcClosure5
     * can read the code at index 1.
     */
    static final void fail_aroundBody6(HybridEventCompletion completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new HybridEventCompletion$AjcClosure5(args));
    }

    /**
     * Both parts describe constructor initialization join points: the first has empty parameter
     * lists, the second lists APIMessage and APIEvent named msg and evt.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("HybridEventCompletion.java", HybridEventCompletion.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 22);
        completionInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.hybrid.core.HybridEventCompletion",
                "org.fenlario.header.message.APIMessage:org.fenlario.header.message.APIEvent", "msg:evt", ""), 22);
    }
}
