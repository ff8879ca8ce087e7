/*
 * Each public method wraps its arguments in an AspectJ JoinPoint and gives AsyncSafeAspect's
 * around advice a closure holding this, the arguments and that point. The work lives in the static
 * *_aroundBody methods, which reach the instance as self. The bodies build flow chains or While
 * fan-outs whose done and error handlers report to the caller's completion and pass results on to
 * the next public method. The static block fills every JoinPoint.StaticPart before any instance
 * exists, and the constructor runs Spring's @Configurable injection so that bus, dbf and the
 * emitters are set before a body reads them through self.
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
import org.fenlario.aliyun.network.connection.ExpressEmitter;
import org.fenlario.aliyun.network.vpn.VpcVpnEmitter;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.AliyunNetworkExtensionPoint;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupExtensionPoint;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

/**
 * Follows a data center or zone sync down the network: a data center's VPCs, then their vSwitches,
 * security groups and virtual routers, then the routers' route entries and interfaces, and after
 * the vSwitches the ECS instances and VPN gateways of their data center. Every step reports once
 * to the caller's completion; the map must carry the caller's SessionInventory under "session".
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunNetworkExtension implements AliyunNetworkExtensionPoint, ConfigurableObject {
    /**
     * Carries the per-uuid inner messages of the router and route-entry syncs; each message is
     * routed by the uuid it names.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Read in afterSyncEcsVSwitch to walk from a vSwitch to its VPC row and on to the data center
     * row.
     */
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected EcsEmitter ecsEmitter;
    @Autowired
    protected ExpressEmitter expressEmitter;
    @Autowired
    protected EcsSecurityGroupExtensionPoint groupEmitter;
    @Autowired
    protected VpcVpnEmitter vpnEmitter;

    // static join point parts handed to the woven aspects
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart syncEcsVSwitchPart;
    private static JoinPoint.StaticPart afterSyncEcsVSwitchPart;
    private static JoinPoint.StaticPart syncEcsVpcPart;
    private static JoinPoint.StaticPart afterSyncEcsVpcPart;
    private static JoinPoint.StaticPart syncVirtualRouterPart;
    private static JoinPoint.StaticPart afterSyncVirtualRouterPart;
    private static JoinPoint.StaticPart syncVirtualRouterEntryPart;
    private static JoinPoint.StaticPart afterSyncVirtualRouterEntryPart;
    private static JoinPoint.StaticPart initPart;

    static {
        // Runs at class load, so every part is set before the constructor or a sync method builds
        // a JoinPoint from it.
        initStaticParts();
    }

    public AliyunNetworkExtension() {
        // Spring @Configurable dependency injection, pre-construction or after initialization
        JoinPoint initPoint = Factory.makeJP(initPart, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitPart, this, this);
        // Injection before the constructor body: taken when the class carries @Configurable and
        // the annotation passes the aspect's pre-construction test, which preConstruction = true
        // above asks for.
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Injection after the constructor returns, through the ConfigurableObject initialization
        // point, for a @Configurable class whose annotation fails that test and whose point passes
        // the aspect's check.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // The same after-return injection, tried on this class's own initialization point when the
        // annotation fails the test.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void syncEcsVSwitch(List<String> dcUuids, Map map, Completion completion) {
        // Every public method has this shape. The JoinPoint records the arguments in order, and
        // the closure gets this first, then the same arguments, then the point. A new parameter
        // must therefore go into both arrays at the same place.
        JoinPoint point = Factory.makeJP(syncEcsVSwitchPart, this, this, new Object[]{dcUuids, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure1(new Object[]{this, dcUuids, map, completion, point}), point);
    }

    @Override
    public void afterSyncEcsVSwitch(List<EcsVSwitchInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncEcsVSwitchPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure3(new Object[]{this, invs, map, completion, point}), point);
    }

    @Override
    public void syncEcsVpc(DataCenterInventory inv, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(syncEcsVpcPart, this, this, new Object[]{inv, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure5(new Object[]{this, inv, map, completion, point}), point);
    }

    @Override
    public void afterSyncEcsVpc(List<EcsVpcInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncEcsVpcPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure7(new Object[]{this, invs, map, completion, point}), point);
    }

    @Override
    public void syncAliyunVirtualRouter(List<String> vpcUuids, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(syncVirtualRouterPart, this, this, new Object[]{vpcUuids, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure9(new Object[]{this, vpcUuids, map, completion, point}), point);
    }

    @Override
    public void afterSyncAliyunVirtualRouter(List<VpcVirtualRouterInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncVirtualRouterPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure11(new Object[]{this, invs, map, completion, point}), point);
    }

    @Override
    public void syncAliyunVirtualRouterEntry(List<String> vrUuids, String vrType, Map map, Completion completion) {
        // These are the only methods with four arguments; vrType sits between the list and the map
        // in the point, in the closure and in the signature string alike.
        JoinPoint point = Factory.makeJP(syncVirtualRouterEntryPart, this, this, new Object[]{vrUuids, vrType, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure13(new Object[]{this, vrUuids, vrType, map, completion, point}), point);
    }

    @Override
    public void afterSyncAliyunVirtualRouterEntry(List<VpcVirtualRouteEntryInventory> invs, String vrType, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncVirtualRouterEntryPart, this, this, new Object[]{invs, vrType, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new AliyunNetworkExtension$AjcClosure15(new Object[]{this, invs, vrType, map, completion, point}), point);
    }

    /**
     * Syncs the vSwitches of each given data center; the synced vSwitches go on to
     * afterSyncEcsVSwitch.
     */
    static final void syncEcsVSwitch_aroundBody0(AliyunNetworkExtension self, List dcUuids, Map map,
            Completion completion, JoinPoint point) {
        // A map without "session" yields null, which the flow is given as is; every body that
        // sends messages reads the session this way.
        SessionInventory session = (SessionInventory) map.get("session");
        // The flow step and the done handler get this same list, which is how the synced vSwitches
        // reach afterSyncEcsVSwitch.
        List vswitches = new ArrayList<>();
        ErrorCodeList elist = new ErrorCodeList();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // getClass() is used rather than the class literal, so a subclass's chains carry the
        // subclass's name.
        chain.setName(String.format("sync-ecs-vswitch-in-%s", self.getClass().getSimpleName()));
        chain.then(new SyncEcsVSwitchAfterIdentityZoneFlow(self, dcUuids, session, vswitches, elist));
        // Each handler gets completion twice, once before and once after the empty AsyncBackup
        // array, and the handlers, not this body, end the caller's call.
        chain.done(new SyncVSwitchDoneHandler(self, completion, new AsyncBackup[0], vswitches, map, completion))
                .error(new AliyunNetworkExtension$3(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Syncs the ECS instances and the VPN gateways of the vSwitches' data center. Only the first
     * vSwitch's VPC picks the data center; an empty list succeeds at once.
     */
    static final void afterSyncEcsVSwitch_aroundBody2(AliyunNetworkExtension self, List invs, Map map,
            Completion completion, JoinPoint point) {
        if (invs.isEmpty()) {
            completion.success();
            return;
        }
        // Two lookups: the first vSwitch's ecsVpcUuid gives its EcsVpcVO, whose dataCenterUuid
        // gives the DataCenterVO that becomes the inventory both steps use. For example, vSwitches
        // of two VPCs in data centers A and B sync only A when the first vSwitch lies in A.
        EcsVpcVO vvo = self.dbf.findByUuid(((EcsVSwitchInventory) invs.get(0)).getEcsVpcUuid(), EcsVpcVO.class);
        DataCenterInventory inv = DataCenterInventory.valueOf(self.dbf.findByUuid(vvo.getDataCenterUuid(), DataCenterVO.class));
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("after-sync-ecs-vswitch-in-%s", self.getClass().getSimpleName()));
        // The two steps run one after the other, each told of the same data center inventory, map
        // and caller's completion.
        chain.then(new AliyunNetworkExtension$4(self, inv, map, completion));
        chain.then(new AliyunNetworkExtension$5(self, inv, map, completion));
        chain.done(new AliyunNetworkExtension$6(self, completion, new AsyncBackup[0], completion))
                .error(new AliyunNetworkExtension$7(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Syncs the VPCs of the data center; the synced VPCs go on to afterSyncEcsVpc.
     */
    static final void syncEcsVpc_aroundBody4(AliyunNetworkExtension self, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        SessionInventory session = (SessionInventory) map.get("session");
        // The flow step and the done handler share this list; the handler passes it on as the
        // synced VPCs.
        List vpcs = new ArrayList<>();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-ecs-vpc-in-%s", self.getClass().getSimpleName()));
        // $8 gets the data center and the session, and fills vpcs for the done handler.
        chain.then(new AliyunNetworkExtension$8(self, inv, session, vpcs));
        // Errors go to ErrorHandler, which, like every handler here, is given the caller's
        // completion.
        chain.done(new AliyunNetworkExtension$9(self, completion, new AsyncBackup[0], vpcs, map, completion))
                .error(new ErrorHandler(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Syncs the vSwitches, security groups and virtual routers of the synced VPCs, in that order.
     */
    static final void afterSyncEcsVpc_aroundBody6(AliyunNetworkExtension self, List invs, Map map,
            Completion completion, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("after-sync-ecs-vpc-in-%s", self.getClass().getSimpleName()));
        // All three steps get the full VPC list and the same map, so they act under one session.
        chain.then(new SyncEcsVSwitchAfterEcsVpcFlow(self, invs, map));
        chain.then(new AliyunNetworkExtension$12(self, invs, map));
        chain.then(new AliyunNetworkExtension$13(self, invs, map));
        chain.done(new AliyunNetworkExtension$14(self, completion, new AsyncBackup[0], completion))
                .error(new AliyunNetworkExtension$15(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Syncs the virtual routers of each VPC, all VPCs at once; any failed VPC fails the sync, else
     * the routers go on to afterSyncAliyunVirtualRouter.
     */
    static final void syncAliyunVirtualRouter_aroundBody8(AliyunNetworkExtension self, List vpcUuids, Map map,
            Completion completion, JoinPoint point) {
        SessionInventory session = (SessionInventory) map.get("session");
        List routers = new ArrayList<>();
        ErrorCodeList errList = new ErrorCodeList();
        // Each VPC uuid gets its own inner message carrying the caller's session. routers and
        // errList are shared by every reply callback and by the final callback, which reads them
        // after all uuids are handled and hands the routers on.
        new While<String>(vpcUuids).all((vpcUuid, compl) -> {
            SyncAliyunVirtualRouterInnerMsg msg = new SyncAliyunVirtualRouterInnerMsg();
            msg.setVpcUuid(vpcUuid);
            msg.setSession(session);
            self.bus.makeTargetServiceIdByResourceUuid(msg, "aliyun.network", vpcUuid);
            // The reply callback ends compl, the item's own completion, not the caller's, so one
            // reply closes only its VPC; the caller's completion is reached only through the final
            // callback.
            self.bus.send(msg, new AliyunNetworkExtension$16(self, compl, new AsyncBackup[0], routers, errList, compl));
        }).run(new AliyunNetworkExtension$17(self, new AsyncBackup[]{completion}, errList, completion, routers, map));
    }

    /**
     * Syncs the route entries of the synced routers, then the router interfaces of their data
     * centers.
     */
    static final void afterSyncAliyunVirtualRouter_aroundBody10(AliyunNetworkExtension self, List invs, Map map,
            Completion completion, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("after-sync-vrouter-in-%s", self.getClass().getSimpleName()));
        // Both steps get every router and the map; route interfaces start only after the
        // route-entry step moves the chain on.
        chain.then(new SyncVpcRouteEntryFlow(self, invs, map));
        chain.then(new SyncRouteInterfaceFlow(self, invs, map));
        // The done and fail handlers both report to the caller's completion, so it ends with
        // whichever of them runs.
        chain.done(new CompletionDoneHandler(self, completion, new AsyncBackup[0], completion))
                .error(new CompletionFailHandler(self, completion, new AsyncBackup[0], completion)).start();
    }

    /**
     * Syncs the route entries of each router of the given type, all routers at once; any failed
     * router fails the sync, else the entries go on to afterSyncAliyunVirtualRouterEntry.
     */
    static final void syncAliyunVirtualRouterEntry_aroundBody12(AliyunNetworkExtension self, List vrUuids, String vrType,
            Map map, Completion completion, JoinPoint point) {
        SessionInventory session = (SessionInventory) map.get("session");
        // Collected from every router's reply and handed on through $23 together with vrType and
        // map.
        List entries = new ArrayList<>();
        ErrorCodeList errList = new ErrorCodeList();
        // The same fan-out as the router sync, keyed by router uuid and sent to
        // "aliyun.vpc.connection". One vrType applies to every router of the call, so routers of
        // different types need separate calls.
        new While<String>(vrUuids).all((vrUuid, compl) -> {
            SyncAliyunVpcRouteEntryInnerMsg msg = new SyncAliyunVpcRouteEntryInnerMsg();
            msg.setvRouterUuid(vrUuid);
            // vrType travels on every message and also to the final callback $23, whose done body
            // chooses between failing and the next step.
            msg.setvRouterType(vrType);
            msg.setSession(session);
            self.bus.makeTargetServiceIdByResourceUuid(msg, "aliyun.vpc.connection", vrUuid);
            // This callback takes errList before entries, the reverse of the order in which the
            // router sync's callback gets routers and errList.
            self.bus.send(msg, new RouteEntryReplyCallBack(self, compl, new AsyncBackup[0], errList, entries, compl));
        }).run(new AliyunNetworkExtension$23(self, new AsyncBackup[]{completion}, errList, completion, entries, vrType, map));
    }

    /**
     * Route entries are the last step: nothing follows them.
     */
    static final void afterSyncAliyunVirtualRouterEntry_aroundBody14(AliyunNetworkExtension self, List invs, String vrType,
            Map map, Completion completion, JoinPoint point) {
        completion.success();
    }

    private static void initStaticParts() {
        // The Factory is bound to this class, so every part made from it names
        // AliyunNetworkExtension as its source type.
        Factory factory = new Factory("AliyunNetworkExtension.java", AliyunNetworkExtension.class);
        String self = "org.fenlario.aliyun.network.AliyunNetworkExtension";
        // Shared type strings: the three-argument methods use listMapCompletion, and the two
        // route-entry methods use listTypeMapCompletion, which puts vrType's String after the
        // List.
        String listMapCompletion = "java.util.List:java.util.Map:org.fenlario.header.core.Completion";
        String listTypeMapCompletion = "java.util.List:java.lang.String:java.util.Map:org.fenlario.header.core.Completion";
        // Both initialization parts are constructor signatures with empty parameter lists: this
        // one for ConfigurableObject, and initPart at the end for this class.
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "", ""), 47);
        // Each names string lists the parameter names in the order of its types string, for
        // example "dcUuids:map:completion" against List, Map, Completion; the two strings must
        // stay aligned with the method itself.
        syncEcsVSwitchPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "syncEcsVSwitch", self,
                listMapCompletion, "dcUuids:map:completion", "", "void"), 101);
        afterSyncEcsVSwitchPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterSyncEcsVSwitch", self,
                listMapCompletion, "invs:map:completion", "", "void"), 108);
        syncEcsVpcPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "syncEcsVpc", self,
                "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                "inv:map:completion", "", "void"), 115);
        afterSyncEcsVpcPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterSyncEcsVpc", self,
                listMapCompletion, "invs:map:completion", "", "void"), 122);
        syncVirtualRouterPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "syncAliyunVirtualRouter", self,
                listMapCompletion, "vpcUuids:map:completion", "", "void"), 129);
        afterSyncVirtualRouterPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "afterSyncAliyunVirtualRouter",
                self, listMapCompletion, "invs:map:completion", "", "void"), 136);
        syncVirtualRouterEntryPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "syncAliyunVirtualRouterEntry",
                self, listTypeMapCompletion, "vrUuids:vrType:map:completion", "", "void"), 143);
        afterSyncVirtualRouterEntryPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "afterSyncAliyunVirtualRouterEntry", self, listTypeMapCompletion, "invs:vrType:map:completion", "", "void"), 150);
        // initPart is made last; the constructor's third check builds its JoinPoint from it.
        initPart = factory.makeSJP("initialization", factory.makeConstructorSig("1", self, "", "", ""), 47);
    }
}
