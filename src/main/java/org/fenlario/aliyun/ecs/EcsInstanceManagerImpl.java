/*
 * Serves the ECS instance API on the message bus. Each API message goes to a handler that reads
 * the local EcsInstanceVO rows and sends an inner request to the "aliyun.sdk" service for the
 * cloud-side work. The handler answers with a reply or a published event once that callback fires.
 * Creation and sync are relayed as inner messages to the "ecs.vm" service, which
 * handleLocalMessage serves: creation runs a flow chain built from injected flow class names, and
 * sync reconciles local rows against the remote instance list. Deletions run cascades in order,
 * and as a global interceptor the class first passes the twelve API types it serves to
 * hyimpl.intercept.
 */
package org.fenlario.aliyun.ecs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageEvent;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterEvent;
import org.fenlario.header.aliyun.ecs.APIDeleteAllEcsInstancesFromDataCenterMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalEvent;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceLocalMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceTypeReply;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlMsg;
import org.fenlario.header.aliyun.ecs.APIGetEcsInstanceVncUrlReply;
import org.fenlario.header.aliyun.ecs.APIRebootEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIRebootEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStartEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIStartEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIStopEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIStopEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteEvent;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceEvent;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceVncPasswordEvent;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceVncPasswordMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInnerReply;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesMsg;
import org.fenlario.header.aliyun.ecs.DescribeZoneTypesReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceMessage;
import org.fenlario.header.aliyun.ecs.EcsInstanceProperty;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyMsg;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridCascadeAction;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Both a bus service, addressed through getId, and a GlobalApiMessageInterceptor; it holds no
 * resources of its own, so start and stop have nothing to do and report success.
 */
public class EcsInstanceManagerImpl extends AbstractService implements GlobalApiMessageInterceptor {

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
     * Consulted by intercept for each API type that getMessageClassToIntercept lists.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    /**
     * Runs the cleanup, delete and force-delete cascades that every deletion path in this class
     * depends on.
     */
    @Autowired
    CascadeFacade casf;

    /**
     * Flow class names for the create chain. It is set through setCreateEcsFromEcsImageElements
     * and read each time a CreateEcsInnerMsg is handled, so it must be set before the first such
     * message arrives.
     */
    private List<String> createEcsFromEcsImageElements;

