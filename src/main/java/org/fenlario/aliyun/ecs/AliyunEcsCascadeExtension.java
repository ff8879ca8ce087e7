/*
 * Handles cascade actions for ECS instance records when an identity zone, VSwitch or security
 * group they belong to, or the instances themselves, are being deleted. ecsFromAction turns the
 * action's parent issuer and context into the affected instance inventories. asyncCascade then
 * either just drops their database rows, or, for a force delete, runs a per-instance flow chain
 * that stops and deletes the remote instance before dropping its row. Per-instance failures go
 * into one shared ErrorCodeList that is checked once the loop ends. The flow and handler classes
 * reach the injected database facade and cloud bus through this instance.
 */
package org.fenlario.aliyun.ecs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * preConstruction makes Spring inject the autowired fields by type before the constructor body
 * runs, even when the class is created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunEcsCascadeExtension extends AbstractAsyncCascadeExtension {
    static final CLogger logger = Utils.getLogger(AliyunEcsCascadeExtension.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    /**
     * Resource name this extension registers under; it is also set as the parent issuer on child
     * actions, which ecsFromAction recognises when instances are passed down.
     */
    private static final String NAME = EcsInstanceVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check phase never blocks a deletion, and unknown codes succeed as no-ops; delete and
        // cleanup only drop database rows, and only force delete contacts the cloud.
        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    /**
     * Re-reads the row first, and if it is already gone the item finishes without any cloud call.
     * Each path ends in completion.done, called here, by the done handler or by the error handler,
     * so the loop can advance.
     */
    private void deleteRemoteEcs(SessionInventory session, EcsInstanceInventory inventory, ErrorCodeList errList, NoErrorCompletion completion) {
        EcsInstanceVO evo = dbf.findByUuid(inventory.getUuid(), EcsInstanceVO.class);
        if (evo == null) {
            completion.done();
            return;
        }
        // Region comes from two lookups: identity zone uuid to data center uuid, then data center
        // uuid to region id.
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf,
                HybridUtilsForAliyun.getDataCenterUuidByIzoneUuid(dbf, evo.getIdentityZoneUuid()));
        String accountUuid = AliyunUtils.getAccountUuid(session);

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-instance-uuid-%s", evo.getUuid()));
        // Stop runs first and never fails the chain, so the delete is sent even if stopping
        // failed; a failed delete goes to the error handler and leaves the row.
        chain.then(new StopEcsFlow(this, regionId, accountUuid, evo)).
                then(new DeleteEcsFlow(this, regionId, accountUuid, evo)).
                done(new DeleteEcsDoneHandler(this, inventory, evo, completion)).
                error(new DeleteEcsErrorHandler(errList, completion)).
                start();
    }

    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        List<EcsInstanceInventory> ecss = ecsFromAction(action);

        // The account uuid comes from the session that only HybridCascadeAction carries, so other
        // actions are rejected.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        HybridCascadeAction haction = (HybridCascadeAction) action;

        if (ecss == null || ecss.size() == 0) {
            completion.success();
        } else {
            ErrorCodeList errList = new ErrorCodeList();
            // One error list is shared by every instance's chain and read by
            // RemoteDeletionCompletion after the loop.
            new While<>(ecss).all((item, itemCompletion) -> deleteRemoteEcs(haction.getSession(), item, errList, itemCompletion)).
                    run(new RemoteDeletionCompletion(errList, completion));
        }
    }

    /**
     * Drops local rows only, without contacting the cloud; with no matching instances it still
     * succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<EcsInstanceInventory> ecss = ecsFromAction(action);
        for (EcsInstanceInventory ecs : ecss) {
            dbf.removeByPrimaryKey(ecs.getUuid(), EcsInstanceVO.class);
        }
        completion.success();
    }

    public AliyunEcsCascadeExtension() {
    }

    @Override
    public List<String> getEdgeNames() {
        // Parent types whose deletion cascades here; ecsFromAction has a branch for each.
        return Arrays.asList(IdentityZoneVO.class.getSimpleName(), EcsVSwitchVO.class.getSimpleName(),
                EcsSecurityGroupVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // ecsFromAction never returns null, so every deletion code yields a child action that
        // carries the instance list, possibly empty, tagged with this resource's name.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = ecsFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    private void addEcs(List<EcsInstanceInventory> list, IdentityZoneInventory iz) {
        // Finds all instances in one identity zone; the two overloads below do the same by VSwitch
        // and by security group.
        List<EcsInstanceVO> vos = Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.identityZoneUuid, iz.getUuid()).list();
        list.addAll(EcsInstanceInventory.valueOf(vos));
    }

    private void addEcs(List<EcsInstanceInventory> list, EcsVSwitchInventory vswitch) {
        List<EcsInstanceVO> vos = Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.ecsVSwitchUuid, vswitch.getUuid()).list();
        list.addAll(EcsInstanceInventory.valueOf(vos));
    }

    private void addEcs(List<EcsInstanceInventory> list, EcsSecurityGroupInventory sg) {
        List<EcsInstanceVO> vos = Q.New(EcsInstanceVO.class).eq(EcsInstanceVO_.ecsSecurityGroupUuid, sg.getUuid()).list();
        list.addAll(EcsInstanceInventory.valueOf(vos));
    }

    /**
     * Chooses a query by parent issuer and appends the results for every parent in the context; a
     * null context or an unknown issuer gives an empty list. When the issuer is this resource, the
     * context already holds instance inventories and is added as is.
     */
    private List<EcsInstanceInventory> ecsFromAction(CascadeAction action) {
        List<EcsInstanceInventory> list = new ArrayList<>();

        if (IdentityZoneVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<IdentityZoneInventory> izs = action.getParentIssuerContext();
            if (izs != null) {
                izs.forEach(iz -> addEcs(list, iz));
            }
        } else if (EcsVSwitchVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsVSwitchInventory> vswitches = action.getParentIssuerContext();
            if (vswitches != null) {
                vswitches.forEach(vswitch -> addEcs(list, vswitch));
            }
        }  else if (EcsSecurityGroupVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsSecurityGroupInventory> sgs = action.getParentIssuerContext();
            if (sgs != null) {
                sgs.forEach(sg -> addEcs(list, sg));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            list.addAll((List) action.getParentIssuerContext());
        }

        return list;
    }
}
