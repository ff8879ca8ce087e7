/*
 * Cascades deletion to virtual router interfaces when a data center, a connection access point or
 * a virtual router interface is being deleted. asyncCascade dispatches on the action code. A plain
 * delete removes the matching rows from the database. A force delete sends one
 * DeleteRouterInterfaceMsg per interface over the cloud bus and reports the first collected error.
 * vRiFromAction resolves the affected interfaces from the action's parent issuer and context.
 * createActionForChildResource hands that resolved list down, so child extensions see this
 * resource as the issuer.
 */
package org.fenlario.aliyun.network;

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
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO_;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)

public class AliyunVirtualRouterInterfaceCascadeExtension extends AbstractAsyncCascadeExtension {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Simple class name serving three roles: the cascade resource name, the issuer stamped on
     * child actions, and the value incoming issuers are compared against.
     */
    private static final
    String NAME = VirtualRouterInterfaceVO.class.getSimpleName();

    @AsyncSafe
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Check, cleanup and unrecognised codes all succeed at once without touching any
        // interface.
        if (action.isActionCode(
                CascadeConstant.DELETION_CHECK_CODE
        )) {
            /* nothing to do */
            completion.success();
        } else if (action.isActionCode(
                CascadeConstant.DELETION_DELETE_CODE
        )
        ) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(
                CascadeConstant.DELETION_FORCE_DELETE_CODE
        )
        ) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) { //do nothing
            completion.success();
        } else {
            completion.success();
        }
    }

    @AsyncSafe
    private void deleteRemoteRouterInterface(SessionInventory session, VirtualRouterInterfaceInventory inventory, ErrorCodeList errList, NoErrorCompletion completion) {
        DeleteRouterInterfaceMsg dmsg = new DeleteRouterInterfaceMsg();
        dmsg.setRouterInterfaceId(inventory.getRouterInterfaceId());
        dmsg.setAccountUuid(session.getAccountUuid());
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVSwitchUuid(dbf,inventory.getUuid()));
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inventory.getUuid());
        bus.send(dmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.done();
                } else {
                    errList.getCauses().add(reply.getError());
                    completion.done();
                }
            }
        });
    }

    @AsyncSafe
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        // Runs only when this resource itself issued the action, matched case-insensitively; any
        // other issuer succeeds without deleting anything remotely.
        if (!NAME.equalsIgnoreCase(action.getParentIssuer())) {
            completion.success();
            return;
        }

        List<VirtualRouterInterfaceInventory> ris = vRiFromAction(action);

        // The session is needed for the account uuid, so a non-hybrid action throws rather than
        // reporting through the completion.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }
        HybridCascadeAction haction = (HybridCascadeAction) action;

        if (ris != null && ris.size() > 0) {
            ErrorCodeList errList = new ErrorCodeList();
            // Each interface gets its own delete request, and the final callback runs once all of
            // them have called done. For example, with three interfaces where only the second
            // fails, errList holds one cause and the completion fails with it after all three
            // replies arrive.
            new While<>(ris).all((ri, whileCompletion) -> {
                deleteRemoteRouterInterface(haction.getSession(), ri, errList, whileCompletion);
            }).run(new NoErrorCompletion() {
                @Override
                public void done() {
                    if (errList.getCauses().size() > 0) {
                        // Only the first error is reported; any others stay in errList.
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
        // Removes database rows only, with no remote call. The list from vRiFromAction is freshly
        // built, so the loop needs no null check.
        List<VirtualRouterInterfaceInventory> vris = vRiFromAction(action);
        for (VirtualRouterInterfaceInventory vri : vris) {
            dbf.removeByPrimaryKey(vri.getUuid(), VirtualRouterInterfaceVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // Deleting a data center or an access point cascades into this extension.
        return Arrays.asList(DataCenterVO.class.getSimpleName(),
                ConnectionAccessPointVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes produce a child action. It carries the resolved interfaces with NAME
        // as issuer, so vRiFromAction reads that context back through its NAME branch.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VirtualRouterInterfaceInventory> ctx = vRiFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            } else {
                return null;
            }
        }

        return null;
    }

    private void addvrisFromDc(List<VirtualRouterInterfaceInventory> vrs, DataCenterInventory dc) {
        // Collects every interface whose dataCenterUuid matches the given data center.
        List<VirtualRouterInterfaceVO> vos = dbf.createQuery(VirtualRouterInterfaceVO.class)
                .add(VirtualRouterInterfaceVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid())
                .list();
        if (vos != null) {
            vrs.addAll(VirtualRouterInterfaceInventory.valueOf(vos));
        }
    }

    private void addvrisFromAp(List<VirtualRouterInterfaceInventory> vrs, ConnectionAccessPointInventory ap) {
        // Collects every interface whose accessPointUuid matches the given access point.
        List<VirtualRouterInterfaceVO> vos = dbf.createQuery(VirtualRouterInterfaceVO.class)
                .add(VirtualRouterInterfaceVO_.accessPointUuid, SimpleQuery.Op.EQ, ap.getUuid())
                .list();
        if (vos != null) {
            vrs.addAll(VirtualRouterInterfaceInventory.valueOf(vos));
        }
    }

    /**
     * Issuer matching here is case-sensitive, and an unknown issuer yields an empty list. With
     * issuer DataCenterVO and two data centers, the result is the interfaces of both concatenated
     * in context order; duplicates are not removed.
     */
    private List<VirtualRouterInterfaceInventory> vRiFromAction(CascadeAction action) {
        List<VirtualRouterInterfaceInventory> list = new ArrayList<>();
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> dcs = action.getParentIssuerContext();
            if (dcs != null) {
                dcs.forEach(
                        dc -> {
                            addvrisFromDc(list, dc);
                        }
                );
            }
        } else if (ConnectionAccessPointVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<ConnectionAccessPointInventory> aps = action.getParentIssuerContext();
            if (aps != null) {
                aps.forEach(
                        ap -> {
                            addvrisFromAp(list, ap);
                        }
                );
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // The context here is the interface list that createActionForChildResource attached to
            // the action.
            list.addAll(action.getParentIssuerContext());
        }

        return list;
    }
}
