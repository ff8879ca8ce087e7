/*
 * Handles three API messages for an Aliyun-backed data center: adding one from a remote region,
 * listing the remote data centers, and syncing the sub-resources of one already stored. Add and
 * sync requests are queued as ThreadFacade chain tasks keyed by region id or by data center uuid,
 * so requests with the same key run one at a time. Each queued task runs a FlowChain whose done or
 * error handler publishes the API event and then calls taskChain.next() to release the queue.
 * Listing sends a SyncDataCenterMsg to the aliyun.sdk service and answers through a
 * HybridReplyCompletion. The creation chain must be set through setCreateDatacenterChain before an
 * add message arrives.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteEvent;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteReply;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteEvent;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenter;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.datacenter.SyncDataCenterMsg;
import org.fenlario.header.datacenter.SyncDataCenterReply;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridReplyCompletion;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.hybrid.datacenter.DataCenterSystemTags;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDataCenterBase implements DataCenter {
    @Autowired
    protected CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    TagManager tagMgr;
    @Autowired
    protected ThreadFacade thdf;
    /**
     * Null until setCreateDatacenterChain is called, and createDataCenter dereferences it without
     * a check, so an add message handled before the setter throws.
     */
    private FlowChain createDatacenterChain;
    @Autowired
    protected DataCenterEmitter extEmitter;

    /**
     * Set only by the second constructor; with the no-arg constructor it stays null and
     * createDataCenter would fail on it. After a successful create it is replaced by the chain's
     * "datacenter_spec" result.
     */
    DataCenterVO vo;

    static final CLogger logger = Utils.getLogger(AliyunDataCenterBase.class);

    public AliyunDataCenterBase() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    public AliyunDataCenterBase(DataCenterVO vo) {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
        this.vo = vo;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddDataCenterFromRemoteMsg) {
            handle((APIAddDataCenterFromRemoteMsg) msg);
        } else if (msg instanceof APIGetDataCenterFromRemoteMsg) {
            handle((APIGetDataCenterFromRemoteMsg) msg);
        } else if (msg instanceof APISyncDataCenterFromRemoteMsg) {
            handle((APISyncDataCenterFromRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Runs inside a queued chain task, so it must reach taskChain.next() on every path. It loads
     * the stored record by uuid, runs one flow that lets extensions sync the data center's
     * sub-resources, and then reports the outcome in a single event.
     */
    final void syncDataCenter(APISyncDataCenterFromRemoteMsg msg, SyncTaskChain taskChain) {
        DataCenterVO dvo = dbf.findByUuid(msg.getUuid(), DataCenterVO.class);
        final APISyncDataCenterFromRemoteEvent evt = new APISyncDataCenterFromRemoteEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();

        chain.setName(String.format("sync-sub-resource-of-datacenter-%s", msg.getUuid()));
        chain.then(new NoRollbackFlow() {
            String __name__ = "sync-sub-resource-in-datacenter";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The same data map is passed to afterSyncDateCenter, so the caller's session
                // reaches the extensions through it.
                data.put("session", msg.getSession());

                DataCenterInventory inv = DataCenterInventory.valueOf(dvo);

                // Success moves the chain on to the done handler, and failure sends the error code
                // to the error handler, so the event is published exactly once.
                extEmitter.afterSyncDateCenter(inv, data, new Completion(trigger) {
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

        chain.done(new FlowDoneHandler(taskChain) {
            @Override
            public void handle(Map data) {
                // refresh the stored access key when the calling account's key differs
                String oldAK = DataCenterSystemTags.HYBRID_ACCOUNT_KEY.getTokenByResourceUuid(
                        dvo.getUuid(), DataCenterVO.class, DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN);
                // The key is looked up for the account of the session that sent the sync request,
                // not for whoever created the data center.
                String newAK = HybridUtilsForAliyun.getAkeyFromAccountUuid(dbf, msg.getSession().getAccountUuid(), HybridType.aliyun);

                if (!oldAK.equals(newAK)){
                    DataCenterSystemTags.HYBRID_ACCOUNT_KEY.update(dvo.getUuid(),
                            DataCenterSystemTags.HYBRID_ACCOUNT_KEY.instantiateTag(CollectionDSL.map(
                                    CollectionDSL.e(DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN, newAK))));
                }

                // The event is published before the queue is released. Without taskChain.next(),
                // later syncs of the same data center would wait forever.
                bus.publish(evt);
                logger.debug("Sync datacenter: " + msg.getUuid() + " successfully!");
                taskChain.next();
            }
        }).error(new FlowErrorHandler(taskChain) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // On failure the event carries only the error code, and the stored access key tag
                // is left unchanged.
                evt.setError(errCode);

                bus.publish(evt);
                taskChain.next();
            }
        }).start();
    }

    /**
     * The signature includes the data center uuid, so two syncs of the same uuid run one after the
     * other, while syncs of different uuids may run at the same time.
     */
    private void handle(APISyncDataCenterFromRemoteMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("sync-dataCenter-%s", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                syncDataCenter(msg, chain);
            }

            @Override
            public String getName() {
                return String.format("sync-dataCenter-%s", msg.getUuid());
            }
        });
    }

    /**
     * Keeps no local state and does not read vo. It only asks the SDK service for the account's
     * data centers and returns them.
     */
    private void handle(APIGetDataCenterFromRemoteMsg msg) {
        final APIGetDataCenterFromRemoteReply apiReply = new APIGetDataCenterFromRemoteReply();
        SyncDataCenterMsg sdcmsg = new SyncDataCenterMsg();
        sdcmsg.setAccountUuid(msg.getSession().getAccountUuid());
        final HybridReplyCompletion completion = new HybridReplyCompletion(msg, apiReply);
        // The target service id is derived from the caller's account uuid rather than from any
        // resource uuid.
        bus.makeTargetServiceIdByResourceUuid(sdcmsg, "aliyun.sdk", msg.getSession().getAccountUuid());
        bus.send(sdcmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // A successful reply is assumed to be a SyncDataCenterReply, and its property
                    // list becomes the reply's inventories.
                    SyncDataCenterReply rly = (SyncDataCenterReply) reply;
                    apiReply.setInventories(rly.getPropertyList());
                    completion.setReply(apiReply);
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Names the shared creation chain after vo's region id and uuid. It stores vo under
     * "datacenter_spec" and the caller's Aliyun account uuid under "aliyun.account.uuid" in the
     * flow data, where the chain's flows can read them.
     */
    final void createDataCenter(APIAddDataCenterFromRemoteMsg msg, SyncTaskChain taskChain) {
        final APIAddDataCenterFromRemoteEvent evt = new APIAddDataCenterFromRemoteEvent(msg.getId());

        createDatacenterChain.setName(String.format("sync-aliyun-region-%s-info-uuid-is-%s", vo.getRegionId(), vo.getUuid()));
        createDatacenterChain.getData().put("datacenter_spec", vo);
        createDatacenterChain.getData().put("aliyun.account.uuid", AliyunUtils.getAccountUuid(msg.getSession()));

        createDatacenterChain.done(new FlowDoneHandler(msg, taskChain) {
            @Override
            public void handle(Map data) {
                // Tags are created with vo's uuid before vo is replaced by the chain's
                // "datacenter_spec" entry. Reordering these lines would tag the uuid of whatever
                // object the flows left there.
                tagMgr.createTagsFromAPICreateMessage(msg, vo.getUuid(), DataCenterVO.class.getSimpleName());
                vo = (DataCenterVO)data.get("datacenter_spec");
                DataCenterInventory inv = DataCenterInventory.valueOf(vo);
                evt.setInventory(inv);
                logger.debug("Created datacenter: " + vo.getRegionId() + " uuid:" + vo.getUuid());

                bus.publish(evt);
                taskChain.next();
            }
        }).error(new FlowErrorHandler(msg, taskChain) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The error path sets no inventory, and vo keeps the value it had before the chain
                // started.
                evt.setError(errCode);

                bus.publish(evt);
                taskChain.next();
            }
        }).start();
    }

    /**
     * Adds are serialized per region: two requests for regionId "cn-hangzhou" both get the
     * signature "regionId-cn-hangzhou", so the second waits until the first calls next().
     */
    private void handle(APIAddDataCenterFromRemoteMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("regionId-%s", msg.getRegionId());
            }

            @Override
            public void run(SyncTaskChain chain) {
                createDataCenter(msg, chain);
            }

            @Override
            public String getName() {
                return String.format("create-datacenter-from-regionId-%s", msg.getRegionId());
            }
        });
    }

    public FlowChain getCreateDatacenterChain() {
        return createDatacenterChain;
    }

    /**
     * Must be called before any APIAddDataCenterFromRemoteMsg is handled. The chain is reused by
     * createDataCenter, which renames it and fills its data map on each call.
     */
    public void setCreateDatacenterChain(FlowChain createDatacenterChain) {
        this.createDatacenterChain = createDatacenterChain;
    }
}
