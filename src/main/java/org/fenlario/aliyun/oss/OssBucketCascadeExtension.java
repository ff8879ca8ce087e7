/*
 * Deletes OSS bucket records when a data center or a set of buckets is deleted through the cascade
 * framework. asyncCascade sends deletion.delete and deletion.forceDelete to handleDeletion, and
 * completes every other action code at once. handleDeletion finds the affected buckets with
 * bucketFromAction and removes each one by primary key. createActionForChildResource passes
 * deletion actions further down, with this resource as the issuer and the resolved buckets as
 * context.
 */
package org.fenlario.aliyun.oss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OssBucketCascadeExtension extends AbstractAsyncCascadeExtension {
    /**
     * Evaluates to "OssBucketVO". It serves as the cascade resource name and as the parent issuer
     * set on child actions, which bucketFromAction recognises when it sees them again.
     */
    private static final String NAME = OssBucketVO.class.getSimpleName();

    @Autowired
    private DatabaseFacade dbf;

    @Override
    @AsyncSafe
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode("deletion.check")) {
            completion.success();
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            completion.success();
        } else {
            completion.success();
        }
    }

    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(DataCenterVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    private List<OssBucketInventory> bucketFromAction(CascadeAction action) {
        List<OssBucketInventory> ret = new ArrayList<>();

        // When a data center issued the action, the context is a list of DataCenterInventory, and
        // each data center's buckets are queried by dataCenterUuid. For example, data centers
        // holding 3 and 0 buckets give a list of 3.
        if (DataCenterVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<DataCenterInventory> datacenters = action.getParentIssuerContext();
            for (DataCenterInventory dc : datacenters) {
                List<OssBucketVO> vos = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, dc.getUuid()).list();
                if (vos != null) {
                    ret.addAll(OssBucketInventory.valueOf(vos));
                }
            }

            return ret;
        }

        // Any other issuer leaves the list empty.
        if (NAME.equals(action.getParentIssuer())) {
            ret.addAll((List<OssBucketInventory>) action.getParentIssuerContext());
        }

        return ret;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Non-deletion action codes return null, so no child action is created for them.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<OssBucketInventory> ctx = bucketFromAction(action);
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }

    @AsyncSafe
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<OssBucketInventory> buckets = bucketFromAction(action);
        for (OssBucketInventory bucket : buckets) {
            // An empty bucket list removes nothing and goes straight to success. An exception from
            // a removal propagates before success is reached.
            dbf.removeByPrimaryKey(bucket.getUuid(), OssBucketVO.class);
        }

        completion.success();
    }
}
