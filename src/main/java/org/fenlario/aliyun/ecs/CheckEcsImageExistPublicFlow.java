/*
 * Implements a no-rollback flow step that runs before an ECS image is created from a local image.
 * It requires a current OSS bucket in the datacenter and makes sure the image is not already in
 * the cloud. run reads the CreateEcsImageInnerMsg from the flow data and writes the bucket name
 * back into that data. It then starts an inner chain: a lookup by recorded ECS image id, present
 * only when a local EcsImageVO exists, followed by a lookup by name. The chain's done handler
 * advances the outer trigger and its error handler fails it with the inner error.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CheckEcsImageExistPublicFlow extends NoRollbackFlow {
    private static final CLogger logger = Utils.getLogger(CheckEcsImageExistPublicFlow.class);

    @Autowired protected DatabaseFacade dbf;

    @Autowired protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public CheckEcsImageExistPublicFlow() {
        // Autowires dbf and bus by type into this instance before run; the inner steps reach bus
        // through their flow field.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A missing entry under this key makes msg null, and the next line then throws a
        // NullPointerException.
        final CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg)data.get("creata.ecs.image.inner.message");
        final String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        final String accountUuid = msg.getSession().getAccountUuid();
        // Only the bucket marked current for this datacenter counts, and the flag is matched as
        // the string "true".
        final OssBucketVO obvo = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, msg.getDataCenterUuid()).eq(OssBucketVO_.current, "true").find();
        if (obvo == null) {
            // A missing bucket throws instead of calling trigger.fail, so no inner chain is
            // started.
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_OSS_BUCKET_ATTACHED_TO_DATACENTER, String.format("couldn't find oss bucket in datacenter uuid:[%s]", msg.getDataCenterUuid())));
        }
        // Stores the bucket name in the shared flow data map under oss.bucket.name.
        data.put("oss.bucket.name", obvo.getBucketName());
        // Finds the ECS image records tied to this local image in this datacenter; with two
        // records, only the first is checked remotely.
        final List<EcsImageVO> eivos = dbf.createQuery(EcsImageVO.class).add(EcsImageVO_.localImageUuid, SimpleQuery.Op.EQ, msg.getImageUuid()).add(EcsImageVO_.dataCenterUuid, SimpleQuery.Op.EQ, msg.getDataCenterUuid()).list();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("check-ecs-image-existed-public");
        // With no record, the id check is skipped and only the name check runs.
        if (eivos.size() != 0) {
            final EcsImageVO eivo = eivos.get(0);
            chain.then(new CheckEcsImageExistPublicFlow$1(this, regionId, accountUuid, eivo));
        }
        // The name check always runs, and it runs after the id check, so an id match fails first
        // with the "remote and local" error.
        chain.then(new CheckEcsImageExistPublicFlow$2(this, regionId, accountUuid, msg));
        // done and error are attached before start, and each wraps the outer trigger, which also
        // serves as its AsyncBackup.
        chain.done(new CheckEcsImageExistPublicFlow$3(this, trigger, new AsyncBackup[0], trigger))
                .error(new CheckEcsImageExistPublicFlow$4(this, trigger, new AsyncBackup[0], trigger)).start();
    }

}
