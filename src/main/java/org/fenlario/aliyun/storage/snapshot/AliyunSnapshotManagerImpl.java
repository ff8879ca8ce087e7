/*
 * Manages Aliyun disk snapshots as a cloud bus service: each API request becomes a message to the
 * "aliyun.sdk" service, and the reply is written back into local AliyunSnapshotVO rows. Handlers
 * answer the caller by publishing an event when the work ends. Deletions and the garbage
 * collection of unused snapshots run as flow chains of check, delete and cleanup cascades. Remote
 * sync replies go through syncSnapshots, which adds and updates rows and reports rows missing
 * remotely. As a global API interceptor, the class also runs a license check in front of three of
 * the API message types.
 */
package org.fenlario.aliyun.storage.snapshot;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.util.Strings;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO_;
import org.fenlario.header.aliyun.storage.snapshot.APICreateAliyunSnapshotRemoteEvent;
import org.fenlario.header.aliyun.storage.snapshot.APICreateAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalEvent;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromLocalMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteEvent;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIGCAliyunSnapshotRemoteEvent;
import org.fenlario.header.aliyun.storage.snapshot.APIGCAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteEvent;
import org.fenlario.header.aliyun.storage.snapshot.APISyncAliyunSnapshotRemoteMsg;
import org.fenlario.header.aliyun.storage.snapshot.APIUpdateAliyunSnapshotEvent;
import org.fenlario.header.aliyun.storage.snapshot.APIUpdateAliyunSnapshotMsg;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotInventory;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotManager;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotStatus;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotUsage;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO_;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerMsg;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerReply;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.datacenter.DataCenterVO_;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.err;
import static org.fenlario.utils.CollectionDSL.list;

