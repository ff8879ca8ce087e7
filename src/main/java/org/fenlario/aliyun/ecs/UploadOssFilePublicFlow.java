/*
 * Uploads a local image file to the datacenter's current OSS bucket as one step of an ECS image
 * creation workflow, and can delete it again on rollback. run reads its inputs from the shared
 * flow data map. It skips when an earlier step marked the remote file as existing. Otherwise it
 * sends a multipart upload message to the aliyun.sdk service, and on success writes the md5 sum,
 * object key and upload id back into the map for later steps. rollback sends a delete for the same
 * bucket and key only when "need_delete" is present.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.aliyun.oss.UploadOssFileReply;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class UploadOssFilePublicFlow implements Flow {
    private static final CLogger logger = Utils.getLogger(UploadOssFilePublicFlow.class);

    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public UploadOssFilePublicFlow() {
        // Injection runs here in the constructor, so dbf and bus are set before run or rollback
        // can use them.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Only the exact string "existed" skips the upload; null or any other value goes on to the
        // upload.
        String oss_remote = (String) data.get("oss.file.remote.existed");
        if (oss_remote!= null && oss_remote.equals("existed")) {
            logger.debug("image existed or oss file existed, skip this flow...");
            trigger.next();
            return ;
        }


        // The inner message must already be in the map; if it is absent, the getDataCenterUuid
        // call below throws a NullPointerException.
        final CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");
        String dcUuid = msg.getDataCenterUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, dcUuid);

        final UploadOssFileMsg omsg = new UploadOssFileMsg();
        // Requests a multipart upload; the reply's upload id is saved for later steps.
        omsg.setMulti(true);
        omsg.setRegionId(regionId);
        omsg.setAccountUuid(msg.getSession().getAccountUuid());
        omsg.setBucketName((String) data.get("oss.bucket.name"));

        final String ossFileKey = (String) data.get("oss.object.file.key");
        omsg.setOssFileKey(ossFileKey);

        omsg.setUrl((String) data.get("oss.file.local.image.url"));
        omsg.setMd5sum((String) data.get("oss-file-md5-sum"));

        // find the current oss bucket in the datacenter
        OssBucketVO obvo = Q.New(OssBucketVO.class)
                .eq(OssBucketVO_.dataCenterUuid, dcUuid)
                .eq(OssBucketVO_.current, "true")
                .find();
        // With no bucket marked current, run throws before any message is sent, so this flow
        // neither calls next nor fail on the trigger.
        if (obvo == null) {
            throw new OperationFailureException(
                    Platform.err(AliyunErrors.NO_OSS_BUCKET_ATTACHED_TO_DATACENTER,
                            String.format("couldn't find oss bucket in datacenter uuid:[%s]", dcUuid)));
        }
        omsg.setOssBucketUuid(obvo.getUuid());
        // Routing by the image UUID sends every message for one image to the same aliyun.sdk
        // service instance.
        bus.makeTargetServiceIdByResourceUuid(omsg, "aliyun.sdk", msg.getImageUuid());
        bus.send(omsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    UploadOssFileReply rpl = ((UploadOssFileReply)reply.castReply());
                    // Overwrites the md5 sum supplied as input with the one reported by the upload
                    // reply.
                    data.put("oss-file-md5-sum", rpl.getOssMd5Sum());
                    data.put("oss.object.file.key", ossFileKey);
                    data.put("oss.upload.id", rpl.getUploadId());

                    trigger.next();
                } else {
                    // The upload error is passed to the workflow unchanged, which starts rollback
                    // of this and earlier flows.
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        // Only the key's presence is checked; any non-null value, even false, triggers the delete.
        if (data.get("need_delete") != null) {
            final CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");
            String dcUuid = msg.getDataCenterUuid();
            String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, dcUuid);
            DeleteOssBucketFileMsg odmsg = new DeleteOssBucketFileMsg();
            odmsg.setRegionId(regionId);
            odmsg.setAccountUuid(msg.getSession().getAccountUuid());
            odmsg.setBucketName((String) data.get("oss.bucket.name"));
            // Reuses the bucket name and object key that run read from, and wrote back to, the
            // shared map.
            odmsg.setOssFileKey((String) data.get("oss.object.file.key"));
            bus.makeTargetServiceIdByResourceUuid(odmsg, "aliyun.sdk", msg.getImageUuid());
            bus.send(odmsg, new CloudBusCallBack(trigger) {
                @Override
                public void run(MessageReply reply) {
                    // Rollback continues whether or not the delete succeeded, so a failed OSS
                    // deletion does not stop earlier flows from rolling back.
                    trigger.rollback();
                }
            });
        } else {
            trigger.rollback();
        }
    }
}
