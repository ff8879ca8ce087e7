/*
 * Manages Aliyun cloud disks as local AliyunDiskVO rows kept in step with the remote account. API
 * messages are answered by publishing an event, and local messages from the cascade framework are
 * answered with bus.reply. Each operation builds a remote request and routes it to the
 * "aliyun.sdk" service by a resource uuid. When that reply comes back, the handler writes the disk
 * row and its system tags. The two sync handlers both go through syncAliyunDisks, which reconciles
 * a zone's rows with the remote listing. Attach and detach run as chain tasks serialized by
 * signature. Both API deletes run flow chains of cascade check, delete and cleanup steps.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceResult;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsEvent;
import org.fenlario.header.aliyun.storage.disk.APIAttachAliyunDiskToEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteEvent;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalEvent;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromLocalMsg;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteEvent;
import org.fenlario.header.aliyun.storage.disk.APIDeleteAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsEvent;
import org.fenlario.header.aliyun.storage.disk.APIDetachAliyunDiskFromEcsMsg;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteEvent;
import org.fenlario.header.aliyun.storage.disk.APISyncDiskFromAliyunFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskEvent;
import org.fenlario.header.aliyun.storage.disk.APIUpdateAliyunDiskMsg;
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
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerMsg;
import org.fenlario.header.aliyun.storage.disk.SyncAliyunDiskInnerReply;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotManager;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.log.LogSafe;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Spring wires the fields by type when the object is constructed, and getId registers it on the
 * bus. It is also a front-positioned interceptor for the seven API message types it handles.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDiskManagerImpl extends AbstractService implements AliyunSnapshotManager, GlobalApiMessageInterceptor {
    /**
     * Used only to warn when a synced disk is skipped because its instance has no local row.
     */
    private static final CLogger logger = Utils.getLogger(AliyunDiskManagerImpl.class);
    /**
     * Consulted only in intercept, for every API message this class handles.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CascadeFacade casf;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    protected AccountManager acmgr;
    /**
     * Queues the attach and detach tasks so that requests with the same sync signature run one at
     * a time.
     */
    @Autowired
    private ThreadFacade thdf;

    /**
     * Needs no setup or teardown, so both start and stop just report success.
     */
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * API messages end in a published event, while any other message ends in a reply to its
     * sender.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Each API type goes to its own overload of handle, and a type not listed here is passed to
     * bus.dealWithUnknownMessage.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateAliyunDiskFromRemoteMsg) {
            handle((APICreateAliyunDiskFromRemoteMsg) msg);
        } else if (msg instanceof APIAttachAliyunDiskToEcsMsg) {
            handle((APIAttachAliyunDiskToEcsMsg) msg);
        } else if (msg instanceof APIDetachAliyunDiskFromEcsMsg) {
            handle((APIDetachAliyunDiskFromEcsMsg) msg);
        } else if (msg instanceof APIUpdateAliyunDiskMsg) {
            handle((APIUpdateAliyunDiskMsg) msg);
        } else if (msg instanceof APIDeleteAliyunDiskFromRemoteMsg) {
            handle((APIDeleteAliyunDiskFromRemoteMsg) msg);
        } else if (msg instanceof APISyncDiskFromAliyunFromRemoteMsg) {
            handle((APISyncDiskFromAliyunFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteAliyunDiskFromLocalMsg) {
            handle((APIDeleteAliyunDiskFromLocalMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Removes a disk only from local records through the cascade, without sending any request to
     * Aliyun.
     */
    @LogSafe
    private void handle(APIDeleteAliyunDiskFromLocalMsg msg) {
        APIDeleteAliyunDiskFromLocalEvent evt = new APIDeleteAliyunDiskFromLocalEvent(msg.getId());
        String issuer = AliyunDiskVO.class.getSimpleName();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-aliyun-disk-local-%s", msg.getUuid()));
        // The inventory is taken before the chain starts, so the published event can still
        // describe the disk after its row has been deleted.
        List<AliyunDiskInventory> ctx = CollectionDSL.list(AliyunDiskInventory.valueOf(dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The check step lets dependent resources refuse the deletion. A failure goes
                // straight to the error handler, and the delete step never runs.
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Runs only after the check passed.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Cleanup is started with a NopeCompletion, so the event is published without
                // waiting for cleanup or seeing its outcome.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                evt.setInventory((AliyunDiskInventory) ctx.get(0));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The flows are NoRollbackFlow, so a failure in the delete step leaves whatever it
                // already did in place and only reports the error.
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Asks Aliyun for the disks of one identity zone, then reconciles the local rows and reports
     * them as all, added and deleted lists.
     */
    @LogSafe
    private void handle(APISyncDiskFromAliyunFromRemoteMsg msg) {
        // The identity uuid in the message names an IdentityZoneVO. Its zone id scopes the remote
        // listing, and its uuid scopes the local reconciliation.
        IdentityZoneVO izVO = dbf.findByUuid(msg.getIdentityUuid(), IdentityZoneVO.class);
        APISyncDiskFromAliyunFromRemoteEvent evt = new APISyncDiskFromAliyunFromRemoteEvent(msg.getId());
        SyncAliyunDiskRemoteMsg simsg = new SyncAliyunDiskRemoteMsg();
        simsg.setIzId(izVO.getZoneId());
        // A single disk id becomes a one-element list. When the message carries none, setDiskIds
        // is never called.
        Optional.of(msg).map(APISyncDiskFromAliyunFromRemoteMsg::getDiskId).map(Arrays::asList).ifPresent(simsg::setDiskIds);
        simsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, msg.getIdentityUuid()));
        // Rows created by this sync are owned by the caller's session account.
        simsg.setAccountUuid(msg.getSession().getAccountUuid());
        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        // Routed by the identity zone uuid, so the request goes to the sdk service that serves
        // that zone.
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.sdk", msg.getIdentityUuid());
        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                SyncAliyunDiskRemoteReply sreply = reply.castReply();
                // Runs inside the bus callback, so the rows are written before the event is
                // published.
                final Map<String, List<AliyunDiskInventory>> syncResult = syncAliyunDisks(sreply, izVO.getUuid(), msg.getSession().getAccountUuid());
                APISyncEcsInstanceResult ret = new APISyncEcsInstanceResult();
                ret.setAll(syncResult.get("all"));
                ret.setDel(syncResult.get("del"));
                // "add" is every entry of "all" that is not equal to an entry of "del", compared
                // with List.contains.
                ret.setAdd(
                        ret.getAll().stream()
                                .filter(i -> !syncResult.get("del").contains(i))
                                .collect(Collectors.toList()));

                evt.setResult(ret);
                completion.success();
            }
        });
    }

    /**
     * Reconciles the zone's local disk rows with a remote listing. It creates or updates one row
     * per usable property and sets that row's tags to match the property's flags. It returns a map
     * whose "del" key holds local rows absent from the reply and whose "all" key holds every row
     * written. Rows listed under "del" are not removed here.
     */
    final Map<String, List<AliyunDiskInventory>> syncAliyunDisks(SyncAliyunDiskRemoteReply reply, String izUuid, String accountUuid) {
        List<AliyunDiskVO> vos = new ArrayList<>();
        Map<String, List<AliyunDiskInventory>> result = new HashMap<>();

        IdentityZoneVO iz = dbf.findByUuid(izUuid, IdentityZoneVO.class);

        // Every local disk in the identity zone, loaded once and used both to find deleted disks
        // and to match existing rows by disk id.
        vos.addAll(Q.New(AliyunDiskVO.class).eq(AliyunDiskVO_.identityZoneUuid, iz.getUuid()).list());

        List<AliyunDiskInventory> delList = new ArrayList<>();
        List<AliyunDiskInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // CollectionUtils.subtract removes from the first collection each element equal to one in
        // the second, so the outcome depends on how a VO and a property compare under equals.
        CollectionUtils.subtract(vos, reply.getProperties()).forEach(disk -> {
            delList.add(AliyunDiskInventory.valueOf((AliyunDiskVO) disk));
        });
        // The reverse subtraction yields the properties with no equal local row. Their disk ids
        // decide which properties get a new row.
        CollectionUtils.subtract(reply.getProperties(), vos).forEach(item -> addList.add(((AliyunDiskProperty) item).getDiskId()));
        for (AliyunDiskProperty property : reply.getProperties()) {
            AliyunDiskVO dvo = null;
            boolean exists = false;
            // A property that matched under equals must still have a row with the same disk id. If
            // none is found, the property is skipped and left out of "all".
            if (!addList.contains(property.getDiskId())) {
                for (AliyunDiskVO vo : vos) {
                    if (vo.getDiskId().equals(property.getDiskId())) {
                        dvo = vo;
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    continue;
                }
            } else {
                // A new row gets a fresh uuid and the caller's account. exists stays false, so the
                // row is persisted rather than updated further down.
                dvo = new AliyunDiskVO();
                dvo.setUuid(Platform.getUuid());
                dvo.setAccountUuid(accountUuid);
            }
            dvo.setDiskId(property.getDiskId());
            dvo.setIdentityZoneUuid(izUuid);
            dvo.setSizeWithGB(property.getSizeWithGB());
            dvo.setDiskCategory(AliyunDiskCategory.get(property.getDiskCategory()));
            // A property with an empty charge type is skipped after its first fields are set. This
            // loop writes no row and no tags for it, and it does not appear in "all".
            if (StringUtils.isEmpty(property.getDiskChargeType())) {
                continue;
            }
            dvo.setDiskChargeType(AliyunDiskChargeType.get(property.getDiskChargeType()));
            dvo.setStatus(AliyunDiskStatus.get(property.getDiskStatus()));
            // A blank remote name is replaced with a fixed prefix plus System.identityHashCode of
            // this property object. The generated name is tied to the reply object, not to the
            // disk.
            dvo.setName(StringUtils.isBlank(property.getName()) ? String.format("Sync-by-ZStack-%s",System.identityHashCode(property)) : property.getName());
            dvo.setDescription(property.getDescription());
            dvo.setDiskType(AliyunDiskType.get(property.getDiskType()));
            // A non-empty instance id must match a local EcsInstanceVO in the same zone. Otherwise
            // the disk is logged and skipped with nothing saved, so disks of unknown instances
            // never appear locally.
            if (property.getEcsInstanceId() != null && !property.getEcsInstanceId().equals("")) {
                String ecsUuid = Q.New(EcsInstanceVO.class).select(ResourceVO_.uuid).eq(EcsInstanceVO_.identityZoneUuid, izUuid)
                        .eq(EcsInstanceVO_.ecsInstanceId, property.getEcsInstanceId()).findValue();
                if (ecsUuid == null) {
                    logger.warn(String.format("disk id[%s] attached by ecs id [%s] has been deleted from local, skip it",
                            property.getDiskId(), property.getEcsInstanceId()));
                    continue;
                }
                dvo.setEcsInstanceUuid(ecsUuid);
            } else {
                // An empty or null instance id clears the link, so a disk detached at Aliyun
                // becomes unattached locally on the next sync.
                dvo.setEcsInstanceUuid(null);
            }
            // Device info and creation date overwrite the row only when present. The date is
            // converted by HybridUtilsForAliyun.fmtTime first.
            Optional.of(property).map(AliyunDiskProperty::getDeviceInfo).ifPresent(dvo::setDeviceInfo);
            Optional.of(property).map(AliyunDiskProperty::getCreateDate).map(HybridUtilsForAliyun::fmtTime).ifPresent(dvo::setCreateDate);
            // dvo is replaced with the refreshed entity, so the uuid read next is the stored one
            // even for a newly persisted row.
            if (!exists) {
                dvo = dbf.persistAndRefresh(dvo);
            } else {
                dvo = dbf.updateAndRefresh(dvo);
            }
            String diskUuid = dvo.getUuid();
            // A non-blank attach date marks the disk with INITIAL_DISK once. This method never
            // removes that tag when the date is blank.
            if (StringUtils.isNotBlank(property.getAttachDate())) {
                if (AliyunDiskSystemTags.INITIAL_DISK.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.INITIAL_DISK.newSystemTagCreator(diskUuid);
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                }
            }

            // Each boolean flag maps to one tag that exists exactly when the flag is true. The
            // getTag check avoids creating a duplicate, and a false flag deletes the tag.
            if (property.isDeleteAutoSnapshot()) {
                if (AliyunDiskSystemTags.DISK_AUTO_DELETED.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_DELETED.newSystemTagCreator(diskUuid);
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                }
            } else {
                AliyunDiskSystemTags.DISK_AUTO_DELETED.delete(diskUuid);
            }

            if (property.isDeleteWithInstance()) {
                if (AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.newSystemTagCreator(diskUuid);
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                }
            } else {
                AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.delete(diskUuid);
            }

            if (property.isEnableAutoSnapshot()) {
                if (AliyunDiskSystemTags.DISK_AUTO_ENABLE.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_ENABLE.newSystemTagCreator(diskUuid);
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                }
            } else {
                AliyunDiskSystemTags.DISK_AUTO_ENABLE.delete(diskUuid);
            }

            // The portable flag follows the same rule: the tag is created once when true and
            // deleted when false.
            if (property.isPortable()) {
                if (AliyunDiskSystemTags.DISK_PORTABLE.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.DISK_PORTABLE.newSystemTagCreator(diskUuid);
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                }
            } else {
                AliyunDiskSystemTags.DISK_PORTABLE.delete(diskUuid);
            }

            // Lock reasons are stored as a token of one tag. A first sync creates the tag, later
            // syncs rewrite its value in place, and a null value deletes it.
            if (property.getOperationLockReasons() != null) {
                if (AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.getTag(diskUuid) == null) {
                    final SystemTagCreator creator = AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.newSystemTagCreator(diskUuid);
                    creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(AliyunDiskSystemTags.OPERATION_LOCK_REASONS_TOKEN, property.getOperationLockReasons())));
                    creator.inherent = false;
                    creator.recreate = true;
                    creator.create();
                } else {
                    AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.update(diskUuid, AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.instantiateTag(CollectionDSL.map(CollectionDSL.e(AliyunDiskSystemTags.OPERATION_LOCK_REASONS_TOKEN, property.getOperationLockReasons()))));
                }
            } else {
                AliyunDiskSystemTags.DISK_OPERATION_LOCK_REASONS.delete(diskUuid);
            }

            // Only properties that got this far are reported in "all", with the state just saved.
            allList.add(AliyunDiskInventory.valueOf(dvo));
        }
        result.put("del", delList);
        result.put("all", allList);
        return result;
    }

    /**
     * Deletes a disk at Aliyun and then locally through the cascade. The remote delete comes right
     * after the check, so a refused remote delete leaves the local rows untouched.
     */
    @LogSafe
    private void handle(APIDeleteAliyunDiskFromRemoteMsg msg) {
        APIDeleteAliyunDiskFromRemoteEvent evt = new APIDeleteAliyunDiskFromRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-disk-remote-%s", msg.getUuid()));
        final String issuer = AliyunDiskVO.class.getSimpleName();
        List<AliyunDiskInventory> ctx = CollectionDSL.list(AliyunDiskInventory.valueOf(dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            // Names this flow step in the chain.
            String __name__ = "delete-disk-remote";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Uses the inventory captured before the chain started, not a fresh read of the
                // row.
                AliyunDiskInventory inv = ctx.get(0);
                DeleteAliyunDiskRemoteMsg dmsg = new DeleteAliyunDiskRemoteMsg();
                dmsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
                // The region comes from the disk's identity zone.
                dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, inv.getIdentityZoneUuid()));
                dmsg.setDiskId(inv.getDiskId());
                // Routed by the disk uuid from the message.
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
                bus.send(dmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        // A failed remote reply fails the chain, so the cascade delete step is
                        // never reached.
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // As in the local delete, cleanup runs in the background and the event reports the
                // inventory captured at the start.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                evt.setInventory((AliyunDiskInventory) ctx.get(0));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Sends the requested changes to Aliyun. Only fields present in the message are copied into
     * the request.
     */
    @LogSafe
    private void handle(APIUpdateAliyunDiskMsg msg) {
        APIUpdateAliyunDiskEvent event = new APIUpdateAliyunDiskEvent(msg.getId());
        AliyunDiskVO vo = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);
        UpdateAliyunDiskRemoteMsg umsg = new UpdateAliyunDiskRemoteMsg();
        umsg.setDiskId(vo.getDiskId());
        umsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, vo.getIdentityZoneUuid()));
        umsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::getName).ifPresent(umsg::setName);
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::getDescription).ifPresent(umsg::setDescription);
        // The three flags go to Aliyun only. This handler does not touch the disk's system tags.
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::isDeleteWithInstance).ifPresent(umsg::setDeleteWithInstance);
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::isDeleteAutoSnapshot).ifPresent(umsg::setDeleteAutoSnapshot);
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::isEnableAutoSnapshot).ifPresent(umsg::setEnableAutoSnapshot);
        // update local disk
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::getName).ifPresent(vo::setName);
        // Name and description are set on the loaded row in memory here. That row is saved only in
        // the callback, after Aliyun accepts the change.
        Optional.of(msg).map(APIUpdateAliyunDiskMsg::getDescription).ifPresent(vo::setDescription);
        bus.makeTargetServiceIdByResourceUuid(umsg, "aliyun.sdk", msg.getUuid());
        bus.send(umsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                } else {
                    // On a failed reply the row is not saved by this method, and the event carries
                    // only the error.
                    event.setInventory(AliyunDiskInventory.valueOf(dbf.updateAndRefresh(vo)));
                }
                bus.publish(event);
            }
        });
    }

    /**
     * The disk row is loaded before queuing and handed to the task, so the task works with the
     * state read at submit time.
     */
    @LogSafe
    private void handle(APIDetachAliyunDiskFromEcsMsg msg) {
        AliyunDiskVO diskVO = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                // Serializes detaches per remote disk id. Attach tasks use a signature built from
                // the local disk uuid, so an attach and a detach of one disk do not wait on each
                // other.
                return String.format("detach-ali-disk-%s", diskVO.getDiskId());
            }

            @Override
            public void run(SyncTaskChain chain) {
                detachAliyunDisk(msg, diskVO, chain);
            }

            @Override
            public String getName() {
                return "detach-ali-disk";
            }
        });
    }

    /**
     * Detaches the disk from the instance its row currently names. taskChain.next is called only
     * from the bus callback, after the event is published, so the next detach of the same disk
     * waits for this remote reply.
     */
    final void detachAliyunDisk(APIDetachAliyunDiskFromEcsMsg msg, AliyunDiskVO diskVO, SyncTaskChain taskChain) {
        APIDetachAliyunDiskFromEcsEvent event = new APIDetachAliyunDiskFromEcsEvent(msg.getId());
        // The row's instance uuid picks both the instance sent to Aliyun and the routing key
        // below.
        EcsInstanceVO ecsVo = dbf.findByUuid(diskVO.getEcsInstanceUuid(), EcsInstanceVO.class);
        DetachAliyunDiskFromEcsMsg dmsg = detachFromEcs(msg.getSession(), ecsVo, diskVO);
        // Routed by the instance uuid.
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", diskVO.getEcsInstanceUuid());
        bus.send(dmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                } else {
                    // The instance link is cleared and saved only after Aliyun confirms the
                    // detach.
                    diskVO.setEcsInstanceUuid(null);
                    event.setInventory(AliyunDiskInventory.valueOf(dbf.updateAndRefresh(diskVO)));
                }
                bus.publish(event);
                taskChain.next();
            }
        });
    }

    @LogSafe
    private void handle(APIAttachAliyunDiskToEcsMsg msg) {

        // Attaches for the same local disk uuid are queued one after another.
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("attach-ali-disk-%s", msg.getDiskUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                attachAliyunDisk(msg, chain);
            }

            @Override
            public String getName() {
                return "attach-ali-disk";
            }
        });

    }

    /**
     * Loads the instance and the disk inside the task, so each queued attach sees the rows as left
     * by the one before it.
     */
    final void attachAliyunDisk(APIAttachAliyunDiskToEcsMsg msg, SyncTaskChain taskChain) {
        APIAttachAliyunDiskToEcsEvent event = new APIAttachAliyunDiskToEcsEvent(msg.getId());
        EcsInstanceVO vo = dbf.findByUuid(msg.getEcsUuid(), EcsInstanceVO.class);
        String ecsUuid = msg.getEcsUuid();
        AttachAliyunDiskToEcsMsg amsg = new AttachAliyunDiskToEcsMsg();
        amsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        amsg.setEcsId(vo.getEcsInstanceId());
        // The region comes from the instance's identity zone.
        amsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, vo.getIdentityZoneUuid()));
        AliyunDiskVO diskVO = dbf.findByUuid(msg.getDiskUuid(), AliyunDiskVO.class);
        amsg.setDiskId(diskVO.getDiskId());
        // The delete-with-instance choice is sent with the attach, and the matching tag is written
        // only after success.
        amsg.setDeleteWithInstance(msg.isDeleteWithInstance());
        bus.makeTargetServiceIdByResourceUuid(amsg, "aliyun.sdk", ecsUuid);
        bus.send(amsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // Both branches publish and then advance the chain, so a failed attach does not
                // block later tasks on this signature.
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                    bus.publish(event);
                    taskChain.next();
                } else {
                    // Tags are written before the row so that they exist by the time the event
                    // reports the attached disk.
                    createSystemTagsAfterAttachDisk(msg);

                    diskVO.setEcsInstanceUuid(ecsUuid);
                    event.setInventory(AliyunDiskInventory.valueOf(dbf.updateAndRefresh(diskVO)));
                    bus.publish(event);
                    taskChain.next();
                }
            }
        });
    }

    /**
     * Updates tags after a successful attach. DISK_DELETE_WITH_INSTANCE is created with recreate
     * set whenever the flag is true, but it is not deleted here when the flag is false.
     * INITIAL_DISK is created only once per disk.
     */
    final void createSystemTagsAfterAttachDisk(APIAttachAliyunDiskToEcsMsg msg) {
        if (msg.isDeleteWithInstance()) {
            final SystemTagCreator creator = AliyunDiskSystemTags.DISK_DELETE_WITH_INSTANCE.newSystemTagCreator(msg.getDiskUuid());
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }

        if (AliyunDiskSystemTags.INITIAL_DISK.getTag(msg.getDiskUuid()) == null) {
            final SystemTagCreator creator = AliyunDiskSystemTags.INITIAL_DISK.newSystemTagCreator(msg.getDiskUuid());
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }
    }

    /**
     * Creates a disk at Aliyun in the identity zone's availability zone and, on success, adds a
     * local row for it.
     */
    @LogSafe
    private void handle(APICreateAliyunDiskFromRemoteMsg msg) {
        APICreateAliyunDiskFromRemoteEvent event = new APICreateAliyunDiskFromRemoteEvent(msg.getId());
        CreateAliyunDiskRemoteMsg cmsg = new CreateAliyunDiskRemoteMsg();
        cmsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        cmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, msg.getIdentityUuid()));
        cmsg.setZoneId(dbf.findByUuid(msg.getIdentityUuid(), IdentityZoneVO.class).getZoneId());
        // Optional fields are copied only when non-null, so the remote request omits anything the
        // caller left out.
        Optional.of(msg).map(APICreateAliyunDiskFromRemoteMsg::getSizeWithGB).ifPresent(cmsg::setSize);
        Optional.of(msg).map(APICreateAliyunDiskFromRemoteMsg::getName).ifPresent(cmsg::setName);
        Optional.of(msg).map(APICreateAliyunDiskFromRemoteMsg::getDescription).ifPresent(cmsg::setDescription);
        Optional.of(msg).map(APICreateAliyunDiskFromRemoteMsg::getDiskCategory).ifPresent(category -> cmsg.setDiskCategory(AliyunDiskCategory.get(category)));
        // A snapshot uuid is resolved to the remote snapshot id through its AliyunSnapshotVO row.
        Optional.of(msg).map(APICreateAliyunDiskFromRemoteMsg::getSnapshotUuid).map(snapshotUuid -> dbf.findByUuid(snapshotUuid, AliyunSnapshotVO.class).getSnapshotId()).ifPresent(cmsg::setSnapshotId);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", msg.getIdentityUuid());
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                } else {
                    // The row is built mainly from the request rather than a fresh remote read.
                    // Charge type is fixed to PostPaid and status to Available.
                    CreateAliyunDiskRemoteReply creply = reply.castReply();

                    AliyunDiskVO dvo = new AliyunDiskVO();
                    dvo.setUuid(Platform.getUuid());
                    dvo.setDiskId(creply.getDiskId());
                    dvo.setAccountUuid(msg.getSession().getAccountUuid());
                    // The name drops the first four characters of the remote id. For example, an
                    // id "abcd1234" gives "disk-1234".
                    dvo.setName("disk-" + creply.getDiskId().substring(4));
                    dvo.setIdentityZoneUuid(msg.getIdentityUuid());
                    dvo.setDiskCategory(AliyunDiskCategory.get(msg.getDiskCategory()));
                    dvo.setDiskChargeType(AliyunDiskChargeType.PostPaid);
                    dvo.setDiskType(AliyunDiskType.get(creply.getType()));
                    dvo.setSizeWithGB(msg.getSizeWithGB());
                    dvo.setStatus(AliyunDiskStatus.Available);
                    // The persisted entity is reported, so the event carries the stored values.
                    dvo = dbf.persistAndRefresh(dvo);

                    event.setInventory(AliyunDiskInventory.valueOf(dvo));
                }
                bus.publish(event);
            }
        });
    }

    /**
     * Internal messages from other services. SyncAliyunDiskInnerMsg, DetachAliyunDiskMsg and
     * DeleteAliyunDiskMsg get their own handlers, and any other type goes to
     * bus.dealWithUnknownMessage.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncAliyunDiskInnerMsg) {
            handle((SyncAliyunDiskInnerMsg) msg);
        } else if (msg instanceof DetachAliyunDiskMsg) {
            handle((DetachAliyunDiskMsg) msg);
        } else if (msg instanceof DeleteAliyunDiskMsg) {
            handle((DeleteAliyunDiskMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The cascade's detach of one disk: it is detached at Aliyun from the instance its row names,
     * and the row is left to the cascade. An instance whose row is gone was deleted at Aliyun
     * already, which detached its disks, so there is nothing left to detach.
     */
    @LogSafe
    private void handle(DetachAliyunDiskMsg msg) {
        AliyunDiskVO diskVO = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);
        // A disk with no instance uuid skips the lookup and is treated like one whose instance row
        // is gone.
        EcsInstanceVO ecsVo = diskVO.getEcsInstanceUuid() == null ? null : dbf.findByUuid(diskVO.getEcsInstanceUuid(), EcsInstanceVO.class);
        if (ecsVo == null) {
            // An empty success reply lets the cascade continue without a remote call.
            bus.reply(msg, new DetachAliyunDiskFromEcsReply());
            return;
        }
        DetachAliyunDiskFromEcsMsg dmsg = detachFromEcs(msg.getSession(), ecsVo, diskVO);
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
        bus.send(dmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // The remote reply is passed back as is, whether it succeeded or failed.
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Builds the detach request shared by the API detach and the cascade detach. The region is
     * taken from the instance's identity zone.
     */
    private DetachAliyunDiskFromEcsMsg detachFromEcs(SessionInventory session, EcsInstanceVO ecsVo, AliyunDiskVO diskVO) {
        DetachAliyunDiskFromEcsMsg dmsg = new DetachAliyunDiskFromEcsMsg();
        dmsg.setAccountUuid(AliyunUtils.getAccountUuid(session));
        dmsg.setEcsId(ecsVo.getEcsInstanceId());
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, ecsVo.getIdentityZoneUuid()));
        dmsg.setDiskId(diskVO.getDiskId());
        return dmsg;
    }

    /**
     * The cascade's delete of one disk: it is deleted at Aliyun, then its row; a refused delete
     * keeps the row.
     */
    @LogSafe
    private void handle(DeleteAliyunDiskMsg msg) {
        AliyunDiskVO diskVO = dbf.findByUuid(msg.getUuid(), AliyunDiskVO.class);
        DeleteAliyunDiskRemoteMsg dmsg = new DeleteAliyunDiskRemoteMsg();
        dmsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        // The region here comes from the message's identity zone uuid, not from the disk row.
        dmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, msg.getIdentityZoneUuid()));
        dmsg.setDiskId(diskVO.getDiskId());
        bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
        bus.send(dmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    dbf.remove(diskVO);
                }
                // The remote reply, including any error, is returned unchanged after the row is
                // removed on success.
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Synchronous sync for other services. It reconciles the zone like the API sync, but only the
     * "all" list is returned, and the "del" rows are neither reported nor removed.
     */
    @LogSafe
    private void handle(SyncAliyunDiskInnerMsg msg) {
        SyncAliyunDiskInnerReply sreply = new SyncAliyunDiskInnerReply();
        IdentityZoneVO ivo = dbf.findByUuid(msg.getIzUuid(), IdentityZoneVO.class);
        // The region is resolved through the identity zone's data center, unlike the API sync,
        // which resolves it from the identity zone uuid.
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, ivo.getDataCenterUuid());
        SyncAliyunDiskRemoteMsg simsg = new SyncAliyunDiskRemoteMsg();
        Optional.of(msg).map(SyncAliyunDiskInnerMsg::getDiskId).map(Arrays::asList).ifPresent(simsg::setDiskIds);
        simsg.setIzId(ivo.getZoneId());
        simsg.setRegionId(regionId);
        simsg.setAccountUuid(msg.getSession().getAccountUuid());
        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, sreply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                sreply.setError(errorCode);
                bus.reply(msg, sreply);
            }
        };
        // Routed by the identity zone uuid from the message.
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.sdk", msg.getIzUuid());
        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                SyncAliyunDiskRemoteReply remoteReply = reply.castReply();
                final Map<String, List<AliyunDiskInventory>> syncResult = syncAliyunDisks(remoteReply, msg.getIzUuid(), msg.getSession().getAccountUuid());
                sreply.setInventories(syncResult.get("all"));
                completion.success();
            }
        });
    }

    /**
     * Messages sent to this local service id reach handleMessage.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.storage.disk");
    }

    /**
     * The license check in intercept runs for exactly these seven API types, the same ones
     * handleApiMessage dispatches.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(
                APICreateAliyunDiskFromRemoteMsg.class,
                APIAttachAliyunDiskToEcsMsg.class,
                APIDetachAliyunDiskFromEcsMsg.class,
                APIUpdateAliyunDiskMsg.class,
                APIDeleteAliyunDiskFromRemoteMsg.class,
                APISyncDiskFromAliyunFromRemoteMsg.class,
                APIDeleteAliyunDiskFromLocalMsg.class
        );
    }

    /**
     * Placed at the front so the check runs ahead of interceptors in later positions.
     */
    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }
    /**
     * Each listed message is passed to hyimpl.intercept, and the same message object is returned
     * unchanged.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        hyimpl.intercept(msg);
        return msg;
    }
}
