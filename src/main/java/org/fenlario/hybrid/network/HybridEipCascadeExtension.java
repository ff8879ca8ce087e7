/*
 * Cascades deletion of hybrid EIP records when ECS instances, data centers or the EIPs themselves
 * are deleted. eipFromAction turns the action's parent issuer and context into a list of affected
 * EIPs, querying by attached instance or by data center. createActionForChildResource passes that
 * same list on to child resources. A plain delete removes only local rows. A force delete first
 * checks the state of attached instances, then runs a detach-then-delete flow for each EIP over
 * the bus, and gathers per-EIP failures into one shared error list that is reported after every
 * EIP has finished.
 */
package org.fenlario.hybrid.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.DetachEcsEipInnerMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridEipCascadeExtension extends AbstractAsyncCascadeExtension {

    @Autowired
    DatabaseFacade dbf;

    @Autowired
    CloudBus bus;

    /**
     * Reported as this extension's resource name and set as the parent issuer on child actions, so
     * the EIP branch of eipFromAction matches it.
     */
    private static final String NAME = HybridEipAddressVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion cpl) {
        if (action.isActionCode("deletion.check")){
            cpl.success();
        } else if (action.isActionCode("deletion.delete")){
            handleDeletion(action,cpl);
        }else if(action.isActionCode("deletion.forceDelete")){
            handleRemoteDeletion(action,cpl);
        } else if (action.isActionCode("deletion.cleanup")){
            cpl.success();
        } else {
            cpl.success();
        }
    }

    /**
     * Removes local rows by uuid only, with no cloud calls; an empty EIP list simply succeeds.
     */
    private void handleDeletion(final CascadeAction action,Completion cpl){
        List<HybridEipAddressInventory> eips = eipFromAction(action);
        for (HybridEipAddressInventory eip:eips){
            this.dbf.removeByPrimaryKey(eip.getUuid(),HybridEipAddressVO.class);
        }
        cpl.success();
    }

    private void handleRemoteDeletion(final CascadeAction action,Completion cpl){
        List<HybridEipAddressInventory> eips = eipFromAction(action);
        // Force-delete actions must arrive as HybridCascadeAction, because both remote steps read
        // its session.
        final HybridCascadeAction haction = (HybridCascadeAction) action;

        // refuse while an attached instance is neither running nor stopped
        for (HybridEipAddressInventory eip:eips){
            // Only EIPs attached to an ECS instance are checked, with the type compared
            // case-insensitively; an instance row that no longer exists passes. One failure aborts
            // the whole batch before any remote call, so no EIP is touched.
            if (eip.getAllocateResourceType() != null && eip.getAllocateResourceType().equalsIgnoreCase(EipAttachType.EcsInstance.toString()) && eip.getAllocateResourceUuid() != null) {
                EcsInstanceVO evo = dbf.findByUuid(eip.getAllocateResourceUuid(), EcsInstanceVO.class);
                if (evo != null && (evo.getEcsStatus() != EcsStatus.RUNNING && evo.getEcsStatus() != EcsStatus.STOPPED)) {
                    cpl.fail(Platform.operr("EcsInstance must be running or stopped while deleting eip "));
                    return;
                }
            }
        }

        // Shared by every per-EIP flow; each flow's error handler appends to it instead of
        // stopping the loop.
        final ErrorCodeList error = new ErrorCodeList();
        While<HybridEipAddressInventory> whileCompletion = new While<>(eips);
        // The body runs for each EIP, and the done callback below fires only after each flow has
        // called wcpl.done, whether that flow succeeded or failed.
        whileCompletion.all((eip, wcpl) -> {
            deleteEipRemote(haction, error, eip, wcpl);
        }).run(new NoErrorCompletion() {
            @Override
            public void done() {
                Completion completion = cpl;
                // Only the first cause is reported; EIPs whose flows succeeded have already had
                // their rows removed and stay deleted.
                if (error.getCauses().size() > 0) {
                    completion.fail(error.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Runs detach, then delete, for one EIP. Both the done handler and the error handler call
     * completion.done, so the loop always advances, and a failure here never stops the other EIPs.
     */
    private void deleteEipRemote(HybridCascadeAction cascadeAction,final ErrorCodeList errors,final HybridEipAddressInventory eip,final WhileCompletion completion){
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete eip [%s] remote in cascade",eip.getUuid()));
        chain.then(new NoRollbackFlow(){

            String __name__ = String.format("detach eip: %s", eip.getUuid());

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // An EIP that is not attached to an ECS instance, or whose instance row is gone,
                // skips the detach and goes straight to the delete step.
                if (eip.getAllocateResourceType() == null || !eip.getAllocateResourceType().equalsIgnoreCase(EipAttachType.EcsInstance.toString()) || eip.getAllocateResourceUuid() == null) {
                    trigger.next();
                    return;
                }

                EcsInstanceVO evo = dbf.findByUuid(eip.getAllocateResourceUuid(), EcsInstanceVO.class);
                if (evo == null) {
                    trigger.next();
                    return;
                }

                DetachEcsEipInnerMsg demsg = new DetachEcsEipInnerMsg();
                demsg.setSession(cascadeAction.getSession());
                demsg.setEipUuid(eip.getUuid());
                // Routed by the instance uuid to the network service, so the detach is handled
                // where that instance is managed.
                bus.makeTargetServiceIdByResourceUuid(demsg,"aliyun.network", evo.getUuid());
                bus.send(demsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            // A failed detach skips the delete step and goes to the error handler,
                            // so the local row is kept.
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow(){

            String __name__ = String.format("delete eip: %s", eip.getUuid());

            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteEcsEipMsg demsg = new DeleteEcsEipMsg();
                demsg.setAccountUuid(cascadeAction.getSession().getAccountUuid());
                // The region comes from the EIP's data center through the helper, because the
                // delete message addresses the cloud EIP by region and EIP id rather than by local
                // uuid.
                demsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, eip.getDataCenterUuid()));
                demsg.setEipId(eip.getEipId());
                // Unlike the detach, this message is routed by the EIP's own uuid.
                bus.makeTargetServiceIdByResourceUuid(demsg, "aliyun.sdk", eip.getUuid());
                bus.send(demsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                // The local row is removed only after both remote steps have succeeded.
                dbf.removeByPrimaryKey(eip.getUuid(), HybridEipAddressVO.class);
                completion.done();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Recorded for handleRemoteDeletion to report once every EIP has finished.
                errors.getCauses().add(errCode);
                completion.done();
            }
        }).start();

    }

    @Override
    public List<String> getEdgeNames() {
        // Deletions of ECS instances and data centers cascade into this extension.
        return Arrays.asList(EcsInstanceVO.class.getSimpleName(), DataCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Collects the EIPs attached to one instance. The query matches the type string exactly, and a
     * null result adds nothing.
     */
    private void addeip(List<HybridEipAddressInventory> eips,EcsInstanceInventory ecs){
        List<HybridEipAddressVO> vos = Q.New(HybridEipAddressVO.class)
                .eq(HybridEipAddressVO_.allocateResourceUuid,ecs.getUuid())
                .eq(HybridEipAddressVO_.allocateResourceType, EipAttachType.EcsInstance.toString())
                .list();
        if (vos != null){
            vos.forEach(
                    vo->eips.add(HybridEipAddressInventory.valueOf(vo))
            );
        }
    }

    /**
     * Collects every EIP in the data center, whether or not it is attached to anything.
     */
    private void addeip(List<HybridEipAddressInventory> eips,DataCenterInventory dc){
        List<HybridEipAddressVO> vos = Q.New(HybridEipAddressVO.class)
                .eq(HybridEipAddressVO_.dataCenterUuid,dc.getUuid())
                .list();
        if (vos != null){
            vos.forEach(
                    vo->eips.add(HybridEipAddressInventory.valueOf(vo))
            );
        }
    }

    /**
     * The parent issuer's name decides how the context is read; an unrecognised issuer gives an
     * empty list. For example, issuer EcsInstanceVO with two instances, each holding one EIP,
     * gives a list of two inventories.
     */
    private List<HybridEipAddressInventory> eipFromAction(CascadeAction action){
        List<HybridEipAddressInventory> list = new ArrayList<>();
        if (EcsInstanceVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsInstanceInventory> ecss = action.getParentIssuerContext();
            if (ecss != null)
                ecss.forEach(
                        ecs-> addeip(list,ecs)
                );
        } else if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> dcs = action.getParentIssuerContext();
            if (dcs != null)
                dcs.forEach(
                        dc->addeip(list,dc)
                );
        } else if (HybridEipAddressVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // When the issuer is this resource, the context already holds EIP inventories and is
            // added as-is through an unchecked cast.
            list.addAll((Collection<? extends HybridEipAddressInventory>) action.getParentIssuerContext());
        }
        return list;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Non-deletion actions produce no child action.
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        List ctx = eipFromAction(action);
        if (ctx != null) {
            // The copy keeps the action code but makes this resource the issuer and the resolved
            // EIP list the context, so a child extension receives the EIPs directly.
            return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
        } else {
            return null;
        }
    }

}
