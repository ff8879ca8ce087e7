/*
 * Handles cascade actions for DataCenterVO. Delete and force-delete remove each data center named
 * in the action's parent issuer context. Check, cleanup and any other code succeed without doing
 * work. The extension lists no edges of its own. For deletions it hands the action to children
 * unchanged, so child extensions receive DataCenterVO as the issuer and the data center
 * inventories as the context.
 */
package org.fenlario.hybrid.datacenter;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;

public class DataCenterCascadeExtension extends AbstractAsyncCascadeExtension {
    @Autowired
    private DatabaseFacade dbf;

    private static final String NAME = DataCenterVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            completion.success();
        } else {
            completion.success();
        }
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        // The context is cast to the list of DataCenterInventory carried by the deletion. Each row
        // is removed by its uuid, one at a time.
        List<DataCenterInventory> datacenters = (List<DataCenterInventory>) action.getParentIssuerContext();
        for (DataCenterInventory datacenter : datacenters) {
            dbf.removeByPrimaryKey(datacenter.getUuid(), DataCenterVO.class);
        }

        // Success is reported only after every removal has returned. The whole deletion runs
        // synchronously inside the async callback.
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        return Arrays.asList();
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // The action is returned unchanged, so its parent issuer and context still describe the
        // data centers. Children such as identity zones query by those uuids. Non-deletion codes
        // return null and are not passed on.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return action;
        }

        return null;
    }
}
