/*
 * Handles ECS image work on the cloud bus: creating an ECS image from a local image, syncing
 * images from the remote side into EcsImageVO rows, reporting upload progress, and deleting images
 * locally or remotely. The create and sync API handlers do not do the work themselves; each sends
 * an inner message back to this same "ecs.image" service and publishes its event when the inner
 * reply comes back. The inner create runs a flow chain built from configured class names, and the
 * inner sync asks the "aliyun.sdk" service and reconciles the database. Static striped locks plus
 * a shared key set stop one image from being imported into the same datacenter twice at once. The
 * class also sits at the front of global API interception, and on start it clears leftover
 * imageImporting tags.
 */
package org.fenlario.aliyun.image;

import com.google.common.util.concurrent.Striped;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.aliyun.ecs.EcsInstanceManagerImpl;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.defer.Deferred;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageEvent;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalEvent;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteEvent;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.APIGetCreateEcsImageProgressMsg;
import org.fenlario.header.aliyun.image.APIGetCreateEcsImageProgressReply;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteEvent;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerReply;
import org.fenlario.header.aliyun.image.DeleteEcsImageMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageProperty;
import org.fenlario.header.aliyun.image.EcsImageStatus;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.image.ProgressProperty;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteReply;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO_;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.ImageAO_;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tag.TagType;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.hybrid.core.SdkConstant;
import org.fenlario.hybrid.core.SdkTaskChainStain;
import org.fenlario.identity.AccountManager;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;

public class EcsImageManagerImpl extends AbstractService implements GlobalApiMessageInterceptor {

    static final CLogger logger = Utils.getLogger(EcsInstanceManagerImpl.class);

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    private AccountManager acmgr;
    /**
     * Used for API interception, for wrapping the remote delete in a passthrough task chain, and
     * for popping that chain once the SDK reply arrives.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    @Autowired
    CascadeFacade casf;
    @Autowired
    private EcsImageEmitter ecsImageEmitter;

    /**
     * Ordered flow class names for the create-image chain, supplied through
     * setCreateEcsImageElements; every inner create message builds a new chain from this list.
     */
    private List<String> createEcsImageElements;

    /**
     * Receives the before, after and failed notifications around each inner create request.
     */
    @Autowired
    protected EcsImageEmitter extEmitter;

    /**
     * 防止重复导入同一个镜像
     */
    private static final Striped<Lock> striped = Striped.lock(127);

    /**
     * Holds imageUuid+dataCenterUuid keys of imports still waiting for their inner reply. The
     * striped lock only guards the check-and-add, so this set is what blocks a second import
     * during the asynchronous part. Because it is static, every instance of the class shares it.
     */
    private static final Set<String> importingKeys = ConcurrentHashMap.newKeySet();

