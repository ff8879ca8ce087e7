/*
 * Removes hybrid account rows when the accounts that own them are deleted, as a node in the
 * cascade framework hanging off the AccountVO edge. For delete, force-delete and cleanup codes,
 * accountFromAction resolves the affected hybrid accounts. They come either from the parent
 * account list, queried by accountUuid, or from a list already built at this level; each is then
 * removed by primary key. createActionForChildResource hands that resolved list down as the parent
 * context of child actions. The check code and any other code complete at once without touching
 * the database.
 */
package org.fenlario.hybrid.account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HybridAccountCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(HybridAccountCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Also the issuer tag accountFromAction matches when an action carries a list of hybrid
     * accounts instead of accounts.
     */
    private final static String NAME = HybridAccountVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check phase succeeds without inspecting anything, so this resource never vetoes an
        // account deletion.
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    /**
     * Deletes rows one by one in list order and reports success once after the loop; an empty list
     * just reports success.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<HybridAccountInventory> accounts = accountFromAction(action);
        for (HybridAccountInventory account : accounts) {
            dbf.removeByPrimaryKey(account.getUuid(), HybridAccountVO.class);
        }
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // AccountVO is the only parent edge, so deletions reach this extension through account
        // deletion.
        return Arrays.asList(AccountVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        CascadeAction a = null;

        // Any action code outside DELETION_CODES yields null from this method.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List ctx = accountFromAction(action);
            if (ctx != null) {
                a = action.copy();
                a.setParentIssuer(getCascadeResourceName());
                // The resolved hybrid accounts become the context that child resources receive,
                // with this resource named as issuer.
                a.setParentIssuerContext(ctx);
            }
        }

        return a;
    }

    /**
     * Appends every HybridAccountVO whose accountUuid equals the given account's uuid, converted
     * to inventories.
     */
    private void addAccount(List<HybridAccountInventory> hybridAccount, AccountInventory account) {
        SimpleQuery<HybridAccountVO> q = dbf.createQuery(HybridAccountVO.class);
        q.add(HybridAccountVO_.accountUuid, SimpleQuery.Op.EQ, account.getUuid());
        List<HybridAccountVO> vos = q.list();
        if (vos != null) {
            hybridAccount.addAll(HybridAccountInventory.valueOf(vos));
        }
    }

    /**
     * Example: issuer AccountVO with accounts X (two hybrid rows) and Y (none) gives a two-element
     * list. An unrecognised issuer gives an empty list.
     */
    private List<HybridAccountInventory> accountFromAction(CascadeAction action) {
        List<HybridAccountInventory> hybridAccounts = new ArrayList<>();
        if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The context is taken as a list of AccountInventory here and as hybrid inventories in
            // the other branch; the issuer name decides which shape is assumed.
            List<AccountInventory> accounts = action.getParentIssuerContext();
            if (accounts != null) {
                accounts.forEach(account ->
                        addAccount(hybridAccounts, account)
                );
            }
        } else if (getCascadeResourceName().equals(action.getParentIssuer())) {
            hybridAccounts.addAll(action.getParentIssuerContext());
        }

        return hybridAccounts;
    }

}
