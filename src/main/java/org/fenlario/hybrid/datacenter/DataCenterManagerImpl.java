/*
 * Routes the four data-center API messages to per-type DataCenterFactory plugins, and also
 * registers itself as a global API interceptor that runs a license check on those messages first.
 * start() fills the factory map from the plugin registry, and every later lookup depends on it:
 * before start any getFactory call throws. Add, get and sync hand the message to the factory
 * chosen by type. Delete instead runs a two-step flow chain, DeleteCheckFlow then DeleteFlow, and
 * ends in DeleteCleanupDoneHandler on success or DeleteErrorHandler on failure. Add and sync are
 * serialized per key by non-blocking striped locks that reject a concurrent caller instead of
 * making it wait.
 */
package org.fenlario.hybrid.datacenter;

import com.google.common.util.concurrent.Striped;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.defer.Deferred;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalEvent;
import org.fenlario.header.datacenter.APIDeleteDataCenterInLocalMsg;
import org.fenlario.header.datacenter.APIGetDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.APISyncDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenterFactory;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterManager;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * One instance is both the service that handles data-center messages and the interceptor that sees
 * them first, at the FRONT position.
 */
public class DataCenterManagerImpl extends AbstractService implements DataCenterManager, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(DataCenterManagerImpl.class);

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
     * Keyed by each factory's getType().toString(). It is written only by populateExtensions and
     * read by getFactory, so lookups must use the same string form: sync converts the stored
     * dcType with toString(), while add and get pass msg.getType() as given.
     */
    private Map<String, DataCenterFactory> dataCenterFactories = Collections.synchronizedMap(new HashMap<String, DataCenterFactory>());

    // per-key locks that keep concurrent add/sync operations on the same data center apart
    private static final Striped<Lock> striped = Striped.lock(127);

    /**
     * The plugin definition declares this class as a GlobalApiMessageInterceptor extension, which
     * is what lets the registry find it and call getMessageClassToIntercept and intercept.
     */
    public DataCenterManagerImpl() {
        PluginDSL.PluginDefinition def = new PluginDSL.PluginDefinition(DataCenterManagerImpl.class);

        def.newExtension()
                .extensionClass(GlobalApiMessageInterceptor.class);
    }

    @Override
    public boolean start() {
        // A duplicate factory type makes this throw CloudRuntimeException, so start fails by
        // exception rather than by returning false.
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        // No resources are held, so stopping releases nothing.
        return true;
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // API messages go to the typed dispatcher; anything else is passed to the bus as unknown.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    private void handleApiMessage(APIMessage msg) {
        // Only these four API message types are handled here; any other API message reaches the
        // bus as unknown.
        if (msg instanceof APIAddDataCenterFromRemoteMsg) {
            handle((APIAddDataCenterFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteDataCenterInLocalMsg) {
            handle((APIDeleteDataCenterInLocalMsg) msg);
        } else if (msg instanceof APIGetDataCenterFromRemoteMsg) {
            handle((APIGetDataCenterFromRemoteMsg) msg);
        } else if (msg instanceof APISyncDataCenterFromRemoteMsg) {
            handle((APISyncDataCenterFromRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @Deferred
    private void handle(APISyncDataCenterFromRemoteMsg msg) {
        // The lock is chosen by data-center uuid from the shared static Striped pool of 127 locks.
        // Two different uuids that hash to the same stripe also block each other, so a sync can be
        // rejected even though no other sync runs on that same uuid.
        Lock lock = striped.get(msg.getUuid());

        // tryLock does not wait: a second sync on a held key fails at once with
        // OperationFailureException.
        if (!lock.tryLock()) {
            throw new OperationFailureException(Platform.operr("DataCenter [%s] is still in sync progress, please wait.", msg.getUuid()));
        }

        // Unlock is registered only after the lock is acquired; registering it earlier would make
        // the rejected path unlock a lock it never held.
        Defer.defer(lock::unlock);

        // The factory comes from the stored record's dcType, not from the message, so the record
        // must already exist.
        DataCenterVO vo = dbf.findByUuid(msg.getUuid(), DataCenterVO.class);

        DataCenterFactory factory = getFactory(vo.getDcType().toString());
        // The lock covers only the time this call takes to return; any work the data center
        // continues later runs outside it.
        factory.getDataCenter().handleMessage(msg);
    }

    private void handle(APIGetDataCenterFromRemoteMsg msg) {
        // Get takes its type from the message and uses no lock, so it can run alongside add or
        // sync.
        DataCenterFactory factory = getFactory(msg.getType());
        factory.getDataCenter().handleMessage(msg);
    }

    private DataCenterFactory getFactory(String type) {
            DataCenterFactory factory = dataCenterFactories.get(type);
            // A null result means no factory is registered under that string, which also covers
            // calls made before start. The caller gets an unchecked CloudRuntimeException.
            if (factory == null) {
                throw new CloudRuntimeException(String.format("No DataCenterFactory of type[%s] found", type));
            }
            return factory;
    }

    /**
     * Delete uses no lock; all outcomes are reported by publishing evt from the done handler or
     * the error handler.
     */
    private void handle(final APIDeleteDataCenterInLocalMsg msg) {
        // The event is built once from the message id and shared, so whichever handler finishes
        // the chain publishes the reply that matches the request.
        final APIDeleteDataCenterInLocalEvent evt = new APIDeleteDataCenterInLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-datacenter-from-local-%s", msg.getUuid()));

        // The issuer string is "DataCenterVO", the simple class name; every cascade call in this
        // chain passes it together with the same single-element context.
        final String issuer = DataCenterVO.class.getSimpleName();
        DataCenterVO vo = dbf.findByUuid(msg.getUuid(), DataCenterVO.class);
        DataCenterInventory dinv = DataCenterInventory.valueOf(vo);
        // The context holds exactly one inventory, built from the stored record that is being
        // deleted.
        final List<DataCenterInventory> ctx = Collections.singletonList(dinv);

        // The order matters: DeleteFlow runs only after the check cascade's completion calls
        // trigger.next(). A failed check jumps straight to the error handler. Both steps are
        // NoRollbackFlow, so a failure undoes nothing.
        chain.then(new DeleteCheckFlow(this, issuer, ctx))
                .then(new DeleteFlow(this, issuer, ctx));

        // The message is passed as the handlers' AsyncBackup. start() launches the chain; the
        // handlers then decide the reply.
        chain.done(new DeleteCleanupDoneHandler(this, msg, new AsyncBackup[0], issuer, ctx, evt))
                .error(new DeleteErrorHandler(this, msg, new AsyncBackup[0], evt)).start();
    }

    @Deferred
    private void handle(APIAddDataCenterFromRemoteMsg msg) {
        // Add is keyed by region id, because the uuid may not be chosen until the next lines. Two
        // adds for the same region at the same time are rejected, and colliding stripes can reject
        // unrelated regions as well.
        Lock lock = striped.get(msg.getRegionId());

        if (!lock.tryLock()) {
            throw new OperationFailureException(Platform.operr("DataCenter [%s] is still in add progress, please wait.", msg.getRegionId()));
        }

        Defer.defer(lock::unlock);

        DataCenterVO vo = new DataCenterVO();
        vo.setRegionId(msg.getRegionId());
        vo.setDescription(msg.getDescription());
        // A caller-supplied resource uuid takes precedence; otherwise a fresh platform uuid is
        // generated.
        if (msg.getResourceUuid() != null) {
            vo.setUuid(msg.getResourceUuid());
        } else {
            vo.setUuid(Platform.getUuid());
        }

        DataCenterFactory factory = getFactory(msg.getType());
        // This method does not save the new record; the factory receives both the unsaved record
        // and the original message.
        factory.createDataCenter(vo, msg);
    }

    @Override
    public String getId() {
        // Builds the bus id this service is addressed by, from the fixed name "datacenter.id".
        return bus.makeLocalServiceId("datacenter.id");
    }

    private void populateExtensions() {
        for (DataCenterFactory f : pluginRgty.getExtensionList(DataCenterFactory.class)) {
            // The duplicate check runs before put. For example, two factories that both report the
            // same type make start throw, and the message names both classes.
            DataCenterFactory old = dataCenterFactories.get(f.getType().toString());
            if (old != null) {
                throw new CloudRuntimeException(
                        String.format("duplicate DataCenterFactory[%s, %s] for type[%s]", f.getClass().getName(),
                                old.getClass().getName(), f.getType()));
            }

            dataCenterFactories.put(f.getType().toString(), f);
        }
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // These are exactly the four types dispatched in handleApiMessage, so each of them passes
        // through intercept before it is handled.
        return Arrays.asList(APIAddDataCenterFromRemoteMsg.class, APIGetDataCenterFromRemoteMsg.class, APIDeleteDataCenterInLocalMsg.class, APISyncDataCenterFromRemoteMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Any exception from the license checker stops the message; otherwise the message passes
        // through unchanged.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }
}