    /**
     * Declares this class as a GlobalApiMessageInterceptor extension through the plugin DSL, which
     * ties in getMessageClassToIntercept, getPosition and intercept; the definition object is not
     * stored.
     */
    public EcsImageManagerImpl(){
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(EcsImageManagerImpl.class);
        definition.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Only the two inner messages this service sends to itself are handled here; any other non-API
     * message goes to the bus as unknown.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof CreateEcsImageInnerMsg) {
            handle((CreateEcsImageInnerMsg) msg);
        } else if (msg instanceof SyncEcsImageInnerMsg) {
            handle((SyncEcsImageInnerMsg) msg);
        }
        else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Asks the aliyun.sdk service for Available images in the datacenter's region, then reconciles
     * EcsImageVO rows through syncEcsImages and replies with its "del"/"all" map. The datacenter
     * uuid serves both to resolve the region and to pick the SDK target. An SDK error is passed to
     * the reply unchanged, and the database is left untouched.
     */
    private void handle(SyncEcsImageInnerMsg msg) {
        SyncEcsImageInnerReply reply = new SyncEcsImageInnerReply();
        Completion completion = new Completion(msg){

            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        };

        SyncEcsImageFromRemoteMsg simsg = new SyncEcsImageFromRemoteMsg();
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        simsg.setDataCenterUuid(msg.getDataCenterUuid());
        simsg.setRegionId(regionId);
        simsg.setStatus("Available");
        // A null type falls back to custom images. Any other value must map through
        // EcsImageType.get, and that mapping is checked before its toString is sent as the owner
        // alias.
        if (msg.getType() != null) {
            DebugUtils.Assert(EcsImageType.get(msg.getType()) !=null,"No such EcsImage type found.");
            simsg.setImageOwnerAlias(EcsImageType.get(msg.getType()).toString());
        } else {
            simsg.setImageOwnerAlias(EcsImageType.custom.toString());
        }
        // The session comes from the inner message, which the sync API handler fills with the
        // caller's session.
        simsg.setAccountUuid(msg.getSession().getAccountUuid());
        bus.makeTargetServiceIdByResourceUuid(simsg, "aliyun.sdk", msg.getDataCenterUuid());

        bus.send(simsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply re) {
                if (re.isSuccess()) {
                    // The original type, which may be null, goes on to syncEcsImages, where it
                    // decides which stale images are reported for deletion.
                    reply.setImages(syncEcsImages(re.castReply(), msg.getDataCenterUuid(), msg.getType()));
                    completion.success();
                } else {
                    completion.fail(re.getError());
                }
            }
        });
    }

    /**
     * Every platform string that starts with "win" maps to "windows", and all others map to
     * "linux". The caller lowercases first, so "Windows 2012" gives "windows" and "Other" gives
     * "linux". The input must be non-null.
     */
    private String getOsType(final String osType) {
        if (osType.startsWith("win")) {
            return "windows";
        }

        return "linux";
    }

    /**
     * Runs a new create chain for one local image. The message goes into the chain data with its
     * OS type already set, and the emitter is told before the start and after the outcome. On
     * success the reply carries whatever inventory the chain left under "ecs.image.spec"; on
     * failure it carries the chain's error.
     */
    private void handle(final CreateEcsImageInnerMsg msg) {

        CreateEcsImageInnerReply reply = new CreateEcsImageInnerReply();
        FlowChain chain = createEcsImageFlowChain();
        chain.setName(String.format("create-ecs-image-from-local-image-uuid-%s",msg.getImageUuid()));
        ImageInventory inv = ImageInventory.valueOf(dbf.findByUuid(msg.getImageUuid(),ImageVO.class));
        // Platform must be set on the local image, because it is lowercased here before the OS
        // type is derived.
        msg.setOsType(getOsType(inv.getPlatform().toLowerCase()));
        chain.getData().put("creata.ecs.image.inner.message",msg);
        extEmitter.beforeCreateEcsImage(inv, msg.getDataCenterUuid());
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                extEmitter.afterCreateEcsImage(inv, msg.getDataCenterUuid());
                // If no flow stored an inventory under this key, the cast of the missing value
                // gives null and the reply still succeeds.
                reply.setInventory((EcsImageInventory) data.get("ecs.image.spec"));
                bus.reply(msg,reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                extEmitter.failedToCreateEcsImage(inv, msg.getDataCenterUuid(), errCode);
                reply.setError(errCode);
                bus.reply(msg,reply);
            }
        }).start();
    }

    /**
     * A new chain is built on each call, so chain data never carries over between requests.
     */
    private FlowChain createEcsImageFlowChain() {
        return FlowChainBuilder.newBuilder().setFlowClassNames(createEcsImageElements)
                .construct().build();
    }

    public void setCreateEcsImageElements(List<String> createEcsImageElements) {
        this.createEcsImageElements = createEcsImageElements;
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIDeleteEcsImageRemoteMsg) {
            handle((APIDeleteEcsImageRemoteMsg)msg);
        }
        else if (msg instanceof APIDeleteEcsImageLocalMsg) {
            handle((APIDeleteEcsImageLocalMsg)msg);
        }
        else if (msg instanceof APISyncEcsImageFromRemoteMsg) {
            handle((APISyncEcsImageFromRemoteMsg)msg);
        }
        else if (msg instanceof APICreateEcsImageFromLocalImageMsg) {
            handle((APICreateEcsImageFromLocalImageMsg)msg);
        }
        else if (msg instanceof APIGetCreateEcsImageProgressMsg) {
            handle((APIGetCreateEcsImageProgressMsg)msg);
        }
        else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Reports stage and percentage from the datacenter's current OSS bucket and throws if none is
     * attached. Without an upload id, it checks a parts row keyed by the image uuid: an empty file
     * key gives Exporting 0%, and otherwise stage and progress stay unset. With an upload id,
     * progress is the number of part rows times 100, divided by the total in the first row and
     * capped at 100. For example, 3 of 8 gives 37% Uploading and 8 of 8 gives 100% Importing. When
     * no rows exist or the total is 0, the result is Importing 100%.
     */
    private void handle(APIGetCreateEcsImageProgressMsg msg) {
        APIGetCreateEcsImageProgressReply reply = new APIGetCreateEcsImageProgressReply();
        ProgressProperty property = new ProgressProperty();
        OssBucketVO ovo = Q.New(OssBucketVO.class).eq(OssBucketVO_.dataCenterUuid,msg.getDataCenterUuid()).eq(OssBucketVO_.current,"true").find();
        if (ovo == null) {
            throw new ApiMessageInterceptionException(argerr("no ossbucket attached to the datacenter: %s", msg.getDataCenterUuid()));
        }
        if (msg.getUploadId() == null) {
            OssUploadPartsVO init = Q.New(OssUploadPartsVO.class)
                    .eq(OssUploadPartsVO_.uploadId, msg.getImageUuid())
                    .eq(OssUploadPartsVO_.ossBucketUuid, ovo.getUuid()).find();
            if (init != null) {
                if (init.getFileKey().equals("")) {
                    property.setStage("Exporting");
                    property.setProgress("0%");
                }
            } else {
                logger.debug("no such create ecs image progress now");
            }
        } else {
            List<OssUploadPartsVO> parts = Q.New(OssUploadPartsVO.class)
                    .eq(OssUploadPartsVO_.ossBucketUuid, ovo.getUuid())
                    .eq(OssUploadPartsVO_.uploadId, msg.getUploadId())
                    .list();
            if (parts.size() > 0 && parts.get(0).getTotal() > 0) {
                int progress = Math.min(100, parts.size() * 100 / parts.get(0).getTotal());
                property.setProgress(new StringBuilder().append(String.format("%d", progress)).append("%").toString());
                if (progress == 100) {
                    property.setStage("Importing");
                } else {
                    property.setStage("Uploading");
                }
            } else {
                property.setStage("Importing");
                property.setProgress("100%");
            }
        }
        reply.setProgress(property);
        bus.reply(msg,reply);
    }

    /**
     * Guards against a duplicate import in two stages, then hands the work to the inner create
     * message and publishes the event from its reply. tryLock does not wait, so a concurrent
     * request for the same key fails at once. Guava stripes are shared, and with 127 of them two
     * different keys can also land on the same lock.
     */
    @Deferred
    private void handle(final APICreateEcsImageFromLocalImageMsg msg) {
        // The key is a plain concatenation with no separator, for example image "i1" and
        // datacenter "d1" give "i1d1".
        final String key = msg.getImageUuid() + msg.getDataCenterUuid();
        Lock lock = striped.get(key);
        if (!lock.tryLock()) {
            throw new OperationFailureException(operr("the indicated image [%s] is importing to datacenter [%s] now...",
                    msg.getImageUuid(), msg.getDataCenterUuid()));
        }

        // @Deferred runs the unlock when this method returns, which is right after the inner
        // message is sent and before its reply arrives. The key stays in importingKeys until
        // the reply arrives.
        Defer.defer(lock::unlock);
        // The unlock is already deferred by this point, so throwing here still releases the lock.
        // This check catches a request that arrives after an earlier one released its lock but
        // before that earlier one got its reply.
        if (!importingKeys.add(key)) {
            throw new OperationFailureException(operr("the indicated image [%s] is importing to datacenter [%s] now...",
                    msg.getImageUuid(), msg.getDataCenterUuid()));
        }


        final APICreateEcsImageFromLocalImageEvent evt = new APICreateEcsImageFromLocalImageEvent(msg.getId());
        CreateEcsImageInnerMsg ceimsg = new CreateEcsImageInnerMsg();
        ceimsg.setSession(msg.getSession());
        // The caller's resource uuid is used when given; otherwise a new uuid is generated for the
        // ECS image.
        ceimsg.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        ceimsg.setDescription(msg.getDescription());
        ceimsg.setImageUuid(msg.getImageUuid());
        ceimsg.setName(msg.getName());
        ceimsg.setDataCenterUuid(msg.getDataCenterUuid());
        ceimsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        // The inner message goes to "ecs.image", the id this service reports from getId, so
        // handleLocalMessage receives it.
        bus.makeTargetServiceIdByResourceUuid(ceimsg, "ecs.image", msg.getImageUuid());
        bus.send(ceimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // The key is removed before the outcome is checked, so an import that failed can
                // be retried at once.
                importingKeys.remove(key);
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                } else {
                    evt.setInventory(((CreateEcsImageInnerReply) reply).getInventory());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Compares the datacenter's EcsImageVO rows with the remote image list using
     * CollectionUtils.subtract, which relies on equals between the two types. Local rows with no
     * equal remote entry are candidates for "del", and remote ids with no equal local row are
     * inserted with new uuids. Every other remote entry overwrites the row found by datacenter and
     * ecsImageId. Every remote image ends up in "all". Nothing is deleted here: callers decide
     * what to do with "del".
     */
    final Map<String,List<EcsImageInventory>> syncEcsImages(SyncEcsImageFromRemoteReply reply, String dcUuid, String type) {
        Map<String,List<EcsImageInventory>> result = new HashMap<>();
        List<EcsImageVO> vos = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dcUuid).list();

        List<EcsImageInventory> delList = new ArrayList<>();
        List<EcsImageInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();

        // Each subtract returns a new collection, so neither vos nor the reply's list is changed.
        CollectionUtils.subtract(vos, reply.getImages()).forEach((item) -> delList.add(EcsImageInventory.valueOf((EcsImageVO) item)));
        CollectionUtils.subtract(reply.getImages(), vos).forEach((item) -> addList.add(((EcsImageProperty) item).getEcsImageId()));
        for (EcsImageProperty property: reply.getImages()) {
            EcsImageVO evo = new EcsImageVO();
            evo.setDescription(property.getDescription());
            evo.setEcsImageSize(Long.valueOf(property.getEcsImageSize()));
            evo.setEcsImageId(property.getEcsImageId());
            evo.setName(property.getName());
            evo.setType(EcsImageType.get(property.getImageType()));
            evo.setDataCenterUuid(dcUuid);
            evo.setFormat(property.getFormat());
            evo.setPlatform(property.getPlatform());
            Timestamp createTime = HybridUtilsForAliyun.fmtTime(property.getCreationTime());
            if (createTime != null) {
                evo.setCreateDate(createTime);
            }
            if (property.getRawMd5Sum() != null) {
                evo.setOssMd5Sum(property.getRawMd5Sum());

            }
            // The local image link is set from the first ImageVO whose md5Sum equals the remote
            // qcow2 checksum; if none matches, the link is left unset.
            if (property.getQcow2Md5Sum() != null) {
                List<ImageVO> ivos = Q.New(ImageVO.class).eq(ImageAO_.md5Sum, property.getQcow2Md5Sum()).list();
                if (ivos.size() > 0) {
                    evo.setLocalImageUuid(ivos.get(0).getUuid());
                }
            }
            // Insert or update is decided by ecsImageId membership in addList, not by object
            // equality.
            if (addList.contains(property.getEcsImageId())) {

                evo.setUuid(Platform.getUuid());
                evo = dbf.persistAndRefresh(evo);
            } else {
                EcsImageVO old = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid,dcUuid).eq(EcsImageVO_.ecsImageId,property.getEcsImageId()).find();
                evo.setUuid(old.getUuid());
                evo = dbf.updateAndRefresh(evo);
            }
            allList.add(EcsImageInventory.valueOf(evo));
        }
        // The loop walks a copy so that entries can be removed from delList during it without a
        // ConcurrentModificationException. Only stale images of the requested type are kept, and a
        // null type matches nothing, which leaves "del" empty.
        List<EcsImageInventory> tmp = new ArrayList<>(delList);
        for (EcsImageInventory image : tmp) {
            if (!image.getType().equals(type)) {
                delList.remove(image);
            }
        }

        result.put("del",delList);
        result.put("all",allList);
        return result;
    }

    /**
     * Sends a SyncEcsImageInnerMsg carrying the caller's session and type to this service, keyed
     * by the datacenter uuid. It publishes the "all" list from the reply, or the reply's error.
     */
    private void handle(final APISyncEcsImageFromRemoteMsg msg) {
        final APISyncEcsImageFromRemoteEvent evt = new APISyncEcsImageFromRemoteEvent(msg.getId());
        DataCenterVO dvo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);
        DataCenterInventory dcinv = DataCenterInventory.valueOf(dvo);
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
        Map data = new HashMap();
        data.put("session", msg.getSession());
        SyncEcsImageInnerMsg seimsg = new SyncEcsImageInnerMsg();
        seimsg.setDataCenterUuid(msg.getDataCenterUuid());
        seimsg.setSession(msg.getSession());
        seimsg.setType(msg.getType());
        bus.makeTargetServiceIdByResourceUuid(seimsg, "ecs.image", msg.getDataCenterUuid());
        bus.send(seimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncEcsImageInnerReply syncReply = reply.castReply();
                    evt.setInventories(syncReply.getImages().get("all"));
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Cascades a "deletion.delete" of the EcsImageVO and publishes the event whether the cascade
     * succeeds or fails. Every path, including a missing row, must call trigger.next(), or later
     * deletes queued under the same uuid would never run.
     */
    final void deleteEcsImageLocal(APIDeleteEcsImageLocalMsg msg, final SyncTaskChain trigger) {
        final APIDeleteEcsImageLocalEvent evt = new APIDeleteEcsImageLocalEvent(msg.getId());
        EcsImageVO vo = dbf.findByUuid(msg.getUuid(), EcsImageVO.class);
        if (vo != null) {
            casf.asyncCascade(
                    "deletion.delete",
                    EcsImageVO.class.getSimpleName(),
                    CollectionDSL.list(EcsImageInventory.valueOf(vo)),
                    new Completion(trigger) {
                        @Override
                        public void success() {
                            bus.publish(evt);
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            evt.setError(errorCode);
                            bus.publish(evt);
                            trigger.next();
                        }
                    }
            );
        } else {
            bus.publish(evt);
            trigger.next();
        }
    }

    /**
     * Using the image uuid as the sync signature makes local deletes of the same image run one
     * after another.
     */
    private void handle(final APIDeleteEcsImageLocalMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return msg.getUuid();
            }

            @Override
            public void run(SyncTaskChain chain) {
                deleteEcsImageLocal(msg, chain);
            }

            @Override
            public String getName() {
                return String.format("delete-ecs-image-local-%s", msg.getUuid());
            }
        });

    }

    /**
     * Publishes success at once if the row is already gone; otherwise it runs a two-step chain.
     * The first step wraps the request in a passthrough task chain for the image's datacenter. The
     * second step reads the SdkTaskChainStain from the chain data under ALIYUN_TASK_CHAIN_STAIN to
     * get the account, region and datacenter, so it depends on the first step having stored it.
     */
    private void handle(final APIDeleteEcsImageRemoteMsg msg) {
        final APIDeleteEcsImageRemoteEvent evt = new APIDeleteEcsImageRemoteEvent(msg.getId());
        final EcsImageVO ivo = dbf.findByUuid(msg.getUuid(), EcsImageVO.class);
        if (ivo == null) {
            bus.publish(evt);
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-image-remote-%s",msg.getUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                hyimpl.creatPassthroughTaskChainWrapper(ivo.getDataCenterUuid(), msg, trigger);
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger trigger, Map data) {
                // Re-reads the row inside the flow; this local shadows the outer ivo. While the
                // SDK delete runs, the linked local image, if any, carries an
                // imageImporting::Available system tag.
                EcsImageVO ivo = dbf.findByUuid(msg.getUuid(), EcsImageVO.class);
                ImageVO imageVO = dbf.findByUuid(ivo.getLocalImageUuid(),ImageVO.class);
                if (imageVO != null){
                    tagMgr.createTag(imageVO.getUuid(), TagType.SYSTEM, ImageVO.class.getSimpleName(),
                            String.format("imageImporting::%s",EcsImageStatus.Available.toString()));
                }
                DeleteEcsImageMsg deiemsg = new DeleteEcsImageMsg();
                deiemsg.setAccountUuid(((SdkTaskChainStain)data.get(SdkConstant.ALIYUN_TASK_CHAIN_STAIN)).getSession().getAccountUuid());
                deiemsg.setEcsImageId(ivo.getEcsImageId());
                deiemsg.setRegionId(((SdkTaskChainStain)data.get(SdkConstant.ALIYUN_TASK_CHAIN_STAIN)).getRegionId());
                // The SDK message is routed by the EcsImage uuid, while the passthrough chain was
                // keyed by the datacenter uuid.
                bus.makeTargetServiceIdByResourceUuid(deiemsg,"aliyun.sdk",msg.getUuid());
                bus.send(deiemsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        // The task chain is popped before the outcome is checked, so it is
                        // released on success and on failure alike.
                        hyimpl.popTaskChain(((SdkTaskChainStain)data.get(SdkConstant.ALIYUN_TASK_CHAIN_STAIN)).getDataCenterUuid());
                        if (reply.isSuccess()) {
                            dbf.remove(ivo);
                            if (imageVO != null){
                                tagMgr.deleteTag(imageVO.getUuid(), TagType.SYSTEM, ImageVO.class.getSimpleName(),
                                        String.format("imageImporting::%s",EcsImageStatus.Available.toString()));
                            }
                            trigger.next();
                        } else {
                            // On failure the tag is replaced with
                            // imageImporting::DeleteFailed::<error details>, and the row is kept.
                            if (imageVO != null){
                                tagMgr.updateTag(imageVO.getUuid(), TagType.SYSTEM, ImageVO.class.getSimpleName(),
                                        true,String.format("imageImporting::%s",EcsImageStatus.Available.toString()),
                                        String.format("imageImporting::%s::%s",EcsImageStatus.DeleteFailed.toString(),
                                                reply.getError().getDetails()));
                            }
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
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

    @Override
    public String getId() {
        // The same "ecs.image" id is the target of the inner create and sync messages.
        return bus.makeLocalServiceId("ecs.image");
    }

    @Override
    public boolean start() {
        this.cleanUpImportingStatus();
        return true;
    }

    /**
     * when zstack start, delete invalid tag/系统信息中类型为ImageVO的例如 imageImporting::开头的数据
     */
    private void cleanUpImportingStatus() {
        // Clears all imageImporting tags left on ImageVO resources at startup, including the
        // DeleteFailed variants that the remote delete flow writes.
        SQL.New("delete from SystemTagVO where resourceType = 'ImageVO' and tag like 'imageImporting%'").execute();
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only these four message types pass through intercept; the progress query is not checked.
        return Arrays.asList(
                APICreateEcsImageFromLocalImageMsg.class,
                APIDeleteEcsImageRemoteMsg.class,
                APIDeleteEcsImageLocalMsg.class,
                APISyncEcsImageFromRemoteMsg.class
        );
    }

    @Override
    public GlobalApiMessageInterceptor.InterceptorPosition getPosition() {
        return GlobalApiMessageInterceptor.InterceptorPosition.FRONT;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        hyimpl.intercept(msg);
        return msg;
    }
}
