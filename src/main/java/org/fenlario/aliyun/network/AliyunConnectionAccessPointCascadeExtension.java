/*
 * Removes the connection access points of data centers that are being deleted, as one step in a
 * cascade. getEdgeNames ties it to data center actions. apsFromAction turns an incoming action
 * into the list of affected access points, either by querying per data center or by taking a list
 * already passed down. asyncCascade deletes those rows for the delete, force-delete and cleanup
 * codes and reports success for the rest. createActionForChildResource forwards the same list,
 * tagged with this resource's name, to resources below it.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO_;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class AliyunConnectionAccessPointCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final CLogger logger = Utils.getLogger(AliyunConnectionAccessPointCascadeExtension.class);
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Serves both as the cascade resource name and as the issuer tag on forwarded actions, so
     * apsFromAction can recognise actions that this class created.
     */
    private static final String NAME = ConnectionAccessPointVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The check phase never blocks deletion; it succeeds at once.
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
     * Rows are removed one at a time by primary key, and success is reported only after the loop.
     * An empty list still succeeds.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<ConnectionAccessPointInventory> aps = apsFromAction(action);
        for (ConnectionAccessPointInventory ap: aps) {
            dbf.removeByPrimaryKey(ap.getUuid(), ConnectionAccessPointVO.class);
        }

        completion.success();
    }

    private List<ConnectionAccessPointInventory> apsFromAction(CascadeAction action) {
        List<ConnectionAccessPointInventory> ret = new ArrayList<>();
        // When a data center issued the action, the context is a list of DataCenterInventory and
        // the access points of each data center are looked up. Example: two data centers with 2
        // and 0 access points yield a list of 2.
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> datacenters = action.getParentIssuerContext();
            for (DataCenterInventory dc: datacenters) {
                List<ConnectionAccessPointVO> vos = dbf.createQuery(ConnectionAccessPointVO.class)
                        .add(ConnectionAccessPointVO_.dataCenterUuid, SimpleQuery.Op.EQ, dc.getUuid()).list();
                if (vos != null) {
                    ret.addAll(ConnectionAccessPointInventory.valueOf(vos));
                }
            }
            return ret;
        }

        // An action issued under this resource's name already carries the access points. Any other
        // issuer yields an empty list.
        if (NAME.equals(action.getParentIssuer())) {
            ret.addAll(action.getParentIssuerContext());
        }
        return ret;
    }


    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(DataCenterVO.class.getSimpleName());
    }


    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes are forwarded, and other codes return null. apsFromAction never
        // returns null, so a deletion action is forwarded even when it holds no access points.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<ConnectionAccessPointInventory> ctx = apsFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

}
