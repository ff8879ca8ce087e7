/*
 * Routes VPC VPN API messages to a provider-specific VPN service and runs a license check on a
 * fixed set of them. At start it collects every VpcVpnFactory extension into a map keyed by
 * HybridType, and it rejects two factories of the same type. handleMessage sends Aliyun network
 * API messages to the aliyun factory's service, choosing a service bound to a connection when the
 * message names a VPN connection. It passes every other message to the bus as unknown. As a global
 * API interceptor reporting FRONT as its position, it runs HybridLicenseChecker.intercept on the
 * sixteen listed message classes.
 */
package org.fenlario.hybrid.network.vpn;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcUserVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnFactory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnManager;
import org.fenlario.header.hybrid.network.vpn.VpnConnectionMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridType;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcVpnManagerImpl extends AbstractService implements VpcVpnManager, GlobalApiMessageInterceptor,
        ConfigurableObject {
    /**
     * License checker invoked from intercept for each message of a listed class.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    @Autowired
    protected CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Written only by populateExtensions during start and read by getFactory. The synchronized
     * wrapper synchronizes each single get and put on the map.
     */
    private Map<HybridType, VpcVpnFactory> vpnFactories = Collections.synchronizedMap(new HashMap<HybridType, VpcVpnFactory>());

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    {
        // Instance initializer, run after the superclass constructor and before this constructor's
        // body: it declares a GlobalApiMessageInterceptor extension on a plugin definition for
        // this class.
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(VpcVpnManagerImpl.class);

        definition.newExtension()
                .extensionClass(GlobalApiMessageInterceptor.class);
    }

    // Spring @Configurable dependency injection, as woven in by AspectJ
    public VpcVpnManagerImpl() {
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint configurablePoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The annotation check decides which injection path runs. The before-branch fires when it
        // passes, and the two after-returning branches can fire only when it fails.
        if (this != null && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if ((this == null || !((Object) this).getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) && this != null
                && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(initPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public boolean start() {
        // Must complete before any message is handled, because getFactory throws for a type that
        // has no registered factory. A duplicate type surfaces as an exception rather than a false
        // return.
        populateExtensions();
        return true;
    }

    private void populateExtensions() {
        for (VpcVpnFactory f : pluginRgty.getExtensionList(VpcVpnFactory.class)) {
            // Example: if two extensions both report aliyun, the second lookup finds the first and
            // throws, naming both classes. Factories put before the duplicate stay in the map.
            VpcVpnFactory old = vpnFactories.get(f.getType());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate vpnFactories[%s, %s] for type[%s]",
                        f.getClass().getName(), old.getClass().getName(), f.getType()));
            }

            vpnFactories.put(f.getType(), f);
        }
    }

    /**
     * Returns true without clearing vpnFactories.
     */
    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // API messages go through provider routing, and every other message is handed to the bus
        // as unknown.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage)msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    private void handleApiMessage(APIMessage msg) {
        // AliyunNetworkMessage is the only kind recognised, and it maps to HybridType.aliyun. Any
        // other API message goes to the bus as unknown.
        if (msg instanceof AliyunNetworkMessage) {
            handle(msg, HybridType.aliyun);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIMessage msg, HybridType type) {
        // The factory lookup comes first, so a missing factory throws before any database read.
        VpcVpnFactory factory = getFactory(type);
        // A VpnConnectionMessage loads its connection row by uuid and asks the factory for a
        // service bound to that row. Other messages use the factory's default service.
        if (msg instanceof VpnConnectionMessage) {
            VpnConnectionMessage vpn = (VpnConnectionMessage) msg;
            VpcVpnConnectionVO vo = dbf.findByUuid(vpn.getVpnConnectionUuid(), VpcVpnConnectionVO.class);
            factory.getVpnService(vo).handleMessage(msg);
        } else {
            factory.getVpnService().handleMessage(msg);
        }
    }

    /**
     * Throws CloudRuntimeException instead of returning null, so callers use the result directly.
     */
    private VpcVpnFactory getFactory(HybridType type) {
        VpcVpnFactory factory = vpnFactories.get(type);
        if (factory == null) {
            throw new CloudRuntimeException(String.format("No VpcVpnFactory of type[%s] found", type));
        }
        return factory;
    }

    @Override
    public String getId() {
        // The bus builds the service id from the "vpc.vpn" name.
        return bus.makeLocalServiceId("vpc.vpn");
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // The sixteen API message classes this interceptor declares, and intercept applies the
        // license check to each of them.
        return Arrays.asList(
                APICreateVpcUserVpnGatewayRemoteMsg.class,
                APICreateVpcVpnConnectionRemoteMsg.class,
                APIDeleteVpcUserVpnGatewayLocalMsg.class,
                APIDeleteVpcUserVpnGatewayRemoteMsg.class,
                APIDeleteVpcVpnConnectionLocalMsg.class,
                APIDeleteVpcVpnConnectionRemoteMsg.class,
                APIDeleteVpcVpnGatewayLocalMsg.class,
                APIGetVpcVpnConfigurationFromRemoteMsg.class,
                APISyncVpcUserVpnGatewayFromRemoteMsg.class,
                APISyncVpcVpnConnectionFromRemoteMsg.class,
                APISyncVpcVpnGatewayFromRemoteMsg.class,
                APIUpdateVpcVpnConnectionRemoteMsg.class,
                APICreateVpnIkeConfigMsg.class,
                APICreateVpnIpsecConfigMsg.class,
                APIDeleteVpcIkeConfigLocalMsg.class,
                APIDeleteVpcIpSecConfigLocalMsg.class
        );
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Any exception from the license checker propagates to the caller. Otherwise the same
        // message instance is returned.
        hyimpl.intercept(msg);
        return msg;
    }

    @Override
    public InterceptorPosition getPosition() {
        // Reports FRONT as this interceptor's position among global API interceptors.
        return InterceptorPosition.FRONT;
    }

    /**
     * Builds the two constructor-initialization descriptors that the constructor uses for its
     * injection checks. It runs from the static block, so both are set before any instance exists.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VpcVpnManagerImpl.java", VpcVpnManagerImpl.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 27);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.hybrid.network.vpn.VpcVpnManagerImpl", "", "", ""), 27);
    }
}
