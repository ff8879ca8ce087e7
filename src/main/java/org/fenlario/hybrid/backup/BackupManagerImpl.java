/*
 * Routes hybrid-cloud backup API messages to a per-cloud BackupFactory, and puts a fixed set of
 * backup API messages through a global interceptor. On start() it fills a synchronized map from
 * every BackupFactory extension in the plugin registry, keyed by the type each factory reports.
 * handleMessage then finds the factory for the message's cloud type and passes the message to that
 * factory's backup service. Messages it does not recognise go to the bus's unknown-message
 * handling. The map must be filled by start() before messages arrive, because until then every
 * lookup in getFactory fails.
 */
package org.fenlario.hybrid.backup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.aliyun.backup.BackupToAliyunMessage;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;
import org.fenlario.header.hybrid.backup.BackupFactory;
import org.fenlario.header.hybrid.backup.BackupManager;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridType;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class BackupManagerImpl extends AbstractService implements BackupManager, GlobalApiMessageInterceptor {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private HybridLicenseChecker hyimpl;

    /**
     * Keyed by each factory's own getType(). The map is created in the instance initializer and
     * filled only by populateExtensions.
     */
    private Map<HybridType, BackupFactory> backupFactories;

    @Override
    public boolean start() {
        // A duplicate factory type throws from here, so start() does not return true in that case.
        populateExtensions();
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
            // No local message types are handled, so every non-API message takes the
            // unknown-message path.
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    private void handleApiMessage(APIMessage msg) {
        // This check comes first, so a message that is a BackupToAliyunMessage always goes to the
        // aliyun factory, whatever other type it also has.
        if (msg instanceof BackupToAliyunMessage) {
            handle(msg, HybridType.aliyun);
        } else if (msg instanceof APIBackupDatabaseToPublicCloudMsg) {
            handle((APIBackupDatabaseToPublicCloudMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIMessage msg, HybridType type) {
        BackupFactory factory = getFactory(type);
        factory.getBackupService().handleMessage(msg);
    }

    private void handle(APIBackupDatabaseToPublicCloudMsg msg) {
        // The cloud type is carried as a string and resolved with enum valueOf. A name that
        // matches no HybridType constant throws IllegalArgumentException, and a null name throws
        // NullPointerException, both before any factory lookup.
        BackupFactory factory = getFactory(HybridType.valueOf(msg.getType()));
        factory.getBackupService().handleMessage(msg);
    }

    private BackupFactory getFactory(HybridType type) {
        BackupFactory factory = backupFactories.get(type);
        if (factory == null) {
            // Reached when no registered factory reported this type, or when a message arrives
            // before start() has filled the map.
            throw new CloudRuntimeException(String.format("No BackupFactory of type[%s] found",type));
        }
        return factory;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("hybrid.backup");
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(APIBackupDatabaseToPublicCloudMsg.class,
                APICreateOssBackupBucketRemoteMsg.class,
                APIGetOssBackupBucketFromRemoteMsg.class,
                APIDeleteBackupFileInPublicMsg.class,
                APIDownloadBackupFileFromPublicCloudMsg.class
        );
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Any ApiMessageInterceptionException from the license checker propagates and stops the
        // call. Otherwise the same message object is passed on.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public GlobalApiMessageInterceptor.InterceptorPosition getPosition() {
        // Requests the front position among the global interceptors.
        return InterceptorPosition.FRONT;
    }

    private void populateExtensions() {
        for (BackupFactory f : pluginRgty.getExtensionList(BackupFactory.class)) {
            // Example: if two extensions both report aliyun, the second one in list order hits
            // this check, and the exception names both classes. start() then fails rather than
            // replacing the first factory.
            BackupFactory old = backupFactories.get(f.getType());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate BackupFactory[%s, %s] for type[%s]", f.getClass().getName(),
                        old.getClass().getName(), f.getType()));
            }
            backupFactories.put(f.getType(), f);
        }
    }

    // declares this service as a global API message interceptor
    {
        // Built here so the map exists before start() calls populateExtensions. The synchronized
        // wrapper serialises each individual get and put.
        backupFactories = Collections.synchronizedMap(new HashMap<HybridType, BackupFactory>());
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(BackupManagerImpl.class);
        definition.newExtension()
                .extensionClass(GlobalApiMessageInterceptor.class);
    }
}
