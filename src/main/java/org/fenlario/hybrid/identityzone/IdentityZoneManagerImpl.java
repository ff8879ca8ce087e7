/*
 * Service that receives four identity-zone API messages on the bus. The create, query and sync
 * messages are passed to an IdentityZoneFactory looked up by type string. Deletion is run here as
 * a two-step flow chain of cascades. start() must run first to fill the factory map from the
 * plugin registry, because every dispatch reads that map. As a global interceptor placed at the
 * front, the service also runs the hybrid license checker on the same four message classes before
 * they reach it.
 */
package org.fenlario.hybrid.identityzone;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalEvent;
import org.fenlario.header.identityzone.APIDeleteIdentityZoneInLocalMsg;
import org.fenlario.header.identityzone.APIGetIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.APISyncIdentityFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneFactory;
import org.fenlario.header.identityzone.IdentityZoneInventory;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;

/**
 * The "identityzone" service. Routes identity-zone API messages to the factory registered for each
 * type, deletes a zone locally through the deletion cascades, and runs the hybrid license check on
 * these messages ahead of other global interceptors.
 */
public class IdentityZoneManagerImpl extends AbstractService implements GlobalApiMessageInterceptor {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected CascadeFacade casf;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private HybridLicenseChecker hyimpl;

    /**
     * Filled once in start(); keys are the factory type's toString().
     */
    private Map<String, IdentityZoneFactory> identityZoneFactories = new HashMap<>();

    @Override
    public boolean start() {
        // If two factories report the same type, the later put overwrites the earlier one, so the
        // last in extension-list order wins.
        for (IdentityZoneFactory f : pluginRgty.getExtensionList(IdentityZoneFactory.class)) {
            // Keys are enum toString() values, so the type strings carried in messages must equal
            // them exactly for getFactory to find a match.
            identityZoneFactories.put(f.getType().toString(), f);
        }
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddIdentityZoneFromRemoteMsg) {
            handle((APIAddIdentityZoneFromRemoteMsg) msg);
        } else if (msg instanceof APIGetIdentityZoneFromRemoteMsg) {
            // The no-argument getIdentityZone is used because a remote query is tied to a type,
            // not to a stored zone.
            getFactory(((APIGetIdentityZoneFromRemoteMsg) msg).getType()).getIdentityZone().handleMessage(msg);
        } else if (msg instanceof APISyncIdentityFromRemoteMsg) {
            // The stored type picks the factory.
            IdentityZoneVO vo = dbf.findByUuid(((APISyncIdentityFromRemoteMsg) msg).getUuid(), IdentityZoneVO.class);
            getFactory(vo.getType().toString()).getIdentityZone().handleMessage(msg);
        } else if (msg instanceof APIDeleteIdentityZoneInLocalMsg) {
            handle((APIDeleteIdentityZoneInLocalMsg) msg);
        } else {
            // Any other message class is passed back to the bus as unknown.
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Throws CloudRuntimeException for an unregistered type rather than returning null.
     */
    private IdentityZoneFactory getFactory(String type) {
        IdentityZoneFactory factory = identityZoneFactories.get(type);
        if (factory == null) {
            throw new CloudRuntimeException(String.format("No IdentityZoneFactory of type[%s] found", type));
        }
        return factory;
    }

    /**
     * A caller-supplied resource uuid is used as given; otherwise a fresh one is generated.
     */
    private void handle(APIAddIdentityZoneFromRemoteMsg msg) {
        IdentityZoneVO vo = new IdentityZoneVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setDataCenterUuid(msg.getDataCenterUuid());
        vo.setDescription(msg.getDescription());
        // The type is used only to pick the factory. zoneId, zoneName and type are left for
        // createIdentityZone to fill, and since this method publishes nothing, any reply is the
        // factory's job.
        getFactory(msg.getType()).createIdentityZone(vo, msg);
    }

    /**
     * The check cascade runs before the delete cascade; a failure in either skips the rest and is
     * published as DELETE_RESOURCE_ERROR. On success the cleanup cascade is started, not waited on.
     */
    private void handle(APIDeleteIdentityZoneInLocalMsg msg) {
        // The event carries the API message id, which ties it to this call. Both outcomes publish
        // this one event.
        final APIDeleteIdentityZoneInLocalEvent evt = new APIDeleteIdentityZoneInLocalEvent(msg.getId());
        final String issuer = IdentityZoneVO.class.getSimpleName();
        // The zone is read once, before the chain starts. All three cascades receive this same
        // single-element snapshot.
        final List<IdentityZoneInventory> ctx = Collections.singletonList(
                IdentityZoneInventory.valueOf(dbf.findByUuid(msg.getUuid(), IdentityZoneVO.class)));

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-identityzone-from-local-%s", msg.getUuid()));
        // Check before delete. A check failure stops the chain before any deletion cascade runs.
        chain.then(cascade("deletion.check", issuer, ctx)).then(cascade("deletion.delete", issuer, ctx));
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The cleanup result goes to a NopeCompletion, so a cleanup failure never changes
                // the event. The event is published right after cleanup starts.
                casf.asyncCascadeFull("deletion.cleanup", issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The chain's error becomes the cause of a DELETE_RESOURCE_ERROR.
                evt.setError(errf.instantiateErrorCode(SysErrors.DELETE_RESOURCE_ERROR, errCode));
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * A step of the delete chain that runs one cascade action over the zone.
     */
    private Flow cascade(String actionCode, String issuer, List ctx) {
        return new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(actionCode, issuer, ctx, new Completion(trigger) {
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
        };
    }

    @Override
    public String getId() {
        // A local service id built from "identityzone", the address these messages are sent to.
        return bus.makeLocalServiceId("identityzone");
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // The same four classes that handleMessage dispatches on. A class added to one list
        // without the other is either unchecked or unhandled.
        return Arrays.asList(APIAddIdentityZoneFromRemoteMsg.class, APIGetIdentityZoneFromRemoteMsg.class,
                APIDeleteIdentityZoneInLocalMsg.class, APISyncIdentityFromRemoteMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The message is returned unchanged, so the only way this interceptor can reject it is by
        // an exception from hyimpl.intercept.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public InterceptorPosition getPosition() {
        // FRONT places the license check ahead of other global interceptors.
        return InterceptorPosition.FRONT;
    }
}
