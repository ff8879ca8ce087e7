/*
 * Handles cascade actions for ECS security groups when a VPC or security group deletion spreads to
 * them. sgFromAction turns an action into a list of security group inventories: for a VPC parent
 * it looks up each VPC's groups in the database, and for a security group parent it reuses the
 * context list. A delete action removes those groups' database rows, while a force delete sends
 * one remote delete message per group and collects any failures in a shared list.
 * createActionForChildResource passes the same list on to child resources, with this extension
 * named as the parent issuer.
 */
package org.fenlario.hybrid.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

import static org.fenlario.core.Platform.inerr;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridNetworkSecurityGroupCascadeExtension extends AbstractAsyncCascadeExtension {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Serves both as this extension's cascade resource name and as the parent issuer stamped on
     * child actions, so sgFromAction recognizes actions this class produced.
     */
    private final static String NAME = EcsSecurityGroupVO.class.getSimpleName();

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Only the delete and force delete codes do any work; check, cleanup and any other code
        // succeed at once.
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            // Force delete sends delete requests to the cloud side rather than removing database
            // rows here.
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            completion.success();
        } else {
            completion.success();
        }
    }

    @AsyncSafe
    private void deleteRemoteEcsSecurityGroup(SessionInventory session, EcsSecurityGroupInventory inventory, ErrorCodeList errList, NoErrorCompletion completion) {
        DeleteEcsSecurityGroupMsg dmsg = new DeleteEcsSecurityGroupMsg();

        dmsg.setSgId(inventory.getSecurityGroupId());
        dmsg.setAccountUuid(session.getAccountUuid());
        // The region is looked up from the group's VPC uuid, so the group's VPC must still resolve
        // when this runs.
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, inventory.getEcsVpcUuid()));

        // Routes the message to the "aliyun.sdk" service, picking the target by the security
        // group's uuid.
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inventory.getUuid());
        bus.send(dmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failure is recorded instead of ending the batch, and done() is called in both
                // cases so the remaining groups are still processed.
                if (!reply.isSuccess()) {
                    errList.getCauses().add(reply.getError());
                }
                completion.done();
            }
        });
    }

    private List<EcsSecurityGroupInventory> sgFromAction(CascadeAction action) {
        List<EcsSecurityGroupInventory> list = new ArrayList<>();
        // With a VPC parent holding two VPCs, each VPC's groups are queried and merged into one
        // list; an issuer that is neither a VPC nor a security group yields an empty list.
        if (EcsVpcVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsVpcInventory> vpcInventories = action.getParentIssuerContext();
            List<EcsSecurityGroupInventory> vpcSgs = new ArrayList<>();
            vpcInventories.forEach(vpc -> addsg(vpcSgs, vpc.getUuid()));
            list = vpcSgs;
        } else if (NAME.equals(action.getParentIssuer())) {
            list = action.getParentIssuerContext();
        }
        return list;
    }

    private void addsg(List<EcsSecurityGroupInventory> sgs, String vpcUuid) {
        // Matches groups whose ecsVpcUuid equals the given VPC uuid; a null result is skipped
        // below.
        List<EcsSecurityGroupVO> vos = dbf.createQuery(EcsSecurityGroupVO.class).add(EcsSecurityGroupVO_.ecsVpcUuid, SimpleQuery.Op.EQ, vpcUuid).list();
        if (vos != null) {
            vos.forEach(vo -> sgs.add(EcsSecurityGroupInventory.valueOf(vo)));
        }
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Non-deletion codes produce no child action (null).
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<EcsSecurityGroupInventory> ctx = sgFromAction(action);

            // ctx is null only when a security group parent carried a null context.
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }
        return null;
    }

    @AsyncSafe
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        List<EcsSecurityGroupInventory> sgs = sgFromAction(action);

        // Each request needs the session held by HybridCascadeAction, so any other action type is
        // rejected with an exception rather than a failed completion.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        HybridCascadeAction haction = (HybridCascadeAction) action;

        // A null or empty group list succeeds without sending any messages.
        if (sgs != null && sgs.size() > 0) {
            ErrorCodeList errList = new ErrorCodeList();
            new While<>(sgs).all((inventory, comp) -> deleteRemoteEcsSecurityGroup(haction.getSession(), inventory, errList, comp)).run(new NoErrorCompletion() {
                @Override
                public void done() {
                    // report the first remote failure, if any
                    if (errList.getCauses().size() > 0) {
                        completion.fail(errList.getCauses().get(0));
                    } else {
                        completion.success();
                    }
                }
            });
        } else {
            completion.success();
        }
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<EcsSecurityGroupInventory> ecsSecurityGroups = sgFromAction(action);

        // Rows are removed one by one by primary key, using each inventory's uuid.
        for (EcsSecurityGroupInventory sg: ecsSecurityGroups) {
            dbf.removeByPrimaryKey(sg.getUuid(), EcsSecurityGroupVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // This extension is triggered by cascades that come from EcsVpcVO.
        return Arrays.asList(EcsVpcVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }
}
