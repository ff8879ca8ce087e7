/*
 * Service with local id built from "ecs.oss" that handles nine OSS bucket API messages,
 * dispatching each to an overloaded handle by type. Add, local delete, attach and detach change
 * OssBucketVO rows directly and publish their event at once. Get-file, get-names, create,
 * delete-bucket and delete-file build messages for the "aliyun.sdk" service, routed by a bucket or
 * data-center uuid, and finish asynchronously through a Completion reply or a FlowChain whose done
 * and error handlers publish the API event. The same nine message classes are also registered for
 * interception at the front position, where each is handed to the hybrid license checker.
 */
package org.fenlario.aliyun.oss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.notification.N;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIAttachOssBucketToEcsDataCenterEvent;
import org.fenlario.header.aliyun.oss.APIAttachOssBucketToEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketFileRemoteEvent;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketFileRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketNameLocalEvent;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketNameLocalMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDetachOssBucketFromEcsDataCenterEvent;
import org.fenlario.header.aliyun.oss.APIDetachOssBucketFromEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteReply;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteReply;
import org.fenlario.header.aliyun.oss.CreateOssBucketMsg;
import org.fenlario.header.aliyun.oss.CreateOssBucketReply;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketMsg;
import org.fenlario.header.aliyun.oss.DeleteRemoteOssStorageMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketInventory;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssBucketVO_;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.license.LicenseManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class EcsOssManagerImpl extends AbstractService implements GlobalApiMessageInterceptor {
    /**
     * Declares this class, through PluginDSL, as an extension of GlobalApiMessageInterceptor,
     * matching the interface it implements.
     */
    public EcsOssManagerImpl() {
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(EcsOssManagerImpl.class);
        definition.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

    private static final CLogger logger = Utils.getLogger(EcsOssManagerImpl.class);
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Used to route and send messages to aliyun.sdk, to reply, to publish API events and to build
     * this service's id.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected AccountManager acmgr;
    @Autowired
    private LicenseManager licMgr;
    /**
     * Checker to which intercept hands every message class listed in getMessageClassToIntercept.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;

    /**
     * The service holds no resources of its own, so start and stop do nothing and report success.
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
     * Branches are tried top to bottom with instanceof, so a message class that extended another
     * listed class would be taken by the earlier branch.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddOssBucketFromRemoteMsg) {
            handle((APIAddOssBucketFromRemoteMsg) msg);
        } else if (msg instanceof APIAttachOssBucketToEcsDataCenterMsg) {
            handle((APIAttachOssBucketToEcsDataCenterMsg) msg);
        } else if (msg instanceof APIDetachOssBucketFromEcsDataCenterMsg) {
            handle((APIDetachOssBucketFromEcsDataCenterMsg) msg);
        } else if (msg instanceof APIDeleteOssBucketNameLocalMsg) {
            handle((APIDeleteOssBucketNameLocalMsg) msg);
        } else if (msg instanceof APIGetOssBucketNameFromRemoteMsg) {
            handle((APIGetOssBucketNameFromRemoteMsg) msg);
        } else if (msg instanceof APICreateOssBucketRemoteMsg) {
            handle((APICreateOssBucketRemoteMsg) msg);
        } else if (msg instanceof APIDeleteOssBucketFileRemoteMsg) {
            handle((APIDeleteOssBucketFileRemoteMsg) msg);
        } else if (msg instanceof APIDeleteOssBucketRemoteMsg) {
            handle((APIDeleteOssBucketRemoteMsg) msg);
        } else if (msg instanceof APIGetOssBucketFileFromRemoteMsg) {
            handle((APIGetOssBucketFileFromRemoteMsg) msg);
        } else {
            // Any message type not listed above is left to the bus's unknown-message handling.
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Looks up the bucket, resolves the region from its data center, asks aliyun.sdk to describe
     * the bucket's files and replies with that file list or with the remote error.
     */
    private void handle(APIGetOssBucketFileFromRemoteMsg msg) {
        APIGetOssBucketFileFromRemoteReply reply = new APIGetOssBucketFileFromRemoteReply();
        DescribeOssFileRemoteMsg obmsg = new DescribeOssFileRemoteMsg();
        obmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The bucket row must exist: vo is dereferenced on the next line with no null check.
        OssBucketVO vo =  dbf.findByUuid(msg.getUuid(), OssBucketVO.class);
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, vo.getDataCenterUuid());
        obmsg.setRegionId(regionId);
        obmsg.setBucketName(vo.getBucketName());
        // Both outcomes reply to the original msg with the same reply object; fail sets the error
        // on it first.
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
        // The target is chosen from a resource uuid; here it is the bucket uuid, while create and
        // get-names route by the data-center uuid.
        bus.makeTargetServiceIdByResourceUuid(obmsg, "aliyun.sdk", msg.getUuid());

        bus.send(obmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rpl) {
                // On failure the remote error is passed through unchanged and the cast below is
                // never reached.
                if (!rpl.isSuccess()) {
                    completion.fail(rpl.getError());
                    return;
                }
                // The cast to DescribeOssFileRemoteReply is done only on a successful reply; the
                // file list must be on the reply before success sends it.
                reply.setVoList(((DescribeOssFileRemoteReply)rpl).getFiles());
                completion.success();
            }
        });
    }

    /**
     * Two-step flow to delete a bucket: first DeleteRemoteOssStorageMsg, then DeleteOssBucketMsg,
     * both sent to aliyun.sdk. Each step calls next only on a successful reply, so a failure in
     * the first step skips the second and goes straight to the error handler. Both steps are
     * NoRollbackFlow, so work done by the first is not undone if the second fails. No database
     * rows are touched here.
     */
    private void handle(APIDeleteOssBucketRemoteMsg msg) {
        // Created before the chain and shared by the done and error handlers, so either outcome
        // publishes one event for this request id.
        final APIDeleteOssBucketRemoteEvent evt = new APIDeleteOssBucketRemoteEvent(msg.getId());
        final FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // Chain name is "delete-oss-bucket-" plus the bucket uuid, e.g. "delete-oss-bucket-abc"
        // for uuid "abc".
        chain.setName(String.format("delete-oss-bucket-%s", msg.getUuid()));
        // Bucket row and region are looked up once, before any step runs, and captured by both
        // steps; the row must exist.
        OssBucketVO vo =  dbf.findByUuid(msg.getUuid(), OssBucketVO.class);
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, vo.getDataCenterUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteRemoteOssStorageMsg dmsg = new DeleteRemoteOssStorageMsg();
                dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                dmsg.setRegionId(regionId);
                dmsg.setBucketName(vo.getBucketName());
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
                bus.send(dmsg, new CloudBusCallBack(trigger) {

                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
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
                DeleteOssBucketMsg dmsg = new DeleteOssBucketMsg();
                dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                dmsg.setRegionId(regionId);
                dmsg.setBucketName(vo.getBucketName());
                // Routed by vo.getUuid(), which equals the msg.getUuid() used by the first step
                // because vo was loaded by that uuid.
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", vo.getUuid());
                bus.send(dmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler((APIDeleteOssBucketRemoteMsg) msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler((APIDeleteOssBucketRemoteMsg) msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Single-step flow that asks aliyun.sdk to delete one object from the bucket and publishes the
     * event with or without the remote error.
     */
    private void handle(APIDeleteOssBucketFileRemoteMsg msg) {
        final APIDeleteOssBucketFileRemoteEvent evt = new APIDeleteOssBucketFileRemoteEvent(msg.getId());
        final FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // Named after the file rather than the bucket, e.g. "delete-oss-bucket-file-a.txt" for
        // file name "a.txt".
        chain.setName(String.format("delete-oss-bucket-file-%s", msg.getFileName()));
        OssBucketVO vo =  dbf.findByUuid(msg.getUuid(), OssBucketVO.class);
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, vo.getDataCenterUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteOssBucketFileMsg dmsg = new DeleteOssBucketFileMsg();
                dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                dmsg.setRegionId(regionId);
                dmsg.setBucketName(vo.getBucketName());
                // The API's file name is used as the OSS object key inside the bucket.
                dmsg.setOssFileKey(msg.getFileName());
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
                bus.send(dmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler((APIDeleteOssBucketFileRemoteMsg) msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler((APIDeleteOssBucketFileRemoteMsg) msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Creates the bucket remotely and, only after a successful reply, records a new OssBucketVO
     * for the data center. The event carries both the remote pojo and the inventory of the new
     * row, or the remote error if creation failed.
     */
    private void handle(APICreateOssBucketRemoteMsg msg) {
        final APICreateOssBucketRemoteEvent evt = new APICreateOssBucketRemoteEvent(msg.getId());
        // Loaded before the flow so the callback can take the data-center uuid from it; the data
        // center must exist, as dvo is dereferenced in the callback.
        DataCenterVO dvo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);
        final FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // Chain name uses the requested bucket name, e.g. "create-oss-bucket-logs" for bucket
        // "logs".
        chain.setName(String.format("create-oss-bucket-%s", msg.getBucketName()));
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateOssBucketMsg cmsg = new CreateOssBucketMsg();
                cmsg.setAccountUuid(msg.getSession().getAccountUuid());
                cmsg.setRegionId(regionId);
                cmsg.setBucketName(msg.getBucketName());
                bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(cmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            CreateOssBucketReply cr = (CreateOssBucketReply) reply;
                            evt.setPojo(cr.getPojo());
                            // The row is written only inside the success branch, so a failed
                            // remote create leaves no local row.
                            OssBucketVO vo = new OssBucketVO();
                            vo.setUuid(Platform.getUuid());
                            vo.setDataCenterUuid(dvo.getUuid());
                            vo.setBucketName(msg.getBucketName());
                            // persistAndRefresh returns the stored entity, which replaces vo so
                            // the inventory shows the database state.
                            vo = dbf.persistAndRefresh(vo);
                            evt.setInventory(OssBucketInventory.valueOf(vo));
                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).done(new FlowDoneHandler((APICreateOssBucketRemoteMsg) msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler((APICreateOssBucketRemoteMsg) msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Asks aliyun.sdk for the account's bucket names and replies with them, narrowing the list by
     * the data center's region name when MimeTypes accepts that name.
     */
    private void handle(APIGetOssBucketNameFromRemoteMsg msg) {
        APIGetOssBucketNameFromRemoteReply reply = new APIGetOssBucketNameFromRemoteReply();
        // Needed only for its region name inside the callback; the data center row must exist.
        DataCenterVO dvo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);
        GetOssBucketNameMsg obmsg = new GetOssBucketNameMsg();
        obmsg.setAccountUuid(msg.getSession().getAccountUuid());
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
        bus.makeTargetServiceIdByResourceUuid(obmsg, "aliyun.sdk", msg.getDataCenterUuid());

        bus.send(obmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rpl) {
                // Failure passes the remote error through, skipping the cast and the name
                // filtering below.
                if (!rpl.isSuccess()) {
                    completion.fail(rpl.getError());
                    return;
                }
                // Keeps only the bucket names from the remote properties, in the order returned.
                List<String> ls = ((GetOssBucketNameReply)rpl).getBucketNames().stream().map(OssBucketProperty::getBucketName).collect(Collectors.toList());
                MimeTypes mt = new MimeTypes();
                // When isLegal rejects the region name, the full remote list is returned
                // unchanged.
                if(mt.isLegal(dvo.getRegionName())) {
                    int i = 0;
                    for (String str : ls) {
                        // getAllName is evaluated again for each element; the loop stops at the
                        // first match, leaving i at that match's index.
                        if(mt.getAllName(dvo.getRegionName()).equals(str)) {
                            break;
                        }
                        i++;
                    }
                    // Example with remote names ["a","b"]: a derived name "b" stops i at 1 and
                    // gives ["b"]. A derived name "c" runs i to 2 and gives an empty list.
                    if(i == ls.size()) {
                        ls = new ArrayList<String>();
                    } else {
                        ls = new ArrayList<String>();
                        ls.add(mt.getAllName(dvo.getRegionName()));
                    }
                }

                // reply must be filled before success, since success sends it straight away.
                reply.setNames(ls);
                completion.success();
            }
        });
    }

    /**
     * Removes only the local row by primary key; no message goes to aliyun.sdk, so the remote
     * bucket stays. The event is always published with no error set.
     */
    private void handle(APIDeleteOssBucketNameLocalMsg msg) {
        APIDeleteOssBucketNameLocalEvent evt = new APIDeleteOssBucketNameLocalEvent(msg.getId());
        dbf.removeByPrimaryKey(msg.getUuid(), OssBucketVO.class);
        bus.publish(evt);
    }

    /**
     * Makes this bucket the current one for its data center. Inside one SQLBatch, any other bucket
     * of the same data center marked current is set to "false", then this one is set to "true", so
     * a data center that had one current bucket still has exactly one.
     */
    private void handle(APIAttachOssBucketToEcsDataCenterMsg msg) {
        APIAttachOssBucketToEcsDataCenterEvent evt = new APIAttachOssBucketToEcsDataCenterEvent(msg.getId());
        // The bucket row must exist; its data-center uuid drives the query in the batch.
        OssBucketVO ovo = dbf.findByUuid(msg.getOssBucketUuid(), OssBucketVO.class);
        new SQLBatch() {
            @Override
            protected void scripts() {
                // current is stored as the string "true" or "false", so the match is against the
                // string "true".
                OssBucketVO old = Q.New(OssBucketVO.class)
                        .eq(OssBucketVO_.dataCenterUuid, ovo.getDataCenterUuid())
                        .eq(OssBucketVO_.current, "true")
                        .find();

                // Skipped when the current bucket is already this one, so re-attaching only
                // rewrites its own flag.
                if (old != null && !old.getUuid().equals(ovo.getUuid())){
                    // Emits an info notification naming the bucket being replaced and its data
                    // center.
                    N.New().info_("There is a current ossbucket[%s] for dataCenter[%s] already attached, update to an other."
                            , old.getUuid(), old.getDataCenterUuid());
                    old.setCurrent("false");
                    dbf.updateAndRefresh(old);
                }
                ovo.setCurrent("true");
                dbf.updateAndRefresh(ovo);
            }
        }.execute();
        // ovo had its flag set to "true" in the batch, so the inventory reports it as current.
        evt.setInventory(OssBucketInventory.valueOf(ovo));
        bus.publish(evt);
    }

    /**
     * Clears this bucket's current flag whether or not it was current; no other bucket of the data
     * center is promoted in its place.
     */
    private void handle(APIDetachOssBucketFromEcsDataCenterMsg msg) {
        APIDetachOssBucketFromEcsDataCenterEvent evt = new APIDetachOssBucketFromEcsDataCenterEvent(msg.getId());
        OssBucketVO ovo = dbf.findByUuid(msg.getOssBucketUuid(), OssBucketVO.class);
        ovo.setCurrent("false");
        // The refreshed entity replaces ovo so the event carries the stored state.
        ovo = dbf.updateAndRefresh(ovo);
        evt.setInventory(OssBucketInventory.valueOf(ovo));
        bus.publish(evt);
    }

    /**
     * Records an existing remote bucket locally without contacting aliyun.sdk; the single flow
     * persists a new row with a fresh uuid and puts its inventory on the event.
     */
    private void handle(APIAddOssBucketFromRemoteMsg msg) {
        APIAddOssBucketFromRemoteEvent evt = new APIAddOssBucketFromRemoteEvent(msg.getId());
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        DataCenterVO dvo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);

        final FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // Chain name uses the bucket name, e.g. "add-oss-bucket-logs" for bucket "logs".
        chain.setName(String.format("add-oss-bucket-%s", msg.getBucketName()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                OssBucketVO vo = new OssBucketVO();
                vo.setUuid(Platform.getUuid());
                vo.setDataCenterUuid(msg.getDataCenterUuid());
                vo.setBucketName(msg.getBucketName());
                // The returned entity replaces vo so the inventory reflects the stored row.
                vo = dbf.persistAndRefresh(vo);
                evt.setInventory(OssBucketInventory.valueOf(vo));
                trigger.next();
            }
        }).done(new FlowDoneHandler((APIAddOssBucketFromRemoteMsg) msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler((APIAddOssBucketFromRemoteMsg) msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * The bus builds the local service id from "ecs.oss".
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("ecs.oss");
    }

    /**
     * Lists the same nine classes that handleMessage dispatches; a new message type has to be
     * added to both places.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(APIAddOssBucketFromRemoteMsg.class,
                APIDeleteOssBucketNameLocalMsg.class,
                APIAttachOssBucketToEcsDataCenterMsg.class,
                APIDetachOssBucketFromEcsDataCenterMsg.class,
                APIGetOssBucketNameFromRemoteMsg.class,
                APIDeleteOssBucketRemoteMsg.class,
                APICreateOssBucketRemoteMsg.class,
                APIDeleteOssBucketFileRemoteMsg.class,
                APIGetOssBucketFileFromRemoteMsg.class);
    }

    /**
     * Hands the message to the hybrid license checker and returns the same object; since the
     * checker's result is not used, a rejection can only come from an exception it throws.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        hyimpl.intercept(msg);
        return msg;
    }

    /**
     * Places this interceptor at the front position among global API interceptors.
     */
    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }
}
