/*
 * Cascades deletion of identity zones and ECS VPCs down to their ECS vswitches. asyncCascade
 * dispatches on the action code. A plain delete only removes the vswitch rows from the database. A
 * force delete sends one DeleteVSwitchMsg per vswitch over the cloud bus and finishes only after
 * every reply has arrived. vSwitchFromAction resolves the affected vswitches from the action's
 * parent issuer, and createActionForChildResource copies the action with those vswitches as its
 * context.
 */
package org.fenlario.hybrid.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

/**
 * preConstruction injects dbf and bus before the constructor body runs, so instances created with
 * new get them too.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridNetworkVSwitchCascadeExtension extends AbstractAsyncCascadeExtension {

    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    private CloudBus bus;

    private static final String NAME = EcsVSwitchVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check step always passes, so vswitches never block deletion of their parent.
        if (action.isActionCode("deletion.check")) {
            completion.success();
            return;
        }

        // delete drops only local rows; forceDelete deletes on the cloud side and does not touch
        // the rows here; cleanup and unknown codes succeed without doing any work.
        if (action.isActionCode("deletion.delete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
            return;
        } else {
            completion.success();
        }
    }

    // Deletes each vswitch on the cloud side, failing with the first collected error
    private void handleRemoteDeletion(CascadeAction action, Completion completion ){
        final List<EcsVSwitchInventory> ecsVSwitchs =vSwitchFromAction(action);

        // The account uuid for the cloud call is read from the HybridCascadeAction's session; any
        // other action type raises OperationFailureException to the caller instead of failing the
        // completion.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        final HybridCascadeAction haction = (HybridCascadeAction) action;

        // errList is shared by every per-vswitch callback and is read once by
        // VSwitchDeleteDoneCompletion after the loop ends.
        final ErrorCodeList errList = new ErrorCodeList();

        if (ecsVSwitchs!=null && ecsVSwitchs.size()>0) {
            // Each vswitch signals its WhileCompletion from VSwitchDeleteCallBack, so the final
            // completion runs only after every reply, failed or not.
            new While<>(ecsVSwitchs).all((vswitch,whileCompletion)-> {
                deleteVSwitch(haction, completion, errList, vswitch, whileCompletion);

            }).run(new VSwitchDeleteDoneCompletion(completion, errList));
        } else {
            completion.success();
        }

    }

    /**
     * Removes rows by primary key one at a time; an empty list just succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        final List<EcsVSwitchInventory> ecsVSwitchs =vSwitchFromAction(action);
        for (EcsVSwitchInventory vSwitch:ecsVSwitchs){
            dbf.removeByPrimaryKey(vSwitch.getUuid(), EcsVSwitchVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // Deleting an identity zone or an ECS VPC cascades into this extension.
        return Arrays.asList(IdentityZoneVO.class.getSimpleName(), EcsVpcVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Always returns a non-null list, which is empty when the parent issuer matches none of the
     * three names; when this resource is the issuer, the context already holds vswitch inventories
     * and is copied as is.
     */
    private List<EcsVSwitchInventory> vSwitchFromAction(CascadeAction action) {
        List<EcsVSwitchInventory> vswitchs = new ArrayList<>();
        if (EcsVpcVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsVpcInventory> vpcs = action.getParentIssuerContext();
            if (vpcs != null) {
                vpcs.forEach(vpc -> addVSwitchFromVpc(vswitchs,vpc));
            }
        }  else if (IdentityZoneVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<IdentityZoneInventory> izs = action.getParentIssuerContext();
            if (izs != null) {
                izs.forEach(iz -> addVSwitchFromIz(vswitchs,iz));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            List<EcsVSwitchInventory> vss = action.getParentIssuerContext();
            vswitchs.addAll(vss);
        }
        return vswitchs;
    }

    private void addVSwitchFromVpc(List<EcsVSwitchInventory> vswitchs, EcsVpcInventory vpc) {
        // Matches vswitches on ecsVpcUuid, so each VPC in the context adds its own set.
        List<EcsVSwitchVO> vos = dbf.createQuery(EcsVSwitchVO.class).
                                         add(EcsVSwitchVO_.ecsVpcUuid, SimpleQuery.Op.EQ,vpc.getUuid()).list();
        if(vos!=null)
            vswitchs.addAll(EcsVSwitchInventory.valueOf(vos));
    }

    private void addVSwitchFromIz(List<EcsVSwitchInventory> vswitchs, IdentityZoneInventory iz) {
        // Same lookup as for a VPC, but keyed on identityZoneUuid, with each row converted
        // separately.
        List<EcsVSwitchVO> vos = dbf.createQuery(EcsVSwitchVO.class).
                                         add(EcsVSwitchVO_.identityZoneUuid, SimpleQuery.Op.EQ,iz.getUuid()).list();
        if(vos!=null)
            vos.forEach(vo -> vswitchs.add(EcsVSwitchInventory.valueOf(vo)));
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        CascadeAction newAction = null;
        // Only deletion codes are propagated; for any other code this returns null.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = vSwitchFromAction(action);
            if (ctx != null) {
                // The copy names this resource as issuer and carries the resolved vswitches, which
                // vSwitchFromAction reads back through its NAME branch.
                newAction = action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return newAction;
    }

    private void deleteVSwitch(HybridCascadeAction haction, Completion completion, ErrorCodeList errList, EcsVSwitchInventory vswitch, WhileCompletion whileCompletion) {
        DeleteVSwitchMsg dmsg = new DeleteVSwitchMsg();
        dmsg.setVswitchId(vswitch.getvSwitchId());
        dmsg.setAccountUuid(haction.getSession().getAccountUuid());
        // The region is looked up in the database from the vswitch uuid rather than taken from the
        // inventory.
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVSwitchUuid(dbf,vswitch.getUuid()));
        // Routes the message to the aliyun.sdk service chosen by the vswitch uuid.
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", vswitch.getUuid());
        // The outer completion becomes the callback's backup, while the reply handling feeds
        // errList and this loop step's WhileCompletion.
        bus.send(dmsg, new VSwitchDeleteCallBack(completion, errList, whileCompletion));
    }
}
