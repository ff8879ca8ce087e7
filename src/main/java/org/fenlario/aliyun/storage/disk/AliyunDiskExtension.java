/*
 * Syncs disks for identity zones by grouping them by data center. For each data center it runs a
 * chain with one step per zone, and each step asks the aliyun.storage.disk service for that zone's
 * disks. syncDisk(List) collects the distinct data-center uuids, drives the data-center overload
 * for each through While.all and gathers the errors. The data-center overload queries its zones
 * from the database and starts the chain. Each public method runs its body inside the async-safe
 * around advice, so the logic lives in the static aroundBody methods. afterSyncDisk is the hook
 * every zone step calls with the returned disks.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskExtensionPoint;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;

/**
 * Spring fills bus and dbf by type through the configurer aspect; preConstruction asks for that
 * before the constructor body runs, so the fields are set even for instances created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDiskExtension implements AliyunDiskExtensionPoint, ConfigurableObject {
    /**
     * Used by the zone steps to route and send each sync message.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Loads each DataCenterVO by uuid in syncDisk(List).
     */
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Static join-point descriptors set once by ajc$preClinit from the static initializer: 0 and 4
     * describe initialization of ConfigurableObject and of this class, and 1 to 3 describe the
     * executions of afterSyncDisk and the two syncDisk overloads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    public AliyunDiskExtension() {
        // point1 covers ConfigurableObject's initialization and point covers this class's; each
        // gates one of the after-return checks below.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        JoinPoint point1 = Factory.makeJP(ajc$tjp_0, this, this);
        // Spring @Configurable dependency injection, before or after construction
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Only when the before-injection check above did not fire does injection run after the
        // constructor returns, gated here by a test on the ConfigurableObject join point.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // A second after-return path, gated on this class's own initialization join point; it too
        // needs the annotation test to be false.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void afterSyncDisk(List<AliyunDiskInventory> disks, Map data, Completion completion) {
        // Arguments go into both the join point and the closure state, in the order the closure
        // reads them back; the outcome arrives only through completion.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{disks, data, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunDiskExtension$AjcClosure1(new Object[]{this, disks, data, completion, point}), point);
    }

    @Override
    public void syncDisk(List<IdentityZoneInventory> invs, Map data, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{invs, data, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunDiskExtension$AjcClosure3(new Object[]{this, invs, data, completion, point}), point);
    }

    @Override
    public void syncDisk(DataCenterInventory inv, Map data, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{inv, data, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunDiskExtension$AjcClosure5(new Object[]{this, inv, data, completion, point}), point);
    }

    /**
     * Hook for each zone step's success path: the disk list and data map are not used here, so the
     * zone's flow is moved on at once.
     */
    static final void afterSyncDisk_aroundBody0(AliyunDiskExtension self, List disks, Map data,
            Completion completion, JoinPoint point) {
        completion.success();
    }

    static final void syncDisk_aroundBody2(AliyunDiskExtension self, List<IdentityZoneInventory> invs, Map data,
            Completion completion, JoinPoint point) {
        // The set drops duplicates: three zones spread over two data centers give two syncs, not
        // three. With an empty list nothing is synced and success is reported at once.
        Set<String> dcs = invs.stream().map(IdentityZoneInventory::getDataCenterUuid).collect(Collectors.toSet());
        if (dcs.isEmpty()) {
            completion.success();
            return;
        }
        // Failures are collected rather than passed on, so one failing data center does not stop
        // the others.
        ErrorCodeList errors = new ErrorCodeList();
        // Both branches of the per-item completion end in compl.done(), failure included, so a
        // failed data center still counts as finished.
        new While<>(dcs).all((dc, compl) -> {
            DataCenterVO vo = self.dbf.findByUuid(dc, DataCenterVO.class);
            // Every data center gets the same data map. Going through the public overload applies
            // the aspect wrapping again.
            self.syncDisk(DataCenterInventory.valueOf(vo), data, new Completion(compl) {
                @Override
                public void success() {
                    compl.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // Only the error code is kept; which data center produced it is not recorded.
                    errors.getCauses().add(errorCode);
                    compl.done();
                }
            });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                // The caller's completion is called once, after every data center: with the first
                // error, or with success.
                if (errors.getCauses().size() > 0) {
                    // Example: two data centers where the second fails with E and the first
                    // succeeds; causes holds [E], so E is reported.
                    completion.fail(errors.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    static final void syncDisk_aroundBody4(AliyunDiskExtension self, DataCenterInventory inv, Map data,
            Completion completion, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-aliyun-disk-in-datacenter-%s", inv.getUuid()));

        // Zones are read from the database by data-center uuid rather than taken from the list
        // given to syncDisk(List), so every zone of the data center is synced, including zones the
        // caller did not pass.
        List<IdentityZoneVO> izs = Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, inv.getUuid()).list();
        for (IdentityZoneVO iz : izs) {
            chain.then(new AliyunDiskExtension$1(self, iz, data));
        }

        // A data center with no zones finishes successfully without starting a chain.
        if (chain.getFlows().size() == 0) {
            completion.success();
            return;
        }

        // The done handler reports success and the error handler reports the chain's error code,
        // both to the same completion; start runs only after both handlers are attached.
        chain.done(new AliyunDiskExtension$2(self, completion, new AsyncBackup[0], completion))
                .error(new AliyunDiskExtension$3(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Fills the five descriptors with the kind of join point and the constructor or method
     * signature each one stands for.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AliyunDiskExtension.java", AliyunDiskExtension.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 32);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncDisk", "org.fenlario.aliyun.storage.disk.AliyunDiskExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "disks:map:completion", "", "void"),
                40);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncDisk", "org.fenlario.aliyun.storage.disk.AliyunDiskExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                45);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncDisk", "org.fenlario.aliyun.storage.disk.AliyunDiskExtension",
                "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                "inv:map:completion", "", "void"), 54);
        ajc$tjp_4 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.storage.disk.AliyunDiskExtension", "", "", ""), 32);
    }
}
