/*
 * Turns one region's VPN work into messages for the local "aliyun.sdk" service through one
 * blocking helper, call(). call() stamps the region and account on the message, sends it, waits,
 * and then unwraps the reply or throws. The read methods repack the reply properties into maps or
 * JSON. The create and update methods send the request, then persist the resulting gateway or
 * connection row, and for creates link it to the caller's account. Reads and deletes use the
 * account given at construction, while writes use the API message's session account.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.aliyuncs.exceptions.ClientException;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.CreateVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.DeleteVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.DeleteVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigMsg;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcUserVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnConnectionReply;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayMsg;
import org.fenlario.header.aliyun.network.vpn.SyncVpcVpnGatewayReply;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionMsg;
import org.fenlario.header.aliyun.network.vpn.UpdateVpnConnectionReply;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * The Aliyun side of the VPN jobs of one region. Each call sends its message to the "aliyun.sdk"
 * service and waits for the reply, so the flow step that uses the client stays one synchronous
 * step. A client built with a region only acts for the account of the API message it is given.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunVpcVpnClient {
    @Autowired
    private CloudBus bus;
    @Autowired
    private AccountManager acmgr;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Set only by the three-argument constructor; the getRemote* methods and the deletes pass it
     * to call as is, while the creates and the update use the session's account instead.
     */
    private String accountUuid;
    /**
     * Every message this client sends carries this region.
     */
    private final String regionId;

    // the dependency injection that weaving @Configurable would add
    public AliyunVpcVpnClient(String regionId) {
        // Injection runs before regionId is assigned, so the injected fields are in place by the
        // time the other constructor overrides any of them.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
        this.regionId = regionId;
    }

    /**
     * Sets the account that the sync reads and the deletes use; the dbf given here replaces the
     * injected one for every later call.
     */
    public AliyunVpcVpnClient(String accountUuid, String regionId, DatabaseFacade dbf) {
        this(regionId);
        this.accountUuid = accountUuid;
        this.dbf = dbf;
    }

    /**
     * Sends the message to "aliyun.sdk" for this client's region and the given account and waits
     * for the reply. A failed reply throws its error, which fails the calling flow with it.
     */
    private <T extends MessageReply> T call(ProcessAliyunMsg msg, String account) {
        // Region and account are stamped here, overwriting whatever the caller set on the message.
        msg.setRegionId(regionId);
        msg.setAccountUuid(account);
        // Routed to the local "aliyun.sdk" service rather than by a resource uuid.
        bus.makeLocalServiceId(msg, "aliyun.sdk");
        // The future carries the reply from the bus callback back to this thread; join() below
        // blocks the caller until the callback completes it, which is what keeps each public
        // method synchronous.
        CompletableFuture<MessageReply> future = new CompletableFuture<>();
        bus.send(msg, new CloudBusCallBack() {
            @Override
            public void run(MessageReply reply) {
                future.complete(reply);
            }
        });
        MessageReply reply = future.join();
        if (!reply.isSuccess()) {
            throw new OperationFailureException(reply.getError());
        }
        // T is inferred from the variable the caller assigns to, for example
        // SyncVpcVpnGatewayReply in getRemoteVpcVpnGateways.
        return reply.castReply();
    }

    /**
     * The VPN gateways of the region, all of them, under "changeGatewayProperties".
     */
    public Map<String, Object> getRemoteVpcVpnGateways() {
        SyncVpcVpnGatewayReply reply = call(new SyncVpcVpnGatewayMsg(), accountUuid);
        Map<String, Object> map = new HashMap<>();
        // The properties list goes out under this fixed key; getRemoteVpnConnections and
        // getRemoteUserVpnGateways do the same with keys of their own.
        map.put("changeGatewayProperties", reply.getProperties());
        return map;
    }

    /**
     * The VPN connections of the region under "connectionProperties".
     */
    public Map<String, Object> getRemoteVpnConnections() {
        SyncVpcVpnConnectionReply reply = call(new SyncVpcVpnConnectionMsg(), accountUuid);
        Map<String, Object> map = new HashMap<>();
        map.put("connectionProperties", reply.getProperties());
        return map;
    }

    /**
     * The customer (user) gateways of the region under "changeUserProperties".
     */
    public Map<String, Object> getRemoteUserVpnGateways() {
        SyncVpcUserVpnGatewayReply reply = call(new SyncVpcUserVpnGatewayMsg(), accountUuid);
        Map<String, Object> map = new HashMap<>();
        map.put("changeUserProperties", reply.getProperties());
        return map;
    }

    /**
     * The configuration of one connection for the customer's side, as JSON text: its IKE and IPsec
     * settings, the two gateway addresses and the two subnets.
     */
    public String getRemoteVpnConfig(String connectionId) {
        DownloadConnectionConfigMsg dmsg = new DownloadConnectionConfigMsg();
        dmsg.setConnectionId(connectionId);
        DownloadConnectionConfigReply reply = call(dmsg, accountUuid);
        // LinkedHashMap keeps insertion order, so the JSON lists ikeConf, ipSecConf, then the two
        // addresses, then the two subnets.
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("ikeConf", reply.getIkeConf());
        config.put("ipSecConf", reply.getIpSecConf());
        config.put("localIp", reply.getLocalIp());
        config.put("remoteIp", reply.getRemoteIp());
        config.put("localCidr", reply.getLocalCidr());
        config.put("remoteCidr", reply.getRemoteCidr());
        return JSONObjectUtil.toJsonString(config);
    }

    /**
     * Creates the customer gateway on Aliyun, then keeps it as a user gateway of the message's data
     * center, owned by the caller's account.
     */
    public VpcUserVpnGatewayVO createUserVpnGateway(APICreateVpcUserVpnGatewayRemoteMsg msg) {
        CreateVpcUserVpnGatewayMsg gmsg = new CreateVpcUserVpnGatewayMsg();
        gmsg.setIp(msg.getIp());
        gmsg.setName(msg.getName());
        gmsg.setDescription(msg.getDescription());
        // The gateway is created under the session's account, not this client's accountUuid.
        CreateVpcUserVpnGatewayReply reply = call(gmsg, msg.getSession().getAccountUuid());

        VpcUserVpnGatewayVO vo = new VpcUserVpnGatewayVO();
        // A fresh local uuid; the Aliyun id is kept separately in gatewayId.
        vo.setUuid(Platform.getUuid());
        vo.setGatewayId(reply.getGatewayId());
        vo.setDataCenterUuid(msg.getDataCenterUuid());
        vo.setIp(msg.getIp());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setType(HybridType.aliyun);
        vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, msg.getSession()));
        // The row is saved before createAccountResourceRef, so the ref links the caller's account
        // to a uuid that is already stored.
        vo = dbf.persistAndRefresh(vo);
        // The owner recorded here is the same session account Aliyun created the gateway under.
        acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), vo.getUuid(), VpcUserVpnGatewayVO.class);
        return vo;
    }

    /**
     * Creates the connection on Aliyun between the two gateways with the settings of the two
     * configs, then keeps it, owned by the caller's account.
     */
    public VpcVpnConnectionVO createVpcVpnConnection(APICreateVpcVpnConnectionRemoteMsg msg) {
        CreateVpnConnectionMsg cmsg = new CreateVpnConnectionMsg();
        cmsg.setActive(msg.isActive());
        cmsg.setName(msg.getName());
        cmsg.setLocalCidr(msg.getLocalCidr());
        cmsg.setRemoteCidr(msg.getRemoteCidr());
        // Aliyun takes the gateways' own ids and the configs' contents, not the local uuids.
        cmsg.setUserGatewayId(dbf.findByUuid(msg.getUserGatewayUuid(), VpcUserVpnGatewayVO.class).getGatewayId());
        cmsg.setVpnGatewayId(dbf.findByUuid(msg.getVpnGatewayUuid(), VpcVpnGatewayVO.class).getGatewayId());
        cmsg.setIkeConfig(VpcVpnIkeConfigStruct.valueOf(dbf.findByUuid(msg.getIkeConfUuid(), VpcVpnIkeConfigVO.class)));
        cmsg.setIpsecConfig(VpcVpnIpSecConfigStruct.valueOf(dbf.findByUuid(msg.getIpsecConfUuid(), VpcVpnIpSecConfigVO.class)));
        // The four lookups above run before this call, so a lookup that throws sends nothing to
        // Aliyun.
        CreateVpnConnectionReply reply = call(cmsg, msg.getSession().getAccountUuid());

        VpcVpnConnectionVO vo = new VpcVpnConnectionVO();
        vo.setUuid(Platform.getUuid());
        vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, msg.getSession()));
        vo.setConnectionId(reply.getConnectionId());
        vo.setName(msg.getName());
        // The row keeps the message's CIDRs as its subnets, and the local uuids of the gateways
        // and configs rather than their Aliyun ids, with only the connection itself known by
        // Aliyun's connectionId.
        vo.setLocalSubnet(msg.getLocalCidr());
        vo.setRemoteSubnet(msg.getRemoteCidr());
        vo.setType(HybridType.aliyun);
        vo.setUserGatewayUuid(msg.getUserGatewayUuid());
        vo.setVpnGatewayUuid(msg.getVpnGatewayUuid());
        vo.setIkeConfigUuid(msg.getIkeConfUuid());
        vo.setIpsecConfigUuid(msg.getIpsecConfUuid());
        vo = dbf.persistAndRefresh(vo);
        acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), vo.getUuid(), VpcVpnConnectionVO.class);
        return vo;
    }

    /**
     * Changes the connection on Aliyun; a config the message names is sent whole. The stored row
     * then takes what Aliyun answers and the configs the message names.
     */
    public void updateVpnConnection(APIUpdateVpcVpnConnectionRemoteMsg msg, VpcVpnConnectionVO vo) {
        UpdateVpnConnectionMsg umsg = new UpdateVpnConnectionMsg();
        // Aliyun knows the connection by the connectionId stored on the row, not by its local
        // uuid.
        umsg.setConnectionId(vo.getConnectionId());
        umsg.setName(msg.getName());
        umsg.setLocalCidr(msg.getLocalCidr());
        umsg.setRemoteCidr(msg.getRemoteCidr());
        // A null active in the message counts as false, so an update that omits it sends active =
        // false.
        umsg.setActive(Boolean.TRUE.equals(msg.getActive()));
        // A config uuid left null is not sent at all, and the row then keeps its current config
        // uuid below.
        if (msg.getIkeConfUuid() != null) {
            umsg.setIkeConfig(VpcVpnIkeConfigStruct.valueOf(dbf.findByUuid(msg.getIkeConfUuid(), VpcVpnIkeConfigVO.class)));
        }
        if (msg.getIpsecConfUuid() != null) {
            umsg.setIpsecConfig(VpcVpnIpSecConfigStruct.valueOf(dbf.findByUuid(msg.getIpsecConfUuid(), VpcVpnIpSecConfigVO.class)));
        }
        UpdateVpnConnectionReply reply = call(umsg, msg.getSession().getAccountUuid());

        // Name, description and subnets are taken from Aliyun's answer rather than from the
        // message, so the row holds what Aliyun reports after the change.
        VpcVpnConnectionProperty property = reply.getProperty();
        vo.setName(property.getName());
        vo.setDescription(property.getDescription());
        vo.setLocalSubnet(property.getLocalSubnet());
        vo.setRemoteSubnet(property.getRemoteSubnet());
        // The row's config uuids change only when the message named them, matching what was sent
        // above.
        if (msg.getIkeConfUuid() != null) {
            vo.setIkeConfigUuid(msg.getIkeConfUuid());
        }
        if (msg.getIpsecConfUuid() != null) {
            vo.setIpsecConfigUuid(msg.getIpsecConfUuid());
        }
        dbf.updateAndRefresh(vo);
    }

    /**
     * Deletes the customer gateway on Aliyun. Aliyun's refusal is thrown as a ClientException with
     * the error's code and details.
     */
    public void deleteRemoteVpcUserGateway(String gatewayId) throws ClientException {
        DeleteVpcUserVpnGatewayMsg dmsg = new DeleteVpcUserVpnGatewayMsg();
        dmsg.setGatewayId(gatewayId);
        callOrThrow(dmsg);
    }

    /**
     * Deletes the connection on Aliyun, with the same error rule as deleteRemoteVpcUserGateway.
     */
    public void deleteVpcVpnConnection(String connectionId) throws ClientException {
        DeleteVpnConnectionMsg dmsg = new DeleteVpnConnectionMsg();
        dmsg.setConnectionId(connectionId);
        callOrThrow(dmsg);
    }

    /**
     * Deletes go out under the accountUuid given at construction, not under any session's account.
     */
    private void callOrThrow(ProcessAliyunMsg msg) throws ClientException {
        try {
            call(msg, accountUuid);
        } catch (OperationFailureException e) {
            ErrorCode err = e.getErrorCode();
            // Only the error's code and details carry over into the ClientException.
            throw new ClientException(err.getCode(), err.getDetails());
        }
    }
}
