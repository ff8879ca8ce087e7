/*
 * Deletes and synchronises local records of Aliyun disks. For cascade actions whose parent is an
 * ECS instance, an identity zone or a disk list passed down by this extension, it resolves the
 * affected disks from the database and then, depending on the action code, drops only the local
 * rows, detaches and deletes the disks remotely, or detaches them and drops the rows. The remote
 * paths walk the disks with a While loop and run a per-disk flow chain that sends Detach and
 * Delete messages over the cloud bus. Per-disk failures are collected in a shared error list, and
 * the outer completion fails with the first one. syncDiskToDB separately copies one remote disk
 * description into the local row and makes its system tags match the remote flags.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskCategory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskChargeType;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskType;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO_;
import org.fenlario.header.aliyun.storage.disk.DeleteAliyunDiskMsg;
import org.fenlario.header.aliyun.storage.disk.DetachAliyunDiskMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridConstant;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

/**
 * Cascades deletion to aliyun disks whose parent is an ecs instance or an identity zone.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDiskCascadeExtension extends AbstractAsyncCascadeExtension {
    static final CLogger logger = Utils.getLogger(AliyunDiskCascadeExtension.class);

    @Autowired
    DatabaseFacade dbf;

    @Autowired
    CloudBus bus;

    /**
     * Serves as the cascade resource name and as the parent issuer stamped on child actions, so
     * diskFromAction can recognise an action this extension built itself.
     */
    private final String NAME = AliyunDiskVO.class.getSimpleName();
    private final String PARENT_ECS = EcsInstanceVO.class.getSimpleName();
    private final String PARENT_IZ = IdentityZoneVO.class.getSimpleName();
    /**
     * Edge names returned to the cascade framework; diskFromAction handles exactly these two
     * parent issuers plus NAME, and any other issuer yields no disks.
     */
    private final List<String> PARENT_NAME = new ArrayList<>(Arrays.asList(PARENT_ECS, PARENT_IZ));

    @Override
    public List<String> getEdgeNames() {
        return PARENT_NAME;
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    /**
     * Check, cleanup and unknown codes succeed at once. Plain delete only drops local rows. Force
     * delete detaches and drops local rows. The custom code below detaches and deletes the disks
     * remotely.
     */
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode(CascadeConstant.DELETION_CHECK_CODE)) {
            completion.success();
        } else if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleCascadeDeletion(action, completion);
        } else if (action.isActionCode("aliyun.storage.disk.deleteActionFromMyself")) {
            handleRemoteDeletion(action, completion);
        } else if (action.isActionCode(CascadeConstant.DELETION_CLEANUP_CODE)) {
            completion.success();
        } else {
            completion.success();
        }
    }

    /**
     * Resolves the disks first and only then requires a HybridCascadeAction, because its session
     * is attached to every Detach and Delete message. A non-hybrid action therefore throws after
     * the database lookups and never calls the completion.
     */
    private void handleRemoteDeletion(CascadeAction action, Completion completion) {
        List<AliyunDiskInventory> disks = diskFromAction(action);
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }
        HybridCascadeAction haction = (HybridCascadeAction) action;
        // With no resolved disks no message is sent and the completion succeeds directly.
        if (disks != null && disks.size() > 0) {
            ErrorCodeList errList = new ErrorCodeList();
            // Each disk is handed to deleteRemoteDisk, which always calls its NoErrorCompletion,
            // so the loop reaches done even when remote calls fail.
            new While<>(disks).each((disk, whileCompletion) -> {
                deleteRemoteDisk(haction.getSession(), disk, errList, whileCompletion);
            }).run(new WhileDoneCompletion(completion) {
                @Override
                public void done(ErrorCodeList errorCodeList) {
                    // Failures are read from errList, which deleteRemoteDisk fills, not from the
                    // loop's own errorCodeList argument. If several disks fail, only the first
                    // recorded cause is reported.
                    if (!errList.getCauses().isEmpty()) {
                        completion.fail(errList.getCauses().get(0));
                    } else {
                        completion.success();
                    }
                }
            });
        } else {
            completion.success();
        }
    }

    /**
     * Same loop as handleRemoteDeletion, but each disk goes through deleteRemoteDiskWithCascade,
     * which detaches where needed and then removes the local row instead of sending a remote
     * delete.
     */
    private void handleCascadeDeletion(CascadeAction action, Completion completion) {
        List<AliyunDiskInventory> disks = diskFromAction(action);
        if (!(action instanceof HybridCascadeAction)) {
            throw new OperationFailureException(Platform.inerr("CascadeAction must be instance of HybridCascadeAction!"));
        }
        HybridCascadeAction haction = (HybridCascadeAction) action;
        if (disks != null && disks.size() > 0) {
            ErrorCodeList errList = new ErrorCodeList();
            new While<>(disks).each((disk, whileCompletion) -> {
                deleteRemoteDiskWithCascade(haction.getSession(), disk, errList, whileCompletion);
            }).run(new WhileDoneCompletion(completion) {
                @Override
                public void done(ErrorCodeList errorCodeList) {
                    if (!errList.getCauses().isEmpty()) {
                        completion.fail(errList.getCauses().get(0));
                    } else {
                        completion.success();
                    }
                }
            });
        } else {
            completion.success();
        }
    }

    /**
     * Sends the remote delete only for non-system disks that are not tagged delete-with-instance
     * while attached to an ECS instance. For example, a data disk with the tag and a null
     * ecsInstanceUuid is still deleted remotely, but a system disk only loses its local row. The
     * caller's completion is always signalled and failures surface only through errorCodeList.
     */
    private void deleteRemoteDisk(SessionInventory session, AliyunDiskInventory inventory, ErrorCodeList errorCodeList, NoErrorCompletion completion) {
        // The row must exist, because vo.getUuid() is used for message routing and vo is passed to
        // dbf.remove.
        AliyunDiskVO vo = dbf.findByUuid(inventory.getUuid(),AliyunDiskVO.class);
        String regionID = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, inventory.getIdentityZoneUuid());
        // True when the disk carries the system tag that syncDiskToDB sets from the remote
        // delete-with-instance flag.
        boolean withDelete = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.hasTag(inventory.getUuid());
        // system disks and disks released together with their attached instance are only removed locally
        if (!AliyunDiskType.system.toString().equals(inventory.getDiskType()) && !(withDelete && inventory.getEcsInstanceUuid() != null)) {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            chain.setName(String.format("delete aliyun disk [%s] remote in cascade", inventory.getUuid()));
            // An attached disk is detached before deletion. Status is compared by calling equals
            // on it, so the inventory status must be non-null.
            if (inventory.getStatus().equals(AliyunDiskStatus.In_use.toString())) {
                chain.then(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        DetachAliyunDiskMsg msg = new DetachAliyunDiskMsg();
                        msg.setUuid(inventory.getUuid());
                        msg.setIdentityZoneUuid(inventory.getIdentityZoneUuid());
                        msg.setSession(session);
                        // Routes the message to the Aliyun storage service instance chosen by the
                        // disk uuid.
                        bus.makeTargetServiceIdByResourceUuid(msg, HybridConstant.ALIYUN_STORAGE_SERVICE_NAME, vo.getUuid());
                        bus.send(msg, new CloudBusCallBack(trigger) {
                            @Override
                            public void run(MessageReply reply) {
                                if (reply.isSuccess()) {
                                    trigger.next();
                                } else {
                                    // A failed detach is recorded and the chain still moves on, so
                                    // the delete step below is attempted anyway.
                                    errorCodeList.getCauses().add(reply.getError());
                                    trigger.next();
                                }
                            }
                        });
                    }
                });
            }
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    DeleteAliyunDiskMsg msg = new DeleteAliyunDiskMsg();
                    msg.setUuid(inventory.getUuid());
                    msg.setIdentityZoneUuid(inventory.getIdentityZoneUuid());
                    msg.setSession(session);
                    bus.makeTargetServiceIdByResourceUuid(msg, HybridConstant.ALIYUN_STORAGE_SERVICE_NAME, vo.getUuid());
                    bus.send(msg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (reply.isSuccess()) {
                                trigger.next();
                            } else {
                                // A failed remote delete is recorded only; the local row is not
                                // touched on this path.
                                errorCodeList.getCauses().add(reply.getError());
                                trigger.next();
                            }
                        }
                    });
                }
            });
            // Both the done and error handlers just call completion.done(), so the While loop
            // always advances and errors reach the caller only through errorCodeList.
            chain.done(new FlowDoneHandler(completion) {
                @Override
                public void handle(Map data) {
                    completion.done();
                }
            }).error(new FlowErrorHandler(completion) {
                @Override
                public void handle(ErrorCode errCode, Map data) {
                    completion.done();
                }
            }).start();
        } else {
            // System disks and attached delete-with-instance disks are only dropped locally, with
            // no bus call.
            dbf.remove(vo);
            completion.done();
        }
    }

    /**
     * Differs from deleteRemoteDisk in two ways: any disk tagged delete-with-instance is skipped,
     * attached or not, and no DeleteAliyunDiskMsg is ever sent. On both branches the local row is
     * removed. The only remote action is a detach of an In_use data disk.
     */
    private void deleteRemoteDiskWithCascade(SessionInventory session, AliyunDiskInventory inventory, ErrorCodeList errorCodeList, NoErrorCompletion completion) {
        AliyunDiskVO vo = dbf.findByUuid(inventory.getUuid(),AliyunDiskVO.class);
        String regionID = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, inventory.getIdentityZoneUuid());
        boolean withDelete = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.hasTag(inventory.getUuid());
            if (!AliyunDiskType.system.toString().equals(inventory.getDiskType()) && !withDelete) {
                FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
                chain.setName(String.format("delete aliyun disk [%s] remote in cascade", inventory.getUuid()));
                if (inventory.getStatus().equals(AliyunDiskStatus.In_use.toString())) {
                    chain.then(new NoRollbackFlow() {
                    @Override
                        public void run(FlowTrigger trigger, Map data) {
                            DetachAliyunDiskMsg msg = new DetachAliyunDiskMsg();
                            msg.setUuid(inventory.getUuid());
                            msg.setIdentityZoneUuid(inventory.getIdentityZoneUuid());
                            msg.setSession(session);
                            bus.makeTargetServiceIdByResourceUuid(msg, HybridConstant.ALIYUN_STORAGE_SERVICE_NAME, vo.getUuid());
                            bus.send(msg, new CloudBusCallBack(trigger) {
                                @Override
                                public void run(MessageReply reply) {
                                    if (reply.isSuccess()) {
                                        trigger.next();
                                    } else {
                                        // A detach failure is recorded and the chain continues, so
                                        // the local row below is still removed.
                                        errorCodeList.getCauses().add(reply.getError());
                                        trigger.next();
                                    }
                                }
                            });
                        }
                    });
                    }
                // Removes the local row after the optional detach step, whatever that step's
                // outcome.
                chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    dbf.remove(vo);
                    trigger.next();
                }
                });
                chain.done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.done();
                    }
                }).error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.done();
                    }
                }).start();
            } else {
                dbf.remove(vo);
                completion.done();
            }
        }
    /**
     * Used for the plain delete code: removes each resolved disk row by primary key and sends no
     * messages to the cloud.
     */
    private void handleDeletion(CascadeAction action, Completion completion) {
        List<AliyunDiskInventory> disks = diskFromAction(action);
        for (AliyunDiskInventory disk : disks) {
            dbf.removeByPrimaryKey(disk.getUuid(), AliyunDiskVO.class);
        }

        completion.success();
    }

    /**
     * Chooses the source by parent issuer. An ECS parent selects disks by ecsInstanceUuid, an
     * identity zone selects them by identityZoneUuid, and NAME reuses the context list as given.
     * Any other issuer gives an empty list. The method never returns null.
     */
    private List<AliyunDiskInventory> diskFromAction(CascadeAction action) {
        List<AliyunDiskInventory> disks = new ArrayList<>();
        if (PARENT_ECS.equals(action.getParentIssuer())) {
            List<EcsInstanceInventory> ecsList = action.getParentIssuerContext();
            // A null parent context means no disks rather than an error.
            if (ecsList != null) {
                ecsList.forEach(ecsInstance -> addDisk(disks, ecsInstance));
            }
        } else if (PARENT_IZ.equals(action.getParentIssuer())) {
            List<IdentityZoneInventory> parentSet = action.getParentIssuerContext();
            if (parentSet != null) {
                parentSet.forEach(
                        z -> addDisk(disks, z)
                );
            }
        } else if (NAME.equals(action.getParentIssuer())) {
            // Reached for actions built by createActionForChildResource, whose context already
            // holds the resolved disk inventories.
            List<AliyunDiskInventory> diskSet = action.getParentIssuerContext();
            disks.addAll(diskSet);
        }
        return disks;
    }

    /**
     * Queries every disk row whose ecsInstanceUuid equals the instance's uuid and converts each to
     * an inventory.
     */
    private void addDisk(List<AliyunDiskInventory> result, EcsInstanceInventory ecsInstance) {
        List<AliyunDiskVO> vos = dbf.createQuery(AliyunDiskVO.class).add(AliyunDiskVO_.ecsInstanceUuid, SimpleQuery.Op.EQ, ecsInstance.getUuid()).list();
        vos.forEach(vo -> result.add(AliyunDiskInventory.valueOf(vo)));
    }

    /**
     * Queries every disk row in the given identity zone and converts each to an inventory.
     */
    private void addDisk(List<AliyunDiskInventory> result, IdentityZoneInventory zone) {
        List<AliyunDiskVO> vos = dbf.createQuery(AliyunDiskVO.class).add(AliyunDiskVO_.identityZoneUuid, SimpleQuery.Op.EQ, zone.getUuid()).list();
        vos.forEach(vo -> result.add(AliyunDiskInventory.valueOf(vo)));
    }

    /**
     * For deletion codes, copies the action with this resource as parent issuer and the resolved
     * disks as context, so resources under a disk receive the same disk list. Other codes return
     * null.
     */
    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<AliyunDiskInventory> ctx = diskFromAction(action);
            // diskFromAction never returns null, so every deletion code produces a child action,
            // even with an empty disk list.
            if (ctx != null) {
                return action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx);
            }
        }

        return null;
    }


    /**
     * Builds a fresh VO carrying the given uuid from the first remote property and writes it with
     * updateAndRefresh. The reply must therefore hold at least one property. Tag reconciliation
     * runs only after the row is written.
     */
    final void syncDiskToDB(String diskUuid, SyncAliyunDiskRemoteReply reply, String izUuid) {
        AliyunDiskProperty property = reply.getProperties().get(0);
        AliyunDiskVO dvo = new AliyunDiskVO();
        dvo.setDiskId(property.getDiskId());
        dvo.setIdentityZoneUuid(izUuid);
        dvo.setSizeWithGB(property.getSizeWithGB());
        dvo.setDiskCategory(AliyunDiskCategory.get(property.getDiskCategory()));
        // Charge type is set only when the remote value is non-empty; category, status and type
        // are always converted.
        if (!StringUtils.isEmpty(property.getDiskChargeType())) {
            dvo.setDiskChargeType(AliyunDiskChargeType.get(property.getDiskChargeType()));
        }
        dvo.setStatus(AliyunDiskStatus.get(property.getDiskStatus()));
        // A blank remote name is replaced with a fixed prefix plus the identity hash of the
        // property object. That hash belongs to this particular object, so the generated name can
        // change from one sync to the next.
        dvo.setName(StringUtils.isBlank(property.getName()) ? String.format("Sync-by-ZStack-%s", System.identityHashCode(property)) : property.getName());
        dvo.setDescription(property.getDescription());
        dvo.setDiskType(AliyunDiskType.get(property.getDiskType()));

        // For an attached disk, the ECS instance id is resolved to a local uuid within the same
        // identity zone. If no local instance matches, the method logs and returns before any row
        // write or tag change.
        if (property.getEcsInstanceId() != null && !property.getEcsInstanceId().equals("")) {
            String ecsUuid = Q.New(EcsInstanceVO.class).select(ResourceVO_.uuid)
                    .eq(EcsInstanceVO_.identityZoneUuid, izUuid)
                    .eq(EcsInstanceVO_.ecsInstanceId, property.getEcsInstanceId()).findValue();
            if (ecsUuid == null) {
                logger.warn(String.format("disk id[%s] attached by ecs id [%s] has been deleted from local, skip it", property.getDiskId(), property.getEcsInstanceId()));
                return;
            }
            dvo.setEcsInstanceUuid(ecsUuid);
        }

        // Optional.of(property) holds a non-null property, and each map skips its setter when the
        // getter returns null. The create date is converted by fmtTime before it is set.
        Optional.of(property).map(AliyunDiskProperty::getDeviceInfo).ifPresent(dvo::setDeviceInfo);
        Optional.of(property)
                .map(AliyunDiskProperty::getCreateDate)
                .map(HybridUtilsForAliyun::fmtTime)
                .ifPresent(dvo::setCreateDate);
        dvo.setUuid(diskUuid);
        dbf.updateAndRefresh(dvo);
        // INITIAL_DISK is added once, when the remote side reports an attach date and the tag is
        // missing; this method never removes it.
        if (StringUtils.isNotBlank(property.getAttachDate()) && AliyunDiskSystemTags.INITIAL_DISK.getTag(diskUuid) == null) {
            SystemTagCreator creator = AliyunDiskSystemTags.INITIAL_DISK.newSystemTagCreator(diskUuid);
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }
        // Each remote boolean is mirrored by a tag: true creates the tag if absent, and false
        // deletes it. The same pattern is repeated for delete-with-instance, auto-enable and
        // portable below.
        if (property.isDeleteAutoSnapshot()) {
            if (AliyunDiskSystemTags.DISK_AUTO_DELETED.getTag(diskUuid) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_DELETED.newSystemTagCreator(diskUuid);
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        } else {
            AliyunDiskSystemTags.DISK_AUTO_DELETED.delete(diskUuid);
        }
        if (property.isDeleteWithInstance()) {
            if (AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.getTag(diskUuid) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.newSystemTagCreator(diskUuid);
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        } else {
            AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.delete(diskUuid);
        }
        if (property.isEnableAutoSnapshot()) {
            if (AliyunDiskSystemTags.DISK_AUTO_ENABLE.getTag(diskUuid) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_ENABLE.newSystemTagCreator(diskUuid);
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        } else {
            AliyunDiskSystemTags.DISK_AUTO_ENABLE.delete(diskUuid);
        }
        if (property.isPortable()) {
            if (AliyunDiskSystemTags.DISK_PORTABLE.getTag(diskUuid) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_PORTABLE.newSystemTagCreator(diskUuid);
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            }
        } else {
            AliyunDiskSystemTags.DISK_PORTABLE.delete(diskUuid);
        }
        // Lock reasons go into a token-valued tag. A non-null value creates the tag when it is
        // absent or rewrites its value when it exists, and null deletes it.
        if (property.getOperationLockReasons() != null) {
            if (AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.getTag(diskUuid) == null) {
                SystemTagCreator creator = AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.newSystemTagCreator(diskUuid);
                creator.setTagByTokens(map(e(AliyunDiskSystemTags.OPERATION_LOCK_REASONS_TOKEN, property.getOperationLockReasons())));
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            } else {
                // Overwrites the existing tag with one instantiated from the current reasons, so
                // the stored value follows the latest sync.
                AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.update(diskUuid, AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.instantiateTag(map(
                        e(AliyunDiskSystemTags.OPERATION_LOCK_REASONS_TOKEN, property.getOperationLockReasons()))));
            }
        } else {
            AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.delete(diskUuid);
        }
    }

}
