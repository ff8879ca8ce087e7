/*
 * Step of the ECS creation workflow. When the inner create message asks for a public ip, it sends
 * an EIP allocation request over the CloudBus and lets the reply callback write the returned ip to
 * the ECS row before moving on. run reads the message and the ECS inventory from the shared flow
 * data map, and the callback calls back into updatePublicIpForEcs and the trigger.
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
import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.network.eip.AllocateEipToEcsMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * if CreateEcsInnerMsg allocatePublicIp is set and not "false", allocate an eip to the ecs here
 * and store its address as the publicIpAddress of the EcsInstanceVO
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AllocatePublicIpToEcsInstanceFlow implements Flow, ConfigurableObject {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // The join-point descriptors must exist before any constructor builds its join points, so
        // they are made during class initialization.
        ajc$preClinit();
    }

    // woven @Configurable dependency injection
    public AllocatePublicIpToEcsInstanceFlow() {
        // The first branch injects dbf and bus before the body when the configurer aspect's check
        // on the annotation passes. The later branches inject after construction returns when that
        // check does not pass.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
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
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    final void updatePublicIpForEcs(String ip, String uuid) {
        // A reply without an ip writes nothing, so any earlier publicIpAddress stays in place.
        if (ip == null) {
            return;
        }
        // Matches on the ECS uuid, not the cloud instance id. An unknown uuid updates no rows.
        SQL.New("update EcsInstanceVO set publicIpAddress = :ip where uuid = :uuid")
                .param("ip", ip)
                .param("uuid", uuid)
                .execute();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Both keys must have been put into the data map by earlier steps. A missing message makes
        // the getter call throw a NullPointerException.
        CreateEcsInnerMsg msg = (CreateEcsInnerMsg)data.get("create.ecs.inner.msg");
        String allocatePublicIp = msg.getAllocatePublicIp();
        // Any value other than null or the exact string "false" leads to allocation. Because
        // equals is case-sensitive, "true", "yes" and even "FALSE" all allocate.
        if(allocatePublicIp == null || allocatePublicIp.equals("false")) {
            trigger.next();
            return;
        }

        EcsInstanceInventory ecs = (EcsInstanceInventory) data.get("ecs.instance.spec");
        // The region is resolved from the ECS's identity zone rather than taken from the message.
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, ecs.getIdentityZoneUuid());

        AllocateEipToEcsMsg amsg = new AllocateEipToEcsMsg();
        amsg.setEcsId(ecs.getEcsInstanceId());
        amsg.setRegionId(regionId);
        amsg.setAccountUuid(msg.getSession().getAccountUuid());
        bus.makeTargetServiceIdByResourceUuid(amsg, "aliyun.sdk", ecs.getUuid());

        // The trigger is passed both as the callback's backup and as the trigger to advance. run
        // returns at once, and the flow resumes in the callback.
        bus.send(amsg, new AllocatePublicIpToEcsInstanceFlow$1(this, trigger, new AsyncBackup[0], ecs, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing done by run is reverted here; rollback only passes control back along the chain.
        trigger.rollback();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AllocatePublicIpToEcsInstanceFlow.java", AllocatePublicIpToEcsInstanceFlow.class);
        // The first descriptor is for ConfigurableObject initialization and the second for this
        // class's own, as checked in the constructor.
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 28);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.ecs.AllocatePublicIpToEcsInstanceFlow", "", "", ""),
                28);
    }
}
