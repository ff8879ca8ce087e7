/*
 * Serves VPN gateway, user gateway, connection, IKE and IPsec configuration requests for an Aliyun
 * VPC as a message-bus service. It talks to the cloud through AliyunVpcVpnClient and to the local
 * database through DatabaseFacade, SQL and Q. Messages enter through handleMessage and go by type
 * to a handler; most handlers run their steps in a FlowChain and answer with a reply or a
 * published event from its done or error handler. The sync API handlers forward an inner message
 * to the service for the data center. Its inner handler fetches the remote list and passes it to
 * syncVpnGateway, syncVpnConnectionGateway or syncUserVpnGateway, which reconcile it with local
 * rows. Handlers for one existing connection read the ikeConfigVO, ipSecConfigVO and connectionVO
 * fields, which only the VpcVpnConnectionVO constructor fills.
 */
package org.fenlario.aliyun.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aliyuncs.exceptions.ClientException;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.aliyun.network.AliyunNetworkServiceBase;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIkeConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigEvent;
import org.fenlario.header.hybrid.network.vpn.APICreateVpnIpsecConfigMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIkeConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcIpSecConfigLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcUserVpnGatewayRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalEvent;
import org.fenlario.header.hybrid.network.vpn.APIDeleteVpcVpnGatewayLocalMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteReply;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcUserVpnGatewayFromRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcUserVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnConnectionFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APISyncVpcVpnGatewayFromRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteEvent;
import org.fenlario.header.hybrid.network.vpn.APIUpdateVpcVpnConnectionRemoteMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcUserVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpcVpnGatewayInnerReply;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerMsg;
import org.fenlario.header.hybrid.network.vpn.SyncVpnConnectionInnerReply;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayProperty;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayState;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcUserVpnGatewayVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpn;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnConnectionVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayProperty;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnGatewayVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIkeConfigVO_;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigInventory;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigStruct;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO;
import org.fenlario.header.hybrid.network.vpn.VpcVpnIpSecConfigVO_;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;
import static org.fenlario.utils.CollectionDSL.list;

