/*
 * Handles the API messages that add, attach (make current), detach and delete one hybrid
 * access-key record, held in self, and answers each with an event that carries the result or an
 * error. handleMessage sends each message to its handler. Attach and detach both go through
 * updateCurrent, which saves the current flag and, on detach, deletes one by one every local data
 * center whose system tag holds this key, using cascade check, delete and cleanup. Deletion runs
 * as a chain task keyed on the record's uuid, so deletes of the same key run one after another.
 * Spring injects the fields through configureBean in the constructor.
 */
package org.fenlario.aliyun.account;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.aliyun.core.AliyunGlobalConfig;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyEvent;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyMsg;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyEvent;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.tag.TagType;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountManager;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.datacenter.DataCenterSystemTags;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * preConstruction asks for injection before the constructor body runs, and fields are filled by
 * type.
 */
@Configurable(
        preConstruction = true,
        autowire = Autowire.BY_TYPE
)
public class AliyunAccountBase implements HybridAccountManager, ConfigurableObject {
    private static final CLogger logger = Utils.getLogger(AliyunAccountBase.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    protected AccountManager acmgr;
    @Autowired
    CascadeFacade casf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;

    /**
     * The key record that every handler reads and changes; only the one-argument constructor sets
     * it.
     */
    protected HybridAccountVO self;

    public AliyunAccountBase(HybridAccountVO vo) {
        // Delegating to this() runs configureBean first, so the injected fields are ready before
        // self is assigned.
        this();
        self = vo;
    }

    // the dependency injection that weaving @Configurable would add
    public AliyunAccountBase() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch is by the message's concrete type, and any other type goes to
        // dealWithUnknownMessage.
        if (msg instanceof APIDeleteHybridKeySecretMsg) {
            handle((APIDeleteHybridKeySecretMsg) msg);
        } else if (msg instanceof APIAttachHybridKeyMsg) {
            handle((APIAttachHybridKeyMsg) msg);
        } else if (msg instanceof APIDetachHybridKeyMsg) {
            handle((APIDetachHybridKeyMsg) msg);
        } else if (msg instanceof APIAddHybridKeySecretMsg) {
            handle((APIAddHybridKeySecretMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @LogSafe
    private void handle(APIDetachHybridKeyMsg msg) {
        // The event takes the message id so the reply matches the request; it is published on
        // success and on failure, with the error copied on in the failure case.
        APIDetachHybridKeyEvent evt = new APIDetachHybridKeyEvent(msg.getId());
        updateCurrent(false, new Completion(msg){
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    @LogSafe
    private void handle(APIAttachHybridKeyMsg msg) {
        APIAttachHybridKeyEvent evt = new APIAttachHybridKeyEvent(msg.getId());
        // Finds the key already marked current for the session's account and for self's type. The
        // query matches the session account, not the accountUuid stored on the record.
        HybridAccountVO old = Q.New(HybridAccountVO.class)
                .eq(HybridAccountVO_.accountUuid, msg.getSession().getAccountUuid())
                .eq(HybridAccountVO_.type, self.getType())
                .eq(HybridAccountVO_.current, "true")
                .find();
        // With no current key, or when the current key is the message's target, self is just
        // marked current. Example: key A is current and the message names B, so A is detached
        // first, which also deletes A's tagged data centers, and then B is attached.
        if (old == null || old.getUuid().equals(msg.getUuid())){
            updateCurrent(true, new Completion(msg) {
                @Override
                public void success() {
                    bus.publish(evt);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    evt.setError(errorCode);
                    bus.publish(evt);
                }
            });
        } else {
            logger.debug("There is a current key for aliyun already existed, update to an other");
            // If detaching the old key fails, self is never attached, and that error is what gets
            // published.
            updateCurrent(old, false, new Completion(msg) {
                @Override
                public void success() {
                    updateCurrent(true, new Completion(msg) {
                        @Override
                        public void success() {
                            bus.publish(evt);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            evt.setError(errorCode);
                            bus.publish(evt);
                        }
                    });
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    evt.setError(errorCode);
                    bus.publish(evt);
                }
            });
        }
    }

    @LogSafe
    private void handle(APIDeleteHybridKeySecretMsg msg) {
        // Tasks with the same sync signature, here the message uuid, run one at a time.
        // chain.next() in done releases the next queued task.
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return msg.getUuid();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // This completion has no failure path, so the delete event is always published as
                // a success and the chain is always freed.
                NoErrorCompletion completion = new NoErrorCompletion(msg, chain) {
                    @Override
                    public void done() {
                        APIDeleteHybridKeySecretEvent evt = new APIDeleteHybridKeySecretEvent(msg.getId());
                        bus.publish(evt);
                        chain.next();
                    }
                };

                // The flag is compared without regard to case. Only a current key goes through
                // deleteAK, which detaches it and runs the deletion cascade. A key that is not
                // current is just removed.
                if (self.getCurrent().equalsIgnoreCase("true")) {
                    deleteAK(new Completion(completion) {
                        @Override
                        public void success() {
                            // The row is removed only after deleteAK has finished, so the cascade
                            // is built from a record that still exists.
                            dbf.remove(self);
                            completion.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            // the key is removed anyway, so the deletion still completes
                            dbf.remove(self);
                            completion.done();
                        }
                    });
                } else {
                    dbf.remove(self);
                    completion.done();
                }
            }

            @Override
            public String getName() {
                return "delete-hybrid-secret";
            }
        });
    }

    // detaching a key also removes the local data centers tagged with it
    private void updateCurrent(HybridAccountVO vo, boolean attach, Completion completion) {
        // The flag is stored as the string "true" or "false" and saved before any data center
        // cleanup starts. If a later deletion fails, the saved flag is not reverted.
        vo.setCurrent(String.valueOf(attach));
        dbf.updateAndRefresh(vo);

        if (!attach) {
            // The tag text is built by putting this key's akey into the HYBRID_ACCOUNT_KEY
            // template. It is then matched exactly against system tags on DataCenterVO resources.
            String tag = DataCenterSystemTags.HYBRID_ACCOUNT_KEY.instantiateTag(CollectionDSL.map(CollectionDSL.e(DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN, vo.getAkey())));
            List<SystemTagVO> olds = Q.New(SystemTagVO.class)
                    .eq(TagAO_.resourceType, DataCenterVO.class.getSimpleName())
                    .eq(TagAO_.tag, tag)
                    .eq(TagAO_.type, TagType.System).list();

            // Once deleteDataCenters is started it owns the completion, hence the return. With no
            // matching tags, or on attach, the method reports success straight after saving.
            if (olds.size() > 0) {
                deleteDataCenters(olds, 0, completion);

                return;
            }
        }
        completion.success();
    }

    /**
     * Applies the flag change to self, the record this instance wraps.
     */
    private void updateCurrent(boolean attach, Completion completion) {
        updateCurrent(self, attach, completion);
    }

    /**
     * Deletes the tagged data centers in list order, starting each one only after the previous one
     * has succeeded. With three tags, indexes 0, 1 and 2 are deleted, and index 3 reaches the size
     * check and reports success. An empty list succeeds at once. The first failure stops the walk
     * and leaves the later data centers in place.
     */
    private void deleteDataCenters(List<SystemTagVO> olds, int index, Completion completion) {
        if (index >= olds.size()) {
            completion.success();
            return;
        }

        deleteDataCenter(olds.get(index).getResourceUuid(), new Completion(completion) {
            @Override
            public void success() {
                deleteDataCenters(olds, index + 1, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @SuppressWarnings("Duplicates")
    private void deleteDataCenter(String dcUuid, Completion completion) {
        // Runs a deletion check cascade and then a delete cascade. NoRollbackFlow means a failed
        // delete step does not undo anything done by the check step.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-datacenter-from-local-%s", dcUuid));
        String issuer = DataCenterVO.class.getSimpleName();
        // The cascade context is a one-element list built from the loaded DataCenterVO, and the
        // issuer is its simple class name.
        DataCenterVO vo = dbf.findByUuid(dcUuid, DataCenterVO.class);
        DataCenterInventory dinv  = DataCenterInventory.valueOf(vo);
        List<DataCenterInventory> ctx = Collections.singletonList(dinv);
        chain.then(new NoRollbackFlow() {
            String __name__ = "check-before-deleting-datacenter";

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
            String __name__ = "delete-datacenter";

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
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                // Cleanup is started with a NopeCompletion, so its result is ignored and success
                // is reported without waiting for it.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * First detaches self, which also deletes its tagged data centers, and only then runs the
     * delete cascade with the hybrid account as issuer. There is no check step here. A failure in
     * either stage goes to completion.fail.
     */
    private void deleteAK(Completion completion) {
        updateCurrent(false, new Completion(completion) {
            @Override
            public void success() {
                FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
                String issuer = HybridAccountVO.class.getSimpleName();
                // The inventory is taken after the detach, so it reflects the record with current
                // already set to "false".
                List<HybridAccountInventory> ctx = Collections.singletonList(HybridAccountInventory.valueOf(self));

                chain.setName("delete-hybrid-account");

                chain.then(new NoRollbackFlow() {
                    String __name__ = "tell-resource-release";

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
                });

                chain.done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                }).error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                }).start();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @LogSafe
    private void handle(APIAddHybridKeySecretMsg msg) {
        // Builds a new key record from the message. The account uuid falls back to the session's
        // account, and the uuid falls back to a freshly generated one when no resourceUuid is
        // given.
        APIAddHybridKeySecretEvent evt = new APIAddHybridKeySecretEvent(msg.getId());
        HybridAccountVO hvo = new HybridAccountVO();
        hvo.setName(msg.getName());
        hvo.setDescription(msg.getDescription());
        hvo.setSecret(msg.getSecret());
        hvo.setAkey(msg.getKey());
        String accountUuid = msg.getAccountUuid() == null ? msg.getSession().getAccountUuid() : msg.getAccountUuid();
        hvo.setAccountUuid(accountUuid);
        if (msg.getResourceUuid() != null) {
            hvo.setUuid(msg.getResourceUuid());
        } else {
            hvo.setUuid(Platform.getUuid());
        }
        // This path writes the flag directly and does not look for another current key, unlike the
        // attach handler.
        if (msg.getCurrent()) {
            hvo.setCurrent("true");
        } else {
            hvo.setCurrent("false");
        }
        hvo.setType(HybridType.valueOf(msg.getType()));
        // The record is saved before any sync runs. The sync error handler removes it again.
        dbf.persistAndRefresh(hvo);

        if (msg.getSync()) {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            chain.setName("get user info from key/secret");

            // This step only advances. When the config switch is off, the chain runs just this
            // step and goes straight to done.
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    trigger.next();
                }
            });
            // The user-info steps are added only when ALIYUN_AK_USER_INFO is true.
            if ((boolean)AliyunGlobalConfig.ALIYUN_AK_USER_INFO.value(Boolean.class)) {
                chain.then(new AsyncHybridAccountFlow() {
                    @Override
                    public void run() {
                        // For each entry in accounts, saves the type, key and secret, then syncs
                        // users for the record's account. Each sync's done callback calls next()
                        // whatever errors the list holds.
                        accounts.forEach(acc -> {
                            acc.accessKeySave(msg.getType(), msg.getKey(), msg.getSecret());
                            acc.usersSync(hvo.getAccountUuid(), new WhileCompletion() {
                                @Override
                                public void done(ErrorCodeList errorCodeList) {
                                    next();
                                }
                            });
                        });
                    }
                }).then(new NoRollbackFlow() {
                    // This step only advances the chain.
                    String __name__ = "send-SSYNC-message";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        trigger.next();
                    }
                });
            }

            chain.done(new FlowDoneHandler(msg) {
                @Override
                public void handle(Map m) {
                    // Reloads the record so that the event carries its state as saved after the
                    // sync steps.
                    HybridAccountInventory inv = HybridAccountInventory.valueOf(dbf.reload(hvo));
                    evt.setInventory(inv);
                    bus.publish(evt);
                }
            }).error(new FlowErrorHandler(msg) {
                @Override
                public void handle(ErrorCode errCode, Map m) {
                    // Removes the record saved above, so a failed sync leaves no key behind before
                    // the error is published.
                    dbf.remove(hvo);

                    evt.setError(errCode);
                    bus.publish(evt);
                }
            }).start();
        } else {
            // Without sync, the reply is built right away from the record that was just saved.
            evt.setInventory(HybridAccountInventory.valueOf(hvo));
            bus.publish(evt);
        }
    }

}
