/*
 * Routes hybrid cloud account messages to per-provider HybridAccountFactory implementations and
 * also screens key-secret API calls before they run. start() fills a map from type string to
 * factory using the plugin registry. handleMessage runs add and update of key secrets through the
 * LogSafeAspect around advice and hands any other HybridAccountMessage to the manager built for
 * the stored account's type. As a front-position global interceptor, it passes the listed key
 * messages to the license checker first. start() must fill the map before messages arrive, or
 * every factory lookup throws.
 */
package org.fenlario.hybrid.account;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.aliyun.account.AliyunAccountManagerImpl;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIAttachHybridKeyMsg;
import org.fenlario.header.hybrid.account.APIDeleteHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyMsg;
import org.fenlario.header.hybrid.account.APIUpdateHybridKeySecretEvent;
import org.fenlario.header.hybrid.account.APIUpdateHybridKeySecretMsg;
import org.fenlario.header.hybrid.account.HybridAccountMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HybridAccountManagerImpl extends AbstractService implements HybridAccountManager, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(HybridAccountManagerImpl.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected AccountManager acmgr;

    @Autowired
    private HybridLicenseChecker hyimpl;

    @Autowired
    private CascadeFacade casf;

    @Autowired
    protected ThreadFacade thdf;

    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Keyed by HybridType.toString(), so type strings taken from messages must use the same
     * spelling to be found.
     */
    private Map<String, HybridAccountFactory> hybridAccountFactories = Collections.synchronizedMap(new HashMap<String, HybridAccountFactory>());

    /**
     * Static join point descriptions for the two handle methods. The static block sets them once,
     * and handle passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs at class load, so both static parts exist before any handle call builds a join
        // point from them.
        ajc$preClinit();
    }

    public HybridAccountManagerImpl() {
        // Builds a plugin definition that names AliyunAccountManagerImpl with an extension of
        // GlobalApiMessageInterceptor.
        new PluginDSL.PluginDefinition(AliyunAccountManagerImpl.class).newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

    @Override
    public void handleMessage(Message msg) {
        // Update and add are tested before the generic HybridAccountMessage branch, so they take
        // the aspect path even if they also implement that interface. Any other message goes to
        // the bus as unknown.
        if (msg instanceof APIUpdateHybridKeySecretMsg) {
            handle((APIUpdateHybridKeySecretMsg) msg);
        } else if( msg instanceof APIAddHybridKeySecretMsg){
            handle((APIAddHybridKeySecretMsg) msg);
        } else if (msg instanceof HybridAccountMessage) {
            passThrough((HybridAccountMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // runs handleAddKeySecret through the LogSafeAspect around advice
    private void handle(APIAddHybridKeySecretMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HybridAccountManagerImpl$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    // runs handleUpdateKeySecret through the LogSafeAspect around advice
    private void handle(APIUpdateHybridKeySecretMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HybridAccountManagerImpl$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    /**
     * Picks the factory by the type string carried in the message and lets that provider's account
     * manager handle the request. It throws CloudRuntimeException when no factory is registered
     * for that string.
     */
    static final void handleAddKeySecret(HybridAccountManagerImpl self, APIAddHybridKeySecretMsg msg, JoinPoint point) {
        HybridAccountFactory factory = self.getFactory(msg.getType());
        factory.getHybridAccount().handleMessage(msg);
    }

    static final void handleUpdateKeySecret(HybridAccountManagerImpl self, APIUpdateHybridKeySecretMsg msg, JoinPoint point) {
        // Built with the request id so the published reply carries that id.
        APIUpdateHybridKeySecretEvent evt = new APIUpdateHybridKeySecretEvent(msg.getId());
        HybridAccountVO vo = self.dbf.findByUuid(msg.getUuid(),HybridAccountVO.class);
        // map yields an empty Optional when the getter returns null, so a null description or name
        // leaves the stored value as it was. For example, name "vpc" with a null description
        // changes only the name.
        Optional.of(msg)
                .map(APIUpdateHybridKeySecretMsg::getDescription)
                .ifPresent(description->vo.setDescription((String) description));
        Optional.of(msg)
                .map(APIUpdateHybridKeySecretMsg::getName)
                .ifPresent(name -> vo.setName((String) name));
        self.dbf.updateAndRefresh(vo);
        // The inventory is built after the update, so the event reports the new name and
        // description.
        evt.setInventory(HybridAccountInventory.valueOf(vo));
        self.bus.publish(evt);
    }

    private void passThrough(HybridAccountMessage msg) {
        // Unlike add, the factory here is chosen by the type of the stored account, and
        // getHybridAccount(vo) gets a manager for that account.
        HybridAccountVO vo = dbf.findByUuid(msg.getHybridAccountUuid(), HybridAccountVO.class);
        HybridAccountFactory factory = getFactory(vo.getType().toString());
        factory.getHybridAccount(vo).handleMessage((Message) msg);
    }

    /**
     * Throws instead of returning null, so callers need no null check. The type must equal a
     * string registered by populateExtensions.
     */
    private HybridAccountFactory getFactory(String type) {
        HybridAccountFactory factory = hybridAccountFactories.get(type);
        if (factory == null) {
            throw new CloudRuntimeException(String.format("No HybridAccountFactory of type[%s] found", type));
        }

        return factory;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("hybrid.account");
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

    private void populateExtensions() {
        // Each factory may claim several types. A type claimed a second time throws and aborts
        // start(), for example two factories that both return aliyun, or one factory that lists it
        // twice.
        for (HybridAccountFactory f : pluginRgty.getExtensionList(HybridAccountFactory.class)) {
            for (HybridType type : f.getType()) {
                HybridAccountFactory old = hybridAccountFactories.get(type.toString());
                if (old != null) {
                    throw new CloudRuntimeException(String.format("duplicate HybridAccountFactory[%s, %s] for type[%s]",
                            f.getClass().getName(), old.getClass().getName(), type.toString()));
                }
                hybridAccountFactories.put(type.toString(), f);
            }
        }
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only these five key message classes are passed to intercept().
        return Arrays.asList(APIAddHybridKeySecretMsg.class,
                APIDeleteHybridKeySecretMsg.class,
                APIAttachHybridKeyMsg.class,
                APIDetachHybridKeyMsg.class,
                APIUpdateHybridKeySecretMsg.class);
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The message is returned unchanged, so a rejection can only come from the license checker
        // throwing.
        hyimpl.intercept(msg);
        return msg;
    }

    // builds the static join point descriptions of the two handle methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("HybridAccountManagerImpl.java", HybridAccountManagerImpl.class);
        // "2" is the private modifier flag from java.lang.reflect.Modifier, matching the private
        // handle methods these parts describe.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.hybrid.account.HybridAccountManagerImpl",
                        "org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg", "msg", "", "void"), 63);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.hybrid.account.HybridAccountManagerImpl",
                        "org.fenlario.header.hybrid.account.APIUpdateHybridKeySecretMsg", "msg", "", "void"), 68);
    }
}
