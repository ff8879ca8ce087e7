/*
 * Sends hybrid-network API messages from the cloud bus to a network implementation chosen per
 * provider type, and runs a license check ahead of a fixed list of those API messages. At start,
 * factories registered as plugin extensions are collected into a map keyed by the string form of
 * their type. Dispatch then picks a factory from that map: the aliyun one for any
 * AliyunNetworkMessage, or the one named by the type string a HybridNetworkMessage carries. The
 * message goes to that factory's network object. Start must run first, because every dispatch
 * reads the map that start fills.
 */
package org.fenlario.hybrid.network;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVpcFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.hybrid.network.HybridNetworkFactory;
import org.fenlario.header.hybrid.network.HybridNetworkManager;
import org.fenlario.header.hybrid.network.HybridNetworkMessage;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsMsg;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalMsg;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsMsg;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridType;

/**
 * With preConstruction set, the autowired fields below are filled before the constructor body
 * runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridNetworkManagerImpl extends AbstractService implements HybridNetworkManager, GlobalApiMessageInterceptor {
    @Autowired
    protected CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    /**
     * Used only by intercept, to run the license check on intercepted API messages.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    /**
     * Maps the string form of a factory's type to the factory, with one factory per type. It is
     * written only by populateExtensions and read on every dispatch. The synchronized wrapper
     * makes each single get or put atomic.
     */
    private Map<String, HybridNetworkFactory> networkServiceFactories = Collections.synchronizedMap(new HashMap<>());

    public HybridNetworkManagerImpl() {
        // Builds a plugin definition that names this class as an implementation of the
        // GlobalApiMessageInterceptor extension point.
        PluginDSL.PluginDefinition pluginDefinition = new PluginDSL.PluginDefinition(HybridNetworkManagerImpl.class);
        pluginDefinition.newExtension()
                .extensionClass(GlobalApiMessageInterceptor.class);
    }

    @Override
    public boolean start() {
        // A duplicate factory type makes populateExtensions throw, so the exception leaves start
        // instead of start returning false.
        populateExtensions();
        return true;
    }

    @Override
    public boolean stop() {
        // Holds no resources to release, and the factory map is left as it is.
        return true;
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // API messages go to the factory-based routing. Every other message is handed straight
        // back to the bus.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        // This service defines no internal messages, so every non-API message goes to the bus's
        // unknown-message handling.
        bus.dealWithUnknownMessage(msg);
    }

    private void handleApiMessage(APIMessage msg) {

        // The Aliyun check comes first, so a message that is both an AliyunNetworkMessage and a
        // HybridNetworkMessage goes to the aliyun factory and its own getType is ignored.
        if (msg instanceof AliyunNetworkMessage) {
            handle(msg, HybridType.aliyun.toString());
        } else if (msg instanceof HybridNetworkMessage) {
            handle(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The provider type is fixed by the caller rather than read from the message.
     */
    private void handle(APIMessage msg, String type) {
        HybridNetworkFactory factory = getFactory(type);
        // getFactory throws if no factory was registered under this type, so the message never
        // reaches a network object.
        factory.getHybridNetwork().handleMessage(msg);
    }

    private void handle(APIMessage msg) {
        if (msg instanceof HybridNetworkMessage) {
            // The string must equal a factory's getType().toString(). For example, a message whose
            // type equals HybridType.aliyun.toString() reaches the same factory as the Aliyun
            // branch.
            String type = ((HybridNetworkMessage) msg).getType();
            HybridNetworkFactory factory = getFactory(type);
            factory.getHybridNetwork().handleMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @Override
    public String getId() {
        // The id is built by the bus from the fixed name "hybrid.network", so every instance asks
        // for the same service name.
        return bus.makeLocalServiceId("hybrid.network");
    }

    /**
     * Used for every dispatch. A type that is null or not registered gives a null from the map,
     * and that becomes a CloudRuntimeException naming the type.
     */
    private HybridNetworkFactory getFactory(String type) {
        HybridNetworkFactory factory = networkServiceFactories.get(type);
        // Throwing here keeps a missing factory from surfacing later as a NullPointerException on
        // getHybridNetwork.
        if (factory == null) {
            throw new CloudRuntimeException(String.format("No HybridNetworkFactory of type[%s] found", type));
        }
        return factory;
    }

    private void populateExtensions() {
        // Takes every registered HybridNetworkFactory extension. If two share a type, the first is
        // already in the map when the second is checked, so start fails instead of one silently
        // replacing the other.
        for (HybridNetworkFactory f : pluginRgty.getExtensionList(HybridNetworkFactory.class)) {
            HybridNetworkFactory old = networkServiceFactories.get(f.getType().toString());
            if (old != null) {
                // The message names both implementing classes and the shared type.
                throw new CloudRuntimeException(String.format("duplicate networkServiceFactories[%s, %s] for type[%s]",
                        f.getClass().getName(), old.getClass().getName(), f.getType()));
            }
            // The key is the toString of the type, the same form that handle(msg, type) and
            // HybridNetworkMessage.getType are matched against.
            networkServiceFactories.put(f.getType().toString(), f);
        }
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only messages of these exact classes pass through intercept and so get the license
        // check. Other hybrid messages are still routed but not checked here. A new fixed-size
        // list is built on each call.
        return Arrays.asList(
                APISyncEcsSecurityGroupFromRemoteMsg.class,
                APISyncEcsVSwitchFromRemoteMsg.class,
                APISyncEcsVpcFromRemoteMsg.class,
                APIDeleteEcsSecurityGroupInLocalMsg.class,
                APIDeleteEcsVSwitchInLocalMsg.class,
                APIDeleteEcsVpcInLocalMsg.class,
                APISyncAliyunVirtualRouterFromRemoteMsg.class,
                APIDeleteAliyunRouteEntryRemoteMsg.class,
                APISyncAliyunRouteEntryFromRemoteMsg.class,
                APICreateAliyunVpcVirtualRouterEntryRemoteMsg.class,
                APIAddConnectionAccessPointFromRemoteMsg.class,
                APIDeleteConnectionAccessPointLocalMsg.class,
                APIDeleteRouterInterfaceLocalMsg.class,
                APIUpdateRouteInterfaceRemoteMsg.class,
                APICreateRouterInterfacePairRemoteMsg.class,
                APIDeleteVirtualBorderRouterLocalMsg.class,
                APISyncVirtualBorderRouterFromRemoteMsg.class,
                APIUpdateVirtualBorderRouterRemoteMsg.class,
                APITerminateVirtualBorderRouterRemoteMsg.class,
                APIRecoveryVirtualBorderRouterRemoteMsg.class,
                APIDeleteRouterInterfaceRemoteMsg.class,
                APISyncRouterInterfaceFromRemoteMsg.class,
                APIDeleteVirtualRouterLocalMsg.class,
                APICreateEcsVpcRemoteMsg.class,
                APICreateEcsVSwitchRemoteMsg.class,
                APIDeleteEcsVpcRemoteMsg.class,
                APIDeleteEcsVSwitchRemoteMsg.class,
                APICreateEcsSecurityGroupRemoteMsg.class,
                APIDeleteEcsSecurityGroupRemoteMsg.class,
                APICreateEcsSecurityGroupRuleRemoteMsg.class,
                APIDeleteEcsSecurityGroupRuleRemoteMsg.class,
                APISyncEcsSecurityGroupRuleFromRemoteMsg.class,
                APIGetConnectionAccessPointFromRemoteMsg.class,
                APIDeleteHybridEipFromLocalMsg.class,
                APISyncHybridEipFromRemoteMsg.class,
                APIAttachHybridEipToEcsMsg.class,
                APIDetachHybridEipFromEcsMsg.class,
                APICreateHybridEipMsg.class,
                APISyncConnectionAccessPointFromRemoteMsg.class
        );
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The checker is called for its effect on the message, and the same message object is
        // returned. Any exception the checker throws leaves intercept and stops the message before
        // it is dispatched.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public InterceptorPosition getPosition() {
        // Asks for the FRONT position in the API interceptor chain for the messages listed above.
        return InterceptorPosition.FRONT;
    }
}
