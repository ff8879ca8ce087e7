/*
 * Flow step that attaches a requested EIP to a newly created ECS instance. It reads
 * "ecs.instance.spec", "hybrid.eip.spec" and "create.ecs.inner.msg" from the shared data map. run
 * sends an AttachEipToEcsMsg to the aliyun.sdk service, and AttachEipToEcsInstanceFlow$1 records
 * the result and sets "attached". rollback uses that flag to decide whether to send a
 * DetachEipFromEcsMsg, whose reply AttachEipToEcsInstanceFlow$2 handles. dbf and bus are filled by
 * Spring's @Configurable support when the object is built, and both callbacks reach them through
 * the flow field.
 */
package org.fenlario.aliyun.network.eip;

import java.text.SimpleDateFormat;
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
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsMsg;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * With preConstruction true, injection is requested before the constructor body runs. With
 * autowire BY_TYPE, dbf and bus are matched by their types.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AttachEipToEcsInstanceFlow implements Flow, ConfigurableObject {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    /**
     * These are static join-point descriptors for the two initialization join points.
     * ajc$preClinit builds them once, and the constructor then passes them to the injection
     * checks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    public AttachEipToEcsInstanceFlow() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint point1 = Factory.makeJP(ajc$tjp_0, this, this);
        // Spring @Configurable dependency injection woven by AspectJ
        if (this != null && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if ((this == null || !((Object) this).getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) && this != null
                && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        final EcsInstanceInventory ecs = (EcsInstanceInventory) data.get("ecs.instance.spec");
        final HybridEipAddressInventory eip =  (HybridEipAddressInventory)data.get("hybrid.eip.spec");
        // With no EIP requested, the step only advances the flow and leaves "attached" unset, so
        // rollback also does nothing.
        if(eip == null){
            trigger.next();
            return;
        }
        CreateEcsInnerMsg msg = (CreateEcsInnerMsg) data.get("create.ecs.inner.msg");
        // The region comes from the instance's identity zone through a database lookup, and the
        // account comes from the session of the original create request.
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, ecs.getIdentityZoneUuid());
        AttachEipToEcsMsg aeemsg = new AttachEipToEcsMsg();
        aeemsg.setAccountUuid(msg.getSession().getAccountUuid());
        aeemsg.setRegionId(regionId);
        aeemsg.setEcsId(ecs.getEcsInstanceId());
        aeemsg.setEipId(eip.getEipId());
        aeemsg.setAttachType(EipAttachType.EcsInstance.toString());
        // Sets the message's target to an aliyun.sdk service instance chosen from the EIP's UUID.
        bus.makeTargetServiceIdByResourceUuid(aeemsg, "aliyun.sdk", eip.getUuid());
        // trigger serves as the callback's AsyncBackup and as the trigger it advances. The step
        // completes only when the reply arrives, not when this method returns.
        bus.send(aeemsg, new AttachEipToEcsInstanceFlow$1(this, trigger, new AsyncBackup[0], eip, ecs, data, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {

        // A detach is sent only when the attach callback stored "attached". Otherwise rollback
        // passes straight on to the previous flow.
        if( data.get("attached")!=null){
            CreateEcsInnerMsg msg = (CreateEcsInnerMsg) data.get("create.ecs.inner.msg");
            final EcsInstanceInventory ecs = (EcsInstanceInventory) data.get("ecs.instance.spec");
            final HybridEipAddressInventory eip =  (HybridEipAddressInventory)data.get("hybrid.eip.spec");
            // The detach request is built from the same map entries and region lookup as run, so
            // it names the same instance and EIP that were attached.
            String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, ecs.getIdentityZoneUuid());
            DetachEipFromEcsMsg demsg = new DetachEipFromEcsMsg();
            demsg.setAccountUuid(msg.getSession().getAccountUuid());
            demsg.setRegionId(regionId);
            demsg.setEcsId(ecs.getEcsInstanceId());
            demsg.setEipId(eip.getEipId());
            demsg.setAttachType(EipAttachType.EcsInstance.toString());
            bus.makeTargetServiceIdByResourceUuid(demsg, "aliyun.sdk", eip.getUuid());
            // This callback resets the EIP row and then calls trigger.rollback itself, so neither
            // branch returns with the rollback unfinished.
            bus.send(demsg, new AttachEipToEcsInstanceFlow$2(this, trigger, new AsyncBackup[0], eip, trigger));
        }else{
            trigger.rollback();
        }

    }

    /**
     * Formats the present time as yyyyMMdd-HHmmss: 8 digits, a hyphen and 6 digits. A new
     * formatter is made on each call, so no SimpleDateFormat instance, which is not thread-safe,
     * is shared between callers.
     */
    final String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
        return format.format(System.currentTimeMillis());
    }

    /**
     * Runs from the static initializer, before any constructor, so both join-point fields are
     * already set when the constructor uses them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AttachEipToEcsInstanceFlow.java", AttachEipToEcsInstanceFlow.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 30);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.network.eip.AttachEipToEcsInstanceFlow", "", "", ""),
                30);
    }
}
