/*
 * Cascades data-center deletions down to the ECS VPC records stored for each data center.
 * createActionForChildResource and vpcFromAction turn a parent action into a list of VPC
 * inventories, either by querying EcsVpcVO rows per data center or by reusing a list already
 * tagged with this extension's name. asyncCascade dispatches on the action code: a delete removes
 * database rows, while a force delete sends one DeleteEcsVpcMsg per VPC over the cloud bus and
 * gathers failures in a shared ErrorCodeList. Each entry point packs its arguments into a closure
 * that AsyncSafeAspect runs.
 */
package org.fenlario.hybrid.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * Asks Spring to inject dbf and bus by type into instances created with new, with preConstruction
 * requesting injection before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridNetworkVpcCascadeExtension extends AbstractAsyncCascadeExtension implements ConfigurableObject {
    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    private CloudBus bus;

    /**
     * Simple name of EcsVpcVO. It is both the resource name this extension reports and the
     * parent-issuer tag it puts on child actions, so vpcFromAction can recognise its own lists.
     */
    private static final String NAME;

    /**
     * Static join-point descriptions, one per advised constructor or method. ajc$preClinit fills
     * them, and Factory.makeJP uses them to build the JoinPoint handed to each advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // The join-point descriptions are built first in the static initializer, before any
        // instance is constructed and needs them.
        ajc$preClinit();
        NAME = EcsVpcVO.class.getSimpleName();
    }

    // every entry point runs its body through AsyncSafeAspect
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        Completion completionLocal = completion;
        CascadeAction actionLocal = action;
        // The JoinPoint records this instance and both arguments for the advice.
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, actionLocal, completionLocal);

        // The closure reads this array by position, so the order extension, action, completion,
        // join point must match AsyncCascadeClosure.run.
        Object[] state = {this, actionLocal, completionLocal, jp};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new AsyncCascadeClosure(state), jp);
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public HybridNetworkVpcCascadeExtension() {
        // jp describes this class's construction and secjp the ConfigurableObject interface's. The
        // after-returning checks below each use one of them.
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this);
        JoinPoint secjp = Factory.makeJP(ajc$tjp_0, this, this);

        // When the @Configurable condition holds, the configurer's before-advice injects
        // dependencies at the start of construction.
        if (this != null &&
                this.getClass().isAnnotationPresent(Configurable.class) &&
                AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass()
                        .getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }

        // When that same condition holds, this block does nothing. Otherwise the after-returning
        // advice runs if the annotation is present and the secjp condition holds.
        if (this != null && (this.getClass().isAnnotationPresent(Configurable.class) &&
                AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass()
                        .getAnnotation(Configurable.class)))) {
            ;
        } else if (this != null &&
                this.getClass().isAnnotationPresent(Configurable.class) &&
                AbstractDependencyInjectionAspect.ajc$if$6f1(secjp)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }

        // A further after-returning injection runs only when the @Configurable condition is false
        // and the condition checked on jp holds.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(jp)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    private void deleteRemoteVpc(SessionInventory session, EcsVpcInventory inventory, ErrorCodeList errList, NoErrorCompletion completion) {
        SessionInventory sessionLocal = session;
        EcsVpcInventory inventoryLocal = inventory;
        ErrorCodeList errListLocal = errList;
        NoErrorCompletion completionLocal = completion;
        // Six values go into the state array, and DeleteRemoteVpcClosure unpacks them at indexes 0
        // to 5.
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{sessionLocal, inventoryLocal, errListLocal, completionLocal});

        Object[] state = {this, sessionLocal, inventoryLocal, errListLocal, completionLocal, jp};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new DeleteRemoteVpcClosure(state), jp);
    }

    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        CascadeAction actionLocal = action;
        Completion completionLocal = completion;
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, actionLocal, completionLocal);

        Object[] state = {this, actionLocal, completionLocal, jp};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new HandleRemoteDeletionClosure(state), jp);
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        CascadeAction actionLocal = action;
        Completion completionLocal = completion;
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, actionLocal, completionLocal);

        Object[] state = {this, actionLocal, completionLocal, jp};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new HandleDeletionClosure(state), jp);
    }

    @Override
    public List<String> getEdgeNames() {
        // Only DataCenterVO deletions are followed into this extension.
        return Arrays.asList(DataCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Returns a new list that is never null. A DataCenterVO issuer triggers one database query per
     * data center, an EcsVpcVO issuer means the context already holds the inventories, and any
     * other issuer yields an empty list.
     */
    private List<EcsVpcInventory> vpcFromAction(CascadeAction action) {
        List<EcsVpcInventory> ret = new ArrayList<>();

        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The context is cast without checking element types, and a null context for a
            // data-center issuer leaves the list empty.
            List<DataCenterInventory> dcs = (List<DataCenterInventory>) action.getParentIssuerContext();

            if (dcs != null) {
                dcs.forEach(
                        dc -> addvpc(ret, dc)
                );
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // Matches actions whose issuer was set to NAME, as createActionForChildResource does,
            // and copies the attached list as is.
            ret.addAll((Collection<? extends EcsVpcInventory>) action.getParentIssuerContext());
        }

        return ret;
    }

    private void addvpc(List<EcsVpcInventory> izs, DataCenterInventory dc) {
        // Selects every EcsVpcVO whose dataCenterUuid equals the data center's UUID and converts
        // each row to an inventory. For example, a data center with two VPC rows adds two entries.
        List<EcsVpcVO> vos = dbf.createQuery(EcsVpcVO.class).add(EcsVpcVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid()).list();

        if (vos == null) {
            return;
        }

        vos.forEach(
            vo -> izs.add(EcsVpcInventory.valueOf(vo))
        );
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Child actions are created only for deletion codes, and null is returned for any other
        // code.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = vpcFromAction(action);

            // The copy is tagged with NAME and carries the VPC list, so vpcFromAction's second
            // branch reads it directly instead of querying.
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    static final void asyncCascadeBody(HybridNetworkVpcCascadeExtension self, CascadeAction action, Completion completion, JoinPoint jp) {
        // check and cleanup need no work here and succeed at once. delete only removes database
        // rows, forceDelete deletes the VPCs remotely, and any other code also succeeds without
        // work.
        if (action.isActionCode("deletion.check")) {
            completion.success();
            return;
        } else if (action.isActionCode("deletion.delete")) {
            self.handleDeletion(action, completion);
            return;
        } else if (action.isActionCode("deletion.forceDelete")) {
            self.handleRemoteDeletion(action, completion);
            return;
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
            return;
        }

        completion.success();
    }

    static final void deleteRemoteVpcBody(HybridNetworkVpcCascadeExtension self, SessionInventory session, EcsVpcInventory inventory, ErrorCodeList errList, NoErrorCompletion completion, JoinPoint jp) {
        // Builds the delete request from the inventory's ECS VPC id, the session's account UUID
        // and a region id looked up in the database by VPC UUID.
        DeleteEcsVpcMsg dmsg = new DeleteEcsVpcMsg();
        dmsg.setVpcId(inventory.getEcsVpcId());
        dmsg.setAccountUuid(session.getAccountUuid());
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpcUuid(self.dbf, inventory.getUuid()));
        // The message goes to the aliyun.sdk service, chosen by the VPC's UUID. Its reply reaches
        // RemoteVpcDeleteCallBack, which records failures in errList and calls the per-VPC
        // completion in both cases.
        self.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inventory.getUuid());
        self.bus.send(dmsg, new RemoteVpcDeleteCallBack(self, completion, new AsyncBackup[0], completion, errList));
    }

    static final void handleRemoteDeletionBody(HybridNetworkVpcCascadeExtension self, CascadeAction action, Completion completion, JoinPoint jp) {
        // VPCs are resolved before the type check. An action that is not a HybridCascadeAction
        // then aborts with OperationFailureException, because its session supplies the account
        // UUID.
        List<EcsVpcInventory> vpcs = self.vpcFromAction(action);

        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        HybridCascadeAction haction = (HybridCascadeAction) action;

        // Each VPC gets its own deleteRemoteVpc call with a per-item completion, and errList is
        // shared by all of them. RemoteVpcDeletionCompletion, passed to run, reports the outcome:
        // three VPCs with one failed reply leave one cause in errList, so the cascade fails with
        // that error.
        if (vpcs != null && vpcs.size() > 0) {
            ErrorCodeList errList = new ErrorCodeList();
            (new While<>(vpcs)).all((vpc, xcompletion) -> {
                self.deleteRemoteVpc(haction.getSession(), vpc, errList, xcompletion);
            }).run(new RemoteVpcDeletionCompletion(self, new AsyncBackup[0], errList, completion));
        } else {
            // No VPCs means nothing to delete remotely, so the cascade succeeds immediately.
            completion.success();
        }

    }

    static final void handleDeletionBody(HybridNetworkVpcCascadeExtension self, CascadeAction action, Completion completion, JoinPoint jp) {
        List<EcsVpcInventory> ecsVpcs = self.vpcFromAction(action);
        // Rows are removed one by one by primary key, and success is reported after the loop. An
        // empty list succeeds without touching the database.
        Iterator<EcsVpcInventory> iterator = ecsVpcs.iterator();

        while (iterator.hasNext()) {
            EcsVpcInventory vpc = iterator.next();
            self.dbf.removeByPrimaryKey(vpc.getUuid(), EcsVpcVO.class);
        }

        completion.success();
    }

    /**
     * Creates the six static join-point descriptions: two for construction and one for each of the
     * four advised methods. Their signature strings name declaring types, parameter types and
     * parameter names.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HybridNetworkVpcCascadeExtension.java", HybridNetworkVpcCascadeExtension.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 39);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade", "org.fenlario.hybrid.network.HybridNetworkVpcCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 47);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "deleteRemoteVpc",
                        "org.fenlario.hybrid.network.HybridNetworkVpcCascadeExtension",
                        "org.fenlario.header.identity.SessionInventory:org.fenlario.header.aliyun.network.vpc.EcsVpcInventory:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.core.NoErrorCompletion",
                        "session:inventory:errList:completion", "", "void"), 61);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleRemoteDeletion",
                        "org.fenlario.hybrid.network.HybridNetworkVpcCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 82);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion",
                        "org.fenlario.hybrid.network.HybridNetworkVpcCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 108);
        ajc$tjp_5 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.hybrid.network.HybridNetworkVpcCascadeExtension", "", "",
                        ""), 39);
    }

}
