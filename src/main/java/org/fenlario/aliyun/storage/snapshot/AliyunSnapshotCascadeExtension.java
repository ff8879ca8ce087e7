/*
 * Cascade extension that removes Aliyun snapshot records when a data center is deleted, or when a
 * snapshot set is passed down the cascade. Each entry point builds an AspectJ join point and hands
 * a closure to AsyncSafeAspect's around advice, which calls the matching static Body method that
 * holds the logic. A plain delete only drops database rows. A force delete sends one
 * DeleteAliyunSnapshotMsg per snapshot over the cloud bus, removes each row whose reply succeeded,
 * and reports the first collected error at the end. The snapshots to act on come from the action's
 * parent issuer and its context.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.ArrayList;
import java.util.Collections;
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
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * preConstruction lets Spring inject dbf and bus before the constructor body runs; the constructor
 * triggers that injection through the configurer aspect.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunSnapshotCascadeExtension extends AbstractAsyncCascadeExtension implements ConfigurableObject {
    /**
     * Package-private because the bus reply callback removes rows through it.
     */
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Resource name compared with an action's parent issuer; it equals "AliyunSnapshotVO".
     */
    private final String NAME = AliyunSnapshotVO.class.getSimpleName();
    /**
     * Parent issuer string that marks an action coming from a data center cascade, "DataCenterVO".
     */
    private final String PARENT_DC = DataCenterVO.class.getSimpleName();
    /**
     * Single-element edge list: data centers are this resource's only parent.
     */
    private final List<String> PARENT_NAME = Collections.singletonList(PARENT_DC);

    // AspectJ join point descriptors, filled in by initJoinPoints()
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart asyncCascadePart;
    private static JoinPoint.StaticPart handleRemoteDeletionPart;
    private static JoinPoint.StaticPart deleteRemoteSnapshotPart;
    private static JoinPoint.StaticPart handleDeletionPart;
    private static JoinPoint.StaticPart deleteSnapshotStepPart;
    private static JoinPoint.StaticPart constructorInitPart;

    static {
        // Must run before any instance is built, because the constructor reads constructorInitPart
        // and configurableInitPart.
        initJoinPoints();
    }

    public AliyunSnapshotCascadeExtension() {
        JoinPoint initPoint = Factory.makeJP(constructorInitPart, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitPart, this, this);
        // Spring @Configurable dependency injection, before or after construction
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Otherwise injection happens after return, when the ConfigurableObject initialization
        // join point qualifies.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Same after-return injection, checked against this class's own initialization join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Runs asyncCascadeBody through AsyncSafeAspect's around advice, passing the closure and a
     * join point that carries action and completion.
     */
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(asyncCascadePart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunSnapshotCascadeExtension$AjcClosure1(new Object[]{this, action, completion, point}), point);
    }

    static final void asyncCascadeBody(AliyunSnapshotCascadeExtension self, CascadeAction action,
                                       Completion completion, JoinPoint point) {
        // Dispatch by action code: only deletion.delete and deletion.forceDelete do any work;
        // check, cleanup and any other code succeed at once, so snapshots never veto a deletion
        // check.
        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete")) {
            // Database-only removal; no message is sent to Aliyun.
            self.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            // Remote deletion first, then removal of the rows for snapshots whose remote delete
            // succeeded.
            self.handleRemoteDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
        } else {
            completion.success();
        }
    }

    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleRemoteDeletionPart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunSnapshotCascadeExtension$AjcClosure3(new Object[]{this, action, completion, point}), point);
    }

    static final void handleRemoteDeletionBody(AliyunSnapshotCascadeExtension self, CascadeAction action,
                                               Completion completion, JoinPoint point) {
        // Snapshots are collected before the type check, so a data-center parent already triggers
        // a database query even if the check then throws.
        List<AliyunSnapshotInventory> snap = self.snapshotFromAction(action);

        // Throws instead of failing completion; the cast below is needed because every remote
        // delete takes its session from HybridCascadeAction.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        HybridCascadeAction haction = (HybridCascadeAction) action;

        // With no snapshots, the cascade succeeds without sending any message.
        if (snap != null && snap.size() > 0) {
            // One list is shared by all steps and by the done callback; steps append failures and
            // the callback reports the first one.
            ErrorCodeList errList = new ErrorCodeList();
            // Each snapshot gets its own step, and a step never checks earlier errors; e.g. with
            // three snapshots where the second fails, three messages are still sent, and the done
            // callback then fails with that single error.
            new While<>(snap).all((item, whileCompletion) ->
                    self.deleteSnapshotStep(haction, errList, item, whileCompletion))
                    .run(new AliyunSnapshotCascadeExtension$1(self, completion, new AsyncBackup[0], errList,
                            completion));
        } else {
            completion.success();
        }
    }

    /**
     * Wraps deleteRemoteSnapshotBody in AsyncSafeAspect's around advice; the four arguments go to
     * makeJP as one array.
     */
    private void deleteRemoteSnapshot(SessionInventory session, AliyunSnapshotInventory inventory,
                                      ErrorCodeList errList, NoErrorCompletion completion) {
        JoinPoint point = Factory.makeJP(deleteRemoteSnapshotPart, this, this,
                new Object[]{session, inventory, errList, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunSnapshotCascadeExtension$AjcClosure5(
                        new Object[]{this, session, inventory, errList, completion, point}), point);
    }

    static final void deleteRemoteSnapshotBody(AliyunSnapshotCascadeExtension self, SessionInventory session,
                                               AliyunSnapshotInventory inventory, ErrorCodeList errList,
                                               NoErrorCompletion completion, JoinPoint point) {
        // Builds the delete message from the inventory: the snapshot's Aliyun id goes into the
        // diskId field, the account comes from the session, and the region is found from the
        // snapshot's data center uuid.
        DeleteAliyunSnapshotMsg dmsg = new DeleteAliyunSnapshotMsg();
        dmsg.setDiskId(inventory.getSnapshotId());
        dmsg.setAccountUuid(session.getAccountUuid());
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(self.dbf, inventory.getDataCenterUuid()));
        // Routes the message to the aliyun.sdk service chosen by the snapshot's uuid.
        self.bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inventory.getUuid());
        // This method returns right after sending, so the step stays open until the reply callback
        // calls done; completion is passed both as the callback's backup and as the completion it
        // finishes.
        self.bus.send(dmsg, new AliyunSnapshotCascadeExtension$2(self, completion, new AsyncBackup[0], inventory,
                completion, errList));
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionPart, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunSnapshotCascadeExtension$AjcClosure7(new Object[]{this, action, completion, point}), point);
    }

    static final void handleDeletionBody(AliyunSnapshotCascadeExtension self, CascadeAction action,
                                         Completion completion, JoinPoint point) {
        // Removes each snapshot row by primary key and then succeeds; an empty list just succeeds,
        // and remote Aliyun snapshots are left untouched on this path.
        List<AliyunSnapshotInventory> snaps = self.snapshotFromAction(action);
        for (AliyunSnapshotInventory inv : snaps) {
            self.dbf.removeByPrimaryKey(inv.getUuid(), AliyunSnapshotVO.class);
        }
        completion.success();
    }

    /**
     * Data centers are the only parent edge, so the cascade reaches snapshots through data center
     * deletions.
     */
    @Override
    public List<String> getEdgeNames() {
        return PARENT_NAME;
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * For deletion codes, children get a copy of the action whose parent issuer is this resource
     * and whose context is the snapshot list, which snapshotFromAction later reads back through
     * its NAME branch; other codes return null.
     */
    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = snapshotFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    /**
     * Resolves the snapshots an action refers to. For a DataCenterVO parent it returns every
     * snapshot row whose dataCenterUuid matches a listed data center. For an AliyunSnapshotVO
     * parent it returns the list carried in the context. For any other issuer it returns an empty
     * list. The result is always a new list.
     */
    private List<AliyunSnapshotInventory> snapshotFromAction(CascadeAction action) {
        List<AliyunSnapshotInventory> snaps = new ArrayList<>();
        if (PARENT_DC.equals(action.getParentIssuer())) {
            List<DataCenterInventory> dcs = (List<DataCenterInventory>) action.getParentIssuerContext();
            // A null data center context yields no snapshots rather than an error.
            if (dcs != null) {
                dcs.forEach(d ->
                {
                    addDiskFromDatacenter(snaps, d);
                });
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            List<AliyunSnapshotInventory> snapCtx = (List<AliyunSnapshotInventory>) action.getParentIssuerContext();
            // Copies the context list, so changes to the result leave the action's context
            // unchanged.
            snaps.addAll(snapCtx);
        }

        return snaps;
    }

    /**
     * Queries AliyunSnapshotVO rows whose dataCenterUuid equals the data center's uuid and appends
     * their inventories; e.g. two matching rows add two entries.
     */
    private void addDiskFromDatacenter(List<AliyunSnapshotInventory> snaps, DataCenterInventory d) {
        List<AliyunSnapshotVO> vos = dbf.createQuery(AliyunSnapshotVO.class)
                .add(AliyunSnapshotVO_.dataCenterUuid, SimpleQuery.Op.EQ, d.getUuid()).list();
        vos.forEach(vo ->
        {
            snaps.add(AliyunSnapshotInventory.valueOf(vo));
        });
    }

    /**
     * One While step: wraps deleteSnapshotStepBody in AsyncSafeAspect's around advice, which
     * starts the remote delete for one snapshot.
     */
    private void deleteSnapshotStep(HybridCascadeAction action, ErrorCodeList errList,
                                    AliyunSnapshotInventory snap, WhileCompletion completion) {
        JoinPoint point = Factory.makeJP(deleteSnapshotStepPart, this, this,
                new Object[]{action, errList, snap, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AliyunSnapshotCascadeExtension$AjcClosure9(
                        new Object[]{this, action, errList, snap, completion, point}), point);
    }

    static final void deleteSnapshotStepBody(AliyunSnapshotCascadeExtension self, HybridCascadeAction action,
                                             ErrorCodeList errList, AliyunSnapshotInventory snap,
                                             WhileCompletion completion, JoinPoint point) {
        // The WhileCompletion serves as the NoErrorCompletion that the bus callback calls done on,
        // which ends this step.
        self.deleteRemoteSnapshot(action.getSession(), snap, errList, completion);
    }

    /**
     * Builds the static descriptors the join points refer to; each records kind, modifiers,
     * declaring type, parameter types and names, and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AliyunSnapshotCascadeExtension.java", AliyunSnapshotCascadeExtension.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 39);
        asyncCascadePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade",
                        "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 50);
        handleRemoteDeletionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleRemoteDeletion",
                        "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 64);
        deleteRemoteSnapshotPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "deleteRemoteSnapshot",
                        "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension",
                        "org.fenlario.header.identity.SessionInventory:org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.core.NoErrorCompletion",
                        "session:inventory:errList:completion", "", "void"), 89);
        handleDeletionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion",
                        "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 110);
        // This descriptor records the name lambda$0 and parameter names arg0 and arg1, so advice
        // that reads the signature sees those names rather than deleteSnapshotStep.
        deleteSnapshotStepPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension",
                        "org.fenlario.hybrid.core.HybridCascadeAction:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:snap:completion1", "", "void"), 73);
        constructorInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.aliyun.storage.snapshot.AliyunSnapshotCascadeExtension", "",
                        "", ""), 39);
    }

}
