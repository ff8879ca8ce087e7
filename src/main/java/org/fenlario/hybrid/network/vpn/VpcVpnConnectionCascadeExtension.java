/*
 * Removes VPN connection records when an account, user VPN gateway, VPN gateway, IKE config or
 * IPsec config above them is deleted, as one step of the platform's asynchronous cascade. The
 * cascade framework calls asyncCascade once per action code. connectionFromAction turns the
 * action's parent issuer and its context list into the affected connection inventories by querying
 * on the matching column. Plain deletion drops the rows locally. Force deletion first sends a
 * remote delete message per connection over the cloud bus and drops a row only after its reply
 * succeeds. createActionForChildResource hands the collected connections to resources that cascade
 * from this one.
 */
package org.fenlario.hybrid.network.vpn;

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
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnConnectionCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(VpcVpnConnectionCascadeExtension.class);
    /**
     * NAME is the resource name reported to the cascade framework. connectionFromAction also
     * matches it as a parent issuer, so actions created by createActionForChildResource are read
     * back as plain connection lists.
     */
    private final static String NAME = VpcVpnConnectionVO.class.getSimpleName();
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;


    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Check, cleanup and any unrecognised code succeed at once without touching the database
        // or the cloud.
        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
        } else {
            completion.success();
        }
    }

    /**
     * Deletes only the local rows and makes no remote call. A parent with no connections gives an
     * empty list, and the method still succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<VpcVpnConnectionInventory> connections = connectionFromAction(action);
        for (VpcVpnConnectionInventory connection : connections) {
            dbf.removeByPrimaryKey(connection.getUuid(), VpcVpnConnectionVO.class);
        }
        completion.success();
    }

    /**
     * Handle deletion actions that need to actually perform remote operations
     */
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        // When the force deletion comes from an account, IKE config or IPsec config, no remote
        // calls are made and the step succeeds. Only actions issued by a gateway or by this
        // resource reach the cloud. Here the issuer is compared ignoring case, while
        // connectionFromAction compares exactly.
        if (AccountVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer()) ||
                VpcVpnIkeConfigVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer()) ||
                VpcVpnIpSecConfigVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())) {
            completion.success();
            return;
        }
        // The session on HybridCascadeAction supplies the account uuid for every message. A plain
        // action throws here instead of failing the completion.
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }
        // Every reply callback adds its error to this one list, and the final completion reads it
        // once all iterations are done.
        final ErrorCodeList errList = new ErrorCodeList();
        final HybridCascadeAction haction = (HybridCascadeAction) action;
        List<VpcVpnConnectionInventory> connections = connectionFromAction(action);
        // Each connection gets its own delete message. The final NoErrorCompletion fires only
        // after every iteration has called completion1.done().
        new While<>(connections)
                .all((connection, completion1) -> {
                    DeleteVpnConnectionMsg dgmsg = new DeleteVpnConnectionMsg();
                    // The region is looked up through the connection's VPN gateway uuid, not
                    // stored on the connection itself.
                    dgmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpnGatewayUuid(dbf, connection.getVpnGatewayUuid()));
                    dgmsg.setAccountUuid(haction.getSession().getAccountUuid());
                    dgmsg.setConnectionId(connection.getConnectionId());
                    // The target service instance for "aliyun.sdk" is chosen from the VPN gateway
                    // uuid, so connections on the same gateway are routed by the same key.
                    bus.makeTargetServiceIdByResourceUuid(dgmsg, "aliyun.sdk", connection.getVpnGatewayUuid());
                    bus.send(dgmsg, new CloudBusCallBack(completion) {
                        @Override
                        public void run(MessageReply reply0) {
                            if (reply0.isSuccess()) {
                                // The row is removed only on a successful reply. A connection
                                // whose remote delete failed stays in the database and is found
                                // again on a later attempt.
                                dbf.removeByPrimaryKey(connection.getUuid(), VpcVpnConnectionVO.class);
                            } else {
                                errList.getCauses().add(reply0.getError());
                            }

                            // done is called on both branches. Skipping it on either one would
                            // leave the loop waiting for ever.
                            completion1.done();
                        }
                    });
                })
                .run(new NoErrorCompletion(completion) {
                    @Override
                    public void done() {
                        // Only the first recorded error is reported, and successes are not rolled
                        // back. With three connections where two fail, one row is already gone and
                        // the completion fails with whichever failure reply arrived first.
                        if (errList.getCauses().size() > 0) {
                            completion.fail(errList.getCauses().get(0));
                        } else {
                            completion.success();
                        }
                    }
                });
    }

    @Override
    public List<String> getEdgeNames() {
        // Deleting any of these parent types triggers this extension. Each name must match a
        // branch in connectionFromAction, or that parent yields no connections.
        return Arrays.asList(AccountVO.class.getSimpleName(),
                VpcUserVpnGatewayVO.class.getSimpleName(),
                VpcVpnGatewayVO.class.getSimpleName(),
                VpcVpnIkeConfigVO.class.getSimpleName(),
                VpcVpnIpSecConfigVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes produce a child action. It is a copy with this resource as the
        // issuer and the resolved connections as the context. Any other code returns null.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VpcVpnConnectionInventory> connections = connectionFromAction(action);
            if (connections != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(connections);
            }
        }

        return null;
    }

    /**
     * Connections are matched to the account by account name rather than by uuid.
     */
    private void addConnections(List<VpcVpnConnectionInventory> ret, AccountInventory acnt) {
        List<VpcVpnConnectionVO> vos = Q.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.accountName, acnt.getName()).list();
        if (vos != null && vos.size() > 0) {
            ret.addAll(VpcVpnConnectionInventory.valueOf(vos));
        }
    }

    private void addConnections(List<VpcVpnConnectionInventory> ret, VpcUserVpnGatewayInventory gateway) {
        List<VpcVpnConnectionVO> vos = Q.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.userGatewayUuid, gateway.getUuid()).list();
        if (vos != null && vos.size() > 0) {
            ret.addAll(VpcVpnConnectionInventory.valueOf(vos));
        }
    }

    private void addConnections(List<VpcVpnConnectionInventory> ret, VpcVpnGatewayInventory gateway) {
        List<VpcVpnConnectionVO> vos = Q.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.vpnGatewayUuid, gateway.getUuid()).list();
        if (vos != null && vos.size() > 0) {
            ret.addAll(VpcVpnConnectionInventory.valueOf(vos));
        }
    }

    private void addConnections(List<VpcVpnConnectionInventory> ret, VpcVpnIkeConfigInventory ike) {
        List<VpcVpnConnectionVO> vos = Q.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.ikeConfigUuid, ike.getUuid()).list();
        if (vos != null && vos.size() > 0) {
            ret.addAll(VpcVpnConnectionInventory.valueOf(vos));
        }
    }

    private void addConnections(List<VpcVpnConnectionInventory> ret, VpcVpnIpSecConfigInventory ipsec) {
        List<VpcVpnConnectionVO> vos = Q.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.ipsecConfigUuid, ipsec.getUuid()).list();
        if (vos != null && vos.size() > 0) {
            ret.addAll(VpcVpnConnectionInventory.valueOf(vos));
        }
    }

    /**
     * Picks the lookup from the parent issuer's exact simple class name and collects the results
     * into a fresh list. An issuer matching no branch, or a null context, gives an empty list.
     * Each parent in the context is queried separately, and the results are appended in context
     * order.
     */
    private List<VpcVpnConnectionInventory> connectionFromAction(CascadeAction action) {
        List<VpcVpnConnectionInventory> ret = new ArrayList<>();
        if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // getParentIssuerContext is generic, so the element type here relies on the issuer
            // check above matching what the issuer actually stored.
            List<AccountInventory> accounts = action.getParentIssuerContext();
            if (accounts != null) {
                accounts.forEach(a -> this.addConnections(ret, a));
            }
        } else if (VpcUserVpnGatewayVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VpcUserVpnGatewayInventory> gateways = action.getParentIssuerContext();
            if (gateways != null) {
                gateways.forEach(g -> this.addConnections(ret, g));
            }
        } else if (VpcVpnGatewayVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VpcVpnGatewayInventory> gateways = action.getParentIssuerContext();
            if (gateways != null) {
                gateways.forEach(g -> this.addConnections(ret, g));
            }
        } else if (VpcVpnIkeConfigVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VpcVpnIkeConfigInventory> ikes = action.getParentIssuerContext();
            if (ikes != null) {
                ikes.forEach(g -> this.addConnections(ret, g));
            }
        } else if (VpcVpnIpSecConfigVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VpcVpnIpSecConfigInventory> ipsecs = action.getParentIssuerContext();
            if (ipsecs != null) {
                ipsecs.forEach(g -> this.addConnections(ret, g));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // The context of a child action built by createActionForChildResource already holds
            // the inventories, so they are copied through without a query.
            List<VpcVpnConnectionInventory> connections = action.getParentIssuerContext();
            ret.addAll(connections);
        }

        return ret;
    }
}
