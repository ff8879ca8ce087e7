/*
 * Syncs express-connection resources of a data center over the cloud bus. syncAccessPoint sends a
 * message whose reply, via ExpressExtension$1, reaches afterSyncAccessPoint, which syncs router
 * interfaces for the access points' distinct data centers. syncVbr sends a message whose reply,
 * via ExpressExtension$6, reaches afterSyncVbr, which chains a route entry sync and a router
 * interface sync. syncRouterInterface sends one message per data center into lists shared with its
 * callbacks and ends in afterSyncRouterInterface. Every public method runs its body through
 * AsyncSafeAspect's around advice, and callers put the session in the map under "session".
 */
package org.fenlario.aliyun.network.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.aliyun.network.AliyunNetworkEmitter;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ExpressExtensionPoint;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.SessionInventory;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ExpressExtension implements ExpressExtensionPoint, ConfigurableObject {
    /**
     * Used by the sync bodies to target each message at the aliyun.vpc.connection service by data
     * center UUID and to send it with a reply callback.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Read by ExpressExtension$2 to sync the route entries of the synced virtual border routers;
     * protected access also covers those classes in the same package.
     */
    @Autowired
    protected AliyunNetworkEmitter networkEmitter;
    /**
     * Read by ExpressExtension$3 for the router interface step of the after-sync-VBR chain.
     */
    @Autowired
    protected ExpressEmitter expressEmitter;

    // join point descriptors used by the woven aspects
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart afterSyncAccessPointPart;
    private static JoinPoint.StaticPart syncAccessPointPart;
    private static JoinPoint.StaticPart afterSyncVbrPart;
    private static JoinPoint.StaticPart syncVbrPart;
    private static JoinPoint.StaticPart afterSyncRouterInterfacePart;
    private static JoinPoint.StaticPart syncRouterInterfacePart;
    /**
     * The class's own initialization join point, tested by the third block of the constructor.
     */
    private static JoinPoint.StaticPart extensionInitPart;

    static {
        // Runs once at class load, so every static part is set before the constructor or any
        // public method passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Builds the two initialization join points first, because the injection checks below take
     * them as arguments.
     */
    public ExpressExtension() {
        JoinPoint initPoint = Factory.makeJP(extensionInitPart, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitPart, this, this);
        // Spring @Configurable dependency injection, before or after construction
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Reached only when the annotation check of the first block fails and
        // AbstractDependencyInjectionAspect accepts the ConfigurableObject initialization join
        // point; injection then happens after construction.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Also needs the first block's check to fail, but tests this class's own initialization
        // join point instead.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * The closure's state order this, invs, map, completion, point must match the casts in
     * ExpressExtension$AjcClosure1.run; each public method below follows the same pattern with its
     * own closure.
     */
    @Override
    public void afterSyncAccessPoint(List<ConnectionAccessPointInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncAccessPointPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure1(new Object[]{this, invs, map, completion, point}), point);
    }

    /**
     * The reply is handled by ExpressExtension$1 through a bus callback, so the completion is
     * finished from that callback, not before send is called.
     */
    @Override
    public void syncAccessPoint(DataCenterInventory inv, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(syncAccessPointPart, this, this, new Object[]{inv, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure3(new Object[]{this, inv, map, completion, point}), point);
    }

    /**
     * Invoked from ExpressExtension$6 with the reply's router inventories.
     */
    @Override
    public void afterSyncVbr(List<VirtualBorderRouterInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncVbrPart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure5(new Object[]{this, invs, map, completion, point}), point);
    }

    /**
     * Starts the VBR path; the reply is handled by ExpressExtension$6.
     */
    @Override
    public void syncVbr(DataCenterInventory inv, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(syncVbrPart, this, this, new Object[]{inv, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure7(new Object[]{this, inv, map, completion, point}), point);
    }

    /**
     * End of the router interface path, reached from ExpressExtension$8 when no send failed.
     */
    @Override
    public void afterSyncRouterInterface(List<VirtualRouterInterfaceInventory> invs, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(afterSyncRouterInterfacePart, this, this, new Object[]{invs, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure9(new Object[]{this, invs, map, completion, point}), point);
    }

    /**
     * Reached from afterSyncAccessPoint; the after-sync-VBR chain reaches router interfaces
     * through ExpressEmitter instead.
     */
    @Override
    public void syncRouterInterface(List<String> dcUuids, Map map, Completion completion) {
        JoinPoint point = Factory.makeJP(syncRouterInterfacePart, this, this, new Object[]{dcUuids, map, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(
                new ExpressExtension$AjcClosure11(new Object[]{this, dcUuids, map, completion, point}), point);
    }

    /**
     * Sends the sync for a single data center. The reply callback appends to ris or errList, which
     * every send of the same call shares, and then calls coml.done(); coml is also passed as that
     * callback's backup.
     */
    private void sendSyncRouterInterfaceMsg(SessionInventory session, List<VirtualRouterInterfaceInventory> ris,
            ErrorCodeList errList, String dcUuid, WhileCompletion coml) {
        SyncRouterInterfaceInnerMsg srimsg = new SyncRouterInterfaceInnerMsg();
        srimsg.setSession(session);
        srimsg.setDataCenterUuid(dcUuid);
        // Sets the message target from the service name and the data center UUID before send, the
        // same pairing used in syncAccessPoint and syncVbr.
        bus.makeTargetServiceIdByResourceUuid(srimsg, "aliyun.vpc.connection", dcUuid);
        bus.send(srimsg, new ExpressExtension$7(this, coml, new AsyncBackup[0], ris, errList, coml));
    }

    static final void afterSyncAccessPoint_aroundBody0(ExpressExtension self, List<ConnectionAccessPointInventory> invs,
            Map map, Completion completion, JoinPoint point) {
        // An empty list succeeds at once with no message sent; access points in data centers [A,
        // A, B] give [A, B], so two router interface messages go out.
        if (invs.size() > 0) {
            List<String> dcUuids = invs.stream().map(ConnectionAccessPointInventory::getDataCenterUuid).distinct().collect(Collectors.toList());
            self.syncRouterInterface(dcUuids, map, completion);
        } else {
            completion.success();
        }
    }

    // sync access point -> after sync access point -> sync router interface
    static final void syncAccessPoint_aroundBody2(ExpressExtension self, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        // Reads the session from the caller's map; if the "session" key is absent, map.get returns
        // null and the message carries a null session.
        SessionInventory session = (SessionInventory) map.get("session");
        SyncAccessPointInnerMsg semsg = new SyncAccessPointInnerMsg();
        semsg.setDataCenterUuid(inv.getUuid());
        semsg.setSession(session);
        self.bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.vpc.connection", inv.getUuid());
        // completion is passed twice: as the callback's backup and as the completion it finishes
        // or hands on.
        self.bus.send(semsg, new ExpressExtension$1(self, completion, new AsyncBackup[0], map, completion));
    }

    static final void afterSyncVbr_aroundBody4(ExpressExtension self, List<VirtualBorderRouterInventory> invs, Map map,
            Completion completion, JoinPoint point) {
        // An empty list succeeds without building a chain. Otherwise ExpressExtension$2 runs first
        // (route entries), then ExpressExtension$3 (router interfaces); $4 reports success and $5
        // reports the error to the same completion.
        if (invs.size() > 0) {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            // The name uses the runtime class, so a plain instance gives "after sync vbr in
            // ExpressExtension" and a subclass shows its own simple name.
            chain.setName(String.format("after sync vbr in %s", self.getClass().getSimpleName()));
            chain.then(new ExpressExtension$2(self, invs, map)).then(new ExpressExtension$3(self, invs, map));
            chain.done(new ExpressExtension$4(self, completion, new AsyncBackup[0], completion))
                    .error(new ExpressExtension$5(self, completion, new AsyncBackup[0], completion)).start();
        } else {
            completion.success();
        }
    }

    static final void syncVbr_aroundBody6(ExpressExtension self, DataCenterInventory inv, Map map,
            Completion completion, JoinPoint point) {
        // Same session lookup as syncAccessPoint, with null when the key is missing.
        SessionInventory session = (SessionInventory) map.get("session");
        SyncVirtualBorderRouterInnerMsg sbimsg = new SyncVirtualBorderRouterInnerMsg();
        sbimsg.setSession(session);
        sbimsg.setDataCenterUuid(inv.getUuid());
        self.bus.makeTargetServiceIdByResourceUuid(sbimsg, "aliyun.vpc.connection", inv.getUuid());
        self.bus.send(sbimsg, new ExpressExtension$6(self, completion, new AsyncBackup[0], map, completion));
    }

    /**
     * Finishes the router interface path by succeeding the completion, whatever invs holds.
     */
    static final void afterSyncRouterInterface_aroundBody8(ExpressExtension self, List invs, Map map,
            Completion completion, JoinPoint point) {
        completion.success();
    }

    static final void syncRouterInterface_aroundBody10(ExpressExtension self, List<String> dcUuids, Map map,
            Completion completion, JoinPoint point) {
        // errList, the session and ris are created per call and captured by every per-data-center
        // send, so concurrent calls of this method keep separate results.
        ErrorCodeList errList = new ErrorCodeList();
        SessionInventory session = (SessionInventory) map.get("session");
        List<VirtualRouterInterfaceInventory> ris = new ArrayList<>();
        // The While loop runs the lambda for each UUID, and ExpressExtension$8 is its completion,
        // which then reads errList and ris. Example: [A, B, C] with only B failing ends in
        // completion.fail with B's error.
        new While<>(dcUuids).all((dcUuid, coml) -> self.sendSyncRouterInterfaceMsg(session, ris, errList, dcUuid, coml))
                .run(new ExpressExtension$8(self, new AsyncBackup[0], errList, completion, ris, map));
    }

    /**
     * Builds one static part for each of the two initialization join points and the six public
     * methods; each method signature names the method, its declaring type, colon-joined parameter
     * types and names, and the return type void.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ExpressExtension.java", ExpressExtension.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 32);
        afterSyncAccessPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncAccessPoint",
                "org.fenlario.aliyun.network.connection.ExpressExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                43);
        syncAccessPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncAccessPoint", "org.fenlario.aliyun.network.connection.ExpressExtension",
                "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                "inv:map:completion", "", "void"), 53);
        afterSyncVbrPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncVbr", "org.fenlario.aliyun.network.connection.ExpressExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                74);
        syncVbrPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncVbr", "org.fenlario.aliyun.network.connection.ExpressExtension",
                "org.fenlario.header.datacenter.DataCenterInventory:java.util.Map:org.fenlario.header.core.Completion",
                "inv:map:completion", "", "void"), 131);
        afterSyncRouterInterfacePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterSyncRouterInterface",
                "org.fenlario.aliyun.network.connection.ExpressExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "invs:map:completion", "", "void"),
                152);
        syncRouterInterfacePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncRouterInterface",
                "org.fenlario.aliyun.network.connection.ExpressExtension",
                "java.util.List:java.util.Map:org.fenlario.header.core.Completion", "dcUuids:map:completion", "", "void"),
                157);
        extensionInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.network.connection.ExpressExtension", "", "", ""),
                32);
    }
}