/**
 * Cloud bus service whose id comes from getId; it handles API and inner snapshot messages and
 * intercepts selected API messages for the license check.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunSnapshotManagerImpl extends AbstractService implements AliyunSnapshotManager, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(AliyunSnapshotManagerImpl.class);

    /**
     * Hybrid license checker; intercept is the only place it is used.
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
    protected AccountManager acmgr;


    /**
     * Nothing to set up; returning true lets the service start.
     */
    @Override
    public boolean start() {
        return true;
    }

    /**
     * Nothing to release on stop.
     */
    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Splits traffic by type: APIMessage subclasses go to the API router and everything else goes
     * to the local router.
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
     * Picks the handler by concrete message class; anything not listed is passed to the bus as
     * unknown.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISyncAliyunSnapshotRemoteMsg) {
            handle((APISyncAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof APIDeleteAliyunSnapshotFromRemoteMsg) {
            handle((APIDeleteAliyunSnapshotFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteAliyunSnapshotFromLocalMsg) {
            handle((APIDeleteAliyunSnapshotFromLocalMsg) msg);
        } else if (msg instanceof APICreateAliyunSnapshotRemoteMsg) {
            handle((APICreateAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof APIGCAliyunSnapshotRemoteMsg) {
            handle((APIGCAliyunSnapshotRemoteMsg) msg);
        } else if (msg instanceof APIUpdateAliyunSnapshotMsg) {
            handle((APIUpdateAliyunSnapshotMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Renames or re-describes a snapshot on Aliyun first, then mirrors the result locally. The
     * snapshot must exist, since its data center and remote id are read from the found row without
     * a null check.
     */
    private void handle(APIUpdateAliyunSnapshotMsg msg) {
        APIUpdateAliyunSnapshotEvent event = new APIUpdateAliyunSnapshotEvent(msg.getId());
        AliyunSnapshotVO vo = dbf.findByUuid(msg.getUuid(), AliyunSnapshotVO.class);

        UpdateAliyunSnapshotRemoteMsg umsg = new UpdateAliyunSnapshotRemoteMsg();
        umsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, vo.getDataCenterUuid()));
        umsg.setAccountUuid(msg.getSession().getAccountUuid());
        umsg.setSnapshotId(vo.getSnapshotId());
        // map yields empty when the getter returns null, so only a name or description actually
        // supplied is set on the remote message.
        Optional.of(msg).map(APIUpdateAliyunSnapshotMsg::getName).ifPresent(umsg::setName);
        Optional.of(msg).map(APIUpdateAliyunSnapshotMsg::getDescription).ifPresent(umsg::setDescription);
        // Both outcomes publish the same event exactly once; on failure it carries the error code.
        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(event);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                event.setError(errorCode);
                bus.publish(event);
            }
        };

        updateSnapshotEmitter(umsg, vo, completion);
    }

    /**
     * Routes the update by the snapshot's local uuid. On success the row takes the name and
     * description from the remote reply's property, not from the request, so the local row matches
     * what Aliyun holds.
     */
    private void updateSnapshotEmitter(UpdateAliyunSnapshotRemoteMsg umsg, AliyunSnapshotVO vo, Completion completion) {
        bus.makeTargetServiceIdByResourceUuid(umsg, "aliyun.sdk", vo.getUuid());
        bus.send(umsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    // The reply error is wrapped as an INTERNAL error, and the local row is left
                    // untouched.
                    ErrorCode errorCode = err(SysErrors.INTERNAL, reply.getError(), "failed to update snapshot");
                    completion.fail(errorCode);
                    return;
                }

                UpdateAliyunSnapshotRemoteReply r = (UpdateAliyunSnapshotRemoteReply) reply;
                AliyunSnapshotProperty property = r.getProperty();
                vo.setName(property.getName());
                vo.setDescription(property.getDescription());
                dbf.updateAndRefresh(vo);

                completion.success();
            }
        });
    }

    /**
     * Garbage-collects the snapshots in one data center whose usage is "none". The steps are a
     * deletion check cascade, a single remote delete carrying all their ids, a deletion cascade,
     * and finally a cleanup cascade before the event is published. Any failing step skips the
     * later ones and publishes the error.
     */
    private void handle(APIGCAliyunSnapshotRemoteMsg msg) {
        APIGCAliyunSnapshotRemoteEvent evt = new APIGCAliyunSnapshotRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("gc-aliyun-snapshot"));

        List<AliyunSnapshotVO> vos = Q.New(AliyunSnapshotVO.class)
                .eq(AliyunSnapshotVO_.dataCenterUuid, msg.getDataCenterUuid())
                .eq(AliyunSnapshotVO_.aliyunSnapshotUsage, AliyunSnapshotUsage.get("none"))
                .list();

        // The simple class name tells the cascade framework which resource type the inventories
        // belong to; the same issuer is used in every cascade call of this class.
        final String issuer = AliyunSnapshotVO.class.getSimpleName();
        // With no matching snapshots, the event is published at once, without starting a chain or
        // contacting Aliyun.
        if (vos.size() > 0) {
            // The inventories are built once before the chain starts, and every step uses this
            // same list.
            final List<AliyunSnapshotInventory> ctx = AliyunSnapshotInventory.valueOf(vos);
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
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    // A single delete message carries every snapshot id. For example, two unused
                    // snapshots with remote ids A and B become one message listing [A, B].
                    DeleteAliyunSnapshotRemoteMsg dmsg = new DeleteAliyunSnapshotRemoteMsg();
                    String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
                    dmsg.setSnapshotIds(ctx
                            .stream()
                            .map(AliyunSnapshotInventory::getSnapshotId)
                            .collect(Collectors.toList())
                    );
                    dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                    dmsg.setRegionId(regionId);
                    // Routed by the data center uuid, unlike the single-snapshot delete, which
                    // routes by the snapshot uuid.
                    bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getDataCenterUuid());
                    bus.send(dmsg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                trigger.fail(err(SysErrors.INTERNAL, reply.getError(), "failed to delete"));
                                return;
                            }

                            // The local deletion cascade runs only after Aliyun confirms the
                            // remote delete; a failed reply stops the chain first.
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
                    });
                }
            }).done(new FlowDoneHandler(msg) {
                @Override
                public void handle(Map data) {
                    // The cleanup cascade runs with a NopeCompletion, so its result never affects
                    // the event, which is published right after it starts.
                    casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                    bus.publish(evt);
                }
            }).error(new FlowErrorHandler(msg) {
                @Override
                public void handle(ErrorCode errCode, Map data) {
                    evt.setError(errCode);
                    bus.publish(evt);
                }
            }).start();
        } else {
            bus.publish(evt);
        }
    }


    /**
     * Creates a snapshot of a local disk on Aliyun and stores a new row for it. The region is
     * derived from the disk's identity zone, and the data center is then found by matching that
     * region id. All of this is resolved before the remote call, so the callback only builds the
     * row. The disk uuid must exist, because its row is dereferenced directly.
     */
    private void handle(APICreateAliyunSnapshotRemoteMsg msg) {
        APICreateAliyunSnapshotRemoteEvent event = new APICreateAliyunSnapshotRemoteEvent(msg.getId());

        AliyunDiskVO diskVo = Q.New(AliyunDiskVO.class).eq(ResourceVO_.uuid, msg.getDiskUuid()).find();
        String diskId = diskVo.getDiskId();
        String izUuid = diskVo.getIdentityZoneUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, izUuid);
        String dcUuid = Q.New(DataCenterVO.class).select(ResourceVO_.uuid).eq(DataCenterVO_.regionId,regionId).findValue();

        CreateAliyunSnapshotRemoteMsg cmsg = new CreateAliyunSnapshotRemoteMsg();
        cmsg.setDiskId(diskId);
        cmsg.setName(msg.getName());
        cmsg.setRegionId(regionId);
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        Optional.of(msg).map(APICreateAliyunSnapshotRemoteMsg::getDescription).ifPresent(cmsg::setDescription);
        // Routed by identity zone uuid, the same zone used to derive the region.
        bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", izUuid);
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    CreateAliyunSnapshotRemoteReply r = reply.castReply();
                    AliyunSnapshotProperty property = r.getProperty();
                    AliyunSnapshotVO vo = new AliyunSnapshotVO();
                    // The local uuid is generated here, while snapshotId holds the remote id from
                    // the reply.
                    vo.setUuid(Platform.getUuid());
                    vo.setDescription(property.getDescription());
                    vo.setSnapshotId(property.getSnapshotId());
                    vo.setName(property.getName());
                    vo.setAccountUuid(msg.getSession().getAccountUuid());
                    vo.setDiskUuid(msg.getDiskUuid());
                    vo.setDataCenterUuid(dcUuid);
                    vo.setStatus(AliyunSnapshotStatus.get(property.getStatus()));
                    // A new snapshot starts with usage "none" and the disk's data center, which is
                    // exactly what the GC handler selects, unless a later sync changes the usage.
                    vo.setAliyunSnapshotUsage(AliyunSnapshotUsage.get("none"));
                    // persistAndRefresh returns the stored entity, and the inventory in the event
                    // is built from that stored entity.
                    vo = dbf.persistAndRefresh(vo);
                    event.setInventory(AliyunSnapshotInventory.valueOf(vo));
                    bus.publish(event);
                } else {
                    event.setError(err(SysErrors.INTERNAL, reply.getError(), "failed to create snapshot"));
                    bus.publish(event);
                }
            }
        });
    }

    /**
     * Removes a snapshot from local records only, with no call to Aliyun. The steps are a deletion
     * check cascade, then a deletion cascade whose success removes the row, then a cleanup cascade
     * and the published event.
     */
    private void handle(APIDeleteAliyunSnapshotFromLocalMsg msg) {
        APIDeleteAliyunSnapshotFromLocalEvent evt = new APIDeleteAliyunSnapshotFromLocalEvent(msg.getId());
        final String issuer = AliyunSnapshotVO.class.getSimpleName();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-aliyun-snapshot-local-%s", msg.getUuid()));
        // The single-element inventory list is built before the chain runs, so the cascades still
        // see the snapshot's data after its row is removed.
        final List<AliyunSnapshotInventory> ctx = list(AliyunSnapshotInventory.valueOf((AliyunSnapshotVO) dbf.findByUuid(msg.getUuid(), AliyunSnapshotVO.class)));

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
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        // The row is deleted only after the deletion cascade succeeds; if the
                        // cascade fails, the row stays and the error is published.
                        dbf.removeByPrimaryKey(msg.getUuid(), AliyunSnapshotVO.class);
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
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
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
     * Syncs snapshots of one data center from Aliyun and returns both the rows that were written
     * and the local rows not matched remotely.
     */
    private void handle(APISyncAliyunSnapshotRemoteMsg msg) {
        APISyncAliyunSnapshotRemoteEvent evt = new APISyncAliyunSnapshotRemoteEvent(msg.getId());
        SyncAliyunSnapshotRemoteMsg simsg = new SyncAliyunSnapshotRemoteMsg();
        Gson gson = new Gson();
        // Whatever getSnapshotId returns is serialized to JSON text as the snapshot id filter.
        // When it is null, no filter is set, and the remote side is asked without one.
        Optional.of(msg)
                .map(APISyncAliyunSnapshotRemoteMsg::getSnapshotId)
                .map(gson::toJson)
                .ifPresent(simsg::setSnapshotIds);
        simsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid()));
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
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.sdk", msg.getDataCenterUuid());
        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncAliyunSnapshotRemoteReply r = (SyncAliyunSnapshotRemoteReply) reply;
                    // The reply's properties are reconciled into local rows before the event is
                    // published, and the event takes the "del" and "all" lists from the result
                    // map.
                    Map<String, List<AliyunSnapshotInventory>> resultMap = syncSnapshots(r, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
                    evt.setDel(resultMap.get("del"));
                    evt.setAll(resultMap.get("all"));
                    completion.success();
                } else {
                    completion.fail(err(SysErrors.INTERNAL, reply.getError(), "failed to sync snapshot"));
                }
            }
        });
    }

    /**
     * Reconciles local rows of a data center with the remote properties. It returns "del" for
     * local rows not matched remotely and "all" for every row it inserted or updated. Rows in
     * "del" are only reported; this method never removes them.
     */
    final Map<String, List<AliyunSnapshotInventory>> syncSnapshots(SyncAliyunSnapshotRemoteReply reply, String dcUuid, String accountUuid) {
        List<AliyunSnapshotVO> vos = Q.New(AliyunSnapshotVO.class).eq(AliyunSnapshotVO_.dataCenterUuid, dcUuid).list();
        Map<String, List<AliyunSnapshotInventory>> result = new HashMap<>();
        List<AliyunSnapshotInventory> delList = new ArrayList<>();
        List<AliyunSnapshotInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // local snapshots missing on remote are reported as deleted, remote ones missing locally get added
        CollectionUtils.subtract(vos, reply.getProperties()).forEach((element) -> {
            delList.add(AliyunSnapshotInventory.valueOf((AliyunSnapshotVO) element));
        });

        CollectionUtils.subtract(reply.getProperties(), vos).forEach((element) -> {
            addList.add(((AliyunSnapshotProperty) element).getSnapshotId());
        });

        // Each remote property either becomes a new row, when its id is in addList, or updates the
        // local row with the same snapshotId. A property that is in neither set, meaning equals
        // matched it but no row has its id, is skipped.
        for (AliyunSnapshotProperty property : reply.getProperties()) {
            AliyunSnapshotVO snapVo = null;
            boolean exist = false;
            if (!addList.contains(property.getSnapshotId())) {
                for (AliyunSnapshotVO vo : vos) {
                    if (vo.getSnapshotId().equals(property.getSnapshotId())) {
                        snapVo = vo;
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    continue;
                }
            } else {
                // New rows get a fresh local uuid and the caller's account; existing rows keep
                // their uuid and account.
                snapVo = new AliyunSnapshotVO();
                snapVo.setUuid(Platform.getUuid());
                snapVo.setAccountUuid(accountUuid);
            }

            // A blank source disk id clears the disk link. Otherwise the disk must exist locally,
            // or the whole snapshot is skipped and appears in neither list nor the database.
            if (Strings.isBlank(property.getSourceDiskId())) {
                snapVo.setDiskUuid(null);
            } else {
                AliyunDiskVO dvo = Q.New(AliyunDiskVO.class).eq(AliyunDiskVO_.diskId, property.getSourceDiskId()).find();
                if (dvo == null) {
                    logger.warn(String.format("snapshot id[%s] created by disk id [%s] has been deleted from local, skip it", property.getSnapshotId(), property.getSourceDiskId()));
                    continue;
                }
                snapVo.setDiskUuid(dvo.getUuid());
            }
            snapVo.setDataCenterUuid(dcUuid);

            snapVo.setSnapshotId(property.getSnapshotId());
            // A blank remote name is replaced by a generated name built from the property object's
            // identity hash code, so such a snapshot can receive a different name on every sync.
            snapVo.setName(StringUtils.isBlank(property.getName()) ?
                    String.format("Sync-by-ZStack-%s", System.identityHashCode(property)) :
                    property.getName());
            snapVo.setDescription(property.getDescription());
            snapVo.setStatus(AliyunSnapshotStatus.get(property.getStatus()));
            snapVo.setAliyunSnapshotUsage(AliyunSnapshotUsage.get(property.getUsage()));
            // The create date is set only when Aliyun supplies one and fmtTime returns a non-null
            // value; otherwise an existing row keeps its old date.
            Optional.of(property).
                    map(AliyunSnapshotProperty::getCreateDate).map(HybridUtilsForAliyun::fmtTime).
                    ifPresent(snapVo::setCreateDate);

            // exist stays false for rows built in this pass, so they are inserted, while matched
            // rows are updated.
            if (!exist) {
                snapVo = dbf.persistAndRefresh(snapVo);
            } else {
                snapVo = dbf.updateAndRefresh(snapVo);
            }

            // Only inserted or updated rows reach "all"; skipped properties never do.
            allList.add(AliyunSnapshotInventory.valueOf(snapVo));

        }
        result.put("del", delList);
        result.put("all", allList);
        return result;
    }

    /**
     * Deletes one snapshot on Aliyun and then locally. The steps are a deletion check cascade, the
     * remote delete, then a deletion cascade whose success removes the row. If the remote delete
     * fails, the chain stops and the local row remains.
     */
    private void handle(APIDeleteAliyunSnapshotFromRemoteMsg msg) {
        APIDeleteAliyunSnapshotFromRemoteEvent evt = new APIDeleteAliyunSnapshotFromRemoteEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-snapshot-remote-%s", msg.getUuid()));

        final String issuer = AliyunSnapshotVO.class.getSimpleName();
        // The list holds exactly one inventory, which the remote-delete step reads with get(0).
        final List<AliyunSnapshotInventory> ctx = list(AliyunSnapshotInventory.valueOf((AliyunSnapshotVO) dbf.findByUuid(msg.getUuid(), AliyunSnapshotVO.class)));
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
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunSnapshotInventory inv = ctx.get(0);
                DeleteAliyunSnapshotRemoteMsg dmsg = new DeleteAliyunSnapshotRemoteMsg();
                String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, inv.getDataCenterUuid());
                dmsg.setSnapshotIds(list(inv.getSnapshotId()));
                dmsg.setRegionId(regionId);
                dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                // Routed by the snapshot's local uuid, while the region comes from the snapshot's
                // data center.
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", inv.getUuid());
                bus.send(dmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(err(SysErrors.INTERNAL, reply.getError(), "failed to delete snapshot on aliyun"));
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        // The row is removed only after both the remote delete and the deletion
                        // cascade have succeeded.
                        dbf.removeByPrimaryKey(msg.getUuid(), AliyunSnapshotVO.class);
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
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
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
     * SyncAliyunSnapshotInnerMsg is the only non-API message this service handles.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncAliyunSnapshotInnerMsg) {
            handle((SyncAliyunSnapshotInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Internal full sync for a data center that answers with a reply instead of an event. No
     * snapshot id filter is set, and the add and delete lists returned by syncSnapshots are
     * discarded.
     */
    private void handle(SyncAliyunSnapshotInnerMsg msg) {
        SyncAliyunSnapshotInnerReply innerReply = new SyncAliyunSnapshotInnerReply();
        SyncAliyunSnapshotRemoteMsg simsg = new SyncAliyunSnapshotRemoteMsg();
        simsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid()));
        simsg.setAccountUuid(msg.getSession().getAccountUuid());
        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                // Both success and failure answer the sender with the same reply object, which
                // carries the error on failure.
                bus.reply(msg, innerReply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                innerReply.setError(errorCode);
                bus.reply(msg, innerReply);
            }
        };
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.sdk", msg.getDataCenterUuid());
        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncAliyunSnapshotRemoteReply r = (SyncAliyunSnapshotRemoteReply) reply;
                    syncSnapshots(r, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
                    completion.success();
                } else {
                    completion.fail(err(SysErrors.INTERNAL, reply.getError(), "failed to sync snapshot"));
                }
            }
        });
    }

    @Override
    public String getId() {
        // The local service id under which the bus routes messages to this manager.
        return bus.makeLocalServiceId("aliyun.storage.snapshot");
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(APISyncAliyunSnapshotRemoteMsg.class,
                APIDeleteAliyunSnapshotFromRemoteMsg.class,
                APIDeleteAliyunSnapshotFromLocalMsg.class
        );
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        hyimpl.intercept(msg);
        return msg;
    }
}