    {
        // Registers this class under the GlobalApiMessageInterceptor extension point each time an
        // instance is constructed.
        PluginDSL.PluginDefinition pluginDefinition = new PluginDSL.PluginDefinition(EcsInstanceManagerImpl.class);
        pluginDefinition.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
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
     * Only the two inner message types are served here; any other non-API message is handed back
     * to the bus as unknown.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof CreateEcsInnerMsg) {
            handle((CreateEcsInnerMsg) msg);
        } else if (msg instanceof SyncEcsInstanceInnerMsg) {
            handle((SyncEcsInstanceInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Two-step chain: first fetch the remote instance list and reconcile the local rows, then
     * cascade-delete the rows that no longer exist remotely. The reply carries the reconciled
     * inventories on success, or the chain's error on failure.
     */
    private void handle(SyncEcsInstanceInnerMsg msg) {
        final SyncEcsInstanceInnerReply sreply = new SyncEcsInstanceInnerReply();
        // Region and account are fixed before the chain starts; the region is derived from the
        // data center uuid in the message.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        final String accountUuid = msg.getSession().getAccountUuid();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-ecs-instance-from-datacenter-%s", msg.getDataCenterUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Asks the "aliyun.sdk" service, chosen by the data center uuid, for the region's
                // instances; the flag from the incoming message and its session are passed through
                // unchanged.
                SyncEcsInstanceMsg syncMegToAliyun = new SyncEcsInstanceMsg();
                syncMegToAliyun.setRegionId(regionId);
                syncMegToAliyun.setAccountUuid(accountUuid);
                syncMegToAliyun.setOnlyZstack(msg.getOnlyZstack());
                syncMegToAliyun.setSession(msg.getSession());
                bus.makeTargetServiceIdByResourceUuid(syncMegToAliyun, "aliyun.sdk", msg.getDataCenterUuid());

                bus.send(syncMegToAliyun, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            SyncEcsInstanceReply ser = (SyncEcsInstanceReply)reply;

                            // syncEcsInstance persists and updates rows inside this step, and
                            // neither flow defines a rollback, so a failure in the delete step
                            // leaves those writes in place.
                            Map<String, List<EcsInstanceInventory>> result = syncEcsInstance(ser, msg.getDataCenterUuid(), accountUuid);
                            sreply.setInventories(result.get("all"));
                            // The rows to delete reach the next flow only through the chain's
                            // shared data map under "del".
                            data.put("del", result.get("del"));

                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                List<EcsInstanceInventory> sIvo = (List<EcsInstanceInventory>) data.get("del");
                // Nothing to delete when every local row still has a matching remote entry.
                if (sIvo == null || sIvo.isEmpty()) {
                    trigger.next();
                    return;
                }

                // Only the delete cascade runs for these rows; unlike the API delete paths, no
                // cleanup or force-delete step comes before it.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, EcsInstanceVO.class.getSimpleName(), sIvo, new Completion(trigger) {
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
                List<EcsInstanceInventory> list = sreply.getInventories();
                sreply.setInventories(list);
                bus.reply(msg, sreply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                sreply.setError(errCode);
                bus.reply(msg, sreply);
            }
        }).start();
    }

    /**
     * Runs the injected create chain with the message and an inventory built by
     * createEcsInventory; on success the reply is read back from the database by that inventory's
     * uuid.
     */
    private void handle(CreateEcsInnerMsg msg) {
        final CreateEcsInnerReply reply = new CreateEcsInnerReply();

        FlowChain chain = createEcsFromEcsImageFlowChain();
        chain.setName(String.format("create-ecs-instance-from-%s-image-uuid-%s", msg.getImageType(), msg.getImageUuid()));

        // The inventory, including its uuid, is fixed before the chain starts, which lets the done
        // handler find the row by that uuid.
        EcsInstanceInventory ecs = createEcsInventory(msg);

        // These two keys are how the chain's flows reach the request and the planned instance.
        chain.getData().put("create.ecs.inner.msg", msg);
        chain.getData().put("ecs.instance.spec", ecs);
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The row as the flows left it: started, with its public address.
                reply.setInventory(EcsInstanceInventory.valueOf(dbf.findByUuid(ecs.getUuid(), EcsInstanceVO.class)));
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();
    }

    /**
     * Dispatches by API type; the twelve types here are the same ones getMessageClassToIntercept
     * lists, and anything else goes to the bus as unknown.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIDeleteEcsInstanceMsg) {
            handle((APIDeleteEcsInstanceMsg) msg);
        } else if (msg instanceof APIDeleteEcsInstanceLocalMsg) {
            handle((APIDeleteEcsInstanceLocalMsg) msg);
        } else if (msg instanceof APISyncEcsInstanceFromRemoteMsg) {
            handle((APISyncEcsInstanceFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteAllEcsInstancesFromDataCenterMsg) {
            handle((APIDeleteAllEcsInstancesFromDataCenterMsg) msg);
        } else if (msg instanceof APIStopEcsInstanceMsg) {
            handle((APIStopEcsInstanceMsg) msg);
        } else if (msg instanceof APIStartEcsInstanceMsg) {
            handle((APIStartEcsInstanceMsg) msg);
        } else if (msg instanceof APIRebootEcsInstanceMsg) {
            handle((APIRebootEcsInstanceMsg) msg);
        } else if (msg instanceof APIUpdateEcsInstanceVncPasswordMsg) {
            handle((APIUpdateEcsInstanceVncPasswordMsg) msg);
        } else if (msg instanceof APIGetEcsInstanceVncUrlMsg) {
            handle((APIGetEcsInstanceVncUrlMsg) msg);
        } else if (msg instanceof APICreateEcsInstanceFromEcsImageMsg) {
            handle((APICreateEcsInstanceFromEcsImageMsg) msg);
        } else if (msg instanceof APIGetEcsInstanceTypeMsg) {
            handle((APIGetEcsInstanceTypeMsg) msg);
        } else if (msg instanceof APIUpdateEcsInstanceMsg) {
            handle((APIUpdateEcsInstanceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Changes name, description and password at the cloud side first. The local row is touched
     * only after a successful reply, so a failed call leaves it as it was.
     */
    private void handle(APIUpdateEcsInstanceMsg msg) {
        APIUpdateEcsInstanceEvent evt = new APIUpdateEcsInstanceEvent(msg.getId());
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

        // The row must exist: its security group yields the region, unlike the start, stop and
        // reboot paths, which use the identity zone, and its ecs instance id names the cloud
        // instance.
        EcsInstanceVO evo = dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class);
        UpdateEcsInstanceMsg uimsg = new UpdateEcsInstanceMsg();
        uimsg.setAccountUuid(msg.getSession().getAccountUuid());
        uimsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromEcsSecurityGroupUuid(dbf, evo.getEcsSecurityGroupUuid()));
        uimsg.setDescription(msg.getDescription());
        uimsg.setName(msg.getName());
        uimsg.setEcsId(evo.getEcsInstanceId());
        uimsg.setPassword(msg.getPassword());
        bus.makeTargetServiceIdByResourceUuid(uimsg, "aliyun.sdk", msg.getUuid());

        bus.send(uimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // The local row takes the name, description and password that Aliyun took,
                    // and the event publishes it.
                    Optional.ofNullable(msg.getName()).ifPresent(evo::setName);
                    // As with the name, a null description or password leaves that column
                    // unchanged; a request that sets only a name alters just the name.
                    Optional.ofNullable(msg.getDescription()).ifPresent(evo::setDescription);
                    Optional.ofNullable(msg.getPassword()).ifPresent(evo::setEcsInstanceRootPassword);
                    // The event carries the refreshed row as stored, not the raw request values.
                    evt.setInventory(EcsInstanceInventory.valueOf(dbf.updateAndRefresh(evo)));
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Lists the instance types offered in one identity zone. The region comes from the zone's data
     * center and the zone id from the zone row, so the identity zone uuid must name an existing
     * row.
     */
    private void handle(APIGetEcsInstanceTypeMsg msg) {
        APIGetEcsInstanceTypeReply rpl = new APIGetEcsInstanceTypeReply();

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, rpl);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                rpl.setError(errorCode);
                bus.reply(msg, rpl);
            }
        };

