/*
 * Manages cloud key/secret records stored as HybridAccountVO rows. It dispatches add, delete,
 * attach, detach and update API messages, and each path publishes an event for the caller. Adding
 * persists the row first, then runs a two-step flow chain that asks the "aliyun.sdk" service for
 * the account and user ids and then for the user name. The chain's done handler saves the row and
 * its error handler removes it. Deleting runs as a chain task serialized per key uuid and goes
 * through the cascade facade. As a global API interceptor placed at the front, it passes all five
 * message types through the license checker.
 */
package org.fenlario.aliyun.account;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.notification.N;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyEvent;
import org.fenlario.header.aliyun.account.APIAttachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIDeleteAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIDeleteAliyunKeySecretMsg;
import org.fenlario.header.aliyun.account.APIDetachAliyunKeyEvent;
import org.fenlario.header.aliyun.account.APIDetachAliyunKeyMsg;
import org.fenlario.header.aliyun.account.APIUpdateAliyunKeySecretEvent;
import org.fenlario.header.aliyun.account.APIUpdateAliyunKeySecretMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountManager;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class AliyunAccountManagerImpl extends AbstractService implements HybridAccountManager, GlobalApiMessageInterceptor {

    private static final CLogger logger = Utils.getLogger(AliyunAccountManagerImpl.class);
	@Autowired
	protected CloudBus bus;
	@Autowired
	DatabaseFacade dbf;
	@Autowired
	protected AccountManager acmgr;
    @Autowired
    private HybridLicenseChecker hyimpl;

    @Autowired
    private CascadeFacade casf;

    public AliyunAccountManagerImpl() {
        // Registers this class as a GlobalApiMessageInterceptor extension, so intercept is applied
        // to the classes listed by getMessageClassToIntercept.
        PluginDSL.PluginDefinition def = new PluginDSL.PluginDefinition(AliyunAccountManagerImpl.class);
        def.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

	@Autowired
	protected ThreadFacade thdf;

	@Override
	public void handleMessage(Message msg) {
		// Each branch casts to its type and calls the matching overload. Any other message goes to
		// the bus's unknown-message handling.
		if (msg instanceof APIAddAliyunKeySecretMsg) {
			handle((APIAddAliyunKeySecretMsg) msg);
		} else if (msg instanceof APIDeleteAliyunKeySecretMsg) {
			handle((APIDeleteAliyunKeySecretMsg) msg);
		} else if (msg instanceof APIAttachAliyunKeyMsg) {
			handle((APIAttachAliyunKeyMsg) msg);
		} else if (msg instanceof APIDetachAliyunKeyMsg) {
			handle((APIDetachAliyunKeyMsg) msg);
		} else if (msg instanceof APIUpdateAliyunKeySecretMsg) {
			handle((APIUpdateAliyunKeySecretMsg) msg);
		} else {
			bus.dealWithUnknownMessage(msg);
		}
	}

	private void handle(APIUpdateAliyunKeySecretMsg msg) {
		APIUpdateAliyunKeySecretEvent evt = new APIUpdateAliyunKeySecretEvent(msg.getId());
		final HybridAccountVO vo = dbf.findByUuid(msg.getUuid(), HybridAccountVO.class);
		// Optional.of(msg) is never empty, so map yields empty only when the getter returns null.
		// A null description or name leaves the stored value unchanged.
		Optional.of(msg).map(APIUpdateAliyunKeySecretMsg::getDescription).ifPresent(vo::setDescription);
		Optional.of(msg).map(APIUpdateAliyunKeySecretMsg::getName).ifPresent(vo::setName);

		dbf.updateAndRefresh(vo);
		evt.setInventory(HybridAccountInventory.valueOf(vo));
		bus.publish(evt);
	}

	private void handle(final APIDetachAliyunKeyMsg msg) {
		APIDetachAliyunKeyEvent evt = new APIDetachAliyunKeyEvent(msg.getId());
		final HybridAccountVO vo = dbf.findByUuid(msg.getUuid(), HybridAccountVO.class);
		// current is stored as the string "true" or "false", the same form the attach handler
		// queries for.
		vo.setCurrent("false");
		dbf.updateAndRefresh(vo);
		bus.publish(evt);
	}

	private void handle(final APIAttachAliyunKeyMsg msg) {
		final APIAttachAliyunKeyEvent evt = new APIAttachAliyunKeyEvent(msg.getId());
		final HybridAccountVO vo = dbf.findByUuid(msg.getUuid(), HybridAccountVO.class);

		// Example: key A is current for the session's account and key B is attached. The batch
		// sets A to "false" and B to "true". Attaching A again finds A itself, skips the demotion
		// and rewrites A as "true".
		new SQLBatch() {
			@Override
			protected void scripts() {
				// an account keeps a single current key, so the previous one is demoted
				HybridAccountVO old =  Q.New(HybridAccountVO.class)
					.eq(HybridAccountVO_.accountUuid, msg.getSession().getAccountUuid())
					.eq(HybridAccountVO_.current, "true")
					.find();
				// The uuid check stops the record being attached from being demoted.
				if (old != null && !old.getUuid().equals(msg.getUuid())) {
					N.New().info_("There is a current key for aliyun already existed, update to an other");
					old.setCurrent("false");
					dbf.updateAndRefresh(old);
				}
				vo.setCurrent("true");
				dbf.updateAndRefresh(vo);
			}
		}.execute();

		bus.publish(evt);
	}

    /**
     * Publishes the delete event on every path and calls trigger.next() on every path, including
     * cascade failure. This releases the chain so the next task with the same sync signature can
     * run.
     */
    final void deleteAK(APIDeleteAliyunKeySecretMsg msg, SyncTaskChain trigger) {
        final APIDeleteAliyunKeySecretEvent evt = new APIDeleteAliyunKeySecretEvent(msg.getId());
        HybridAccountVO hvo = dbf.findByUuid(msg.getUuid(), HybridAccountVO.class);

        // A missing row is treated as already deleted: the event is published with no error.
        if (hvo != null) {
            // Cascades "deletion.delete" over a one-element inventory list. On failure the error
            // is set on the event, but the chain still moves on.
            casf.asyncCascade(
                    "deletion.delete",
                    HybridAccountVO.class.getSimpleName(),
                    CollectionDSL.list(HybridAccountInventory.valueOf(hvo)),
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
                    });
        } else {
            bus.publish(evt);
            trigger.next();
        }
    }

    private void handle(final APIDeleteAliyunKeySecretMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                // The signature "uuid-<uuid>" serializes deletes of the same key, while deletes of
                // different keys do not wait on each other.
                return String.format("uuid-%s", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                deleteAK(msg, chain);
            }

            @Override
            public String getName() {
                return String.format("delete-aliyun-ak-%s", msg.getUuid());
            }
        });
    }

	private void handle(final APIAddAliyunKeySecretMsg msg) {
		final APIAddAliyunKeySecretEvent evt = new APIAddAliyunKeySecretEvent(msg.getId());

		final HybridAccountVO hvo = new HybridAccountVO();
		hvo.setName(msg.getName());
		hvo.setDescription(msg.getDescription());
		hvo.setSecret(msg.getSecret());
		hvo.setAkey(msg.getKey());

		// An accountUuid given in the message takes precedence; otherwise the session's account
		// owns the record.
		String accountUuid = msg.getAccountUuid() == null ? msg.getSession().getAccountUuid() : msg.getAccountUuid();
		hvo.setAccountUuid(accountUuid);
		// A caller-supplied resourceUuid becomes the record uuid; otherwise a new uuid is
		// generated.
		if(msg.getResourceUuid() != null) {
			hvo.setUuid(msg.getResourceUuid());
		} else {
			hvo.setUuid(Platform.getUuid());
		}

		if (msg.getCurrent()) {
			hvo.setCurrent("true");
		} else {
			hvo.setCurrent("false");
		}
		hvo.setType(HybridType.aliyun);

		// The row and its account resource reference exist before any remote call. The done
		// handler later updates this row and the error handler removes it.
		dbf.persistAndRefresh(hvo);
		acmgr.createAccountResourceRef(accountUuid, hvo.getUuid(), HybridAccountVO.class);

		FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
		chain.setName("get user info from key/secret");
		// Both steps share the same hvo. GetUserFromAkFlow puts "userid" into the flow data and
		// GetUserInfoFlow reads it, so the order of the two steps matters.
		chain.then(new GetUserFromAkFlow(this, msg, hvo))
			.then(new GetUserInfoFlow(this, msg, hvo))
			.done(new AddAkDoneHandler(this, msg, hvo, evt))
			.error(new AddAkErrorHandler(this, msg, hvo, evt))
			.start();
	}


    @Override
    public boolean start() {
    	populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {

        return true;
    }

    @Override
    public String getId() {
        // The service id is built from "aliyun.account" by the bus.
        return bus.makeLocalServiceId("aliyun.account");
    }

	private void populateExtensions() {
	}

	@Override
	public List<Class> getMessageClassToIntercept() {
		// These five classes match the five branches of handleMessage.
		return Arrays.asList(APIAddAliyunKeySecretMsg.class
			, APIDeleteAliyunKeySecretMsg.class
			, APIAttachAliyunKeyMsg.class
			, APIDetachAliyunKeyMsg.class
			, APIUpdateAliyunKeySecretMsg.class);

	}

	@Override
	public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
		// An exception thrown by the license check propagates out of intercept instead of msg
		// being returned.
		hyimpl.intercept(msg);

		return msg;
	}

	@Override
	public InterceptorPosition getPosition() {
		// FRONT places this interceptor ahead of those at other positions.
		return InterceptorPosition.FRONT;
	}
}
