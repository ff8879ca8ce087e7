/*
 * Takes part in cascading deletions of VPN gateway records, whose parents are accounts and
 * vSwitches. asyncCascade routes each action code to a handler. The check always passes, normal
 * delete and cleanup remove the matched gateway rows, and force delete refuses while any gateway
 * remains. Every handler finds its gateways through gatewayFromAction, which reads the action's
 * parent issuer and context. createActionForChildResource passes that same gateway list on, so
 * child resources see this type as their issuer.
 */
package org.fenlario.hybrid.network.vpn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO_;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnGatewayCascadeExtension extends AbstractAsyncCascadeExtension {
    private final static CLogger logger = Utils.getLogger(VpcVpnGatewayCascadeExtension.class);
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    /**
     * The simple class name serves both as this extension's resource name and as the issuer tag
     * checked in gatewayFromAction, so renaming the VO class changes both.
     */
    private final static String NAME = VpcVpnGatewayVO.class.getSimpleName();

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Action codes not listed here complete at once, so unrelated cascade actions pass through
        // without effect.
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            checkDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    @AsyncSafe
    private void checkDeletion(CascadeAction action, Completion completion) {
        completion.success();
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        // Rows are deleted one primary key at a time. An empty list, such as an account with no
        // gateways, still completes successfully.
        List<VpcVpnGatewayInventory> gateways = gatewayFromAction(action);
        for (VpcVpnGatewayInventory i : gateways) {
            dbf.removeByPrimaryKey(i.getUuid(), VpcVpnGatewayVO.class);
        }
        completion.success();

    }

    @AsyncSafe
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        // A force delete coming from an account succeeds without any check. This issuer match
        // ignores case, unlike the exact match in gatewayFromAction.
        if(AccountVO.class.getSimpleName().equalsIgnoreCase(action.getParentIssuer())){
            completion.success();
            return;
        }

        // Any other issuer must arrive as a HybridCascadeAction; otherwise an internal error is
        // thrown and completion is never called.
        if(!(action instanceof  HybridCascadeAction)){
            throw  new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }

        List<VpcVpnGatewayInventory> gateways = gatewayFromAction(action);
        // Any matching gateway blocks the remote deletion, and only the first gateway's uuid is
        // reported: two gateways on a vSwitch give an error naming the first.
        if (gateways.size() > 0) {
            throw new OperationFailureException(Platform.operr("vpngateway [%s] existed, cannot delete remote",
                    gateways.get(0).getUuid()));
        }

        completion.success();

    }

    @Override
    public List<String> getEdgeNames() {
        return Arrays.asList(AccountVO.class.getSimpleName(), EcsVSwitchVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes propagate to children; returning null stops the cascade here for
        // other actions.
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        List<VpcVpnGatewayInventory> ctx = gatewayFromAction(action);
        // The copy carries the resolved gateway inventories as its context, with this resource as
        // issuer, so children receive gateways rather than the original parent objects.
        return ctx == null ? null : action.copy().setParentIssuer(getCascadeResourceName()).setParentIssuerContext(ctx);
    }

    private void addGateways(List<VpcVpnGatewayInventory> list, AccountInventory acnt) {
        // Accounts are matched by name, not uuid, so every gateway row carrying the account's name
        // is collected.
        List<VpcVpnGatewayVO> vos = Q.New(VpcVpnGatewayVO.class)
                .eq(VpcVpnGatewayVO_.accountName, acnt.getName())
                .list();
        if (vos != null && vos.size() > 0) {
            list.addAll(VpcVpnGatewayInventory.valueOf(vos));
        }

    }

    private void addGateways(List<VpcVpnGatewayInventory> list, EcsVSwitchInventory vSwitch) {
        List<VpcVpnGatewayVO> vos = Q.New(VpcVpnGatewayVO.class)
                .eq(VpcVpnGatewayVO_.vSwitchUuid, vSwitch.getUuid())
                .list();
        if (vos != null && vos.size() > 0) {
            list.addAll(VpcVpnGatewayInventory.valueOf(vos));
        }

    }

    private List<VpcVpnGatewayInventory> gatewayFromAction(CascadeAction action) {
        // A new list is always returned. It is empty when the issuer is unrecognised or its
        // context is null.
        List<VpcVpnGatewayInventory> gateways = new ArrayList<>();
        if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<AccountInventory> accountIvs = action.getParentIssuerContext();
            if (accountIvs != null) {
                accountIvs.forEach(ac -> addGateways(gateways, ac));
            }
        } else if (EcsVSwitchVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsVSwitchInventory> vSwitchIvs = action.getParentIssuerContext();
            if (vSwitchIvs != null) {
                vSwitchIvs.forEach(vSwitch -> addGateways(gateways, vSwitch));
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            gateways.addAll(action.getParentIssuerContext());
        }

        return gateways;
    }

}
