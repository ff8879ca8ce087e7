/*
 * Imports an image already uploaded to OSS into Aliyun ECS as one step of a flow chain and records
 * the result locally. run builds an import request from the local image, the OSS keys in the
 * shared data map and the data center's region, then sends it to the aliyun.sdk service. On
 * success it stores or reuses an EcsImageVO under ecs.image.spec and clears upload part rows; on
 * failure it may record the remote task id. rollback reads the same map and runs a nested chain of
 * CancelImportTaskFlow, DeleteRemoteImageFlow and DeleteLocalImageFlow, ending in
 * RollbackDoneHandler or RollbackErrorHandler, both of which resume the outer rollback.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.EcsImageConstant;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsMsg;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsReply;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ImportEcsImageFlow implements Flow {
    private static final CLogger logger = Utils.getLogger(ImportEcsImageFlow.class);

    /**
     * The helper flows and handlers in this package use dbf, bus and casf through their flow
     * field, so these injected fields must be set before rollback builds them.
     */
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected AccountManager acmgr;
    @Autowired
    CascadeFacade casf;

    // the dependency injection that weaving @Configurable would add
    public ImportEcsImageFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    /**
     * Maps a guest OS type to an ECS platform name by case-insensitive tests tried in order, with
     * OtherLinux as the fallback. For example, "CentOS 7" gives CentOS, and "openSUSE 42" fails
     * the suse prefix test but matches the open-and-suse branch. "Fedora" gives OtherLinux, and a
     * null argument throws on toLowerCase.
     */
    private String getAliyunPlatform(String originPlatform) {
        if (originPlatform.toLowerCase().startsWith("centos")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.CentOS.toString();
        } else if (originPlatform.toLowerCase().startsWith("ubuntu")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Ubuntu.toString();
        } else if (originPlatform.toLowerCase().startsWith("suse")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.SUSE.toString();
        } else if (originPlatform.toLowerCase().contains("open") && originPlatform.toLowerCase().contains("suse")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.OpenSUSE.toString();
        } else if (originPlatform.toLowerCase().startsWith("redhat")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.RedHat.toString();
        } else if (originPlatform.toLowerCase().startsWith("debian")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Debian.toString();
        } else if (originPlatform.toLowerCase().startsWith("windows") && originPlatform.toLowerCase().contains("7")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Windows7.toString();
        } else if (originPlatform.toLowerCase().startsWith("windows") && originPlatform.toLowerCase().contains("2003")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Windows2003.toString();
        } else if (originPlatform.toLowerCase().startsWith("windows") && originPlatform.toLowerCase().contains("2008")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Windows2008.toString();
        } else if (originPlatform.toLowerCase().startsWith("windows") && originPlatform.toLowerCase().contains("2012")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.Windows2012.toString();
        } else if (originPlatform.toLowerCase().startsWith("customized")) {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.CustomizedLinux.toString();
        } else {
            return EcsImageConstant.ECS_IMAGE_PLATFORM.OtherLinux.toString();
        }
    }

    // converts bytes to GB, rejecting more than 500 GB and raising anything below 40 GB to 40 GB
    private long getOsGBSize(long originBytes) {
        long max = 500;
        long min = 40;
        // Integer division truncates. For example, 10 GiB (10,737,418,240 bytes) gives 10, which
        // is then raised to 40; 500.5 GiB truncates to 500 and passes, while 501 GiB throws.
        long osSize = originBytes / 1024 / 1024 / 1024;
        if (osSize > max) {
            throw new OperationFailureException(Platform.err(AliyunErrors.IMAGE_SIZE_EXCEED_THAN_MAX, "must less than 500 GB"));
        }
        if (osSize < min) {
            osSize = min;
        }
        return osSize;
    }

    /**
     * Builds the import request from the local ImageVO named by the message. The message name is
     * used when set, and the image name otherwise. The size goes through getOsGBSize, which can
     * throw before anything is sent. The platform comes from the image's guest OS type, and run
     * fills in the region and OSS fields afterwards.
     */
    private ImportImageFromOssToEcsMsg getImageInfo(CreateEcsImageInnerMsg msg) {
        ImportImageFromOssToEcsMsg iimsg = new ImportImageFromOssToEcsMsg();
        ImageVO imageVO = dbf.findByUuid(msg.getImageUuid(), ImageVO.class);
        ImageInventory image = ImageInventory.valueOf(imageVO);
        // Set values to iimsg
        iimsg.setImageName(msg.getName() == null ? image.getName() : msg.getName());
        iimsg.setImageType("RAW");
        iimsg.setOsGBSize(getOsGBSize(image.getSize()));
        iimsg.setPlatform(getAliyunPlatform(image.getGuestOsType()));
        iimsg.setGuestOsType(msg.getOsType());
        iimsg.setDescription(msg.getDescription());
        iimsg.setAccountUuid(msg.getSession().getAccountUuid());
        return iimsg;
    }

    /**
     * Format comes from the reply's OS type, while size and platform are recomputed from the local
     * image with the same helpers used for the request, so they match what was sent.
     */
    final EcsImageInventory getImageFromReply(ImportImageFromOssToEcsReply reply, String rawMd5sum, String localImageUuid) {
        EcsImageInventory inventory = new EcsImageInventory();
        ImageVO imageVO = dbf.findByUuid(localImageUuid, ImageVO.class);
        ImageInventory origin = ImageInventory.valueOf(imageVO);
        // Uuid and DataCenterUuid will be set later
        inventory.setOssMd5Sum(rawMd5sum);
        inventory.setType(EcsImageType.custom.toString());
        inventory.setDescription(origin.getDescription());
        inventory.setEcsImageId(reply.getEcsImageId());
        inventory.setFormat(reply.getOsType());
        inventory.setLocalImageUuid(origin.getUuid());
        inventory.setName(reply.getEcsImageName());
        inventory.setPlatform(getAliyunPlatform(origin.getGuestOsType()));
        inventory.setEcsImageSize(getOsGBSize(origin.getSize()));
        inventory.setCreateDate(HybridUtilsForAliyun.fmtTime(reply.getCreateTime()));
        return inventory;
    }

    /**
     * Copies the inventory into a new EcsImageVO ready to persist, converting the type string back
     * to an EcsImageType.
     */
    EcsImageVO getEcsImageVO(EcsImageInventory inventory) {
        EcsImageVO vo = new EcsImageVO();
        vo.setUuid(inventory.getUuid());
        vo.setLocalImageUuid(inventory.getLocalImageUuid());
        vo.setEcsImageId(inventory.getEcsImageId());
        vo.setName(inventory.getName());
        vo.setEcsImageSize(inventory.getEcsImageSize());
        vo.setPlatform(inventory.getPlatform());
        vo.setType(EcsImageType.get(inventory.getType()));
        vo.setFormat(inventory.getFormat());
        vo.setDescription(inventory.getDescription());
        vo.setDataCenterUuid(inventory.getDataCenterUuid());
        vo.setOssMd5Sum(inventory.getOssMd5Sum());
        return vo;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // Inputs are read from the shared data map under fixed keys. rollback reads the message
        // under this same key, so both must keep the same spelling.
        CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");
        String uploadId = (String) data.get("oss.upload.id");
        String dcUuid = msg.getDataCenterUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, dcUuid);
        ImportImageFromOssToEcsMsg iimsg = getImageInfo(msg);
        iimsg.setRegionId(regionId);
        iimsg.setOssBucketName((String) data.get("oss.bucket.name"));
        iimsg.setOssObjectName((String) data.get("oss.object.file.key"));
        iimsg.setRawSizeMd5Sum((String) data.get("oss-file-md5-sum"));

        // The import is routed by the data center uuid, while the rollback steps route by the ECS
        // image uuid.
        bus.makeTargetServiceIdByResourceUuid(iimsg, "aliyun.sdk", dcUuid);

        bus.send(iimsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    String md5sum = (String) data.get("oss-file-md5-sum");
                    ImportImageFromOssToEcsReply rpl = reply.castReply();
                    EcsImageInventory inventory = getImageFromReply(rpl, md5sum, msg.getImageUuid());
                    // The new record takes the request's uuid, which rollback later uses to find
                    // and delete it.
                    inventory.setUuid(msg.getUuid());
                    inventory.setDataCenterUuid(dcUuid);

                    // if an image with the same ECS image id already exists in this data center, reuse it
                    SimpleQuery<EcsImageVO> query = dbf.createQuery(EcsImageVO.class);
                    query.add(EcsImageVO_.ecsImageId, SimpleQuery.Op.EQ, inventory.getEcsImageId());
                    query.add(EcsImageVO_.dataCenterUuid, SimpleQuery.Op.EQ, inventory.getDataCenterUuid());
                    List<EcsImageVO> vos = query.list();
                    // A reused row belongs to an earlier import, so skipImage tells rollback to
                    // leave it alone. A new row is persisted and linked to the caller's account
                    // instead.
                    if (vos.size() > 0) {
                        inventory = EcsImageInventory.valueOf(vos.get(0));
                        data.put("skipImage", "true");
                    } else {
                        EcsImageVO vo = getEcsImageVO(inventory);
                        vo = dbf.persistAndRefresh(vo);
                        inventory = EcsImageInventory.valueOf(vo);
                        acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), inventory.getUuid(), EcsImageVO.class);
                    }

                    // rollback reads the image from this key and treats its absence as nothing to
                    // undo.
                    data.put("ecs.image.spec", inventory);

                    // Parts are deleted by upload id only when one was recorded; deleteUploadVO
                    // then removes the part rows keyed by the local image uuid.
                    if (uploadId != null) {
                        // *** clean the UploadVO parts ***
                        SQL.New("delete from OssUploadPartsVO where uploadId = :id")
                                .param("id", uploadId)
                                .execute();
                    }
                    deleteUploadVO(msg.getImageUuid(), msg.getDataCenterUuid());

                    trigger.next();
                } else {
                    ImportImageFromOssToEcsReply rpl = reply.castReply();
                    // A recorded task id lets rollback cancel the remote import before deleting
                    // the image; the spec, with only the uuid, makes rollback run.
                    if (rpl.getTaskId() != null) {
                        data.put("taskId", rpl.getTaskId());
                        EcsImageInventory inventory = new EcsImageInventory();
                        inventory.setUuid(msg.getUuid());
                        data.put("ecs.image.spec", inventory);
                    }
                    // The chain fails in both cases; without a task id no spec is stored, so
                    // rollback does nothing for this step.
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Deletes upload part rows whose uploadId equals the local image uuid, limited to the data
     * center's bucket marked current. If the data center has no current bucket, nothing is
     * deleted.
     */
    final void deleteUploadVO(String imageUuid, String dcUuid) {
        OssBucketVO obvo = Q.New(OssBucketVO.class)
                .eq(OssBucketVO_.dataCenterUuid, dcUuid)
                .eq(OssBucketVO_.current, "true")
                .find();

        if (obvo != null) {
            SQL.New("delete from OssUploadPartsVO where uploadId = :id and ossBucketUuid = :oss")
                    .param("id", imageUuid)
                    .param("oss", obvo.getUuid())
                    .execute();
        }
    }

    @Override
    public void rollback(final FlowRollback trigger, final Map data) {
        final EcsImageInventory image = (EcsImageInventory) data.get("ecs.image.spec");
        final CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");
        // Rollback does nothing here when the image was reused or no spec was stored, so a shared
        // or never-created image is left in place.
        if (data.get("skipImage") != null || image == null) {
            trigger.rollback();
            return;
        }
        String dcUuid = msg.getDataCenterUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, dcUuid);

        // The undo runs as its own chain so each asynchronous call finishes before the next
        // starts: cancel the task if one was recorded, delete the remote image, then delete the
        // local record.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-image-remote-%s", image.getUuid()));

        String taskId = (String) data.get("taskId");
        if (taskId != null) {
            chain.then(new CancelImportTaskFlow(this, taskId, msg, regionId, image));
        }

        chain.then(new DeleteRemoteImageFlow(this, image, msg, regionId));
        chain.then(new DeleteLocalImageFlow(this, image, trigger));
        // The done handler and the error handler both end by calling rollback() on the outer
        // trigger, so the outer rollback continues even when a step fails.
        chain.done(new RollbackDoneHandler(this, image, trigger));
        chain.error(new RollbackErrorHandler(this, trigger));
        chain.start();
    }
}
