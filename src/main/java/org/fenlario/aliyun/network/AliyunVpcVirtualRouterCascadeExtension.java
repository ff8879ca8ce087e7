/*
 * Removes VPC virtual router rows from the database when a cascading deletion reaches them from
 * their parent VPC. getEdgeNames ties this resource to EcsVpcVO, and asyncCascade acts on
 * "deletion.delete" only. vRouterFromAction builds the router list in one of two ways. If the
 * action came from a VPC, it queries the routers of each VPC. If it came from this resource, it
 * reuses the list the action already carries. createActionForChildResource passes that same list
 * onward inside a copied action.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunVpcVirtualRouterCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(AliyunVpcVirtualRouterCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;

    /**
     * NAME is both the cascade resource name and the parent-issuer tag put on copied actions, so
     * vRouterFromAction can recognise actions this class produced.
     */
    private static final String NAME = VpcVirtualRouterVO.class.getSimpleName();

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        // only deletion removes the virtual routers; every other action passes through
        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            completion.success();
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
        } else {
            completion.success();
        }
    }

    @Override
    public List<String> getEdgeNames() {
        return Arrays.asList(EcsVpcVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes are propagated; for any other action code this method returns null.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<VpcVirtualRouterInventory> ctx = vRouterFromAction(action);
            if (ctx != null) {
                // The copy names this resource as the issuer and carries the resolved routers as
                // context, so a handler receiving it takes the second branch of vRouterFromAction
                // without querying again.
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        final List<VpcVirtualRouterInventory> vrs = vRouterFromAction(action);

        // An empty list skips the loop and still reports success; rows are removed one at a time
        // by primary key, and this method never calls completion.fail.
        for (VpcVirtualRouterInventory vr : vrs) {
            logger.debug(vr.getUuid());
            dbf.removeByPrimaryKey(vr.getUuid(), VpcVirtualRouterVO.class);
        }

        completion.success();
    }

    private void addvrs(List<VpcVirtualRouterInventory> vrs, EcsVpcInventory vpc){
        // Matches every router whose vpcUuid equals the VPC's uuid, e.g. a VPC with two routers
        // adds two inventories to vrs.
        List<VpcVirtualRouterVO> vos = dbf.createQuery(VpcVirtualRouterVO.class)
                .add(VpcVirtualRouterVO_.vpcUuid, SimpleQuery.Op.EQ, vpc.getUuid())
                .list();
        if (vos != null){
            vrs.addAll(VpcVirtualRouterInventory.valueOf(vos));
        }
    }

    private List<VpcVirtualRouterInventory> vRouterFromAction(CascadeAction action){
        final List<VpcVirtualRouterInventory> ret = new ArrayList<VpcVirtualRouterInventory>();

        // The context list is typed by the assignment, so it must hold EcsVpcInventory when the
        // issuer is the VPC and router inventories when the issuer is NAME; any other issuer
        // yields an empty list, and deletion then removes nothing.
        if (EcsVpcVO.class.getSimpleName().equals(action.getParentIssuer())) {
            final List<EcsVpcInventory> vpcs = action.getParentIssuerContext();
            if (vpcs != null) {
                vpcs.forEach(v -> {
                    addvrs(ret, v);
                });
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            ret.addAll(action.getParentIssuerContext());
        }
        return ret;
    }

}
