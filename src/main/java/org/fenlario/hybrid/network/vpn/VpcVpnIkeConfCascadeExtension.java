/*
 * Removes VPC VPN IKE configuration records as part of account deletion cascades. For each
 * deletion-related action, ikeFromAction collects the configurations to act on. When the parent is
 * an account, it looks them up by each account's name. When the parent is this resource, it reuses
 * the list the parent already carried. handleDeletion deletes each one by uuid, and
 * createActionForChildResource forwards the same list to child resources as context.
 */
package org.fenlario.hybrid.network.vpn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO_;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnIkeConfCascadeExtension extends AbstractAsyncCascadeExtension {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    private static final CLogger logger = Utils.getLogger(VpcVpnIkeConfCascadeExtension.class);
    private static final String NAME = VpcVpnIkeConfigVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check phase never blocks deletion. Delete, forceDelete and cleanup all take the same
        // removal path, and any other action code completes without work.
        if (action.isActionCode("deletion.check")) {
            checkDeletion(action, completion);
        } else if (action.isActionCode("deletion.delete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    private void checkDeletion(CascadeAction action, Completion completion) {
        completion.success();
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        // An empty list simply reports success; each record is removed by its uuid before
        // completion is signalled.
        List<VpcVpnIkeConfigInventory> ikes = ikeFromAction(action);
        for (VpcVpnIkeConfigInventory i : ikes) {
            dbf.removeByPrimaryKey(i.getUuid(), VpcVpnIkeConfigVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // Registering AccountVO as the edge is what makes account cascades reach this extension.
        return Collections.singletonList(AccountVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Children receive a copy naming this resource as parent issuer, with the found
        // configurations as context. They can then read the list through the NAME branch of
        // ikeFromAction. Non-deletion codes yield null.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VpcVpnIkeConfigInventory> ikes = ikeFromAction(action);
            if (ikes != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ikes);
            }
        }
        return null;
    }

    private void addIkes(List<VpcVpnIkeConfigInventory> ret, AccountInventory account) {
        // Matches on the account's name rather than its uuid, so an account named "a" selects
        // every configuration whose accountName is "a".
        List<VpcVpnIkeConfigVO> ikes = Q.New(VpcVpnIkeConfigVO.class).eq(VpcVpnIkeConfigVO_.accountName, account.getName()).list();
        if (ikes != null && ikes.size() > 0) {
            ret.addAll(VpcVpnIkeConfigInventory.valueOf(ikes));
        }
    }

    private List<VpcVpnIkeConfigInventory> ikeFromAction(CascadeAction action) {
        List<VpcVpnIkeConfigInventory> ret = new ArrayList<VpcVpnIkeConfigInventory>();
        // Any parent issuer other than an account or this resource yields an empty list, so
        // nothing is deleted or forwarded.
        if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<AccountInventory> accounts = action.getParentIssuerContext();
            if (accounts != null) {
                accounts.forEach(a -> {
                    addIkes(ret, a);
                });
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            ret.addAll(action.getParentIssuerContext());
        }
        return ret;
    }
}
