/*
 * Validates and normalizes ECS image API messages before they are processed. intercept dispatches
 * each of five message types to its own validate overload. Each overload either rejects the
 * request by throwing ApiMessageInterceptionException or fills in or rewrites fields on the
 * message in place. Any other message is returned untouched. The checks read state through Q
 * queries and DatabaseFacade lookups of images, backup storage, OSS buckets and upload parts.
 */
package org.fenlario.aliyun.image;

import static org.fenlario.core.Platform.argerr;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.APIGetCreateEcsImageProgressMsg;
import org.fenlario.header.aliyun.image.APIQueryEcsImageFromLocalMsg;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageConstant;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO_;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.Function;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsImageApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected CloudBus bus;

    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    private AccountManager acmgr;


    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Every branch returns the same msg object, possibly modified by its validate call.
        if (msg instanceof APICreateEcsImageFromLocalImageMsg) {
            validate((APICreateEcsImageFromLocalImageMsg) msg);
        } else if (msg instanceof APIDeleteEcsImageRemoteMsg) {
            validate((APIDeleteEcsImageRemoteMsg) msg);
        } else if (msg instanceof APIQueryEcsImageFromLocalMsg) {
            validate((APIQueryEcsImageFromLocalMsg) msg);
        } else if (msg instanceof APIGetCreateEcsImageProgressMsg) {
            validate((APIGetCreateEcsImageProgressMsg) msg);
        } else if (msg instanceof APISyncEcsImageFromRemoteMsg) {
            validate((APISyncEcsImageFromRemoteMsg) msg);
        }

        return msg;
    }

    private void validate(APISyncEcsImageFromRemoteMsg msg){
        // A sync request with no type defaults to custom images.
        if(msg.getType() == null){
            msg.setType(EcsImageType.custom.toString());
        }
    }


    private void validate(APIGetCreateEcsImageProgressMsg msg) {
        // The bucket must belong to the data center and have its current column equal to the
        // string "true". If no bucket matches, the request is rejected.
        OssBucketVO ovo = Q.New(OssBucketVO.class)
                .eq(OssBucketVO_.dataCenterUuid, msg.getDataCenterUuid())
                .eq(OssBucketVO_.current, "true")
                .find();

        if (ovo == null) {
            throw new ApiMessageInterceptionException(argerr("no ossbucket attached to the datacenter: %s", msg.getDataCenterUuid()));
        }

        // The key is the fixed prefix plus the image uuid, so image uuid "abc" gives
        // "zstack-import-abc".
        String fileKey = String.format("%s%s", "zstack-import-", msg.getImageUuid());
        List<OssUploadPartsVO> parts = Q.New(OssUploadPartsVO.class)
                .eq(OssUploadPartsVO_.ossBucketUuid, ovo.getUuid())
                .eq(OssUploadPartsVO_.fileKey, fileKey)
                .list();

        // When upload parts exist, the first part's uploadId is copied onto the message. When none
        // exist, uploadId is left as the caller sent it.
        if (parts.size() > 0) {
            msg.setUploadId(parts.get(0).getUploadId());
        }
    }

    private void validate(APIQueryEcsImageFromLocalMsg msg) {
        // Only one condition named "type" is picked, via findAny, even if several are present.
        Optional<QueryCondition> qconds = msg.getConditions().stream().filter((it) -> it.getName().equals("type")).findAny();
        if (qconds.isPresent()) {
            QueryCondition qcond = qconds.get();
            String value = qcond.getValue();
            // The value must be non-null, since a switch on a null String throws
            // NullPointerException. The query value "system" maps to EcsImageType.system and
            // "self" maps to EcsImageType.custom. Any other value is kept as given.
            switch (value) {
                case "system":
                    qcond.setValue(EcsImageType.system.name());
                    break;
                case "self":
                    qcond.setValue(EcsImageType.custom.name());
                    break;
                default:
                    break;
            }

            // setValue has already changed the condition in place; removing and re-adding moves it
            // to the end of the list, which therefore must be modifiable.
            msg.getConditions().remove(qcond);
            msg.getConditions().add(qcond);
        }
    }

    private void validate(APIDeleteEcsImageRemoteMsg msg) {
        EcsImageVO evo = dbf.findByUuid(msg.getUuid(), EcsImageVO.class);
        // Only non-system images may be deleted on the remote side.
        if (evo.getType() == EcsImageType.system) {
            throw new ApiMessageInterceptionException(argerr("can not delete ecs system image remote"));
        }
    }

    private void validate(APICreateEcsImageFromLocalImageMsg msg) {
        // Checks run in order: the image's platform and state first, then backup storage
        // resolution, then the storage type, then the name. The first failure stops the request.
        validate(msg.getImageUuid());

        if (msg.getBackupStorageUuid() == null) {
            // When no backup storage is given, it is taken from the image's refs, which must name
            // exactly one.
            msg.setBackupStorageUuid(getBsUuid(msg.getImageUuid()));
        }

        BackupStorageVO bs = dbf.findByUuid(msg.getBackupStorageUuid(), BackupStorageVO.class);
        if (!bs.getType().equals("ImageStoreBackupStorage")) {
            throw new ApiMessageInterceptionException(argerr("Only support ImageStoreBackupStorage"));
        }

        if (msg.getName().startsWith("http://") || msg.getName().startsWith("https://")) {
            throw new ApiMessageInterceptionException(argerr("image name cannot starts with http:// or https://"));
        }
    }

    /**
     * Collects the backup storage uuid of each ref on the image and returns it only when there is
     * exactly one. Zero refs or two or more refs both throw, the latter asking the caller to pick
     * one explicitly.
     */
    private String getBsUuid(String imageUuid) {
        ImageVO vo = dbf.findByUuid(imageUuid, ImageVO.class);
        List<String> bsUuids = CollectionUtils.transformToList(vo.getBackupStorageRefs(), new Function<String, ImageBackupStorageRefVO>() {
            @Override
            public String call(ImageBackupStorageRefVO arg) {
                return arg.getBackupStorageUuid();
            }
        });

        if (bsUuids == null || bsUuids.size() == 0) {
            throw new ApiMessageInterceptionException(argerr("no backup storage found for imageUuid: %s", imageUuid));
        } else if (bsUuids.size() > 1) {
            throw new ApiMessageInterceptionException(argerr("exceeded backup storage found for the imageUuid: %s, please indicate it manually", imageUuid));
        } else {
            return bsUuids.get(0);
        }
    }

    private void validate(String imageUuid) {
        ImageVO ivo = dbf.findByUuid(imageUuid, ImageVO.class);

        String platform = ivo.getGuestOsType();
        // A null guest OS type is rejected, as is any value outside
        // EcsImageConstant.ECS_IMAGE_PLATFORM. The error message lists the valid values.
        if (platform == null || !EcsImageConstant.ECS_IMAGE_PLATFORM.contains(platform)) {
            throw new ApiMessageInterceptionException(argerr("valid platform:[%s] for aliyun image import, valid value are: [%s]", platform, EcsImageConstant.ECS_IMAGE_PLATFORM.getValid()));
        }

        // The platform check runs first, so a disabled image with an invalid platform reports the
        // platform error.
        if (ivo.getState() == ImageState.Disabled) {
            throw new ApiMessageInterceptionException(argerr("image [%s] is not enable now", ivo.getUuid()));
        }
    }
}