        IdentityZoneVO iz = dbf.findByUuid(msg.getIdentityZoneUuid(), IdentityZoneVO.class);
        DescribeZoneTypesMsg ztmsg = new DescribeZoneTypesMsg();
        ztmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, iz.getDataCenterUuid()));
        ztmsg.setAccountUuid(msg.getSession().getAccountUuid());
        ztmsg.setZoneId(iz.getZoneId());
        bus.makeTargetServiceIdByResourceUuid(ztmsg, "aliyun.sdk", msg.getIdentityZoneUuid());

        bus.send(ztmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    DescribeZoneTypesReply ret = ((DescribeZoneTypesReply)reply);
                    // The type list is passed to the reply as the sdk service returned it.
                    rpl.setInventory(ret.getTypes());
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    final String buildVncUrl(String srcUrl, String ecsId) throws UnsupportedEncodingException {
        String decodeUrl = URLDecoder.decode(srcUrl, "utf-8");
        return String.format("https://g.alicdn.com/aliyun/ecs-console-vnc/0.0.2/index.html?vncUrl=%s&instanceId=%s",
                decodeUrl, ecsId);
    }

    /**
     * The row is read up front, so the ecs id is set on the reply even when the console request
     * fails; the region comes from the instance's identity zone.
     */
    private void handle(APIGetEcsInstanceVncUrlMsg msg) {
        APIGetEcsInstanceVncUrlReply reply = new APIGetEcsInstanceVncUrlReply();
        EcsInstanceVO evo = dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class);
        String ecsId = evo.getEcsInstanceId();
        reply.setEcsId(ecsId);

        Completion completion = new Completion(msg) {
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

        GetEcsInstanceConsoleProxyMsg gecmsg = new GetEcsInstanceConsoleProxyMsg();
        gecmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, evo.getIdentityZoneUuid()));
        gecmsg.setAccountUuid(msg.getSession().getAccountUuid());
        gecmsg.setEcsId(evo.getEcsInstanceId());
        bus.makeTargetServiceIdByResourceUuid(gecmsg, "aliyun.sdk", msg.getUuid());

        bus.send(gecmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rpl) {
                if (rpl.isSuccess()) {
                    GetEcsInstanceConsoleProxyReply gpr = (GetEcsInstanceConsoleProxyReply)rpl;
                    try {
                        // A decoding failure is turned into an operation error and passed to
                        // completion.fail instead of escaping the callback as an exception.
                        String vncUrl = buildVncUrl(gpr.getVncUrl(), evo.getEcsInstanceId());
                        reply.setVncUrl(vncUrl);
                        completion.success();
                    } catch (UnsupportedEncodingException e) {
                        reply.setError(Platform.operr("%s", e.getMessage()));
                        completion.fail(reply.getError());
                    }
                } else {
                    reply.setError(rpl.getError());
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Shared by start, stop and reboot. It sends one status-change request carrying the given
     * action string and publishes evt in every case, with an error set on failure.
     */
    private void operateEcsInstance(EcsInstanceMessage msg, APIEvent evt, String action) {
        // Both the completion and the session lookup need an APIMessage, so any other
        // EcsInstanceMessage fails at once by throwing, and no event is published.
        if (!(msg instanceof APIMessage)) {
            throw new OperationFailureException(Platform.inerr("not valid!"));
        }

        Completion completion = new Completion((APIMessage)msg) {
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

        // The row must exist: its identity zone gives the region and its ecs instance id gives the
        // target.
        EcsInstanceVO evo = dbf.findByUuid(msg.getEcsInstanceUuid(), EcsInstanceVO.class);

        UpdateEcsInstanceStatusMsg usmsg = new UpdateEcsInstanceStatusMsg();
        String izUuid = dbf.findByUuid(msg.getEcsInstanceUuid(), EcsInstanceVO.class).getIdentityZoneUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, izUuid);
        usmsg.setRegionId(regionId);
        usmsg.setAccountUuid(((APIMessage) msg).getSession().getAccountUuid());
        usmsg.setEcsId(evo.getEcsInstanceId());
        usmsg.setAction(action);

        bus.makeTargetServiceIdByResourceUuid(usmsg, "aliyun.sdk", msg.getEcsInstanceUuid());
        bus.send(usmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rpl) {
                if (rpl.isSuccess()) {
                    completion.success();
                } else {
                    // The sdk error survives only as text inside a new operation error. For
                    // example, action "X" yields "failed to X ecs instance[uuid:...], " followed
                    // by the original error's text.
                    completion.fail(Platform.operr("failed to %s ecs instance[uuid:%s], %s",
                            action, msg.getEcsInstanceUuid(), rpl.getError().toString()));
                }
            }
        });
    }

    /**
     * Stop, reboot and start each only choose their event type and action constant; the event is
     * tied to the request through msg.getId().
     */
    private void handle(APIStopEcsInstanceMsg msg) {
        APIStopEcsInstanceEvent evt = new APIStopEcsInstanceEvent(msg.getId());
        operateEcsInstance(msg, evt, EcsInstanceConstant.EcsAction.STOP_ACTION.toString());
    }

    private void handle(APIRebootEcsInstanceMsg msg) {
        APIRebootEcsInstanceEvent evt = new APIRebootEcsInstanceEvent(msg.getId());
        operateEcsInstance(msg, evt, EcsInstanceConstant.EcsAction.REBOOT_ACTION.toString());
    }

    private void handle(APIStartEcsInstanceMsg msg) {
        APIStartEcsInstanceEvent evt = new APIStartEcsInstanceEvent(msg.getId());
        operateEcsInstance(msg, evt, EcsInstanceConstant.EcsAction.START_ACTION.toString());
    }

    /**
     * Changes the console password at the cloud side only; nothing local is written, and the
     * success event carries an inventory with just the uuid set.
     */
    private void handle(APIUpdateEcsInstanceVncPasswordMsg msg) {
        APIUpdateEcsInstanceVncPasswordEvent evt = new APIUpdateEcsInstanceVncPasswordEvent(msg.getId());

        UpdateEcsInstanceConsolePasswordMsg uecmsg = new UpdateEcsInstanceConsolePasswordMsg();
        String ecsId = dbf.findByUuid(msg.getEcsInstanceUuid(), EcsInstanceVO.class).getEcsInstanceId();
        uecmsg.setEcsId(ecsId);
        String izUuid = dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class).getIdentityZoneUuid();
        String regionId = HybridUtilsForAliyun.getRegionIdFromIdentityZoneUuid(dbf, izUuid);
        uecmsg.setRegionId(regionId);
        uecmsg.setAccountUuid(msg.getSession().getAccountUuid());
        uecmsg.setPassword(msg.getPassword());
        bus.makeTargetServiceIdByResourceUuid(uecmsg, "aliyun.sdk", msg.getUuid());

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                EcsInstanceInventory inv = new EcsInstanceInventory();
                inv.setUuid(msg.getUuid());
                evt.setInventory(inv);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        bus.send(uecmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rpl) {
                if (rpl.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(rpl.getError());
                }
            }
        });
    }

    /**
     * Deletes every instance in every identity zone of the data center. It runs
     * deleteEcsInstanceRemote for each one and publishes a single event after all of them finish.
     */
    private void handle(APIDeleteAllEcsInstancesFromDataCenterMsg msg) {
        APIDeleteAllEcsInstancesFromDataCenterEvent evt = new APIDeleteAllEcsInstancesFromDataCenterEvent(msg.getId());
        List<IdentityZoneVO> izvos = Q.New(IdentityZoneVO.class)
                .eq(IdentityZoneVO_.dataCenterUuid, msg.getUuid()).list();
        // With no zones, or no instances in them, the event is published at once with no uuids and
        // no error.
        if (izvos.size() == 0) {
            bus.publish(evt);
            return;
        }

        List<EcsInstanceVO> ecsvos = new ArrayList<>();
        for (IdentityZoneVO iz : izvos) {
            List<EcsInstanceVO> tmp = Q.New(EcsInstanceVO.class)
                    .eq(EcsInstanceVO_.identityZoneUuid, iz.getUuid())
                    .list();
            if (tmp.size() > 0) {
                ecsvos.addAll(tmp);
            }
        }

        if (ecsvos.isEmpty()) {
            bus.publish(evt);
            return;
        }

        final ErrorCodeList errList = new ErrorCodeList();
        // While.all starts the deletion for every collected instance. The done callback runs once
        // all are done and publishes the event with the uuids of all collected instances.
        new While<>(ecsvos).all((item, whileCompletion) ->
                deleteEcsInstanceRemote(msg, evt, (EcsInstanceVO) item, whileCompletion)
        ).run(new NoErrorCompletion(msg) {
            @Override
            public void done() {
                if (!errList.getCauses().isEmpty()) {
                    evt.setError(errList.getCauses().get(0));
                    bus.publish(evt);
                } else {
                    // The uuids come from the list collected before any deletion started.
                    List<String> uuids = new ArrayList<>();
                    for (EcsInstanceVO vo : ecsvos) {
                        uuids.add(vo.getUuid());
                    }
                    evt.setUuids(uuids);
                    bus.publish(evt);
                }
            }
        });
    }

    /**
     * Reconciles one data center's local rows with the remote list. "del" holds inventories of
     * local rows with no equal remote entry, and "all" holds an inventory for each remote instance
     * that was written locally. Matching uses CollectionUtils.subtract, which compares elements
     * with equals, and then ecs instance ids.
     */
    final Map<String, List<EcsInstanceInventory>> syncEcsInstance(SyncEcsInstanceReply reply, String dcUuid, String accountUuid) {
        Map<String, List<EcsInstanceInventory>> result = new HashMap<>();
        List<IdentityZoneVO> izvos = Q.New(IdentityZoneVO.class)
                .eq(IdentityZoneVO_.dataCenterUuid, dcUuid).list();
        List<EcsInstanceVO> vos = new ArrayList<>();
        // Gathers the local rows across every zone of the data center; a null result for a zone is
        // skipped.
        for (IdentityZoneVO izo : izvos) {
            List<EcsInstanceVO> list = Q.New(EcsInstanceVO.class)
                    .eq(EcsInstanceVO_.identityZoneUuid, izo.getUuid())
                    .list();
            if (list == null) {
                continue;
            }
            vos.addAll(list);
        }

        List<EcsInstanceInventory> delList = new ArrayList<>();
        List<EcsInstanceInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // subtract keeps the elements of its first argument that have no equal element in the
        // second, counting duplicates. The second call yields the ecs ids that get new rows below.
        CollectionUtils.subtract(vos, reply.getInstances()).forEach(item ->
                delList.add(EcsInstanceInventory.valueOf((EcsInstanceVO) item)));
        CollectionUtils.subtract(reply.getInstances(), vos).forEach(item ->
                addList.add(((EcsInstanceProperty) item).getEcsId()));

        // Each remote instance becomes a fresh VO. The loop skips instances whose vswitch,
        // security group or zone is missing locally, so those are neither written nor returned,
        // while a missing image only leaves the image uuid unset.
        for (EcsInstanceProperty property : reply.getInstances()) {
            EcsInstanceVO evo = new EcsInstanceVO();
            evo.setDescription(property.getDescription());
            evo.setName(property.getName());
            evo.setPrivateIpAddress(property.getPrivateIpAddress());
            evo.setPublicIpAddress(property.getPublicIpAddress());
            evo.setEcsInstanceId(property.getEcsId());
            evo.setEcsBandWidth(property.getEcsBandWidth());
            evo.setEcsRootVolumeId(property.getEcsRootVolumeId());
            // The remote status is upper-cased and looked up by constant name, so "Running"
            // becomes "RUNNING". For a name with no constant, Enum.valueOf throws
            // IllegalArgumentException, which propagates out of this method.
            evo.setEcsStatus(EcsStatus.valueOf(property.getEcsStatus().toUpperCase()));
            evo.setCpuCores(property.getCpuCores());
            evo.setMemorySize(property.getMemorySize());
            evo.setEcsRootVolumeCategory(property.getEcsRootVolumeCategory());
            evo.setEcsRootVolumeSize(property.getEcsRootVolumeSize());
            evo.setEcsInstanceType(property.getEcsInstanceType());
            // The root password is not taken from the remote property; synced rows store a fixed
            // mask in its place.
            evo.setEcsInstanceRootPassword("******");
            evo.setChargeType(AliyunChargeType.get(property.getChargeType()));
            evo.setCreateDate(HybridUtilsForAliyun.fmtTime(property.getCreateTime()));
            evo.setExpireDate(HybridUtilsForAliyun.fmtTime(property.getExpireTime()));

            // The vswitch is matched by its remote id within this data center's VPCs, and the
            // first match is used.
            List<EcsVSwitchVO> vsvos = SQL.New("select a from EcsVSwitchVO a," +
                    " EcsVpcVO b where a.ecsVpcUuid = b.uuid and b.dataCenterUuid = :dc and a.vSwitchId = " +
                    ":switchId").param("dc", dcUuid)
                    .param("switchId", property.getEcsVSwitchId()).list();
            if (vsvos.size() == 0) {
                logger.warn(String.format("ecs vswitch id[%s] attached by ecs id [%s] " +
                        "has been deleted from local, skip it", property.getEcsVSwitchId(), property.getEcsId()));
                continue;
            }
            evo.setEcsVSwitchUuid(vsvos.get(0).getUuid());

            // A missing local image only logs a warning; the instance is still written, without an
            // image uuid.
            List<EcsImageVO> ivos = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid,
                    dcUuid).eq(EcsImageVO_.ecsImageId, property.getEcsImageId()).list();
            if (ivos.size() == 0) {
                logger.warn(String.format("ecs image id[%s] attached by ecs id [%s] has been deleted" +
                        " from local, skip it", property.getEcsImageId(), property.getEcsId()));
            } else {
                evo.setEcsImageUuid(ivos.get(0).getUuid());
            }

            List<EcsSecurityGroupVO> sgs = SQL.New("select a from EcsSecurityGroupVO a," +
                    " EcsVpcVO b where a.ecsVpcUuid = b.uuid and b.dataCenterUuid = :dc and a.securityGroupId =" +
                    " :sgId").param("dc", dcUuid)
                    .param("sgId", property.getEcsSecurityGroupId()).list();
            if (sgs.size() == 0) {
                logger.warn(String.format("ecs security id[%s] attached by ecs id [%s]" +
                        " has been deleted from local, skip it", property.getEcsSecurityGroupId(), property.getEcsId()));
                continue;
            }
            evo.setEcsSecurityGroupUuid(sgs.get(0).getUuid());

            // The identity zone is matched by its remote zone id within this data center.
            List<IdentityZoneVO> izones = Q.New(IdentityZoneVO.class)
                    .eq(IdentityZoneVO_.dataCenterUuid, dcUuid)
                    .eq(IdentityZoneVO_.zoneId, property.getiZoneId()).list();
            if (izones.size() == 0) {
                logger.warn(String.format("ecs izone id[%s] attached by ecs id [%s] has been deleted" +
                        " from local, skip it", property.getiZoneId(), property.getEcsId()));
                continue;
            }
            evo.setIdentityZoneUuid(izones.get(0).getUuid());

            // Ids in addList get a new uuid, a new row and an account reference for the calling
            // account. Any other id reuses the uuid of the local row with the same ecs instance
            // id, so updateAndRefresh overwrites that row with the remote fields.
            if (!addList.contains(property.getEcsId())) {
                for (EcsInstanceVO vo : vos) {
                    if (vo.getEcsInstanceId().equals(property.getEcsId())) {
                        evo.setUuid(vo.getUuid());
                        dbf.updateAndRefresh(evo);
                        break;
                    }
                }
            } else {
                evo.setUuid(Platform.getUuid());
                dbf.persistAndRefresh(evo);
                acmgr.createAccountResourceRef(accountUuid, evo.getUuid(), EcsInstanceVO.class);
            }

            // The inventory is built from the VO after it is written, so it carries the assigned
            // uuid.
            allList.add(EcsInstanceInventory.valueOf(evo));
        }

        // These are the two keys that handle(SyncEcsInstanceInnerMsg) reads.
        result.put("del", delList);
        result.put("all", allList);
        return result;
    }

    /**
     * Relays the request to the inner sync handler through the "ecs.vm" service, chosen by data
     * center uuid, and publishes its result; total is set to 0 on every event, success or not.
     */
    private void handle(final APISyncEcsInstanceFromRemoteMsg msg) {
        APISyncEcsInstanceFromRemoteEvent evt = new APISyncEcsInstanceFromRemoteEvent(msg.getId());
        SyncEcsInstanceInnerMsg seimsg = new SyncEcsInstanceInnerMsg();
        seimsg.setSession(msg.getSession());
        seimsg.setDataCenterUuid(msg.getDataCenterUuid());
        seimsg.setOnlyZstack(msg.getOnlyZstack());
        bus.makeTargetServiceIdByResourceUuid(seimsg, "ecs.vm", msg.getDataCenterUuid());
        bus.send(seimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                evt.setTotal(0L);
                if (reply.isSuccess()) {
                    SyncEcsInstanceInnerReply ser = (SyncEcsInstanceInnerReply) reply;
                    evt.setInventories(ser.getInventories());
                } else {
                    evt.setError(reply.getError());
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * Removes the instance through the cascades alone: cleanup, then delete, and after success a
     * full cleanup whose result is ignored. Unlike handle(APIDeleteEcsInstanceMsg), no
     * force-delete step runs first.
     */
    private void handle(final APIDeleteEcsInstanceLocalMsg msg) {
        final APIDeleteEcsInstanceLocalEvent evt = new APIDeleteEcsInstanceLocalEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-instance-local-%s", msg.getUuid()));

        final String issuer = EcsInstanceVO.class.getSimpleName();
        // The row is read once, before the chain starts, and that snapshot serves as the context
        // of every cascade in the chain.
        final List<EcsInstanceInventory> ctx = CollectionDSL.list(EcsInstanceInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new Completion(trigger) {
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
                // NopeCompletion discards the outcome, so the event reports DeletionFinished
                // without waiting for this cascade.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, NopeCompletion.getInstance());
                evt.setResult(EcsStatus.DeletionFinished.toString());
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
     * The forceDelete cascade, which stops and deletes the instance at Aliyun and then its row, then
     * the delete cascade, then a full cleanup whose result is ignored.
     */
    private void handle(final APIDeleteEcsInstanceMsg msg) {
        final APIDeleteEcsInstanceEvent evt = new APIDeleteEcsInstanceEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-instance-remote-%s", msg.getUuid()));

        final String issuer = EcsInstanceVO.class.getSimpleName();
        // Same single-row snapshot as in the local delete; it is both root and parent context for
        // the force-delete action below.
        final List<EcsInstanceInventory> ctx = CollectionDSL.list(EcsInstanceInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // AliyunEcsCascadeExtension deletes at Aliyun with the account of the session that a
                // HybridCascadeAction carries.
                HybridCascadeAction action = new HybridCascadeAction();
                action.setSession(msg.getSession());
                // Root and parent issuer are both this instance, so the force-delete cascade
                // starts at the instance itself, with the request's session attached.
                action.setRootIssuer(issuer).setRootIssuerContext(ctx).setParentIssuer(issuer).setParentIssuerContext(ctx)
                        .setActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE);
                casf.asyncCascade(action, new Completion(trigger) {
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
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, NopeCompletion.getInstance());
                evt.setResult(EcsStatus.DeletionFinished.toString());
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
     * Converts the image's actual size from bytes to whole GiB, rejects a size above the maximum
     * and raises one below the minimum up to it.
     */
    private Long getRootVolumeSize(String imageUuid) {
        // Truncating integer division: an image of 10.7 GiB gives 10, and that truncated figure is
        // what gets compared with the limits.
        Long imageSize = dbf.findByUuid(imageUuid, ImageVO.class).getActualSize() / 1024 / 1024 / 1024;
        if (imageSize > EcsInstanceConstant.ECS_ROOT_VOLUME_GB_SIZE_MAX) {
            throw new OperationFailureException(Platform.err(AliyunErrors.IN_VALID_ECS_PARAMETERS,
                    String.format("image size:[%d] exceeds max root volume size:[%d]",
                            imageSize, EcsInstanceConstant.ECS_ROOT_VOLUME_GB_SIZE_MAX)));
        }

        // A size equal to the minimum returns the minimum either way.
        return imageSize > EcsInstanceConstant.ECS_ROOT_VOLUME_GB_SIZE_MIN ?
                imageSize : EcsInstanceConstant.ECS_ROOT_VOLUME_GB_SIZE_MIN;
    }

    /**
     * Copies the CPU count, and the memory in whole GiB, from the instance offering. It throws for
     * a missing offering, for memory under 1 GiB, or for fewer GiB of memory than CPUs.
     */
    private void setCpuAndMem(EcsInstanceInventory inventory, String instanceOfferingUuid) {
        InstanceOfferingVO vo = dbf.findByUuid(instanceOfferingUuid, InstanceOfferingVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.err(AliyunErrors.NO_SUCH_INSTANCE_OFFERING_ID, "no such instance-offering uuid"));
        }

        long cpuNum = vo.getCpuNum();
        // Truncating division: 512 MiB gives 0 and is rejected; 4 GiB with 8 CPUs fails mem <
        // cpuNum; 8 GiB with 2 CPUs passes and stores 2 cores and 8 GiB.
        long mem = vo.getMemorySize() / 1024 / 1024 / 1024;
        if (mem == 0 || mem < cpuNum) {
            throw new OperationFailureException(Platform.err(AliyunErrors.INSTANCE_OFFERING_NOT_SUPPORT_BY_ALIYUN,
                    "mem must \\> 1G, and mem GB must \\>= cpu"));
        }

        inventory.setCpuCores(cpuNum);
        inventory.setMemorySize(mem);
    }

    /**
     * Builds the planned instance from the inner create message, filling in defaults wherever the
     * message leaves a value null.
     */
    private EcsInstanceInventory createEcsInventory(CreateEcsInnerMsg msg) {
        EcsInstanceInventory inventory = new EcsInstanceInventory();
        // A uuid given in the message is kept; otherwise a new one is generated.
        inventory.setUuid(msg.getUuid() == null ? Platform.getUuid() : msg.getUuid());
        inventory.setDescription(msg.getDescription());
        inventory.setEcsSecurityGroupUuid(msg.getEcsSecurityGroupUuid());
        inventory.setEcsVSwitchUuid(msg.getEcsVSwitchUuid());
        inventory.setEcsBandWidth(msg.getEcsBandWidth() == null ? -1L : msg.getEcsBandWidth());
        // Only the "ecs" image type sets the image uuid, and
        // handle(APICreateEcsInstanceFromEcsImageMsg) always sends that type.
        if (msg.getImageType().equals("ecs")) {
            inventory.setEcsImageUuid(msg.getImageUuid());
        }
        inventory.setName(msg.getName());
        inventory.setChargeType(AliyunChargeType.postpaid.toString());
        // The identity zone comes from the vswitch row, not from the message, so the vswitch uuid
        // must name an existing row.
        inventory.setIdentityZoneUuid(dbf.findByUuid(msg.getEcsVSwitchUuid(), EcsVSwitchVO.class).getIdentityZoneUuid());
        inventory.setEcsInstanceRootPassword(msg.getEcsRootPassword());
        // A null volume type falls back to "cloud_efficiency" and a null size to 40; a null
        // bandwidth became -1 above, and the charge type is always postpaid.
        inventory.setEcsRootVolumeCategory(msg.getEcsRootVolumeType() == null ? "cloud_efficiency" : msg.getEcsRootVolumeType());
        inventory.setEcsRootVolumeSize(msg.getEcsRootVolumeGBSize() == null ? 40L : msg.getEcsRootVolumeGBSize().longValue());
        if (msg.getPrivateIpAddress() != null) {
            inventory.setPrivateIpAddress(msg.getPrivateIpAddress());
        }

        return inventory;
    }

    /**
     * Copies the API fields into a CreateEcsInnerMsg and sends it to "ecs.vm", chosen by the image
     * uuid. It then publishes the inner reply's inventory, or its error.
     */
    private void handle(final APICreateEcsInstanceFromEcsImageMsg msg) {
        final APICreateEcsInstanceFromEcsImageEvent evt = new APICreateEcsInstanceFromEcsImageEvent(msg.getId());
        CreateEcsInnerMsg ceimsg = new CreateEcsInnerMsg();
        ceimsg.setSession(msg.getSession());
        // The optional resource uuid becomes the inner message's uuid, which createEcsInventory
        // then keeps as the instance uuid.
        ceimsg.setUuid(msg.getResourceUuid());
        ceimsg.setAllocatePublicIp(msg.getAllocatePublicIp());
        ceimsg.setDescription(msg.getDescription());
        ceimsg.setEcsBandWidth(msg.getEcsBandWidth());
        ceimsg.setEcsConsolePassword(msg.getEcsConsolePassword());
        ceimsg.setImageUuid(msg.getEcsImageUuid());
        ceimsg.setImageType("ecs");
        ceimsg.setEcsRootPassword(msg.getEcsRootPassword());
        ceimsg.setEcsRootVolumeGBSize(msg.getEcsRootVolumeGBSize());
        ceimsg.setEcsRootVolumeType(msg.getEcsRootVolumeType());
        ceimsg.setEcsSecurityGroupUuid(msg.getEcsSecurityGroupUuid());
        ceimsg.setEcsVSwitchUuid(msg.getEcsVSwitchUuid());
        ceimsg.setInstanceOfferingUuid(msg.getInstanceOfferingUuid());
        ceimsg.setName(msg.getName());
        ceimsg.setPrivateIpAddress(msg.getPrivateIpAddress());
        ceimsg.setInstanceType(msg.getInstanceType());
        bus.makeTargetServiceIdByResourceUuid(ceimsg, "ecs.vm", msg.getEcsImageUuid());
        bus.send(ceimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    CreateEcsInnerReply ret = (CreateEcsInnerReply)reply;
                    evt.setInventory(ret.getInventory());
                } else {
                    evt.setError(reply.getError());
                }

                bus.publish(evt);
            }
        });
    }

    @Override
    public String getId() {
        // The same service name that the API handlers use when they send the inner create and sync
        // messages, which handleLocalMessage serves.
        return bus.makeLocalServiceId("ecs.vm");
    }

    private FlowChain createEcsFromEcsImageFlowChain() {
        // A new chain is built from the injected class names on every call, so
        // createEcsFromEcsImageElements must already be set.
        return FlowChainBuilder.newBuilder().setFlowClassNames(createEcsFromEcsImageElements).construct().build();
    }

    public void setCreateEcsFromEcsImageElements(List<String> createEcsFromEcsImageElements) {
        // The list reference is stored as passed, and each later chain build reads it.
        this.createEcsFromEcsImageElements = createEcsFromEcsImageElements;
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // The same twelve API types that handleApiMessage dispatches, so each of them reaches
        // intercept.
        return Arrays.asList(APIDeleteEcsInstanceMsg.class,
                APIDeleteAllEcsInstancesFromDataCenterMsg.class,
                APISyncEcsInstanceFromRemoteMsg.class,
                APIStopEcsInstanceMsg.class,
                APIStartEcsInstanceMsg.class,
                APIRebootEcsInstanceMsg.class,
                APIGetEcsInstanceTypeMsg.class,
                APIUpdateEcsInstanceVncPasswordMsg.class,
                APIGetEcsInstanceVncUrlMsg.class,
                APIDeleteEcsInstanceLocalMsg.class,
                APICreateEcsInstanceFromEcsImageMsg.class,
                APIUpdateEcsInstanceMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Any exception from hyimpl.intercept propagates to the caller; otherwise the message is
        // returned unchanged.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public GlobalApiMessageInterceptor.InterceptorPosition getPosition() {
        // Asks for this interceptor to be placed at the front position among the global
        // interceptors.
        return GlobalApiMessageInterceptor.InterceptorPosition.FRONT;
    }

    /**
     * Deletes one instance as a chain of cleanup cascade, then delete cascade. After success, a
     * full cleanup cascade is started whose result is ignored through NopeCompletion. Either way
     * the While step is done; a failure leaves its error on the event.
     */
    private void deleteEcsInstanceRemote(APIDeleteAllEcsInstancesFromDataCenterMsg msg,
                                         APIDeleteAllEcsInstancesFromDataCenterEvent event,
                                         EcsInstanceVO ecs,
                                         WhileCompletion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-instance-remote-%s", ecs.getUuid()));

        final String issuer = EcsInstanceVO.class.getSimpleName();
        // The row is read once, before the chain starts, and that snapshot serves as the context
        // of each cascade here.
        final List<EcsInstanceInventory> ctx = CollectionDSL.list(EcsInstanceInventory.valueOf(dbf.findByUuid(ecs.getUuid(), EcsInstanceVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new Completion(trigger) {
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
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, NopeCompletion.getInstance());
                // Calling done on both paths means the While.all run always completes and never
                // waits on a failed instance.
                completion.done();
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Each failure sets the shared event's error, replacing any error set by an
                // earlier failed instance.
                event.setError(errCode);
                completion.done();
            }
        }).start();
    }
}
