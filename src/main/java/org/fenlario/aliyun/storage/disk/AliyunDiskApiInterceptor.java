/*
 * Validates Aliyun disk API messages before they are handled, rejecting a request by throwing
 * ApiMessageInterceptionException built with argerr. intercept picks the overloaded validate that
 * matches the message type; each validate loads disk, ECS instance or snapshot records through
 * DatabaseFacade and checks the portable system tag through TagManager. Checks run in a fixed
 * order, so the first rule that fails decides the error returned. A create request can also be
 * changed in place: a missing disk category is filled with CLOUD_EFFICIENCY. Messages of any other
 * type pass through untouched.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskCategory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskType;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.AccountManager;
import org.fenlario.tag.TagManager;

import static org.fenlario.core.Platform.argerr;

public class AliyunDiskApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected CloudBus bus;

    @Autowired
    private AccountManager acmgr;

    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    private TagManager tagMgr;

    /**
     * Returns the same message object it received, possibly with fields set by a validate
     * overload; a failed validation throws before the return.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateAliyunDiskFromRemoteMsg) {
            validate((APICreateAliyunDiskFromRemoteMsg) msg);
        } else if (msg instanceof APIAttachAliyunDiskToEcsMsg) {
            validate((APIAttachAliyunDiskToEcsMsg) msg);
        } else if (msg instanceof APIDetachAliyunDiskFromEcsMsg) {
            validate((APIDetachAliyunDiskFromEcsMsg) msg);
        } else if (msg instanceof APIUpdateAliyunDiskMsg) {
            validate((APIUpdateAliyunDiskMsg) msg);
        } else if (msg instanceof APIDeleteAliyunDiskFromLocalMsg) {
           validate((APIDeleteAliyunDiskFromLocalMsg) msg);
        } else if (msg instanceof APIDeleteAliyunDiskFromRemoteMsg){
           validate((APIDeleteAliyunDiskFromRemoteMsg) msg);
        }
        return msg;
    }

    /**
     * Remote and local deletion share one rule: a disk whose type is system counts as a root
     * volume and cannot be deleted.
     */
    private void validate(APIDeleteAliyunDiskFromRemoteMsg msg) {
        if (isRootVolume(msg.getUuid())) {
            throw new ApiMessageInterceptionException(argerr("Root volume cannot be deleted"));
        }
    }


    private void validate(APIDeleteAliyunDiskFromLocalMsg msg) {
        if (isRootVolume(msg.getUuid())){
            throw new ApiMessageInterceptionException(argerr("Root volume cannot be deleted"));
        }
    }

    /**
     * Looks up the stored disk by uuid and compares its type to AliyunDiskType.system by enum
     * identity.
     */
    private boolean isRootVolume(String diskUuid) {
        if (dbf.findByUuid(diskUuid, AliyunDiskVO.class).getDiskType() == AliyunDiskType.system) {
            return true;
        }
        return false;
    }



    /**
     * Name and description are checked only when present, because Optional.map turns a null getter
     * result into an empty Optional and skips the check.
     */
    private void validate(APIUpdateAliyunDiskMsg msg) {
        Optional.of(msg)
                .map(APIUpdateAliyunDiskMsg::getName)
                .ifPresent(this::diskNameOrDescriptionCannotSetStartWithHTTPOrHTTPS);

        Optional.of(msg)
                .map(APIUpdateAliyunDiskMsg::getDescription)
                .ifPresent(this::diskNameOrDescriptionCannotSetStartWithHTTPOrHTTPS);

        AliyunDiskVO diskVO = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);

        // A null deleteWithInstance means the property is not being changed, so nothing is
        // checked. Only a change to false is restricted: EPHEMERAL disks always reject it, and
        // CLOUD disks reject it unless they carry the PORTABLE system tag. Any other category, or
        // a disk with no category, accepts it. For example, false on a CLOUD disk without the tag
        // throws, while true on the same disk passes.
        if (msg.isDeleteWithInstance() != null) {
            if (!msg.isDeleteWithInstance() && (diskVO.getDiskCategory() != null)) {
                if (diskVO.getDiskCategory().equals(AliyunDiskCategory.EPHEMERAL)) {
                    throw new ApiMessageInterceptionException(argerr("Cannot set the disk's deleteWithInstance property to false when the category property of the disk is ephemeral"));
                } else if (diskVO.getDiskCategory().equals(AliyunDiskCategory.CLOUD)) {
                    if (!tagMgr.hasSystemTag(diskVO.getUuid(), AliyunDiskSystemTags.PORTABLE)){
                        throw new ApiMessageInterceptionException(argerr("Cannot set the disk's deleteWithInstance property to false when the category property of the disk is cloud and portable property is false"));
                    }
                }
            }
        }
    }

    /**
     * Detach checks run in this order: the disk is recorded on an instance, that instance is
     * running or stopped, the disk is a data disk, its status is not Available, and it has the
     * PORTABLE tag.
     */
    private void validate(APIDetachAliyunDiskFromEcsMsg msg) {
        AliyunDiskVO diskVO = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);

        if (diskVO.getEcsInstanceUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("The disk [%s] is not attach on any instance ", msg.getUuid()));
        }

        EcsInstanceVO ecsVo = dbf.findByUuid(diskVO.getEcsInstanceUuid(), EcsInstanceVO.class);

        // Any ECS status other than RUNNING or STOPPED, such as a transitional one, blocks the
        // detach.
        if (ecsVo.getEcsStatus() != EcsStatus.RUNNING
                && ecsVo.getEcsStatus() != EcsStatus.STOPPED) {
            throw new ApiMessageInterceptionException(argerr("The state of the ecs [%s] instance must be running or stopped", ecsVo.getUuid()));
        }

        if (diskVO.getDiskType().equals(AliyunDiskType.system)) {
            throw new ApiMessageInterceptionException(argerr("Only data disk can be mounted on ecs"));
        }

        if (diskVO.getStatus().equals(AliyunDiskStatus.Available)) {
            throw new ApiMessageInterceptionException(argerr("The disk not be attach on any ecs"));
        }

        if (!tagMgr.hasSystemTag(diskVO.getUuid(), AliyunDiskSystemTags.PORTABLE)){
            throw new ApiMessageInterceptionException(argerr("Non-independent disk can only be destroyed with instances"));
        }
    }

    /**
     * The ECS instance is loaded and its state checked before the disk is read, so a bad instance
     * state is reported even when the disk would also fail.
     */
    private void validate(APIAttachAliyunDiskToEcsMsg msg) {
        EcsInstanceVO ecsVo = dbf.findByUuid(msg.getEcsUuid(), EcsInstanceVO.class);

        if (ecsVo.getEcsStatus() != EcsStatus.RUNNING
                && ecsVo.getEcsStatus() != EcsStatus.STOPPED) {
            throw new ApiMessageInterceptionException(argerr("The state of the ecs [%s] instance must be running or stopped", msg.getEcsUuid()));
        }

        AliyunDiskVO diskVO = dbf.findByUuid(msg.getDiskUuid(), AliyunDiskVO.class);

        // The zone uuids are compared with equals on the disk's value, so both records must hold
        // the same zone uuid string.
        if (!diskVO.getIdentityZoneUuid().equals(ecsVo.getIdentityZoneUuid())) {
            throw new ApiMessageInterceptionException(argerr("Disk and ecs instances must be in the same zone"));
        }


        // A disk that already references an instance is rejected whatever its status; the In_use
        // check below also rejects disks whose status says they are attached.
        if (diskVO.getEcsInstanceUuid() != null) {
            throw new ApiMessageInterceptionException(argerr("The disk [%s] is already mounted on the instance [%s]", msg.getDiskUuid(), msg.getEcsUuid()));
        }

        if (diskVO.getDiskType().equals(AliyunDiskType.system)) {
            throw new ApiMessageInterceptionException(argerr("Only data disk can attach to ecs"));
        }

        if (diskVO.getStatus().equals(AliyunDiskStatus.In_use)) {
            throw new ApiMessageInterceptionException(argerr("Cannot attach disk when in use"));
        }

        if (!tagMgr.hasSystemTag(diskVO.getUuid(), AliyunDiskSystemTags.PORTABLE)){
            throw new ApiMessageInterceptionException(argerr("Non-independent disk can only be destroyed with instances"));
        }
    }

    /**
     * The name is checked directly rather than through Optional, while the description is checked
     * only when it is non-null.
     */
    private void validate(APICreateAliyunDiskFromRemoteMsg msg) {
        diskNameOrDescriptionCannotSetStartWithHTTPOrHTTPS(msg.getName());

        Optional.of(msg)
                .map(APICreateAliyunDiskFromRemoteMsg::getDescription)
                .ifPresent(this::diskNameOrDescriptionCannotSetStartWithHTTPOrHTTPS);

        // The category string is converted through AliyunDiskCategory.get; the result is null only
        // when no category was sent.
        AliyunDiskCategory category =  msg.getDiskCategory() != null? AliyunDiskCategory.get(msg.getDiskCategory()) : null;

        // At least one of size or snapshot must be given; supplying both is allowed here.
        if (msg.getSizeWithGB() == null && msg.getSnapshotUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("The size and snapshot id in the request parameter must select one of the items to specify the size of the disk or create a disk using the snapshot."));
        }

        // When no category was sent, the message is given CLOUD_EFFICIENCY so later handlers
        // always see a category. A supplied category keeps its original string.
        if(category == null){
            msg.setDiskCategory(AliyunDiskCategory.CLOUD_EFFICIENCY.toString());
        }


        // The snapshot's source disk decides the outcome: a snapshot taken from a system disk
        // cannot seed a new data disk.
        if (msg.getSnapshotUuid() != null) {
            AliyunSnapshotVO vo = dbf.findByUuid(msg.getSnapshotUuid(), AliyunSnapshotVO.class);
            AliyunDiskVO diskVO = dbf.findByUuid(vo.getDiskUuid(), AliyunDiskVO.class);
            if (AliyunDiskType.system.equals(diskVO.getDiskType())) {
                throw new ApiMessageInterceptionException(argerr("Not allowed create disk on root volume snapshot"));
            }
        }
    }

    private void diskNameOrDescriptionCannotSetStartWithHTTPOrHTTPS(String text) {
        if(!text.startsWith("http://") && !text.startsWith("https://")){
            return;
        }

        throw new ApiMessageInterceptionException(argerr("the disk name or description cannot set start with 'http://' or 'https://' "));
    }
}