/**
 * Configured by Spring so the autowired fields below are filled for instances created with new
 * rather than by the container. preConstruction = true asks for injection before the constructor
 * body runs, which the VO constructor depends on because it calls dbf at once.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunVpcVpnBase extends AbstractService implements VpcVpn {
    /**
     * Used only to warn when a connection row is already gone during remote connection deletion.
     */
    private static final CLogger logger = Utils.getLogger(AliyunNetworkServiceBase.class);

    /**
     * Serves three roles: answering inner and get-config requests with reply, publishing events
     * for the API handlers, and routing the inner sync messages to the service for a data center.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Links each row this service creates, by sync or by a create request, to the account uuid of
     * the requesting session.
     */
    @Autowired
    AccountManager acmgr;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    /**
     * Runs the deletion cascade and then the cleanup cascade after each delete handler has removed
     * its own rows.
     */
    @Autowired
    CascadeFacade casf;

    /**
     * Cached rows for the single connection this instance was built for. They are null when the
     * no-argument constructor is used, so the handlers and helpers that read them only work on an
     * instance made with the VpcVpnConnectionVO constructor.
     */
    VpcVpnIkeConfigVO ikeConfigVO;
    VpcVpnIpSecConfigVO ipSecConfigVO;
    VpcVpnConnectionVO connectionVO;

    /**
     * Loads the IKE and IPsec configuration rows that the connection references and keeps them
     * next to the connection itself. this() must run first: it injects dbf, and without it the two
     * lookups below would dereference a null field.
     */
    public AliyunVpcVpnBase(VpcVpnConnectionVO vo) {
        this();
        ikeConfigVO = dbf.findByUuid(vo.getIkeConfigUuid(), VpcVpnIkeConfigVO.class);
        ipSecConfigVO = dbf.findByUuid(vo.getIpsecConfigUuid(), VpcVpnIpSecConfigVO.class);
        connectionVO = vo;
    }

    /**
     * Builds an instance tied to no connection, so the three cached VO fields stay null.
     */
    public AliyunVpcVpnBase() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    /**
     * Splits traffic by kind. Any APIMessage goes to the API dispatcher. Everything else goes to
     * the local dispatcher, including the inner sync messages that this service sends to itself.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Handles the inner messages that the sync API handlers route here; each is answered through
     * bus.reply with its matching reply type. Any other non-API message is handed to the bus as
     * unknown.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncVpcUserVpnGatewayInnerMsg) {
            handle((SyncVpcUserVpnGatewayInnerMsg) msg);
        } else if (msg instanceof SyncVpnConnectionInnerMsg) {
            handle((SyncVpnConnectionInnerMsg) msg);
        } else if (msg instanceof SyncVpcVpnGatewayInnerMsg) {
            handle((SyncVpcVpnGatewayInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Fetches the VPN gateways of the data center's remote region and reconciles them with local
     * rows. The reply carries the inventories of every gateway created or updated. One reply
     * object is filled by the flow and sent by either the done or the error handler, so the sender
     * gets one answer whichever way the chain ends.
     */
    private void handle(final SyncVpcVpnGatewayInnerMsg msg) {
        final SyncVpcVpnGatewayInnerReply sreply = new SyncVpcVpnGatewayInnerReply();


        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-vpc-vpn-gateway-in-dc-%s", msg.getDataCenterUuid()));

        // Region and account uuid are resolved before the chain starts, so the flow closure
        // captures plain strings only.
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        String accountUuid = msg.getSession().getAccountUuid();
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(accountUuid, regionId, dbf);
                // The client returns several lists keyed by name. Only the list under
                // changeGatewayProperties is read, and a missing key yields a null list.
                Map<String, Object> map = client.getRemoteVpcVpnGateways();
                List<VpcVpnGatewayProperty> changeGatewayProperties = (List<VpcVpnGatewayProperty>) map.get("changeGatewayProperties");
                // Only the inventories entry of the sync result becomes the reply payload. The del
                // list of gateway ids known only locally is not used by this handler.
                sreply.setInventories((List<VpcVpnGatewayInventory>) syncVpnGateway(changeGatewayProperties, msg.getDataCenterUuid(), msg.getSession()).get("inventories"));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, sreply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                sreply.setError(errCode);
                bus.reply(msg, sreply);
            }
        }).start();
    }

    /**
     * Follows the gateway sync pattern for VPN connections. syncVpnConnectionGateway also creates,
     * reuses or updates the IKE and IPsec configuration rows that each connection points to.
     */
    private void handle(final SyncVpnConnectionInnerMsg msg) {
        final SyncVpnConnectionInnerReply sreply = new SyncVpnConnectionInnerReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-vpn-connection-in-dc-%s", msg.getDataCenterUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        final String accountUuid = msg.getSession().getAccountUuid();
        final List<VpcVpnConnectionProperty> changeConnectionPropeties = Collections.synchronizedList(list());

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(accountUuid, regionId, dbf);
                // Unlike the gateway fetches, this list is read from the connectionProperties key.
                Map<String, Object> map = client.getRemoteVpnConnections();
                List<VpcVpnConnectionProperty> connectionProperties = (List<VpcVpnConnectionProperty>) map.get("connectionProperties");
                sreply.setInventories((List<VpcVpnConnectionInventory>) syncVpnConnectionGateway(connectionProperties, msg.getDataCenterUuid(), msg.getSession()).get("inventories"));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, sreply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                sreply.setError(errCode);
                bus.reply(msg, sreply);
            }
        }).start();
    }

    /**
     * Follows the same pattern for user gateways. syncUserVpnGateway limits the local side to this
     * data center and the session's account name.
     */
    private void handle(final SyncVpcUserVpnGatewayInnerMsg msg) {
        final SyncVpcUserVpnGatewayInnerReply sreply = new SyncVpcUserVpnGatewayInnerReply();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-user-vpn-gateway-in-dc-%s", msg.getDataCenterUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        String accountUuid = msg.getSession().getAccountUuid();

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(accountUuid, regionId, dbf);
                Map<String, Object> map = client.getRemoteUserVpnGateways();
                List<VpcUserVpnGatewayProperty> changeUserPropeties = (List<VpcUserVpnGatewayProperty>) map.get("changeUserProperties");
                sreply.setInventories((List<VpcUserVpnGatewayInventory>) syncUserVpnGateway(changeUserPropeties, msg.getDataCenterUuid(),msg.getSession()).get("inventories"));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, sreply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                sreply.setError(errCode);
                bus.reply(msg, sreply);
            }
        }).start();
    }

    /**
     * Maps each supported API message type to its overloaded handle method, chosen by the runtime
     * type through the instanceof chain. An unmatched message is passed to
     * bus.dealWithUnknownMessage.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIDeleteVpcIkeConfigLocalMsg) {
            handle((APIDeleteVpcIkeConfigLocalMsg) msg);
        } else if (msg instanceof APIDeleteVpcIpSecConfigLocalMsg) {
            handle((APIDeleteVpcIpSecConfigLocalMsg) msg);
        } else if (msg instanceof APIDeleteVpcUserVpnGatewayRemoteMsg) {
            handle((APIDeleteVpcUserVpnGatewayRemoteMsg) msg);
        } else if (msg instanceof APIDeleteVpcUserVpnGatewayLocalMsg) {
            handle((APIDeleteVpcUserVpnGatewayLocalMsg) msg);
        } else if (msg instanceof APIDeleteVpcVpnConnectionLocalMsg) {
            handle((APIDeleteVpcVpnConnectionLocalMsg) msg);
        } else if (msg instanceof APIDeleteVpcVpnConnectionRemoteMsg) {
            handle((APIDeleteVpcVpnConnectionRemoteMsg) msg);
        } else if (msg instanceof APIDeleteVpcVpnGatewayLocalMsg) {
            handle((APIDeleteVpcVpnGatewayLocalMsg) msg);
        } else if (msg instanceof APICreateVpcUserVpnGatewayRemoteMsg) {
            handle((APICreateVpcUserVpnGatewayRemoteMsg) msg);
        } else if (msg instanceof APICreateVpcVpnConnectionRemoteMsg) {
            handle((APICreateVpcVpnConnectionRemoteMsg) msg);
        } else if (msg instanceof APICreateVpnIpsecConfigMsg) {
            handle((APICreateVpnIpsecConfigMsg) msg);
        } else if (msg instanceof APICreateVpnIkeConfigMsg) {
            handle((APICreateVpnIkeConfigMsg) msg);
        } else if (msg instanceof APIUpdateVpcVpnConnectionRemoteMsg) {
            handle((APIUpdateVpcVpnConnectionRemoteMsg) msg);
        } else if (msg instanceof APISyncVpcUserVpnGatewayFromRemoteMsg) {
            handle((APISyncVpcUserVpnGatewayFromRemoteMsg) msg);
        } else if (msg instanceof APISyncVpcVpnConnectionFromRemoteMsg) {
            handle((APISyncVpcVpnConnectionFromRemoteMsg) msg);
        } else if (msg instanceof APISyncVpcVpnGatewayFromRemoteMsg) {
            handle((APISyncVpcVpnGatewayFromRemoteMsg) msg);
        } else if (msg instanceof APIGetVpcVpnConfigurationFromRemoteMsg) {
            handle((APIGetVpcVpnConfigurationFromRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Returns the remote configuration text for the connection cached in connectionVO, not for
     * msg.getUuid(), which only names the chain. The instance must therefore have been built for
     * that same connection. The region comes from the cached connection's uuid, and the client is
     * opened with the caller's account.
     */
    private void handle(APIGetVpcVpnConfigurationFromRemoteMsg msg) {
        final APIGetVpcVpnConfigurationFromRemoteReply reply = new APIGetVpcVpnConfigurationFromRemoteReply();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("get-remote-vpc-vpn-config-for-connection-%s", msg.getUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromVpnConnectionUuid(dbf, connectionVO.getUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(msg.getSession().getAccountUuid(), regionId, dbf);
                String config = client.getRemoteVpnConfig(connectionVO.getConnectionId());
                reply.setConfig(config);
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();
    }

    /**
     * Reconciles one data center's VPN gateways with the remote list and returns a map. Its "del"
     * entry holds gateway ids present only locally; its "inventories" entry holds the rows created
     * or updated. Local rows are found through their vSwitch and that vSwitch's VPC, so only
     * gateways attached to vSwitches of this data center take part. Rows listed under del are
     * reported, not removed.
     */
    final Map<String, Object> syncVpnGateway(List<VpcVpnGatewayProperty> properties, String dcUuid, SessionInventory session) {
        Map<String, Object> changeMap = new HashMap<>();
        List<VpcVpnGatewayInventory> vpnGatewayInventories = new ArrayList<>();
        List<VpcVpnGatewayVO> vos = SQL.New("select c from EcsVSwitchVO a, EcsVpcVO b, VpcVpnGatewayVO c " +
                "where a.uuid = c.vSwitchUuid " +
                "and a.ecsVpcUuid = b.uuid " +
                "and b.dataCenterUuid = :dc", VpcVpnGatewayVO.class).param("dc", dcUuid)
                .list();
        List<String> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // gateways known only locally are reported as deleted, gateways known only remotely are created
        CollectionUtils.subtract(vos, properties).forEach(o ->
                delList.add(((VpcVpnGatewayVO) o).getGatewayId()));
        // CollectionUtils.subtract keeps the elements of the first collection that have no equal
        // in the second. Whether a local row and a remote property count as the same gateway
        // therefore depends on how their equals methods compare a VO with a property. Example,
        // with equality by gateway id: local A,B and remote B,C give delList [A] and addList [C],
        // and B is updated.
        CollectionUtils.subtract(properties, vos).forEach(o ->
                addList.add(((VpcVpnGatewayProperty) o).getGatewayId()));
        // Every remote property is visited, so new and existing gateways alike get their fields
        // overwritten from the remote values.
        for (VpcVpnGatewayProperty property : properties) {
            VpcVpnGatewayVO vvo = new VpcVpnGatewayVO();
            // An id outside addList is looked up among the local rows by gateway id; the inner
            // loop stops at the first row with the same id.
            if (!addList.contains(property.getGatewayId())) {
                for (VpcVpnGatewayVO vo : vos) {
                    if (vo.getGatewayId().equals(property.getGatewayId())) {
                        vvo = vo;
                        break;
                    }
                }
            } else {
                // A new row gets a fresh uuid and the account name resolved from the session. The
                // account link is added after the insert below.
                vvo.setUuid(Platform.getUuid());
                vvo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, session));
            }
            // A remote gateway without a name gets a generated name built from its gateway id, so
            // this sync does not leave the name null.
            vvo.setName(property.getName() == null ? String.format("sync-by-zstack-%s", property.getGatewayId()) : property.getName());
            // The remote creation time is read as epoch milliseconds, as Timestamp(long) expects.
            // The end time is optional; when the remote gives none, an existing row keeps whatever
            // end date it had.
            vvo.setCreateDate(new Timestamp(property.getCreateTime()));
            if (null != property.getEndTime()) {
                vvo.setEndDate(new Timestamp(property.getEndTime()));
            }
            vvo.setDescription(property.getDescription());
            vvo.setStatus(property.getStatus());
            vvo.setBusinessStatus(property.getBusinessStatus());
            vvo.setGatewayId(property.getGatewayId());
            vvo.setType(HybridType.aliyun);
            vvo.setSpec(property.getSpec());
            // Looks up the local vSwitch whose vSwitch id equals the property's, within this data
            // center; the parameter named gatewayId carries that vSwitch id. When no such vSwitch
            // is stored, the property is skipped. This method saves nothing for it and leaves it
            // out of the returned inventories.
            String vswitchUuid = SQL.New("select a.uuid from EcsVSwitchVO a, EcsVpcVO b where b.dataCenterUuid = :dc " +
                    "and a.ecsVpcUuid = b.uuid and a.vSwitchId = :gatewayId").param("dc", dcUuid)
                    .param("gatewayId", property.getvSwitchId()).find();
            if (vswitchUuid != null) {
                vvo.setvSwitchUuid(vswitchUuid);
            } else {
                continue;
            }
            vvo.setPublicIp(property.getPublicIp());
            vvo.setBusinessStatus(property.getBusinessStatus());
            // The add list decides between insert and update. A new gateway is also linked to the
            // session's account. The refreshed row returned by persist or update is what goes into
            // the inventory.
            if (addList.contains(property.getGatewayId())) {
                vvo = dbf.persistAndRefresh(vvo);
                acmgr.createAccountResourceRef(session.getAccountUuid(), vvo.getUuid(), VpcVpnGatewayVO.class);
            } else {
                vvo = dbf.updateAndRefresh(vvo);
            }
            vpnGatewayInventories.add(VpcVpnGatewayInventory.valueOf(vvo));
        }
        changeMap.put("del", delList);
        changeMap.put("inventories", vpnGatewayInventories);
        return changeMap;
    }

    /**
     * Does no syncing itself. It forwards an inner message addressed by the data center uuid, so
     * the work runs on the service instance chosen for that data center, then turns the inner
     * reply into the API event. Session and data center uuid are copied because the inner handler
     * needs both to find the region and the account.
     */
    private void handle(final APISyncVpcVpnGatewayFromRemoteMsg msg) {
        final APISyncVpcVpnGatewayFromRemoteEvent evt = new APISyncVpcVpnGatewayFromRemoteEvent(msg.getId());
        SyncVpcVpnGatewayInnerMsg svimsg = new SyncVpcVpnGatewayInnerMsg();
        svimsg.setSession(msg.getSession());
        svimsg.setDataCenterUuid(msg.getDataCenterUuid());
        // Uses the same service name that getId builds its local id from.
        bus.makeTargetServiceIdByResourceUuid(svimsg, "aliyun.vpc.vpn", msg.getDataCenterUuid());

        bus.send(svimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // A failed inner reply is published as the event's error, with no inventories set.
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                    bus.publish(evt);
                    return;
                }
                SyncVpcVpnGatewayInnerReply ireply = reply.castReply();
                evt.setInventories(ireply.getInventories());
                bus.publish(evt);
            }
        });
    }

    /**
     * Finds or creates an IPsec configuration for a synced connection. Any existing row of the
     * same account whose struct form equals the remote struct is reused, so connections with
     * identical IPsec settings share one row. Only when none matches is a new row stored, named
     * from the connection id. Rows of other accounts are not considered.
     */
    private VpcVpnIpSecConfigVO addIpSec(VpcVpnIpSecConfigStruct struct, String id, String accountName) {
        List<VpcVpnIpSecConfigVO> olds = Q.New(VpcVpnIpSecConfigVO.class)
                .eq(VpcVpnIpSecConfigVO_.accountName, accountName).list();
        for (VpcVpnIpSecConfigVO old : olds) {
            if (struct.equals(VpcVpnIpSecConfigStruct.valueOf(old))) {
                return old;
            }
        }
        VpcVpnIpSecConfigVO vo = new VpcVpnIpSecConfigVO();
        vo.setName(String.format("sync-by-zstack-%s", id));
        vo.setAccountName(accountName);
        vo.setPfs(struct.getIpsecPfs());
        vo.setEncodeAlgorithm(struct.getIpsecEncAlg());
        vo.setAuthAlgorithm(struct.getIpsecAuthAlg());
        vo.setLifetime(struct.getIpsecLifetime());
        vo.setUuid(Platform.getUuid());
        dbf.persistAndRefresh(vo);
        return vo;
    }

    /**
     * Applies the same find-or-create rule to IKE settings, comparing the remote struct with the
     * struct form of the account's existing rows. A new row copies mode, version, lifetime,
     * algorithms, PFS, local and remote ids and the pre-shared key from the struct.
     */
    private VpcVpnIkeConfigVO addIke(VpcVpnIkeConfigStruct struct, String id, String accountName) {
        List<VpcVpnIkeConfigVO> olds = Q.New(VpcVpnIkeConfigVO.class)
                .eq(VpcVpnIpSecConfigVO_.accountName, accountName).list();

        for (VpcVpnIkeConfigVO old : olds) {
            if (struct.equals(VpcVpnIkeConfigStruct.valueOf(old))) {
                return old;
            }
        }
        VpcVpnIkeConfigVO vo = new VpcVpnIkeConfigVO();
        vo.setName(String.format("sync-by-zstack-%s", id));
        vo.setUuid(Platform.getUuid());
        vo.setAccountName(accountName);
        vo.setPfs(struct.getIkePfs());
        vo.setEncodeAlgorithm(struct.getIkeEncAlg());
        vo.setAuthAlgorithm(struct.getIkeAuthAlg());
        vo.setLifetime(struct.getIkeLifetime());
        vo.setLocalIp(struct.getLocalId());
        vo.setRemoteIp(struct.getRemoteId());
        vo.setMode(struct.getIkeMode());
        vo.setVersion(struct.getIkeVersion());
        vo.setPsk(struct.getPsk());
        vo.setUuid(Platform.getUuid());
        dbf.persistAndRefresh(vo);
        return vo;
    }

    /**
     * Reconciles one data center's VPN connections with the remote list. It returns the same
     * del/inventories map shape as syncVpnGateway, with connection ids in del. Local connections
     * are found through their user gateway's data center. A known connection has its referenced
     * IKE and IPsec rows overwritten with the remote settings. A new connection needs both of its
     * gateways already stored locally.
     */
    final Map<String, Object> syncVpnConnectionGateway(List<VpcVpnConnectionProperty> properties,
                                                       String dcUuid, SessionInventory session) {
        Map<String, Object> changeMap = new HashMap<>();

        List<VpcVpnConnectionInventory> vpnConnectionInventories = new ArrayList<>();
        // Resolved once from the session; scopes the gateway lookups and the configuration reuse
        // for new connections.
        String accountName = HybridUtilsForAliyun.getAccountNameFromSession(dbf, session);

        List<VpcVpnConnectionVO> vos =
                SQL.New("select b from VpcUserVpnGatewayVO a, " +
                        " VpcVpnConnectionVO b " +
                        "where a.uuid = b.userGatewayUuid " +
                        "and a.dataCenterUuid = :dc", VpcVpnConnectionVO.class)
                        .param("dc", dcUuid).list();

        List<String> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // connections known only locally are reported as deleted, connections known only remotely are created
        CollectionUtils.subtract(vos, properties).forEach(o ->
                delList.add(((VpcVpnConnectionVO) o).getConnectionId()));

        CollectionUtils.subtract(properties, vos).forEach(o ->
                addList.add(((VpcVpnConnectionProperty) o).getConnectionId()));

        for (VpcVpnConnectionProperty property : properties) {
            VpcVpnConnectionVO vvo = new VpcVpnConnectionVO();
            // An id outside addList is matched to a local connection by connection id, and the
            // first match ends the inner loop.
            if (!addList.contains(property.getConnectionId())) {
                for (VpcVpnConnectionVO vo : vos) {
                    if (vo.getConnectionId().equals(property.getConnectionId())) {
                        vvo = vo;
                        // Edits the referenced configuration rows in place. Because addIpSec and
                        // addIke let connections share rows, every other connection pointing at
                        // the same row sees the change as well.
                        VpcVpnIpSecConfigVO ipSecConfigVO = dbf.findByUuid(vvo.getIpsecConfigUuid(), VpcVpnIpSecConfigVO.class);
                        ipSecConfigVO.setLifetime(property.getIpsecConfig().getIpsecLifetime());
                        ipSecConfigVO.setAuthAlgorithm(property.getIpsecConfig().getIpsecAuthAlg());
                        ipSecConfigVO.setEncodeAlgorithm(property.getIpsecConfig().getIpsecEncAlg());
                        ipSecConfigVO.setPfs(property.getIpsecConfig().getIpsecPfs());
                        dbf.updateAndRefresh(ipSecConfigVO);

                        VpcVpnIkeConfigVO ikeConfigVO = dbf.findByUuid(vvo.getIkeConfigUuid(), VpcVpnIkeConfigVO.class);
                        ikeConfigVO.setLifetime(property.getIkeConfig().getIkeLifetime());
                        ikeConfigVO.setAuthAlgorithm(property.getIkeConfig().getIkeAuthAlg());
                        ikeConfigVO.setEncodeAlgorithm(property.getIkeConfig().getIkeEncAlg());
                        ikeConfigVO.setPfs(property.getIkeConfig().getIkePfs());
                        ikeConfigVO.setPsk(property.getIkeConfig().getPsk());
                        ikeConfigVO.setMode(property.getIkeConfig().getIkeMode());
                        ikeConfigVO.setVersion(property.getIkeConfig().getIkeVersion());
                        ikeConfigVO.setLocalIp(property.getIkeConfig().getLocalId());
                        ikeConfigVO.setRemoteIp(property.getIkeConfig().getRemoteId());
                        dbf.updateAndRefresh(ikeConfigVO);

                        break;
                    }
                }
            } else {
                // A new connection gets a fresh uuid and the session's account name before its
                // gateways are resolved.
                vvo.setUuid(Platform.getUuid());
                vvo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, session));
                // A new connection is kept only if both its user gateway and its VPN gateway are
                // already stored for this account. Otherwise it is skipped without being saved or
                // reported, so a connection whose gateways have not been synced yet is picked up
                // only by a later run.
                VpcUserVpnGatewayVO userGw = Q.New(VpcUserVpnGatewayVO.class)
                        .eq(VpcUserVpnGatewayVO_.accountName, accountName)
                        .eq(VpcUserVpnGatewayVO_.gatewayId, property.getUserGatewayId())
                        .find();
                if (userGw == null) {
                    continue;
                }
                VpcVpnGatewayVO vpnGw = Q.New(VpcVpnGatewayVO.class)
                        .eq(VpcVpnGatewayVO_.accountName, accountName)
                        .eq(VpcVpnGatewayVO_.gatewayId, property.getVpnGatewayId())
                        .find();
                if (vpnGw == null) {
                    continue;
                }

                vvo.setUserGatewayUuid(userGw.getUuid());
                vvo.setVpnGatewayUuid(vpnGw.getUuid());
                // Reuses or creates the IPsec and IKE rows first so their uuids can be stored on
                // the connection before it is saved.
                VpcVpnIpSecConfigVO ipSecConfigVO = addIpSec(property.getIpsecConfig(), property.getConnectionId(), accountName);
                VpcVpnIkeConfigVO ikeConfigVO = addIke(property.getIkeConfig(), property.getConnectionId(), accountName);
                vvo.setIkeConfigUuid(ikeConfigVO.getUuid());
                vvo.setIpsecConfigUuid(ipSecConfigVO.getUuid());
            }
            // Common fields are copied from the remote for new and existing connections alike. A
            // missing remote name is replaced by a generated one built from the connection id.
            vvo.setName(property.getName() == null ? String.format("sync-by-zstack-%s", property.getConnectionId()) : property.getName());
            vvo.setConnectionId(property.getConnectionId());
            vvo.setCreateDate(new Timestamp(property.getCreateTime()));
            vvo.setDescription(property.getDescription());
            vvo.setType(HybridType.aliyun);
            vvo.setLocalSubnet(property.getLocalSubnet());
            vvo.setRemoteSubnet(property.getRemoteSubnet());

            // Insert or update is chosen by the add list again. Only inserted connections get an
            // account resource reference.
            if (addList.contains(property.getConnectionId())) {
                dbf.persistAndRefresh(vvo);
                acmgr.createAccountResourceRef(session.getAccountUuid(), vvo.getUuid(), VpcVpnConnectionVO.class);
            } else {
                dbf.updateAndRefresh(vvo);
            }
            vpnConnectionInventories.add(VpcVpnConnectionInventory.valueOf(vvo));
        }
        changeMap.put("del", delList);
        changeMap.put("inventories", vpnConnectionInventories);
        return changeMap;
    }

    /**
     * Forwards an inner connection sync to the service for the data center and publishes the
     * returned inventories, or the error of a failed reply.
     */
    private void handle(final APISyncVpcVpnConnectionFromRemoteMsg msg) {
        final APISyncVpcVpnConnectionFromRemoteEvent evt = new APISyncVpcVpnConnectionFromRemoteEvent(msg.getId());
        SyncVpnConnectionInnerMsg scimsg = new SyncVpnConnectionInnerMsg();
        scimsg.setSession(msg.getSession());
        scimsg.setDataCenterUuid(msg.getDataCenterUuid());
        bus.makeTargetServiceIdByResourceUuid(scimsg, "aliyun.vpc.vpn", msg.getDataCenterUuid());

        bus.send(scimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                    bus.publish(evt);
                    return;
                }
                SyncVpnConnectionInnerReply ireply = reply.castReply();
                evt.setInventories(ireply.getInventories());
                bus.publish(evt);
            }
        });

    }

    /**
     * Reconciles user gateways. Unlike VPN gateways, these rows carry their own data center uuid
     * and account name, so the local side is read directly with those two filters. It returns the
     * same del/inventories map, with gateway ids in del.
     */
    final Map<String, Object> syncUserVpnGateway(List<VpcUserVpnGatewayProperty> properties, String dcUuid, SessionInventory session) {
        Map<String, Object> changeMap = new HashMap<>();
        List<VpcUserVpnGatewayInventory> userVpnGatewayInventories = new ArrayList<>();
        // Filtering on the account name keeps other accounts' gateways in the same data center out
        // of both the del list and the update loop.
        List<VpcUserVpnGatewayVO> vos = Q.New(VpcUserVpnGatewayVO.class)
                .eq(VpcUserVpnGatewayVO_.dataCenterUuid, dcUuid)
                .eq(VpcUserVpnGatewayVO_.accountName, HybridUtilsForAliyun.getAccountNameFromSession(dbf, session))
                .list();
        List<String> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // gateways known only locally are reported as deleted, gateways known only remotely are created
        CollectionUtils.subtract(vos, properties).forEach(o ->
                delList.add(((VpcUserVpnGatewayVO) o).getGatewayId()));
        CollectionUtils.subtract(properties, vos).forEach(o ->
                addList.add(((VpcUserVpnGatewayProperty) o).getGatewayId()));
        for (VpcUserVpnGatewayProperty property : properties) {
            VpcUserVpnGatewayVO vvo = new VpcUserVpnGatewayVO();
            if (!addList.contains(property.getGatewayId())) {
                for (VpcUserVpnGatewayVO vo : vos) {
                    if (vo.getGatewayId().equals(property.getGatewayId())) {
                        vvo = vo;
                        break;
                    }
                }
            } else {
                vvo.setUuid(Platform.getUuid());
                vvo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, session));
            }
            // Remote fields overwrite the local ones for both new and existing rows, and a missing
            // name is generated from the gateway id.
            vvo.setName(property.getName() == null ? String.format("sync-by-zstack-%s", property.getGatewayId()) : property.getName());
            vvo.setCreateDate(new Timestamp(property.getCreateTime()));
            vvo.setDescription(property.getDescription());
            vvo.setGatewayId(property.getGatewayId());
            vvo.setType(HybridType.aliyun);
            vvo.setIp(property.getIp());
            // Sets the data center on every row, so a gateway first seen here matches the local
            // query of the next sync for this data center.
            vvo.setDataCenterUuid(dcUuid);
            if (addList.contains(property.getGatewayId())) {
                dbf.persistAndRefresh(vvo);
                acmgr.createAccountResourceRef(session.getAccountUuid(), vvo.getUuid(), VpcUserVpnGatewayVO.class);
            } else {
                dbf.updateAndRefresh(vvo);
            }
            userVpnGatewayInventories.add(VpcUserVpnGatewayInventory.valueOf(vvo));
        }
        changeMap.put("del", delList);
        changeMap.put("inventories", userVpnGatewayInventories);
        return changeMap;
    }

    /**
     * Forwards an inner user gateway sync to the service for the data center and publishes the
     * returned inventories, or the error of a failed reply.
     */
    private void handle(final APISyncVpcUserVpnGatewayFromRemoteMsg msg) {
        final APISyncVpcUserVpnGatewayFromRemoteEvent evt = new APISyncVpcUserVpnGatewayFromRemoteEvent(msg.getId());
        SyncVpcUserVpnGatewayInnerMsg suimsg = new SyncVpcUserVpnGatewayInnerMsg();
        suimsg.setSession(msg.getSession());
        suimsg.setDataCenterUuid(msg.getDataCenterUuid());
        bus.makeTargetServiceIdByResourceUuid(suimsg, "aliyun.vpc.vpn", msg.getDataCenterUuid());

        bus.send(suimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                    bus.publish(evt);
                    return;
                }
                SyncVpcUserVpnGatewayInnerReply ireply = reply.castReply();
                evt.setInventories(ireply.getInventories());
                bus.publish(evt);
            }
        });
    }

    /**
     * Copies the remote IKE struct into the cached ikeConfigVO in memory; nothing is written to
     * the database here.
     */
    private void updateSelfIkeConfigVO(VpcVpnIkeConfigStruct struct) {
        ikeConfigVO.setMode(struct.getIkeMode());
        ikeConfigVO.setVersion(struct.getIkeVersion());
        ikeConfigVO.setLifetime(struct.getIkeLifetime());
        ikeConfigVO.setPsk(struct.getPsk());
        ikeConfigVO.setPfs(struct.getIkePfs());
        ikeConfigVO.setLocalIp(struct.getLocalId());
        ikeConfigVO.setRemoteIp(struct.getRemoteId());
        ikeConfigVO.setEncodeAlgorithm(struct.getIkeEncAlg());
        ikeConfigVO.setAuthAlgorithm(struct.getIkeAuthAlg());
    }

    /**
     * Copies the remote IPsec struct into the cached ipSecConfigVO in memory; nothing is written
     * to the database here.
     */
    private void updateSelfIpSecConfigVO(VpcVpnIpSecConfigStruct struct) {
        ipSecConfigVO.setPfs(struct.getIpsecPfs());
        ipSecConfigVO.setEncodeAlgorithm(struct.getIpsecEncAlg());
        ipSecConfigVO.setAuthAlgorithm(struct.getIpsecAuthAlg());
        ipSecConfigVO.setLifetime(struct.getIpsecLifetime());
    }

    /**
     * Updates the three cached rows from a remote connection property. It sets subnets, name and
     * description on the connection, points the connection's config uuids at the cached config
     * rows, then copies the IKE and IPsec fields. All three cached fields are read, so it needs an
     * instance built with the VpcVpnConnectionVO constructor. Nothing is persisted.
     */
    final void updateSelfConnectionVO(VpcVpnConnectionProperty property) {
        connectionVO.setRemoteSubnet(property.getRemoteSubnet());
        connectionVO.setLocalSubnet(property.getLocalSubnet());
        connectionVO.setName(property.getName());
        connectionVO.setDescription(property.getDescription());
        connectionVO.setIkeConfigUuid(ikeConfigVO.getUuid());
        connectionVO.setIpsecConfigUuid(ipSecConfigVO.getUuid());
        updateSelfIkeConfigVO(property.getIkeConfig());
        updateSelfIpSecConfigVO(property.getIpsecConfig());
    }

    /**
     * Sends a connection change to the remote cloud. The current row is read before the chain
     * starts and passed to the client together with the message, so the client sees the stored
     * values alongside the requested ones. The event carries no inventory on success.
     */
    private void handle(final APIUpdateVpcVpnConnectionRemoteMsg msg) {
        final APIUpdateVpcVpnConnectionRemoteEvent evt = new APIUpdateVpcVpnConnectionRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("update-vpn-connection-%s", msg.getUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromVpnConnectionUuid(dbf, msg.getUuid());
        final VpcVpnConnectionVO old_connection = dbf.findByUuid(msg.getUuid(), VpcVpnConnectionVO.class);
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // This client is built from the region alone, unlike the sync and delete paths,
                // which also pass an account uuid and dbf.
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(regionId);
                client.updateVpnConnection(msg, old_connection);
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Creates a user gateway through the client in the data center's region and publishes the row
     * the client returns as the event's inventory. This handler writes nothing to the database
     * itself.
     */
    private void handle(final APICreateVpcUserVpnGatewayRemoteMsg msg) {
        final APICreateVpcUserVpnGatewayRemoteEvent evt = new APICreateVpcUserVpnGatewayRemoteEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-user-vpn-gateway-in-dc-%s", msg.getDataCenterUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(regionId);
                VpcUserVpnGatewayVO ui = client.createUserVpnGateway(msg);
                evt.setInventory(VpcUserVpnGatewayInventory.valueOf(ui));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Creates a connection between a VPN gateway and a user gateway, in the region looked up from
     * the VPN gateway's uuid. As with user gateways, this handler writes nothing itself and
     * publishes the row the client returns.
     */
    private void handle(final APICreateVpcVpnConnectionRemoteMsg msg) {
        final APICreateVpcVpnConnectionRemoteEvent evt = new APICreateVpcVpnConnectionRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-vpc-vpn-connection-between-vpn-%s-and-user-%s", msg.getVpnGatewayUuid(),
                msg.getUserGatewayUuid()));

        String regionId = HybridUtilsForAliyun.getRegionIdFromVpnGatewayUuid(dbf, msg.getVpnGatewayUuid());

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(regionId);
                VpcVpnConnectionVO info = client.createVpcVpnConnection(msg);
                evt.setInventory(VpcVpnConnectionInventory.valueOf(info));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Creates a local IPsec configuration row or returns an existing one. A row of the same
     * account with equal name, algorithms, lifetime and PFS is reused; description plays no part
     * in the match. Sending the same request twice yields the first row's uuid both times and a
     * single account resource reference.
     */
    private void handle(final APICreateVpnIpsecConfigMsg msg) {
        final APICreateVpnIpsecConfigEvent evt = new APICreateVpnIpsecConfigEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("create-vpn-ipsec-config");

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                VpcVpnIpSecConfigVO vo = new VpcVpnIpSecConfigVO();
                vo.setUuid(Platform.getUuid());
                vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, msg.getSession()));
                vo.setAuthAlgorithm(msg.getAuthAlg());
                vo.setLifetime(msg.getLifetime());
                vo.setName(msg.getName());
                vo.setDescription(msg.getDescription());
                vo.setEncodeAlgorithm(msg.getEncAlg());
                vo.setPfs(msg.getPfs());
                // The lookup runs after the new VO is filled, so its getters feed the match,
                // including the account name derived from the session.
                VpcVpnIpSecConfigVO old = Q.New(VpcVpnIpSecConfigVO.class)
                        .eq(VpcVpnIpSecConfigVO_.accountName, vo.getAccountName())
                        .eq(VpcVpnIpSecConfigVO_.authAlgorithm, vo.getAuthAlgorithm())
                        .eq(VpcVpnIpSecConfigVO_.lifetime, vo.getLifetime())
                        .eq(VpcVpnIpSecConfigVO_.name, vo.getName())
                        .eq(VpcVpnIpSecConfigVO_.encodeAlgorithm, vo.getEncodeAlgorithm())
                        .eq(VpcVpnIpSecConfigVO_.pfs, vo.getPfs()).find();
                // When a match is found, the freshly generated uuid is discarded and no account
                // reference is added.
                if (old != null) {
                    vo = old;
                } else {
                    vo = dbf.persistAndRefresh(vo);

                    acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), vo.getUuid(), VpcVpnIpSecConfigVO.class);
                }
                evt.setInventory(VpcVpnIpSecConfigInventory.valueOf(vo));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Applies the same create-or-reuse rule to IKE configurations. The match covers account, name,
     * algorithms, local and remote ip, PFS, pre-shared key, lifetime, mode and version, but not
     * description.
     */
    private void handle(final APICreateVpnIkeConfigMsg msg) {
        final APICreateVpnIkeConfigEvent evt = new APICreateVpnIkeConfigEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("create-vpn-ike-config");

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                VpcVpnIkeConfigVO vo = new VpcVpnIkeConfigVO();
                vo.setUuid(Platform.getUuid());
                vo.setAuthAlgorithm(msg.getAuthAlg());
                vo.setDescription(msg.getDescription());
                vo.setEncodeAlgorithm(msg.getEncAlg());
                vo.setRemoteIp(msg.getRemoteIp());
                vo.setLocalIp(msg.getLocalIp());
                vo.setName(msg.getName());
                vo.setAccountName(HybridUtilsForAliyun.getAccountNameFromSession(dbf, msg.getSession()));
                vo.setPfs(msg.getPfs());
                vo.setPsk(msg.getPsk());
                vo.setLifetime(msg.getLifetime());
                vo.setVersion(msg.getVersion());
                vo.setMode(msg.getMode());
                VpcVpnIkeConfigVO old = Q.New(VpcVpnIkeConfigVO.class)
                        .eq(VpcVpnIkeConfigVO_.accountName, vo.getAccountName())
                        .eq(VpcVpnIkeConfigVO_.name, vo.getName())
                        .eq(VpcVpnIkeConfigVO_.authAlgorithm, vo.getAuthAlgorithm())
                        .eq(VpcVpnIkeConfigVO_.encodeAlgorithm, vo.getEncodeAlgorithm())
                        .eq(VpcVpnIkeConfigVO_.remoteIp, vo.getRemoteIp())
                        .eq(VpcVpnIkeConfigVO_.localIp, vo.getLocalIp())
                        .eq(VpcVpnIkeConfigVO_.pfs, vo.getPfs())
                        .eq(VpcVpnIkeConfigVO_.psk, vo.getPsk())
                        .eq(VpcVpnIkeConfigVO_.lifetime, vo.getLifetime())
                        .eq(VpcVpnIkeConfigVO_.mode, vo.getMode())
                        .eq(VpcVpnIkeConfigVO_.version, vo.getVersion()).find();
                // A matching row is returned as is, so its description may differ from the
                // request's.
                if (old != null) {
                    vo = old;
                } else {
                    vo = dbf.persistAndRefresh(vo);

                    acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), vo.getUuid(), VpcVpnIkeConfigVO.class);
                }
                evt.setInventory(VpcVpnIkeConfigInventory.valueOf(vo));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Deletes an IKE configuration from the local database only. The inventory is built before the
     * chain, while the row still exists, because the cascade steps need it after the delete. The
     * deletion cascade runs once the rows are gone, and its failure fails the chain.
     */
    private void handle(final APIDeleteVpcIkeConfigLocalMsg msg) {
        final APIDeleteVpcIkeConfigLocalEvent evt = new APIDeleteVpcIkeConfigLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpc-ike-config-%s", msg.getUuid()));
        // Cascade issuer is the simple class name of the deleted VO type; the same string is
        // passed to both cascades.
        final String issuer = VpcVpnIkeConfigVO.class.getSimpleName();
        final List<VpcVpnIkeConfigInventory> ctx = list(
                VpcVpnIkeConfigInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcVpnIkeConfigVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Connections using this configuration are removed before the configuration
                // itself, so no connection row is left pointing at a missing IKE uuid.
                String uuid = ctx.get(0).getUuid();
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.ikeConfigUuid, uuid).delete();
                SQL.New(VpcVpnIkeConfigVO.class).eq(VpcVpnIkeConfigVO_.uuid, uuid).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Waits for the cascade: the completion forwards success to trigger.next and
                // failure to trigger.fail, so the event reports a cascade error.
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The event is published right after the cleanup cascade is started. The cleanup's
                // completion does not touch the event, so a cleanup failure never reaches the
                // caller.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Deletes an IPsec configuration locally, following the IKE handler. Here the configuration
     * row is deleted before the connections that reference it, and the waited cascade and the
     * cleanup follow.
     */
    private void handle(final APIDeleteVpcIpSecConfigLocalMsg msg) {
        final APIDeleteVpcIpSecConfigLocalEvent evt = new APIDeleteVpcIpSecConfigLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpc-ipsec-config-%s", msg.getUuid()));
        final String issuer = VpcVpnIpSecConfigVO.class.getSimpleName();
        final List<VpcVpnIpSecConfigInventory> ctx = list(
                VpcVpnIpSecConfigInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcVpnIpSecConfigVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                String uuid = ctx.get(0).getUuid();
                SQL.New(VpcVpnIpSecConfigVO.class).eq(VpcVpnIpSecConfigVO_.uuid, uuid).delete();
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.ipsecConfigUuid, uuid).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Deletes a user gateway in the remote cloud and then locally. A gateway whose status is
     * IkeSaNegotiating is refused before any remote call. A failed remote call throws before
     * trigger.next, so the local delete step is not reached. Connections on the gateway are
     * removed before the gateway row.
     */
    private void handle(final APIDeleteVpcUserVpnGatewayRemoteMsg msg) {
        final APIDeleteVpcUserVpnGatewayRemoteEvent evt = new APIDeleteVpcUserVpnGatewayRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpn-user-gateway-%s", msg.getUuid()));

        final String issuer = VpcUserVpnGatewayVO.class.getSimpleName();
        final List<VpcUserVpnGatewayInventory> ctx = CollectionDSL.list(
                VpcUserVpnGatewayInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcUserVpnGatewayVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Re-reads the row inside the flow instead of using ctx, so the status check sees
                // the stored value at the moment of deletion.
                VpcUserVpnGatewayVO ruvo = dbf.findByUuid(msg.getUuid(), VpcUserVpnGatewayVO.class);
                if (VpcUserVpnGatewayState.IkeSaNegotiating.equals(ruvo.getStatus())) {
                    trigger.fail(operr("vpn gateway is negotiating, can not be deleted"));
                    return;
                }

                // The region comes from the gateway row's own data center, and the client uses the
                // caller's account.
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(msg.getSession().getAccountUuid(),
                        HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, ruvo.getDataCenterUuid()), dbf);
                try {
                    client.deleteRemoteVpcUserGateway(ruvo.getGatewayId());
                } catch (ClientException e) {
                    // ClientException is checked and run does not declare it, so it is rethrown
                    // unchecked, with only its error code as the message.
                    throw new RuntimeException(e.getErrCode());
                }
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.userGatewayUuid, msg.getUuid()).delete();
                SQL.New(VpcUserVpnGatewayVO.class).eq(VpcUserVpnGatewayVO_.uuid, msg.getUuid()).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // This cascade uses NopeCompletion and the flow moves on at once, so unlike the
                // local delete handlers a cascade failure here does not fail the chain.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new NopeCompletion());
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Local-only counterpart of the remote user gateway delete. It makes no status check and no
     * cloud call: it removes the connection and gateway rows, then runs the waited deletion
     * cascade.
     */
    private void handle(final APIDeleteVpcUserVpnGatewayLocalMsg msg) {
        final APIDeleteVpcUserVpnGatewayLocalEvent evt = new APIDeleteVpcUserVpnGatewayLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpc-user-vpn-gateway-%s", msg.getUuid()));
        final String issuer = VpcUserVpnGatewayVO.class.getSimpleName();
        final List<VpcUserVpnGatewayInventory> ctx = list(
                VpcUserVpnGatewayInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcUserVpnGatewayVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                String uuid = ctx.get(0).getUuid();
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.userGatewayUuid, uuid).delete();
                SQL.New(VpcUserVpnGatewayVO.class).eq(VpcUserVpnGatewayVO_.uuid, uuid).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Deletes the connection cached in connectionVO; msg.getUuid() only names the chain, so the
     * instance must be the one built for that connection.
     */
    private void handle(final APIDeleteVpcVpnConnectionLocalMsg msg) {
        final APIDeleteVpcVpnConnectionLocalEvent evt = new APIDeleteVpcVpnConnectionLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpc-vpn-connection-%s", msg.getUuid()));
        final String issuer = VpcVpnConnectionVO.class.getSimpleName();
        // The inventory of the cached connection, captured before the row is deleted, is the
        // context of both cascades.
        final List<VpcVpnConnectionInventory> ctx = list(
                VpcVpnConnectionInventory.valueOf(connectionVO));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.uuid, ctx.get(0).getUuid()).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Deletes the cached connection in the remote cloud, then deletes the local row by
     * msg.getUuid(). An already missing row produces a warning instead of a failure. The deletion
     * cascade that follows is not waited for.
     */
    private void handle(final APIDeleteVpcVpnConnectionRemoteMsg msg) {
        final APIDeleteVpcVpnConnectionRemoteEvent evt = new APIDeleteVpcVpnConnectionRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpn-connection-%s", msg.getUuid()));

        final String issuer = VpcVpnConnectionVO.class.getSimpleName();
        final List<VpcVpnConnectionInventory> ctx = CollectionDSL.list(VpcVpnConnectionInventory.valueOf(connectionVO));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The region is looked up from the cached connection's uuid, and the remote call
                // uses that connection's remote id.
                AliyunVpcVpnClient client = new AliyunVpcVpnClient(msg.getSession().getAccountUuid(),
                        HybridUtilsForAliyun.getRegionIdFromVpnConnectionUuid(dbf, connectionVO.getUuid()), dbf);
                try {
                    client.deleteVpcVpnConnection(connectionVO.getConnectionId());
                } catch (ClientException e) {
                    throw new RuntimeException(e.getErrCode());
                }
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The existence check lets a row that is already gone be logged and skipped, so
                // the chain still reaches the cascades and publishes success.
                VpcVpnConnectionVO vvo = dbf.findByUuid(msg.getUuid(), VpcVpnConnectionVO.class);
                if (vvo == null) {
                    logger.warn(String.format("the vpn-connection[uuid:%s] not found, miss deleting in DB", msg.getUuid()));
                } else {
                    SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.uuid, msg.getUuid()).delete();
                }
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new NopeCompletion());
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Removes a VPN gateway and every connection that uses it from the local database without
     * contacting the cloud. It then runs the waited deletion cascade and, on success, starts the
     * cleanup cascade.
     */
    private void handle(final APIDeleteVpcVpnGatewayLocalMsg msg) {
        final APIDeleteVpcVpnGatewayLocalEvent evt = new APIDeleteVpcVpnGatewayLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vpc-vpn-gateway-%s", msg.getUuid()));
        final String issuer = VpcVpnGatewayVO.class.getSimpleName();
        final List<VpcVpnGatewayInventory> ctx = list(
                VpcVpnGatewayInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcVpnGatewayVO.class)));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Connections on the gateway go first, so none is left referencing a deleted
                // gateway uuid.
                String uuid = ctx.get(0).getUuid();
                SQL.New(VpcVpnConnectionVO.class).eq(VpcVpnConnectionVO_.vpnGatewayUuid, uuid).delete();
                SQL.New(VpcVpnGatewayVO.class).eq(VpcVpnGatewayVO_.uuid, uuid).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }


    /**
     * Local service id under the same service name that the sync API handlers use as the routing
     * target for inner messages.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.vpc.vpn");
    }

    /**
     * Nothing to start: handlers build their cloud clients per request, and the only state is the
     * injected beans and the cached rows.
     */
    @Override
    public boolean start() {
        return true;
    }

    /**
     * Nothing to release on stop, for the same reason.
     */
    @Override
    public boolean stop() {
        return true;
    }
}
