/*
 * Deletes connection relation records once a VPC, an appliance VM, a virtual border router or an
 * L3 network that they reference is deleted through the cascade framework. asyncCascade dispatches
 * on the action code, and only delete and forceDelete reach handleDeletion. relationFromAction
 * turns the parent issuer's context into relations by way of HybridConnectionRefVO rows.
 * createActionForChildResource passes that same list on, with this resource named as the issuer. A
 * child cascade then reads the list back through the NAME branch and runs no new queries.
 */
package org.fenlario.aliyun.network.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO_;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * With preConstruction set, Spring injects dbf and bus into instances created with new, and the
 * static helper bodies rely on that when they reach extension.dbf.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ConnectionBetweenL3NetworkAndAliyunVSwitchCascadeExtension extends AbstractAsyncCascadeExtension {
    private final static CLogger logger = Utils.getLogger(ConnectionBetweenL3NetworkAndAliyunVSwitchCascadeExtension.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    /**
     * The simple name of ConnectionRelationShipVO is used both as the cascade resource name and as
     * the parent issuer tag on child actions, which relationFromAction matches in its last branch.
     */
    private static final String NAME = ConnectionRelationShipVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Passes this instance so that the static body can call the private members.
        asyncCascadeBody(this, action, completion);

    }

    /**
     * The check and cleanup codes and any unknown code complete at once and never touch the
     * database; delete and forceDelete are handled the same way.
     */
    static final void asyncCascadeBody(final ConnectionBetweenL3NetworkAndAliyunVSwitchCascadeExtension extension, CascadeAction action, Completion completion) {
       

        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete")) {
            extension.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.forceDelete")) {
            extension.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {

            completion.success();
        } else {
            completion.success();
        }
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        handleDeletionBody(this, action, completion);
        
    }

    static final void handleDeletionBody(final ConnectionBetweenL3NetworkAndAliyunVSwitchCascadeExtension extension, final CascadeAction action, final Completion completion) {
        // The relations are rebuilt from the action here rather than taken from
        // createActionForChildResource, so a VPC deletion runs the reference queries again.
        final List<ConnectionRelationShipInventory> relations = extension.relationFromAction(action);

        for (ConnectionRelationShipInventory relation : relations) {
            // Removals run one after another on the calling thread, and completion.success is
            // reached only after the whole loop finishes.
            extension.dbf.removeByPrimaryKey(relation.getUuid(), ConnectionRelationShipVO.class);
        }

        completion.success();
    }


    @Override
    public List<String> getEdgeNames() {
        // These four names are the parent issuers that relationFromAction recognizes, and the two
        // lists must stay in step for deletions to find their relations.
        return Arrays.asList(EcsVpcVO.class.getSimpleName(), ApplianceVmVO.class.getSimpleName(), VirtualBorderRouterVO.class.getSimpleName(), L3NetworkVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes produce a child action, and relationFromAction always returns a
        // list, so the else branch below is not reached for these codes.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<ConnectionRelationShipInventory> res = relationFromAction(action);
            if (res != null) {
                // The action returned by copy() carries NAME and the relation list, even when that
                // list is empty.
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(res);
            } else {
                return null;
            }

        }
        // Codes outside the deletion set return null.
        return null;
    }

    // collects the connection relations referencing the resources of the parent issuer
    private List<ConnectionRelationShipInventory> relationFromAction(CascadeAction action) {
        // Returns an empty list when the issuer context is null or when the issuer matches none of
        // the names below.
        List<ConnectionRelationShipInventory> relations = new ArrayList<>();
        if (EcsVpcVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<EcsVpcInventory> vpcs = action.getParentIssuerContext();
            if (vpcs != null) {
                for (EcsVpcInventory vpc : vpcs) {

                    // For each VPC, every ref row whose resourceUuid equals the VPC uuid leads to
                    // one findByUuid lookup on its connectionUuid.
                    List<HybridConnectionRefVO> refVOS = Q.New(HybridConnectionRefVO.class).eq(HybridConnectionRefVO_.resourceUuid, vpc.getUuid()).list();
                    // A per-resource set collapses repeated relations, for example two ref rows
                    // that point to connection C, only as far as the inventory's equals and
                    // hashCode treat them as equal. The same relation reached from two different
                    // resources is still added twice to the list.
                    Set<ConnectionRelationShipInventory> other = new HashSet<>();
                    for (HybridConnectionRefVO refVO : refVOS) {
                        ConnectionRelationShipVO connectionRelationShipVO = dbf.findByUuid(refVO.getConnectionUuid(), ConnectionRelationShipVO.class);
                        other.add(ConnectionRelationShipInventory.valueOf(connectionRelationShipVO));
                    }
                    relations.addAll(other);
                }
            } else {
                return relations;
            }
        } else if (ApplianceVmVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<ApplianceVmInventory> vrs = action.getParentIssuerContext();
            if (vrs != null) {
                for (ApplianceVmInventory vr : vrs) {
                    // Only appliance VMs whose type matches "vrouter", ignoring case, contribute
                    // relations; any other type is skipped without a query.
                    if (vr.getApplianceVmType().equalsIgnoreCase("vrouter")) {
                        List<HybridConnectionRefVO> refVOS = Q.New(HybridConnectionRefVO.class).eq(HybridConnectionRefVO_.resourceUuid, vr.getUuid()).list();
                        Set<ConnectionRelationShipInventory> other = new HashSet<>();
                        for (HybridConnectionRefVO refVO : refVOS) {
                            ConnectionRelationShipVO connectionRelationShipVO = dbf.findByUuid(refVO.getConnectionUuid(), ConnectionRelationShipVO.class);
                            other.add(ConnectionRelationShipInventory.valueOf(connectionRelationShipVO));
                        }
                        relations.addAll(other);
                    }
                }
            } else {
                return relations;
            }
        } else if (VirtualBorderRouterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<VirtualBorderRouterInventory> vbrs = action.getParentIssuerContext();
            if (vbrs != null) {
                for (VirtualBorderRouterInventory vbr : vbrs) {
                    // The lookup is the same as in the VPC branch, keyed on the border router
                    // uuid.
                    List<HybridConnectionRefVO> refVOS = Q.New(HybridConnectionRefVO.class).eq(HybridConnectionRefVO_.resourceUuid, vbr.getUuid()).list();
                    Set<ConnectionRelationShipInventory> other = new HashSet<>();
                    for (HybridConnectionRefVO refVO : refVOS) {
                        ConnectionRelationShipVO connectionRelationShipVO = dbf.findByUuid(refVO.getConnectionUuid(), ConnectionRelationShipVO.class);
                        other.add(ConnectionRelationShipInventory.valueOf(connectionRelationShipVO));
                    }
                    relations.addAll(other);
                }
            } else {
                return relations;
            }
        } else if (L3NetworkVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<L3NetworkInventory> l3s = action.getParentIssuerContext();
            if (l3s != null) {
                for (L3NetworkInventory l3 : l3s) {
                    // The lookup is the same again, keyed on the L3 network uuid.
                    List<HybridConnectionRefVO> refVOS = Q.New(HybridConnectionRefVO.class).eq(HybridConnectionRefVO_.resourceUuid, l3.getUuid()).list();
                    Set<ConnectionRelationShipInventory> other = new HashSet<>();
                    for (HybridConnectionRefVO refVO : refVOS) {
                        ConnectionRelationShipVO connectionRelationShipVO = dbf.findByUuid(refVO.getConnectionUuid(), ConnectionRelationShipVO.class);
                        other.add(ConnectionRelationShipInventory.valueOf(connectionRelationShipVO));
                    }
                    relations.addAll(other);
                }
            } else {
                return relations;
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // When the parent issuer was this extension, the context is the relation list set by
            // createActionForChildResource, and this cast relies on that.
            relations.addAll((Collection<ConnectionRelationShipInventory>) action.getParentIssuerContext());
        }

        return relations;
    }

}
