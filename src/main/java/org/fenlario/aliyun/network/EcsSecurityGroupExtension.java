/*
 * Syncs Aliyun ECS security groups for a list of VPCs. syncEcsSecurityGroup sends one
 * SyncEcsSecurityGroupInnerMsg per VPC over the CloudBus and collects the returned inventories and
 * errors. afterSyncEcsSecurityGroup then finds the data center of the first inventory's VPC and
 * asks EcsEmitter to sync it. Both public methods run their bodies inside the async-safe around
 * advice, using join point static parts built once in initStaticParts. The callbacks
 * EcsSecurityGroupExtension$1, $2 and $3 carry the shared list, error list and caller completion
 * from step to step, while Spring @Configurable fills the injected fields during construction.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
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
import org.fenlario.aliyun.ecs.EcsEmitter;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupExtensionPoint;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

/**
 * With preConstruction set, bus, dbf and ecsEmitter can be injected by type before the constructor
 * body runs, even on instances created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsSecurityGroupExtension implements EcsSecurityGroupExtensionPoint, ConfigurableObject {

    /**
     * Used in sendSyncMsg both to choose the target service instance and to send each per-VPC
     * message.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Reads the EcsVpcVO and DataCenterVO rows in afterSyncEcsSecurityGroup_aroundBody2.
     */
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Receives the data center sync once the security groups have been collected.
     */
    @Autowired
    protected EcsEmitter ecsEmitter;

    // static join point parts handed to the woven aspects
    private static JoinPoint.StaticPart configurableInitPart;
    /**
     * Static part for syncEcsSecurityGroup; each call pairs it with its own arguments in
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart syncPart;
    private static JoinPoint.StaticPart afterSyncPart;
    /**
     * Static part for this class's own constructor initialization, used by the third injection
     * check.
     */
    private static JoinPoint.StaticPart initPart;

    static {
        // Runs at class initialization, before any constructor or method can build a JoinPoint
        // from these static parts.
        initStaticParts();
    }

    public EcsSecurityGroupExtension() {
        // Spring @Configurable dependency injection, pre-construction or after initialization
        JoinPoint initPoint = Factory.makeJP(initPart, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitPart, this, this);
        // First case: the annotation is present and the aspect's test on it passes, so injection
        // runs before the rest of construction.
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Second case: the first test fails, but the annotation is present and the
        // ConfigurableObject initialization point passes the aspect's check, so injection runs
        // after construction returns.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Third case: the annotation test fails and this class's own initialization point passes
        // the check, which also leads to injection after construction.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void syncEcsSecurityGroup(List<String> vpcUuids, Map map, Completion completion) {
        // The join point carries the same three arguments that go into the closure state, so the
        // advice and the body see identical values.
        JoinPoint point = Factory.makeJP(syncPart, this, this, new Object[]{vpcUuids, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EcsSecurityGroupExtension$AjcClosure1(new Object[]{this, vpcUuids, map, completion, point}),
                point);
    }

    @Override
    public void afterSyncEcsSecurityGroup(List<EcsSecurityGroupInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new EcsSecurityGroupExtension$AjcClosure3(new Object[]{this, invs, map, completion, point}),
                point);
    }

    /**
     * Sends the sync message for one VPC and lets EcsSecurityGroupExtension$1 record its result in
     * securityGroups or elist and finish compl.
     */
    private void sendSyncMsg(SessionInventory session, List securityGroups, ErrorCodeList elist, String vpcUuid,
            WhileCompletion compl) {
        SyncEcsSecurityGroupInnerMsg semsg = new SyncEcsSecurityGroupInnerMsg();
        semsg.setVpcUuid(vpcUuid);
        semsg.setSession(session);
        // Routes the message to the aliyun.network service instance chosen by the VPC uuid, so all
        // messages for one VPC go to the same target.
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", vpcUuid);
        // compl is passed both as the callback's $super and as the step to finish, and new
        // AsyncBackup[0] adds no other backups.
        bus.send(semsg, new EcsSecurityGroupExtension$1(this, compl, new AsyncBackup[0], securityGroups, elist, compl));
    }

    /**
     * Real body of syncEcsSecurityGroup, reached through closure 1 after the async-safe advice.
     */
    static final void syncEcsSecurityGroup_aroundBody0(EcsSecurityGroupExtension self, List vpcUuids, Map map,
            Completion completion, JoinPoint point) {
        // The session is read from the map under the key "session". A missing entry yields null,
        // which is then set on every message.
        SessionInventory session = (SessionInventory) map.get("session");
        // A new list and error list are made for each call and shared by every per-VPC callback
        // and by the final $2 completion.
        List securityGroups = new ArrayList<>();
        ErrorCodeList elist = new ErrorCodeList();

        // all() runs sendSyncMsg for each uuid. The $2 completion gets the caller's completion
        // both as async backup and as the completion it finishes.
        new While(vpcUuids)
                .all((uuid, compl) -> self.sendSyncMsg(session, securityGroups, elist, (String) uuid, compl))
                .run(new EcsSecurityGroupExtension$2(self, new AsyncBackup[]{completion}, elist, completion,
                        securityGroups, map));
    }

    /**
     * Real body of afterSyncEcsSecurityGroup, reached through closure 3 after the async-safe
     * advice.
     */
    static final void afterSyncEcsSecurityGroup_aroundBody2(EcsSecurityGroupExtension self, List invs, Map map,
            Completion completion, JoinPoint point) {
        // Only the first inventory's VPC decides the data center. For example, with inventories
        // from VPCs A and B, only A's data center is synced. An empty list succeeds at once
        // without any database reads.
        if (invs.size() > 0) {
            EcsVpcVO vvo = self.dbf.findByUuid(((EcsSecurityGroupInventory) invs.get(0)).getEcsVpcUuid(), EcsVpcVO.class);
            // The VPC row supplies the data center uuid, and that DataCenterVO is turned into the
            // inventory EcsEmitter expects.
            DataCenterInventory inv = DataCenterInventory.valueOf(self.dbf.findByUuid(vvo.getDataCenterUuid(), DataCenterVO.class));
            // $3 relays the emitter's success or failure to the caller, with the caller's
            // completion as its $super and no extra backups.
            self.ecsEmitter.syncEcs(inv, map,
                    new EcsSecurityGroupExtension$3(self, completion, new AsyncBackup[0], completion));
        }else {
            completion.success();
        }
    }

    /**
     * Builds each static part once from a Factory bound to this class. The method signatures list
     * parameter types and names matching the public methods.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("EcsSecurityGroupExtension.java", EcsSecurityGroupExtension.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 34);
        syncPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncEcsSecurityGroup",
                        "org.fenlario.aliyun.network.EcsSecurityGroupExtension",
                        "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "vpcUuids:map:completion", "", "void"),
                43);
        afterSyncPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncEcsSecurityGroup",
                        "org.fenlario.aliyun.network.EcsSecurityGroupExtension",
                        "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                78);
        initPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.network.EcsSecurityGroupExtension", "", "", ""), 34);
    }
}
