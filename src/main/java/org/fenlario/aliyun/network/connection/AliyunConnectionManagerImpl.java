/*
 * Keeps local records of cloud connection resources (access points, virtual border routers, router
 * interfaces and route entries) in step with what the remote "aliyun.sdk" service reports, and
 * serves the API calls that create, rename, list and delete connections between an L3 network and
 * a vswitch. Each sync handler sends one request to the SDK service for a data center or router,
 * then diffs the reply against stored rows, updating matches and persisting new rows with an
 * account reference. The diffs look up related rows, so access points must be stored before border
 * routers, and border routers and VPC routers before router interfaces, or those items are
 * skipped. Creation runs a configurable flow chain queued per border router, and deletion removes
 * the remote link before cascading the local delete.
 */
package org.fenlario.aliyun.network.connection;

import com.google.common.util.concurrent.Striped;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.defer.Deferred;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply;
import org.fenlario.header.aliyun.network.connection.APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.AliyunVpcConnectionManager;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO_;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipProperty;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO;
import org.fenlario.header.aliyun.network.connection.ConnectionTypeEnum;
import org.fenlario.header.aliyun.network.connection.DeleteConnectionBetweenVBRAndVpcMsg;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefInventory;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO_;
import org.fenlario.header.aliyun.network.connection.RouterInterfaceProperty;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterProperty;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO_;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridLicenseChecker;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.CollectionDSL;

