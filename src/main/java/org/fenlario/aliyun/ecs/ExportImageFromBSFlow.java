/*
 * An outer flow step that exports a local image from backup storage and works out the OSS object
 * key for uploading it. run checks that the image exists, then starts an inner chain of two steps,
 * the export and then the remote MD5 check, which share the outer data map. The inner done or
 * error handler ends the outer step by calling next or fail. The helpers keep one upload-parts row
 * per image and current bucket: the export step creates it, the check step sets its file key, and
 * rollback deletes it. Rollback also asks backup storage to delete the exported image when the
 * export got that far.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.ImageVO;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.storage.backup.imagestore.DeleteExportedImageFromImageStoreBackupStorageMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ExportImageFromBSFlow implements Flow {
    static final CLogger logger = Utils.getLogger(ExportImageFromBSFlow.class);

    /**
     * Injected by configureBean in the constructor; bus carries every request sent by this flow
     * and its inner steps.
     */
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public ExportImageFromBSFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg)data.get("creata.ecs.image.inner.message");
        // Computed before anything is sent; the region id and bucket name are used only by the
        // remote lookup step.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        final String ossBucket = (String) data.get("oss.bucket.name");
        ImageVO ivo = dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        // Throws when the image is gone, before any upload row or export request is made.
        if (null == ivo) {
            throw new OperationFailureException(Platform.operr("image has bee deleted!"));
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("export-local-image");
        // The steps run in order, export then check, because the check needs the MD5 sum that the
        // export writes into data.
        chain.then(new ExportImageFromBSFlow$1(this, msg, data))
                .then(new ExportImageFromBSFlow$2(this, msg, regionId, ossBucket, data))
                .done(new ExportImageFromBSFlow$3(this, trigger, new AsyncBackup[0], trigger))
                .error(new ExportImageFromBSFlow$4(this, trigger, new AsyncBackup[0], trigger)).start();
    }

    /**
     * Builds a placeholder row with zero counts and an empty tag and key; updateUploadVO fills in
     * the key later.
     */
    final void initUploadVO(String imageUuid, String dcUuid) {
        OssUploadPartsVO vo = new OssUploadPartsVO();
        vo.setUploadId(imageUuid);
        vo.setPartNumber(0);
        vo.setTotal(0);
        vo.setPartCRC(0L);
        vo.setPartSize(0L);
        vo.seteTag("");
        vo.setFileKey("");

        // The current flag is matched as the string true; all three helpers use the same bucket
        // lookup.
        OssBucketVO obvo = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, dcUuid)
                .eq(OssBucketVO_.current, "true").find();
        if (null == obvo) {
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_OSS_BUCKET_ATTACHED_TO_DATACENTER,
                    String.format("couldn't find oss bucket in datacenter uuid:[%s]", dcUuid)));
        } else {
            vo.setOssBucketUuid(obvo.getUuid());
        }

        // Example: a rerun for image A in a datacenter whose current bucket is B finds the (A, B)
        // row already present and inserts nothing, so repeated runs keep a single row.
        if (!Q.New(OssUploadPartsVO.class).eq(OssUploadPartsVO_.uploadId, imageUuid)
                .eq(OssUploadPartsVO_.ossBucketUuid, obvo.getUuid()).isExists()) {
            dbf.persistAndRefresh(vo);
        }
    }

    final void updateUploadVO(String imageUuid, String dcUuid, String file) {
        OssBucketVO obvo = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, dcUuid)
                .eq(OssBucketVO_.current, "true").find();
        if (null == obvo) {
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_OSS_BUCKET_ATTACHED_TO_DATACENTER,
                    String.format("couldn't find oss bucket in datacenter uuid:[%s]", dcUuid)));
        }
        OssUploadPartsVO vo = Q.New(OssUploadPartsVO.class).eq(OssUploadPartsVO_.uploadId, imageUuid)
                .eq(OssUploadPartsVO_.ossBucketUuid, obvo.getUuid()).find();
        // A missing current bucket throws, but a missing row is skipped without an error, leaving
        // nothing updated.
        if (null != vo) {
            vo.setFileKey(file);
            dbf.updateAndRefresh(vo);
        }
    }

    final void deleteUploadVO(String imageUuid, String dcUuid) {
        OssBucketVO obvo = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid, dcUuid)
                .eq(OssBucketVO_.current, "true").find();
        // Unlike the other helpers, this one does not treat a missing current bucket as an error,
        // so rollback can still finish.
        if (null != obvo) {
            SQL.New("delete from OssUploadPartsVO where uploadId = :id and ossBucketUuid = :oss")
                    .param("id", imageUuid).param("oss", obvo.getUuid()).execute();
        }
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg)data.get("creata.ecs.image.inner.message");
        // Runs first regardless of how far the export got, since a delete matching no row, or a
        // missing bucket, is not an error here.
        deleteUploadVO(msg.getImageUuid(), msg.getDataCenterUuid());

        // need to delete the exported image
        if (data.get("oss.file.local.image.url") != null) {
            // The URL key is set by a successful export reply, so its presence means a raw copy
            // sits on backup storage to be removed.
            DeleteExportedImageFromImageStoreBackupStorageMsg demsg = new DeleteExportedImageFromImageStoreBackupStorageMsg();
            demsg.setImageUuid(msg.getImageUuid());
            demsg.setBackupStorageUuid(msg.getBackupStorageUuid());
            demsg.setExportFormat("raw");
            bus.makeTargetServiceIdByResourceUuid(demsg, "storage.backup", demsg.getImageUuid());
            bus.send(demsg, new ExportImageFromBSFlow$5(this, trigger, new AsyncBackup[0], trigger));
        } else {
            // Each branch continues the rollback once: here directly, or from the delete callback.
            trigger.rollback();
        }
    }
}
