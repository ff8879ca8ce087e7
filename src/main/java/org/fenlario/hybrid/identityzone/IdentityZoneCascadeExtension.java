/*
 * Carries DataCenterVO deletions down to IdentityZoneVO rows. izoneFromAction turns an action into
 * zone inventories. When the issuer is DataCenterVO, it queries the zones whose dataCenterUuid
 * matches each data center. When the issuer is IdentityZoneVO, it uses the context as given.
 * createActionForChildResource re-issues the deletion with IdentityZoneVO as issuer and that zone
 * list, and handleDeletion removes each zone by uuid. Check, cleanup and other codes succeed
 * without doing work.
 */
package org.fenlario.hybrid.identityzone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class IdentityZoneCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(IdentityZoneCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    private static final String NAME = IdentityZoneVO.class.getSimpleName();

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
        // The zones come from izoneFromAction, so a deletion issued for data centers removes every
        // zone found under them.
        List<IdentityZoneInventory> izones = izoneFromAction(action);
        for(IdentityZoneInventory izone : izones){
            dbf.removeByPrimaryKey(izone.getUuid(), IdentityZoneVO.class);
        }

        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        // Listing DataCenterVO as the only edge ties zone cascades to data center deletions.
        return Arrays.asList(DataCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * The result is always a new list. An issuer that is neither DataCenterVO nor IdentityZoneVO
     * yields an empty list, so nothing is deleted.
     */
    private List<IdentityZoneInventory> izoneFromAction(CascadeAction action){
        List<IdentityZoneInventory> list = new ArrayList<>();
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())){
            List<DataCenterInventory> dcs = (List<DataCenterInventory>)action.getParentIssuerContext();
            // A null data center context leaves the list empty instead of querying.
            if (dcs != null){
                dcs.forEach(dc -> addizone(list, dc));
            }
        } else if (NAME.equals(action.getParentIssuer())){
            // When the issuer is this resource, the context already holds zone inventories, so
            // they are added as they are.
            list.addAll((List<IdentityZoneInventory>) action.getParentIssuerContext());
        }
        return list;
    }

    private void addizone(List<IdentityZoneInventory> izs, DataCenterInventory dc){
        // Each matching IdentityZoneVO is converted with IdentityZoneInventory.valueOf before
        // being added to the shared list.
        List<IdentityZoneVO> vos = dbf.createQuery(IdentityZoneVO.class).add(IdentityZoneVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid()).list();
        if (vos != null){
            vos.forEach(vo -> izs.add(IdentityZoneInventory.valueOf(vo)));
        }
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            // izoneFromAction always returns a list, so every deletion code produces a copied
            // action. For example, deleting two data centers that hold three zones in total gives
            // a child action with issuer IdentityZoneVO and a context of those three inventories.
            List<IdentityZoneInventory> ctx = izoneFromAction(action);
                if (ctx != null) {
                    return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
                }
        }

        return null;
    }
}