/**
 * Spring injects the autowired fields by type into every instance, even one built with new, and
 * does so before the constructor body runs because of preConstruction.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunConnectionManagerImpl  extends AbstractService implements AliyunVpcConnectionManager, GlobalApiMessageInterceptor, ConfigurableObject {
    /**
     * License checker that every intercepted connection API message passes through before it
     * reaches this service.
     */
    @Autowired
    private HybridLicenseChecker hyimpl;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    CascadeFacade casf;
    @Autowired
    private AccountManager acmgr;
    /**
     * Flow class names for the connection-creation chain, set through the setter;
     * createConnectionChain builds a fresh chain from them on each create request.
     */
    private List<String> createConnectionElements;
    @Autowired
    ExpressEmitter expressEmitter;

    /**
     * Lock pool shared by all instances and keyed by VBR uuid; the 127 stripes are picked by hash,
     * so two different VBR uuids can land on the same lock and block each other's create requests.
     */
    private final static Striped<Lock> striped = Striped.lock(127);

    /**
     * Registers this class as a GlobalApiMessageInterceptor extension so the create, update,
     * delete and get messages pass through intercept before being handled.
     */
    public AliyunConnectionManagerImpl() {
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(AliyunConnectionManagerImpl.class);
        definition.newExtension().extensionClass(GlobalApiMessageInterceptor.class);
    }

    /**
     * Nothing to set up; returning true lets the service start.
     */
    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    /**
     * Sends API messages to handleApiMessage and every other message to the internal sync
     * handlers.
     */
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Dispatches the four internal sync messages; any other type goes to the bus's unknown-message
     * handling.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SyncVirtualBorderRouterInnerMsg) {
            handle((SyncVirtualBorderRouterInnerMsg) msg);
        } else if (msg instanceof SyncAccessPointInnerMsg) {
            handle((SyncAccessPointInnerMsg) msg);
        } else if (msg instanceof SyncAliyunVpcRouteEntryInnerMsg) {
            handle((SyncAliyunVpcRouteEntryInnerMsg) msg);
        } else if (msg instanceof SyncRouterInterfaceInnerMsg) {
            handle((SyncRouterInterfaceInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Asks the SDK service for the router interfaces in the data center's region and replies with
     * the synced inventories; a failed SDK reply is passed back unchanged and nothing is written.
     */
    private void handle(SyncRouterInterfaceInnerMsg msg) {
        SyncRouterInterfaceInnerReply sreply = new SyncRouterInterfaceInnerReply();
        SyncRouterInterfaceMsg rimsg = new SyncRouterInterfaceMsg();
        rimsg.setAccountUuid(msg.getSession().getAccountUuid());
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        rimsg.setRegionId(regionId);
        // Routes the request to the "aliyun.sdk" service instance picked by the data center uuid.
        bus.makeTargetServiceIdByResourceUuid(rimsg, "aliyun.sdk", msg.getDataCenterUuid());

        bus.send(rimsg, new CloudBusCallBack(msg, new AsyncBackup[0]) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    sreply.setError(reply.getError());
                    bus.reply(msg, sreply);
                    return;
                }

                SyncRouterInterfaceReply ireply = (SyncRouterInterfaceReply) reply;
                // Only the "all" list reaches the caller; the "del" list that syncRouterInterface
                // also builds is not used here.
                Map<String , List<VirtualRouterInterfaceInventory>> invMap = syncRouterInterface(ireply,msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
                sreply.setInventories(invMap.get("all"));
                bus.reply(msg, sreply);
            }
        });
    }

    /**
     * Merges the SDK's router interfaces into the rows stored for dcUuid and returns a map whose
     * "all" entry holds the interfaces written by this call and whose "del" entry holds stored
     * rows with no equal in the reply. Rows in "del" are only reported, never removed. Each
     * interface also gets a local uuid for its opposite end, so both halves of a pair can point at
     * each other even before the opposite end has been stored.
     */
    final Map<String, List<VirtualRouterInterfaceInventory>> syncRouterInterface(SyncRouterInterfaceReply reply, String dcUuid, String accountUuid){
        Map<String, List<VirtualRouterInterfaceInventory>> result = new HashedMap();
        List<VirtualRouterInterfaceVO> vos = Q.New(VirtualRouterInterfaceVO.class)
                .eq(VirtualRouterInterfaceVO_.dataCenterUuid, dcUuid).list();
        List<VirtualRouterInterfaceInventory> delList = new ArrayList<>();
        List<VirtualRouterInterfaceInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // Both subtract calls decide equality with equals() between stored VOs and SDK properties;
        // items in the reply with no equal stored row are treated as new, and their router
        // interface ids go into addList.
        CollectionUtils.subtract(vos, reply.getVrs()).forEach(item -> delList.add(VirtualRouterInterfaceInventory.valueOf((VirtualRouterInterfaceVO)item)));
        //find routerInterfaceId ids which needs to be added as new routerInterface.
        CollectionUtils.subtract(reply.getVrs(), vos).forEach(item -> addList.add(((RouterInterfaceProperty)item).getRouterInterfaceId()));

        // Maps an SDK router interface id to the local uuid chosen for it in this pass, so an
        // interface and its opposite end get the same uuid no matter which one is processed first.
        Map<String, String> riIdToUuid = new HashedMap();

        // Example: a reply with new ri-A (opposite ri-B) and new ri-B (opposite ri-A). ri-A gets
        // fresh uuid U1 and, finding no stored ri-B, reserves U2 for it; when ri-B comes up it
        // reuses U2 from the map and takes U1 as its opposite, so the pair links both ways.
        for (RouterInterfaceProperty property: reply.getVrs()){
            VirtualRouterInterfaceVO vrivo = new VirtualRouterInterfaceVO();
            vrivo.setDescription(property.getDescription());
            // For an interface that already exists, reuse the uuid of the stored row with the same
            // router interface id, so the later update hits that row.
            if (!addList.contains(property.getRouterInterfaceId())){
                for (VirtualRouterInterfaceVO vo: vos){
                    if (vo.getRouterInterfaceId().equals(property.getRouterInterfaceId())){
                        vrivo.setUuid(vo.getUuid());
                        break;
                    }
                }
                riIdToUuid.put(property.getRouterInterfaceId(), vrivo.getUuid());
            }else if (riIdToUuid.get(property.getRouterInterfaceId()) != null){
                vrivo.setUuid(riIdToUuid.get(property.getRouterInterfaceId()));
            }else{
                vrivo.setUuid(Platform.getUuid());
                riIdToUuid.put(property.getRouterInterfaceId(), vrivo.getUuid());
            }

            // The opposite end resolves first from this pass's map, then from a stored row in the
            // same data center, and otherwise gets a fresh uuid that is reserved in the map for
            // when that interface arrives.
            if (riIdToUuid.get(property.getOppositeInterfaceId()) != null){
                vrivo.setOppositeInterfaceUuid(riIdToUuid.get(property.getOppositeInterfaceId()));
            }else{
                VirtualRouterInterfaceVO vo = Q.New(VirtualRouterInterfaceVO.class)
                        .eq(VirtualRouterInterfaceVO_.dataCenterUuid, dcUuid)
                        .eq(VirtualRouterInterfaceVO_.routerInterfaceId, property.getOppositeInterfaceId()).find();
                if (vo != null){
                    vrivo.setOppositeInterfaceUuid(vo.getUuid());
                }else {
                    vrivo.setOppositeInterfaceUuid(Platform.getUuid());
                }
                riIdToUuid.put(property.getOppositeInterfaceId(), vrivo.getOppositeInterfaceUuid());
            }

            vrivo.setDataCenterUuid(dcUuid);
            // Without a name from the SDK, a name is made from the router interface id so the row
            // still has one.
            if (property.getName() != null) {
                vrivo.setName(property.getName());
            }else{
                vrivo.setName(String.format("sync-by-zstack-%s", property.getRouterInterfaceId()));
            }
            vrivo.setRole(property.getRole());
            vrivo.setSpec(property.getSpec());
            vrivo.setStatus(property.getStatus());
            vrivo.setRouterInterfaceId(property.getRouterInterfaceId());
            vrivo.setvRouterType(VRouterType.valueOf(property.getRouterType().toLowerCase()));

            // if vrouter type of interface is vbr, need to match virtualRouterUuid with vbrUuid,
            // otherwise (interface type is vrouter), match virtualRouterUuid with ecs vpc vrouterUuid.
            if (property.getRouterType().equalsIgnoreCase(VRouterType.vbr.toString())){
                // A vbr-type interface is stored only if its border router is already stored in
                // this data center; otherwise it is skipped and left out of the result.
                VirtualBorderRouterVO vbrvo = Q.New(VirtualBorderRouterVO.class)
                        .eq(VirtualBorderRouterVO_.dataCenterUuid, dcUuid)
                        .eq(VirtualBorderRouterVO_.vbrId, property.getVirtualRouterId()).find();
                if (vbrvo == null){
                    continue;
                }
                vrivo.setVirtualRouterUuid(vbrvo.getUuid());
            }else if (property.getRouterType().equalsIgnoreCase(VRouterType.vrouter.toString())){
                // For a vrouter-type interface, every ECS VPC in the data center is searched for a
                // VPC router with the SDK's router id; the first match is used, and if there is
                // none the interface is skipped.
                List<EcsVpcVO> evos = Q.New(EcsVpcVO.class).eq(EcsVpcVO_.dataCenterUuid, dcUuid).list();
                if (evos.size() == 0){
                    continue;
                }
                for (EcsVpcVO evo: evos){
                    VpcVirtualRouterVO vrvo = Q.New(VpcVirtualRouterVO.class)
                            .eq(VpcVirtualRouterVO_.vpcUuid, evo.getUuid())
                            .eq(VpcVirtualRouterVO_.vrId, property.getVirtualRouterId()).find();
                    if (vrvo != null){
                        vrivo.setVirtualRouterUuid(vrvo.getUuid());
                        break;
                    }
                }
                if (vrivo.getVirtualRouterUuid() == null){
                    continue;
                }
            }else{
                // Interfaces of any other router type are skipped.
                continue;
            }

            // An access point id from the SDK must match a stored access point in this data
            // center, or the interface is skipped; an interface with no access point id is kept
            // without one.
            if (property.getAccessPointId() != null){
                ConnectionAccessPointVO connect = Q.New(ConnectionAccessPointVO.class)
                        .eq(ConnectionAccessPointVO_.dataCenterUuid, dcUuid)
                        .eq(ConnectionAccessPointVO_.accessPointId, property.getAccessPointId()).find();
                if (connect == null){
                    continue;
                }
                vrivo.setAccessPointUuid(connect.getUuid());
            }

            // The create date is set only when the SDK time string parses to a timestamp.
            Timestamp createTime = HybridUtilsForAliyun.fmtTime(property.getCreationTime());
            if (createTime != null){
                vrivo.setCreateDate(createTime);
            }

            // New interfaces are persisted and tied to the requesting account; existing ones
            // overwrite the stored row by uuid. Items skipped earlier still have their uuid
            // mapping in riIdToUuid, but no row is written for them.
            if (addList.contains(property.getRouterInterfaceId())){
                vrivo = dbf.persistAndRefresh(vrivo);
                acmgr.createAccountResourceRef(accountUuid,
                        vrivo.getUuid(), VirtualRouterInterfaceVO.class);
            }else{
                vrivo = dbf.updateAndRefresh(vrivo);
            }
            allList.add(VirtualRouterInterfaceInventory.valueOf(vrivo));
        }
        // Both keys are always present; either list may be empty.
        result.put("all", allList);
        result.put("del", delList);
        return result;
    }

    // sync vbr from remote datacenter.
    private void handle(SyncVirtualBorderRouterInnerMsg msg){

        // Runs a single-step flow chain that fetches the region's border routers from the SDK
        // service, then the done handler syncs them into the database and replies.
        SyncVirtualBorderRouterInnerReply sreply = new SyncVirtualBorderRouterInnerReply();
        // The SDK reply travels from the flow to the done handler under the "vbraddlist" key in
        // the chain data.
        FlowChain syncChain = FlowChainBuilder.newSimpleFlowChain();
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        syncChain.setName(String.format("sync-vbr-from-datacenter-%s", msg.getDataCenterUuid()));
        syncChain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncVirtualBorderRouterMsg vmsg = new SyncVirtualBorderRouterMsg();
                vmsg.setAccountUuid(msg.getSession().getAccountUuid());
                vmsg.setRegionId(regionId);
                bus.makeTargetServiceIdByResourceUuid(vmsg, "aliyun.sdk", msg.getDataCenterUuid());

                bus.send(vmsg, new CloudBusCallBack(msg, new AsyncBackup[0]) {
                    @Override
                    public void run(MessageReply reply) {
                        // On an SDK failure the error is set and sent right away, and the chain
                        // still advances to its done handler.
                        if (!reply.isSuccess()) {
                            sreply.setError(reply.getError());
                            bus.reply(msg, sreply);
                            trigger.next();
                            return;
                        }

                        SyncVirtualBorderRouterReply vreply = (SyncVirtualBorderRouterReply) reply;
                        data.put("vbraddlist", vreply);
                        trigger.next();
                    }
                });
            }
        }).done(new FlowDoneHandler(msg, new AsyncBackup[0]) {
            @Override
            public void handle(Map data) {
                // A missing "vbraddlist" entry means no successful SDK reply was stored, so an
                // internal error is returned instead of syncing.
                SyncVirtualBorderRouterReply vreply = (SyncVirtualBorderRouterReply) data.getOrDefault("vbraddlist", null);
                if (vreply == null){
                    sreply.setError(Platform.inerr("failed to get virtual border routers from datacenter %s",
                            msg.getDataCenterUuid()));
                    bus.reply(msg,sreply);
                    return;
                }

                // Only the "all" list goes back to the caller.
                Map<String, List<VirtualBorderRouterInventory>> invMap = syncVirtualBorderRouter(vreply, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
                sreply.setInventoies(invMap.get("all"));
                bus.reply(msg, sreply);
            }
        }).error(new FlowErrorHandler(msg, new AsyncBackup[0]) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                sreply.setError(errCode);
                bus.reply(msg, sreply);
            }
        }).start();

    }

    /**
     * Merges the SDK's border routers into the rows stored for dcUuid and returns a map whose
     * "all" entry holds the routers written and whose "del" entry holds stored rows with no equal
     * in the reply. A router whose access point is not stored locally is skipped, so access points
     * must be synced first.
     */
    final Map<String, List<VirtualBorderRouterInventory>> syncVirtualBorderRouter(SyncVirtualBorderRouterReply reply, String dcUuid, String accountUuid){
        Map<String, List<VirtualBorderRouterInventory>> result = new HashedMap();

        List<VirtualBorderRouterVO> vos = Q.New(VirtualBorderRouterVO.class)
                .eq(VirtualBorderRouterVO_.dataCenterUuid, dcUuid).list();
        List<VirtualBorderRouterInventory> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();

        List<VirtualBorderRouterInventory> allList = new ArrayList<>();
        // Stored rows with no equal SDK item go to "del"; SDK items with no equal stored row count
        // as new, recorded by VBR id.
        CollectionUtils.subtract(vos, reply.getVbrs()).forEach(item ->
                delList.add(VirtualBorderRouterInventory.valueOf((VirtualBorderRouterVO)item)));
        CollectionUtils.subtract(reply.getVbrs(), vos).forEach(item ->
                addList.add(((VirtualBorderRouterProperty)item).getVbrId()));

        for (VirtualBorderRouterProperty property: reply.getVbrs()){
            VirtualBorderRouterVO vbrvo = new VirtualBorderRouterVO();
            vbrvo.setDescription(property.getDescription());
            vbrvo.setName(property.getName());
            vbrvo.setStatus(property.getStatus());
            vbrvo.setCircuitCode(property.getCircuitCode());
            vbrvo.setLocalGatewayIp(property.getLocalGatewayIp());
            vbrvo.setPeerGatewayIp(property.getPeerGatewayIp());
            vbrvo.setPeeringSubnetMask(property.getPeeringSubnetMask());
            vbrvo.setPhysicalConnectionId(property.getPhysicalConnectionId());
            vbrvo.setPhysicalConnectionStatus(property.getPhysicalConnectionStatus());
            vbrvo.setVlanId(property.getVlanId());
            vbrvo.setVbrId(property.getVbrId());
            vbrvo.setVlanInterfaceId(property.getVlanInterfaceId());
            vbrvo.setDataCenterUuid(dcUuid);

            // Looks up the access point by SDK id within this data center; with no match the
            // router is neither written nor returned.
            ConnectionAccessPointVO cvo = Q.New(ConnectionAccessPointVO.class)
                    .eq(ConnectionAccessPointVO_.dataCenterUuid, dcUuid)
                    .eq(ConnectionAccessPointVO_.accessPointId, property.getAccessPointId()).find();
            if (cvo == null){
                continue;
            }
            vbrvo.setAccessPointUuid(cvo.getUuid());
            Timestamp createTime = HybridUtilsForAliyun.fmtTime(property.getCreateTime());
            if (createTime != null){
                vbrvo.setCreateDate(createTime);
            }
            // An existing router takes the uuid of the stored row with the same VBR id (the last
            // match if several) and overwrites that row; a new one gets a fresh uuid, is
            // persisted, and is tied to the requesting account.
            if (!addList.contains(property.getVbrId())){
                for (VirtualBorderRouterVO vo: vos){
                    if (vo.getVbrId().equals(property.getVbrId())){
                        vbrvo.setUuid(vo.getUuid());
                    }
                }
                vbrvo = dbf.updateAndRefresh(vbrvo);
            }else{
                vbrvo.setUuid(Platform.getUuid());
                vbrvo = dbf.persistAndRefresh(vbrvo);
                acmgr.createAccountResourceRef(accountUuid,
                        vbrvo.getUuid(), VirtualBorderRouterVO.class);
            }
            allList.add(VirtualBorderRouterInventory.valueOf(vbrvo));
        }
        result.put("del", delList);
        result.put("all", allList);
        return result;
    }

    /**
     * Asks the SDK service for the region's access points, syncs them into the database and
     * replies with the "all" list; an SDK failure is returned as the reply's error with nothing
     * written.
     */
    private void handle(SyncAccessPointInnerMsg msg){
        SyncAccessPointInnerReply reply = new SyncAccessPointInnerReply();
        SyncConnectionAccessPointMsg apmsg = new SyncConnectionAccessPointMsg();
        apmsg.setAccountUuid(msg.getSession().getAccountUuid());
        String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        apmsg.setRegionId(regionId);
        bus.makeTargetServiceIdByResourceUuid(apmsg, "aliyun.sdk", msg.getDataCenterUuid());

        bus.send(apmsg, new CloudBusCallBack(msg, new AsyncBackup[0]) {
            @Override
            public void run(MessageReply messageReply) {
                if (!messageReply.isSuccess()){
                    reply.setError(messageReply.getError());
                    bus.reply(msg, reply);
                    return;
                }

                SyncConnectionAccessPointReply apreply = (SyncConnectionAccessPointReply)messageReply;
                Map<String, List<ConnectionAccessPointInventory>> invMap =
                        syncAccessPoint(apreply, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());

                reply.setInventories(invMap.get("all"));
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Dispatches the four connection API messages; any other API message goes to the bus's
     * unknown-message handling.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg){
            handle((APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg)msg);
        }else if (msg instanceof APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg){
            handle((APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg) msg);
        }else if (msg instanceof APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg){
            handle((APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg) msg);
        }else if (msg instanceof APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg) {
            handle((APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg) msg);
        }else{
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Lists the connections that involve the resource given by msg.getUuid(): one entry per
     * reference row whose connection relationship still exists. With no reference rows the reply
     * carries an empty list.
     */
    private void handle(APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply reply = new APIGetConnectionBetweenL3NetworkAndAliyunVSwitchReply();
        List<ConnectionRelationShipProperty> inventories = new ArrayList<>();
        List<HybridConnectionRefVO> vos = Q.New(HybridConnectionRefVO.class)
                .eq(HybridConnectionRefVO_.resourceUuid, msg.getUuid()).list();
        if (vos != null && vos.size() > 0) {
            for (HybridConnectionRefVO vo: vos) {
                ConnectionRelationShipVO ship = dbf.findByUuid(vo.getConnectionUuid(), ConnectionRelationShipVO.class);
                if (ship == null) {
                    continue;
                }
                ConnectionRelationShipProperty property = new ConnectionRelationShipProperty();
                property.setAccountUuid(vo.getAccountUuid());
                property.setConnectionType(vo.getConnectionType());
                property.setCreateDate(vo.getCreateDate());
                property.setDirection(vo.getDirection());
                // Each entry carries the queried resource uuid, not the reference row's or the
                // relationship's uuid.
                property.setUuid(msg.getUuid());
                property.setResourceType(vo.getResourceType());
                property.setRelationShips(ship.getRelationShips());
                property.setName(ship.getName());
                property.setDescription(ship.getDescription());
                inventories.add(property);
            }
        }
        reply.setInventories(inventories);
        bus.reply(msg, reply);
    }

    /**
     * Deletes a connection relationship: if it has a non-software reference, the remote VBR-to-VPC
     * link is removed first, and only after that succeeds is the local relationship removed by
     * cascade. If the remote delete fails, the error is published and nothing local is removed.
     */
    private void handle(APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg msg) {
        APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent evt = new APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-connection-relationship-%s", msg.getUuid()));
        // The cascade context is built from the relationship loaded before the chain starts, and
        // both the cascade issuer and the context are captured by the done handler.
        String issuer = ConnectionRelationShipVO.class.getSimpleName();
        List<ConnectionRelationShipInventory> ctx = CollectionDSL.list(ConnectionRelationShipInventory.valueOf(dbf.findByUuid(msg.getUuid(),
                ConnectionRelationShipVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Only the first reference row for this uuid is looked at; with none the remote
                // step is skipped.
                HybridConnectionRefVO vo = Q.New(HybridConnectionRefVO.class)
                        .eq(HybridConnectionRefVO_.resourceUuid, msg.getUuid()).find();
                if (vo == null) {
                    trigger.next();
                    return;
                }

                // Software connections have no remote link to remove, so only the local cascade
                // runs for them.
                if (vo.getConnectionType().toString().equalsIgnoreCase(ConnectionTypeEnum.SoftWare.toString())) {
                    trigger.next();
                    return;
                }
                HybridConnectionRefInventory refInventory = HybridConnectionRefInventory.valueOf(vo);
                data.put("hybridConnectionRef", refInventory);
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The remote delete runs only when the first flow stored a reference under
                // "hybridConnectionRef".
                if (data.getOrDefault("hybridConnectionRef", null) == null) {
                    trigger.next();
                    return;
                }
                HybridConnectionRefInventory refInventory = (HybridConnectionRefInventory)data.get("hybridConnectionRef");
                // The reference's left uuid is sent as the VBR, its right uuid as the VPC and its
                // connection uuid as the vmc; the region and target service both come from the
                // reference's data center.
                DeleteConnectionBetweenVBRAndVpcMsg cmsg = new DeleteConnectionBetweenVBRAndVpcMsg();
                cmsg.setAccountUuid(msg.getSession().getAccountUuid());
                cmsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, refInventory.getDataCenterUuid()));
                cmsg.setVbrUuid(refInventory.getLeftUuid());
                cmsg.setVpcUuid(refInventory.getRightUuid());
                cmsg.setVmcUuid(refInventory.getConnectionUuid());
                bus.makeTargetServiceIdByResourceUuid(cmsg, "aliyun.sdk", refInventory.getDataCenterUuid());

                bus.send(cmsg, new CloudBusCallBack(msg, new AsyncBackup[0]) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }

                        trigger.next();
                    }
                });
            }
        }).done(new FlowDoneHandler(msg, new AsyncBackup[0]) {
            @Override
            public void handle(Map data) {
                // The cascade runs asynchronously with a completion that ignores its result, so
                // the event is published without waiting for the local delete to finish.
                casf.asyncCascadeFull(CascadeConstant.DELETION_DELETE_CODE,
                        issuer, ctx, new NopeCompletion(msg));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg, new AsyncBackup[0]) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // Error from the remote delete, published on the event.
                evt.setError(errCode);
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Defer.defer registers lock::unlock to run when this method returns, because of the Deferred
     * annotation.
     */
    @Deferred
    private void handle(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        // tryLock fails at once instead of waiting, so a second create for a VBR whose stripe is
        // held is rejected with an error. The lock covers only the submission below; the create
        // work itself is queued one at a time per VBR by the chain task's sync signature.
        Lock lock = striped.get(msg.getVbrUuid());
        if (!lock.tryLock()){
            throw new OperationFailureException(Platform.operr("Vbr: [%s] is in create connection progress, please wait...", msg.getVbrUuid()));
        }
        Defer.defer(lock::unlock);
        thdf.chainSubmit(new ChainTask(msg, new AsyncBackup[0]) {
            @Override
            public void run(SyncTaskChain chain) {
                createConnection(msg, chain);
            }

            @Override
            public String getSyncSignature() {
                // Create requests for the same VBR share this signature and run one after another
                // in the thread facade's chain.
                return String.format("create-connection-for-vbr-%s", msg.getVbrUuid());
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Updates only the name and description that are non-null in the message, then publishes the
     * refreshed relationship.
     */
    private void handle(APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg msg) {
        APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent evt = new APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent(msg.getId());
        ConnectionRelationShipVO vo = dbf.findByUuid(msg.getUuid(), ConnectionRelationShipVO.class);
        if (msg.getDescription() != null){
            vo.setDescription(msg.getDescription());
        }
        if (msg.getName() != null){
            vo.setName(msg.getName());
        }

        dbf.updateAndRefresh(vo);
        evt.setInventory(ConnectionRelationShipInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * Runs the create-connection flow chain. The flows read the request from chain data under
     * "msg" and are expected to leave the created relationship under "inventory", which is
     * published on the event.
     */
    final void createConnection(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg, SyncTaskChain taskChain) {
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt = new APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent(msg.getId());
        FlowChain chain = createConnectionChain();
        chain.setName("create-connection-between-l3network-and-aliyun-vswitch-chain");
        chain.getData().put("msg", msg);
        chain.done(new FlowDoneHandler(msg, new AsyncBackup[]{taskChain}) {
            @Override
            public void handle(Map data) {
                // Releasing the task chain here lets the next queued create for this VBR start;
                // both the done and error handlers do this so the queue never stalls.
                taskChain.next();
                evt.setInventory((ConnectionRelationShipInventory) data.get("inventory"));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg, new AsyncBackup[]{taskChain}) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                taskChain.next();
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Builds a new chain from the configured flow class names on each call, so concurrent creates
     * never share flow instances or data.
     */
    private FlowChain createConnectionChain(){
        return FlowChainBuilder.newBuilder().setFlowClassNames(createConnectionElements)
                .construct().build();
    }

    /**
     * Merges the SDK's access points into the rows stored for dcUuid and returns a map whose "all"
     * entry holds the access points from the reply and whose "del" entry holds stored rows with no
     * equal in the reply; rows in "del" are only reported.
     */
    final Map<String, List<ConnectionAccessPointInventory>> syncAccessPoint(SyncConnectionAccessPointReply reply, String dcUuid, String accountUuid){
        Map<String, List<ConnectionAccessPointInventory>> result = new HashedMap();
        List<ConnectionAccessPointVO> vos = Q.New(ConnectionAccessPointVO.class)
                .eq(ConnectionAccessPointVO_.dataCenterUuid, dcUuid).list();
        List<ConnectionAccessPointInventory> delList = new ArrayList<>();
        List<ConnectionAccessPointInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // Equality again comes from equals() between the VO and the property; new items are
        // recorded by access point id.
        CollectionUtils.subtract(vos, reply.getAccessPoints()).forEach(item -> delList.add(ConnectionAccessPointInventory.valueOf((ConnectionAccessPointVO)item)));
        CollectionUtils.subtract(reply.getAccessPoints(), vos).forEach(item -> addList.add(((AccessPointProperty)item).getAccessPointId()));
        for(AccessPointProperty property: reply.getAccessPoints()){
            ConnectionAccessPointVO apvo = new ConnectionAccessPointVO();
            apvo.setAccessPointId(property.getAccessPointId());
            apvo.setDataCenterUuid(dcUuid);
            apvo.setDescription(property.getDescription());
            apvo.setHostOperator(property.getHostOperator());
            apvo.setStatus(property.getStatus());
            apvo.setName(property.getName());
            apvo.setType(property.getType());

            // An existing access point overwrites the stored row that has the same access point
            // id, and the loop stops at the first match.
            if (!addList.contains(property.getAccessPointId())){
                for (ConnectionAccessPointVO vo: vos){
                    if (vo.getAccessPointId().equals(property.getAccessPointId())){
                        apvo.setUuid(vo.getUuid());
                        apvo = dbf.updateAndRefresh(apvo);
                        break;
                    }
                }
            }else{
                // A new access point gets a fresh uuid, is persisted, and is tied to the
                // requesting account.
                apvo.setUuid(Platform.getUuid());
                apvo = dbf.persistAndRefresh(apvo);
                acmgr.createAccountResourceRef(accountUuid, apvo.getUuid(), ConnectionAccessPointVO.class);
            }
            allList.add(ConnectionAccessPointInventory.valueOf(apvo));
        }

        result.put("all", allList);
        result.put("del", delList);
        return result;
    }

    /**
     * Syncs one router's route entries: the region and router id are resolved from the local
     * router uuid and type, the request goes to the SDK service, and the reply is merged by
     * syncRouteEntry.
     */
    private void handle(SyncAliyunVpcRouteEntryInnerMsg msg){
        SyncAliyunVpcRouteEntryInnerReply reply = new SyncAliyunVpcRouteEntryInnerReply();
        SyncAliyunVirtualRouteEntryMsg sremsg = new SyncAliyunVirtualRouteEntryMsg();
        sremsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVirtualRouter(dbf, msg.getvRouterUuid(), msg.getvRouterType()));
        sremsg.setvRouterId(HybridUtilsForAliyun.getVrIdFromVRouterUuid(dbf, msg.getvRouterUuid(), msg.getvRouterType()));
        sremsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The type is matched case-insensitively and sent in the enum's spelling; any type other
        // than vbr or vrouter throws before anything is sent.
        if (msg.getvRouterType().equalsIgnoreCase("vbr")){
            sremsg.setvRouterType(VRouterType.vbr.toString());
        }else if (msg.getvRouterType().equalsIgnoreCase("vrouter")){
            sremsg.setvRouterType(VRouterType.vrouter.toString());
        }else{
            throw new OperationFailureException(Platform.inerr("non support vrouter type: %s", msg.getvRouterType()));
        }
        // The target SDK service instance is chosen by the router uuid here, not by a data center
        // uuid as the other sync handlers do.
        bus.makeTargetServiceIdByResourceUuid(sremsg, "aliyun.sdk", msg.getvRouterUuid());

        bus.send(sremsg, new CloudBusCallBack(msg, new AsyncBackup[0]) {
            @Override
            public void run(MessageReply messageReply) {
                if (!messageReply.isSuccess()){
                    reply.setError(messageReply.getError());
                    bus.reply(msg, reply);
                    return;
                }

                SyncAliyunVirtualRouteEntryReply vreply = (SyncAliyunVirtualRouteEntryReply)messageReply;
                Map<String, List<VpcVirtualRouteEntryInventory>> invMap =
                        syncRouteEntry(vreply, msg.getvRouterUuid(), msg.getvRouterType(), msg.getSession().getAccountUuid());

                reply.setInventories(invMap.get("all"));
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Merges the SDK's route entries for one router into its stored rows, matching existing
     * entries by destination CIDR block; returns "all" with the entries from the reply and "del"
     * with stored entries that have no equal in it.
     */
    final Map<String, List<VpcVirtualRouteEntryInventory>> syncRouteEntry(SyncAliyunVirtualRouteEntryReply reply,
                                                                          String vRouterUuid, String vRouterType, String accountUuid){
        Map<String, List<VpcVirtualRouteEntryInventory>> result = new HashedMap();
        List<VpcVirtualRouteEntryVO> vos = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, vRouterUuid).list();
        List<VpcVirtualRouteEntryInventory> delList = new ArrayList<>();
        List<VpcVirtualRouteEntryInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        CollectionUtils.subtract(vos, reply.getVres()).forEach(item -> delList.add(VpcVirtualRouteEntryInventory.valueOf((VpcVirtualRouteEntryVO) item)));
        // New entries are recorded by destination CIDR block, so two SDK entries with the same
        // CIDR are both new or both existing.
        CollectionUtils.subtract(reply.getVres(), vos).forEach(item -> addList.add(((AliyunVirtualRouteEntryProperty)item).getDestinationCidrBlock()));

        for(AliyunVirtualRouteEntryProperty property: reply.getVres()){
            VpcVirtualRouteEntryVO vvrvo = new VpcVirtualRouteEntryVO();
            vvrvo.setDestinationCidrBlock(property.getDestinationCidrBlock());
            vvrvo.setStatus(property.getStatus());
            vvrvo.setType(property.getType());
            vvrvo.setVirtualRouterUuid(vRouterUuid);
            vvrvo.setvRouterType(VRouterType.valueOf(vRouterType.toLowerCase()));
            vvrvo.setNextHopType(NextHopType.get(property.getNextHopType()));
            vvrvo.setNextHopId(property.getNextHopId());
            // An existing entry takes the uuid of the stored row with the same CIDR, the last
            // match if there are several, and overwrites it; a new entry gets a fresh uuid, is
            // persisted, and is tied to the account.
            if (!addList.contains(property.getDestinationCidrBlock())){
                for (VpcVirtualRouteEntryVO vo: vos){
                    if (vo.getDestinationCidrBlock().equals(property.getDestinationCidrBlock())){
                        vvrvo.setUuid(vo.getUuid());
                    }
                }
                dbf.updateAndRefresh(vvrvo);
            }else{
                vvrvo.setUuid(Platform.getUuid());
                dbf.persistAndRefresh(vvrvo);
                acmgr.createAccountResourceRef(accountUuid, vvrvo.getUuid(), VpcVirtualRouteEntryVO.class);
            }
            allList.add(VpcVirtualRouteEntryInventory.valueOf(vvrvo));
        }

        result.put("all", allList);
        result.put("del", delList);
        return result;
    }

    /**
     * The local service id that messages for this manager are sent to.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.vpc.connection");
    }

    /**
     * The four connection API messages routed through intercept.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return Arrays.asList(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class,
                APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class,
                APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg.class,
                APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg.class);
    }

    /**
     * Runs the license check and returns the message unchanged; any exception from the check stops
     * the message before it is handled.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        hyimpl.intercept(msg);
        return msg;
    }

    /**
     * Places this interceptor at the front of the interceptor order.
     */
    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }

    public List<String> getCreateConnectionElements() {
        return createConnectionElements;
    }

    /**
     * Holds the flow class names that every later create request builds its chain from.
     */
    public void setCreateConnectionElements(List<String> createConnectionElements) {
        this.createConnectionElements = createConnectionElements;
    }
}
