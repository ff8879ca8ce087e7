/*
 * Cascades the deletion of Aliyun VPC route entries when a parent resource is deleted, either
 * locally or in the cloud. The parent can be a router interface, a border router, a VPC virtual
 * router, a VPN gateway, or route entries themselves. getEntryFromAction turns the action's parent
 * issuer and context into a list of affected entries by querying the database. DELETE removes the
 * matching local rows, while FORCE_DELETE sends a delete message for each non-system entry to the
 * aliyun.sdk service and fails with the first error collected. createActionForChildResource passes
 * the resolved list on to children under this extension's name.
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
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Spring injects dbf and bus into instances of this class by type.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunRouteEntryCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(AliyunRouteEntryCascadeExtension.class);
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Used both as this extension's cascade resource name and as the parent issuer tag on child
     * actions, so getEntryFromAction recognises a list that this extension built itself.
     */
    private final static String NAME = VpcVirtualRouteEntryVO.class.getSimpleName();

    @Override
    public void asyncCascade(final CascadeAction action, final Completion completion) {

        // Only DELETE and FORCE_DELETE do work. FORCE_DELETE issues remote deletions only and
        // removes no local rows here, while check, cleanup and unknown codes succeed at once.
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            completion.success();
        } else {
            completion.success();
        }
    }

    /**
     * Calls completion.done for each entry, right away for system entries or later from the bus
     * callback. Failures are recorded in errList instead of stopping the iteration over the other
     * entries.
     */
    private void deleteRemoteEntry(SessionInventory session, VpcVirtualRouteEntryInventory inventory, ErrorCodeList errList, NoErrorCompletion completion) {
        // system entries are managed by aliyun and cannot be deleted remotely
        if ( inventory.getType().equalsIgnoreCase("system")) {
            completion.done();
            return;
        }
        DeleteAliyunVpcVirtualRouteEntryMsg dvrmsg = new DeleteAliyunVpcVirtualRouteEntryMsg();
        // The remote router id and region id are looked up from the local router record, using the
        // entry's router uuid and its router type.
        dvrmsg.setvRouterId(HybridUtilsForAliyun.getVrIdFromVRouterUuid(this.dbf, inventory.getVirtualRouterUuid(), inventory.getvRouterType()));
        dvrmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVirtualRouter(this.dbf, inventory.getVirtualRouterUuid(), inventory.getvRouterType()));
        dvrmsg.setAccountUuid(session.getAccountUuid());
        // valueOf matches names exactly, so this works only when a VRouterType constant is named
        // with the lowercased type string.
        dvrmsg.setRouterType(VRouterType.valueOf(inventory.getvRouterType().toLowerCase()));
        dvrmsg.setDestinationCidrBlock(inventory.getDestinationCidrBlock());
        dvrmsg.setNextHopId(inventory.getNextHopId());
        // Routes the message to the aliyun.sdk service instance chosen from the entry's uuid.
        bus.makeTargetServiceIdByResourceUuid(dvrmsg, "aliyun.sdk", inventory.getUuid());
        bus.send(dvrmsg, new RemoteEntryDeleteCallback(completion, errList));
    }

    /**
     * Never fails the While step. A failed reply adds its error to the shared errList, and done is
     * still called so the remaining entries are processed.
     */
    private class RemoteEntryDeleteCallback extends CloudBusCallBack {
        private final NoErrorCompletion completion;
        private final ErrorCodeList errList;

        RemoteEntryDeleteCallback(NoErrorCompletion completion, ErrorCodeList list) {
            super(completion);
            this.completion = completion;
            this.errList = list;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                completion.done();
            } else {
                errList.getCauses().add(reply.getError());
                completion.done();
            }
        }

    }

    /**
     * Runs after every entry has called done and turns the collected errors into one outcome. For
     * example, five entries with two remote failures fail the outer completion with the first
     * recorded error, and the second is dropped.
     */
    private class RemoteDeletionCompletion extends NoErrorCompletion {
        private final ErrorCodeList errList;
        private final Completion completion;

        RemoteDeletionCompletion(ErrorCodeList list, Completion completion) {
            this.errList = list;
            this.completion = completion;
        }

        @Override
        public void done() {
            if (errList.getCauses().size() > 0) {
                completion.fail(errList.getCauses().get(0));
            } else {
                completion.success();
            }
        }

    }

    /**
     * The entry list is resolved before the type check, so the database queries run even when the
     * action type is then rejected.
     */
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        List<VpcVirtualRouteEntryInventory> entries = getEntryFromAction(action);

        // The session, which supplies the account uuid for the remote call, is only available on
        // HybridCascadeAction. Any other action type throws synchronously instead of failing the
        // completion.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(
                    Platform.inerr("CascadeAction must be instance of HybridCascadeAction!")
            );
        }
        HybridCascadeAction haction = (HybridCascadeAction)(action);
        // An empty list succeeds without starting a loop.
        if (entries != null && entries.size() > 0) {
            // One error list is shared by every entry's callback and read by
            // RemoteDeletionCompletion at the end.
            ErrorCodeList errList = new ErrorCodeList();
            new While<>(entries).all((entry, whileCompletion) -> {
                        deleteRemoteEntry(haction.getSession(), entry, errList, whileCompletion);
                    })
                    .run(new RemoteDeletionCompletion(errList, completion));
        } else {
            completion.success();
        }
    }

    /**
     * Removes local rows one at a time by primary key and makes no cloud call. An empty entry list
     * simply succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<VpcVirtualRouteEntryInventory> entries = getEntryFromAction(action);
        for (VpcVirtualRouteEntryInventory entry : entries) {
            dbf.removeByPrimaryKey(entry.getUuid(), VpcVirtualRouteEntryVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        return Arrays.asList(VirtualRouterInterfaceVO.class.getSimpleName(),
                VirtualBorderRouterVO.class.getSimpleName(),
                VpcVirtualRouterVO.class.getSimpleName(),
                VpcVpnGatewayVO.class.getSimpleName()
        );
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VpcVirtualRouteEntryInventory> ctx = getEntryFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
            return null;
        }

        return null;
    }

    /**
     * A border router's entries are matched only by its uuid as virtualRouterUuid, with no filter
     * on router type or next hop.
     */
    private void addListFromVbr(List<VpcVirtualRouteEntryInventory> list, VirtualBorderRouterInventory vbr) {
        List<VpcVirtualRouteEntryVO> vos = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, vbr.getUuid())
                .list();
        if (vos != null) {
            list.addAll(VpcVirtualRouteEntryInventory.valueOf(vos));
        }
    }


    /**
     * A VPC virtual router's entries are matched only by its uuid, with no filter on router type
     * or next hop.
     */
    private void addListFromVr(List<VpcVirtualRouteEntryInventory> list, VpcVirtualRouterInventory vr) {
        List<VpcVirtualRouteEntryVO> vos = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, vr.getUuid())
                .list();
        if (vos != null) {
            list.addAll(VpcVirtualRouteEntryInventory.valueOf(vos));
        }
    }


    /**
     * Only entries that route through this interface are selected. They must be on the interface's
     * router, have its router type, and have a next hop equal to its router interface id. Other
     * entries on the same router are kept.
     */
    private void addListFromRi(List<VpcVirtualRouteEntryInventory> list, VirtualRouterInterfaceInventory ri) {
        List<VpcVirtualRouteEntryVO> vos = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.vRouterType, VRouterType.valueOf(ri.getvRouterType()))
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, ri.getVirtualRouterUuid())
                .eq(VpcVirtualRouteEntryVO_.nextHopId, ri.getRouterInterfaceId())
                .list();
        if (vos != null) {
            list.addAll(VpcVirtualRouteEntryInventory.valueOf(vos));
        }
    }

    /**
     * Without the gateway's vswitch row the VPC cannot be reached, so no entries are added.
     */
    private void addListFromVpn(List<VpcVirtualRouteEntryInventory> list, VpcVpnGatewayInventory vpn) {
        EcsVSwitchVO vsvo = dbf.findByUuid(vpn.getvSwitchUuid(), EcsVSwitchVO.class);
        if (vsvo == null) {
            return;
        }
        // the vpn gateway's vswitch leads to its vpc, whose virtual router holds the route entries
        List<VpcVirtualRouteEntryVO> revos = SQL.New("select entry from VpcVirtualRouteEntryVO entry, EcsVSwitchVO vs, VpcVirtualRouterVO vr" +
                    " where entry.vRouterType ='vrouter' and entry.nextHopId = :vpnid and entry.virtualRouterUuid = vr.uuid and vs.ecsVpcUuid = vr.vpcUuid" +
                    " and vs.uuid = :vsuuid")
                .param("vpnid",vpn.getVpnGatewayId())
                .param("vsuuid", vpn.getvSwitchUuid()).list();
        list.addAll(VpcVirtualRouteEntryInventory.valueOf(revos));
    }

    /**
     * Dispatches on the parent issuer name, ignoring case. Entries from all parents in the context
     * are appended to one list without removing duplicates, and the result is never null, only
     * empty when nothing matches.
     */
    private List<VpcVirtualRouteEntryInventory> getEntryFromAction(CascadeAction action) {
        List<VpcVirtualRouteEntryInventory> list = new ArrayList<VpcVirtualRouteEntryInventory>();
        if (NAME.equalsIgnoreCase(action.getParentIssuer())) {
            // When this extension issued the action, the context already holds the entry list
            // built earlier, so it is copied in through an unchecked cast with no further query.
            list.addAll((List<VpcVirtualRouteEntryInventory>) action.getParentIssuerContext());
        } else if (VirtualRouterInterfaceVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())) {
            // The context's element type is assumed from the issuer name, and a null context adds
            // nothing.
            List<VirtualRouterInterfaceInventory> interfaces = action.getParentIssuerContext();
            if (interfaces != null) {
                interfaces.forEach(ri -> {
                    addListFromRi(list, ri);
                });
            }
        } else if (VirtualBorderRouterVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())) {
            List<VirtualBorderRouterInventory> vbrs = action.getParentIssuerContext();
            if (vbrs != null) {
                vbrs.forEach(vbr -> {
                    addListFromVbr(list, vbr);
                });

            }
        } else if (VpcVirtualRouterVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())) {
            List<VpcVirtualRouterInventory> vrs = action.getParentIssuerContext();
            if (vrs != null) {
                vrs.forEach(vr -> {
                    addListFromVr(list, vr);
                });

            }
        } else if (VpcVpnGatewayVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())) {
            List<VpcVpnGatewayInventory> vpns = action.getParentIssuerContext();
            if (vpns != null) {
                vpns.forEach(vpn -> {
                        addListFromVpn(list, vpn);
                });
            }
        }
        return list;
    }

}
