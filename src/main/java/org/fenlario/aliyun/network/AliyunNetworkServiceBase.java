/*
 * Manages the network side of a hybrid cloud on Aliyun: VPCs, vSwitches, security groups and their
 * rules, virtual routers and route entries, virtual border routers, router interfaces, connection
 * access points and elastic IPs. handleMessage splits API messages from inner messages. Most API
 * handlers either run a flow chain that calls the aliyun.sdk service and then updates local rows,
 * or wrap the request in an inner message for aliyun.network or aliyun.vpc.connection and publish
 * an event from the reply. The sync helpers match a remote listing to local rows by remote id:
 * they update known rows, persist new ones with an account reference, and return 'all' and 'del'
 * lists. Deletions pass through the cascade facade in check, delete and cleanup order, and several
 * handlers queue their work on the thread facade under a per-resource signature.
 */
package org.fenlario.aliyun.network;

import com.google.common.util.concurrent.Striped;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.defer.Deferred;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIAddConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionAccessPointLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteRouterInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalEvent;
import org.fenlario.header.aliyun.network.connection.APIDeleteVirtualBorderRouterLocalMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionAccessPointFromRemoteReply;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIRecoveryVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APISyncConnectionAccessPointFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APISyncRouterInterfaceFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APITerminateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateRouteInterfaceRemoteMsg;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteEvent;
import org.fenlario.header.aliyun.network.connection.APIUpdateVirtualBorderRouterRemoteMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO_;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.CreateRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.DeleteRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.ConnectRouterInterfaceReply;
import org.fenlario.header.aliyun.network.connection.RecoveryVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.SyncAccessPointInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.aliyun.network.connection.SyncRouterInterfaceInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.TerminalVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.UpdateRouterInterfaceMsg;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterMsg;
import org.fenlario.header.aliyun.network.connection.UpdateVirtualBorderRouterReply;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceInventory;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.eip.AliyunEipProperty;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsMsg;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipReply;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.DetachEcsEipInnerMsg;
import org.fenlario.header.aliyun.network.eip.DetachEcsEipInnerReply;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsMsg;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsReply;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteInnerReply;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteMsg;
import org.fenlario.header.aliyun.network.eip.SyncEipFromRemoteReply;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalEvent;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteEvent;
import org.fenlario.header.aliyun.network.group.APISyncEcsSecurityGroupRuleFromRemoteMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupRuleReply;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupMsg;
import org.fenlario.header.aliyun.network.group.DeleteEcsSecurityGroupRuleMsg;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO_;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerMsg;
import org.fenlario.header.aliyun.network.group.SyncEcsSecurityGroupInnerReply;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyMsg;
import org.fenlario.header.aliyun.network.group.SyncSecurityGroupPropertyReply;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APICreateEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalEvent;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVSwitchRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalEvent;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcInLocalMsg;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APIDeleteEcsVpcRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVSwitchFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVpcFromRemoteEvent;
import org.fenlario.header.aliyun.network.vpc.APISyncEcsVpcFromRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.CreateAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsSystemRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsSystemRouterEntryRemoteReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVSwitchReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcReply;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcRouterRemoteMsg;
import org.fenlario.header.aliyun.network.vpc.CreateEcsVpcRouterRemoteReply;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.aliyun.network.vpc.DeleteEcsVpcMsg;
import org.fenlario.header.aliyun.network.vpc.DeleteVSwitchMsg;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchProperty;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcInventory;
import org.fenlario.header.aliyun.network.vpc.EcsVpcProperty;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVSwitchInnerReply;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerMsg;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerReply;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVSwitchPropertyReply;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyMsg;
import org.fenlario.header.aliyun.network.vpc.SyncVpcPropertyReply;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APICreateAliyunVpcVirtualRouterEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteAliyunRouteEntryRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalEvent;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunRouteEntryFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteEvent;
import org.fenlario.header.aliyun.network.vrouter.APISyncAliyunVirtualRouterFromRemoteMsg;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.NextHopType;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterInnerReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO_;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterInventory;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO_;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.hybrid.network.HybridNetwork;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsEvent;
import org.fenlario.header.hybrid.network.eip.APIAttachHybridEipToEcsMsg;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipEvent;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalEvent;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipFromLocalMsg;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteEvent;
import org.fenlario.header.hybrid.network.eip.APIDeleteHybridEipRemoteMsg;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsEvent;
import org.fenlario.header.hybrid.network.eip.APIDetachHybridEipFromEcsMsg;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteEvent;
import org.fenlario.header.hybrid.network.eip.APISyncHybridEipFromRemoteMsg;
import org.fenlario.header.hybrid.network.eip.EipAttachType;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO_;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridErrors;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.NetworkUtils;

import static org.fenlario.utils.CollectionDSL.list;
import static org.fenlario.utils.CollectionDSL.lists;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunNetworkServiceBase extends AbstractService implements HybridNetwork {
    static final CLogger logger = Utils.getLogger(AliyunNetworkServiceBase.class);

    /**
     * The message bus. It sends requests to aliyun.sdk and the other services, replies to inner
     * messages, publishes API events, and builds this service's id in getId.
     */
    @Autowired
    protected CloudBus bus;

    /**
     * Records which account owns each row that the sync and create paths persist. It is called
     * right after each persist, using the uuid the persisted row ended up with.
     */
    @Autowired
    AccountManager acmgr;

    /**
     * Database access used for uuid lookups, persists and updates. The Q and SQL helpers used
     * elsewhere in this class run queries outside this field.
     */
    @Autowired
    DatabaseFacade dbf;

    @Autowired
    protected ThreadFacade thdf;

    /**
     * Runs the deletion cascade for the resources these handlers remove. Callers pass the check,
     * delete or cleanup code, the issuer name (the VO's simple class name) and a list of
     * inventories.
     */
    @Autowired
    CascadeFacade casf;

    @Autowired
    AliyunNetworkEmitter networkEmitter;

    /**
     * Shared by every instance of the service and filled by start() under the keys all, security
     * and basic. A repeated start() call replaces the three lists, so the map does not grow.
     */
    static Map<String, List<EcsSecurityGroupRuleProperty>> preparedGroupRules = new HashMap<>();

    // serializes route entry creation per virtual router
    private static final Striped<Lock> striped = Striped.lock(127);

    /**
     * With preConstruction the autowired fields are injected here, before use, also when the
     * factory builds the service with new.
     */
    public AliyunNetworkServiceBase() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    /**
     * Builds the rule templates before returning true, which reports a successful start to the
     * platform.
     */
    @Override
    public boolean start() {
        prepareSecurityGroupRules();
        return true;
    }

    private List<EcsSecurityGroupRuleProperty> generateBasicRule() {
        List<EcsSecurityGroupRuleProperty> basic = new ArrayList<>();
        List<String> ports = new ArrayList<>();
        ports.add("22/23");
        ports.add("80/80");
        ports.add("443/443");
        ports.add("8080/8080");
        ports.add("3306/3306");
        ports.add("1433/1433");
        ports.add("3389/3389");
        ports.add("6379/6379");
        // Two rules per entry, so adding one string to the list above adds two rules to the basic
        // template.
        for (String port : ports) {
            basic.add(new EcsSecurityGroupRuleProperty("ingress", "TCP", port, "Accept", "intranet", "10", "0.0.0.0/0", "all arrival"));
            basic.add(new EcsSecurityGroupRuleProperty("ingress", "UDP", port, "Accept", "intranet", "10", "0.0.0.0/0", "all arrival"));
        }

        return basic;
    }

    /**
     * Builds 10 ingress Drop rules: TCP and UDP for each of the 5 port range strings below. They
     * use the same NIC type, priority, source and description as the basic rules, and only the
     * policy and ports differ.
     */
    private List<EcsSecurityGroupRuleProperty> generateSecurityRule() {
        List<EcsSecurityGroupRuleProperty> scrules = new ArrayList<>();
        List<String> deny = new ArrayList<>();
        deny.add("42/42");
        deny.add("445/445");
        deny.add("135/135");
        deny.add("137/137");
        deny.add("139/139");

        for (String port : deny) {
            scrules.add(new EcsSecurityGroupRuleProperty("ingress", "TCP", port, "Drop", "intranet", "10", "0.0.0.0/0", "all arrival"));
            scrules.add(new EcsSecurityGroupRuleProperty("ingress", "UDP", port, "Drop", "intranet", "10", "0.0.0.0/0", "all arrival"));
        }

        return scrules;
    }

    /**
     * Fills preparedGroupRules with three named templates. all holds the two accept-all rules, one
     * ingress and one egress. security combines the 10 drop rules with both accept-all rules.
     * basic combines the 16 basic accepts with only the egress accept-all rule, so it has no
     * ingress accept-all entry.
     */
    private void prepareSecurityGroupRules() {
        /* all */
        EcsSecurityGroupRuleProperty etrounl = new EcsSecurityGroupRuleProperty("ingress", "ALL", "-1/-1", "Accept", "intranet", "10", "0.0.0.0/0", "all arrival");
        // Protocol ALL with the port string -1/-1 is used for both directions. The same two
        // objects are shared by reference between the all and security lists, and etround also
        // appears in basic.
        EcsSecurityGroupRuleProperty etround = new EcsSecurityGroupRuleProperty("egress", "ALL", "-1/-1", "Accept", "intranet", "10", "0.0.0.0/0", "all arrival");
        List<EcsSecurityGroupRuleProperty> all = list(etrounl, etround);

        /* security */
        List<EcsSecurityGroupRuleProperty> security = lists(generateSecurityRule(), etrounl, etround);

        /* basic */
        List<EcsSecurityGroupRuleProperty> basic = lists(generateBasicRule(), etround);

        // put replaces any earlier list under the same key, so calling start twice rebuilds the
        // same three entries instead of adding more.
        preparedGroupRules.put("all", all);
        preparedGroupRules.put("security", security);
        preparedGroupRules.put("basic", basic);
    }

    /**
     * Nothing is released; the static templates stay in the map after stop.
     */
    @Override
    public boolean stop() {
        return true;
    }

    /**
     * The id is built from the name aliyun.network. The API handlers below pass that same name to
     * makeTargetServiceIdByResourceUuid when they send inner messages, so those messages are
     * addressed to this service and come in through handleLocalMessage.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.network");
    }

    /**
     * Splits incoming messages by type. APIMessage instances go to handleApiMessage, which answers
     * with a published event or a reply. Every other message goes to handleLocalMessage.
     */
    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Dispatches the inner messages, many of which are sent by the API handlers of this class to
     * aliyun.network. The first matching instanceof wins. A type not listed here goes to
     * dealWithUnknownMessage, so a new inner message needs a branch here as well as a handler.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof CreateAliyunVpcRouteEntryInnerMsg) {
            handle((CreateAliyunVpcRouteEntryInnerMsg) msg);
        } else if (msg instanceof DeleteAliyunVpcRouteEntryInnerMsg) {
            handle((DeleteAliyunVpcRouteEntryInnerMsg) msg);
        } else if (msg instanceof SyncEipFromRemoteInnerMsg) {
            handle((SyncEipFromRemoteInnerMsg) msg);
        } else if (msg instanceof SyncEcsVSwitchInnerMsg) {
            handle((SyncEcsVSwitchInnerMsg) msg);
        } else if (msg instanceof DetachEcsEipInnerMsg) {
            handle((DetachEcsEipInnerMsg) msg);
        } else if (msg instanceof SyncEcsVpcInnerMsg) {
            handle((SyncEcsVpcInnerMsg) msg);
        } else if (msg instanceof SyncEcsSecurityGroupInnerMsg) {
            handle((SyncEcsSecurityGroupInnerMsg) msg);
        } else if (msg instanceof SyncAliyunVirtualRouterInnerMsg) {
            handle((SyncAliyunVirtualRouterInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Replies with the virtual routers of one VPC after reconciling them with the remote listing.
     * A missing VPC row ends in a NO_SUCH_VPC error reply before any remote call. Otherwise a
     * one-step chain asks aliyun.sdk for the routers of the VPC's remote id and runs
     * syncVirtualRouter. The done or error handler then sends the single reply.
     */
    private void handle(final SyncAliyunVirtualRouterInnerMsg msg) {
        SyncAliyunVirtualRouterInnerReply sreply = new SyncAliyunVirtualRouterInnerReply();

        // AliyunUtils derives the account uuid from the session. The same value goes to the SDK
        // request and to the owner references that syncVirtualRouter creates for new rows.
        String accountUuid = AliyunUtils.getAccountUuid(msg.getSession());
        EcsVpcVO evo = dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);
        // The reply is sent here and the method returns, so the chain below is never built for an
        // unknown VPC uuid.
        if (evo == null) {
            sreply.setError(Platform.err(HybridErrors.NO_SUCH_VPC,
                    "couldn't find such vpc: [%s]", msg.getVpcUuid()));
            bus.reply(msg, sreply);
            return;
        }

        // The region is resolved from the VPC uuid before the chain starts and is captured by the
        // flow below.
        String regionId = HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, msg.getVpcUuid());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-vpc-virtual-router-from-vpc-%s", msg.getVpcUuid()));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncAliyunVirtualRouterMsg smsg = new SyncAliyunVirtualRouterMsg();
                smsg.setAccountUuid(accountUuid);
                smsg.setRegionId(regionId);
                smsg.setVpcId(evo.getEcsVpcId());
                // Addresses the SDK request to the aliyun.sdk service, using the VPC uuid to pick
                // the target.
                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getVpcUuid());

                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        // A bus-level failure fails the flow, and the error handler copies the
                        // error into the reply.
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }

                        SyncAliyunVirtualRouterReply srp = reply.castReply();
                        // syncVirtualRouter writes the local rows. Only its 'all' list goes into
                        // the reply; the 'del' list is computed but not used by this handler.
                        Map<String, List<VpcVirtualRouterInventory>> syncInfo = syncVirtualRouter(srp, msg.getVpcUuid(), accountUuid);
                        sreply.setInventories(syncInfo.get("all"));
                        trigger.next();
                    }
                });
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
     * Reconciles the security groups of one VPC with a remote listing. Local groups of the VPC
     * with no equal remote entry (as the equals methods decide) go to 'del', but no group row is
     * removed here. Each remote group is written: a known id updates the matching row under its
     * old uuid, and a new id is persisted under a fresh uuid with an account reference. The
     * group's rules are then replaced as a whole, and 'all' returns the written groups.
     */
    final Map<String, List<EcsSecurityGroupInventory>> syncEcsSecurityGroup(SyncSecurityGroupPropertyReply ssprp, String vpcUuid, String accountUuid) {
        // A commons-collections HashedMap, used here only through the plain Map interface. The
        // method puts exactly the two keys 'del' and 'all'.
        Map<String, List<EcsSecurityGroupInventory>> changeMap = new HashedMap();
        // Only groups whose ecsVpcUuid is this VPC take part, so groups of other VPCs can neither
        // be updated nor land in 'del'.
        List<EcsSecurityGroupVO> vos = Q.New(EcsSecurityGroupVO.class).eq(EcsSecurityGroupVO_.ecsVpcUuid, vpcUuid).list();
        List<EcsSecurityGroupInventory> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        List<EcsSecurityGroupInventory> allList = new ArrayList<>();

        // CollectionUtils.subtract returns the elements of the first collection that remain after
        // removing elements equal to those of the second. Here that gives the local rows left
        // unmatched by the remote list.
        CollectionUtils.subtract(vos, ssprp.getSglist()).forEach(
                (Object o) -> delList.add(EcsSecurityGroupInventory.valueOf((EcsSecurityGroupVO) o)));
        // The reverse subtraction gives the remote entries without an equal local row. Only their
        // security group ids are kept, because the loop below tests ids.
        CollectionUtils.subtract(ssprp.getSglist(), vos).forEach(
                (Object o) -> addList.add(((EcsSecurityGroupProperty) o).getSecurityGroupId()));

        for (EcsSecurityGroupProperty rsgp : ssprp.getSglist()) {
            // A new VO is built for both the update and the persist path. Fields that the remote
            // entry does not carry are therefore not copied from the old row.
            EcsSecurityGroupVO vvo = new EcsSecurityGroupVO();

            vvo.setName(rsgp.getSecurityGroupName());
            vvo.setEcsVpcUuid(vpcUuid);
            vvo.setDescription(rsgp.getDescription());
            vvo.setSecurityGroupId(rsgp.getSecurityGroupId());
            vvo.setCreateDate(HybridUtilsForAliyun.fmtTime(rsgp.getCreateTime()));

            // Example: remote ids sg-a and sg-b, with a local row for sg-a that subtract matched.
            // addList is then [sg-b], so sg-a takes the old row's uuid and is updated, and sg-b is
            // persisted under a fresh uuid with an account reference.
            if (!addList.contains(rsgp.getSecurityGroupId())) {
                // The scan does not stop at the first match. If two local rows of the VPC share
                // the id, the later row's uuid is the one kept.
                for (EcsSecurityGroupVO vo : vos) {
                    if (vo.getSecurityGroupId().equals(rsgp.getSecurityGroupId())) {
                        vvo.setUuid(vo.getUuid());
                    }
                }
                // updateAndRefresh returns the stored entity, and its uuid is the one the rule
                // rows below are linked to.
                vvo = dbf.updateAndRefresh(vvo);
            } else {
                vvo.setUuid(Platform.getUuid());
                vvo = dbf.persistAndRefresh(vvo);
                //VO persisted, should be created account resource ref
                acmgr.createAccountResourceRef(accountUuid, vvo.getUuid(), EcsSecurityGroupVO.class);
            }

            // All rule rows of the group are deleted before the remote rules are added. A sync
            // therefore replaces the rule set instead of adding duplicates, and rules removed
            // remotely also disappear locally.
            SQL.New("delete from EcsSecurityGroupRuleVO where ecsSecurityGroupUuid = :uuid").param("uuid", vvo.getUuid()).execute();

            for (EcsSecurityGroupRuleProperty rprp : rsgp.getRules()) {
                // addRules gives every rule a fresh uuid, so rule uuids change each time the group
                // is synced. Each new rule row also gets its own account reference.
                EcsSecurityGroupRuleVO rvo = addRules(rprp, vvo.getUuid());
                dbf.persistAndRefresh(rvo);
                acmgr.createAccountResourceRef(accountUuid, rvo.getUuid(), EcsSecurityGroupRuleVO.class);
            }

            allList.add(EcsSecurityGroupInventory.valueOf(vvo));
        }
        changeMap.put("del", delList);
        changeMap.put("all", allList);

        return changeMap;
    }

    /**
     * Reconciles the groups of one VPC and replies with the synced inventories. The message's sgId
     * is copied onto the SDK request as given. The completion turns the outcome into exactly one
     * reply, with the error set on failure.
     */
    private void handle(SyncEcsSecurityGroupInnerMsg msg) {
        SyncEcsSecurityGroupInnerReply rly = new SyncEcsSecurityGroupInnerReply();

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, rly);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                rly.setError(errorCode);
                bus.reply(msg, rly);
            }
        };

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-ecs-security-group-in-vpc-%s", msg.getVpcUuid()));
        // Region and account are resolved before the VPC existence check below, from the same VPC
        // uuid and session.
        String regionId = HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, msg.getVpcUuid());
        String acountUuid = AliyunUtils.getAccountUuid(msg.getSession());

        SyncSecurityGroupPropertyMsg smsg = new SyncSecurityGroupPropertyMsg();
        EcsVpcVO evvo = dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);
        // A missing VPC fails the completion with NO_SUCH_VPC, which sends the error reply. No SDK
        // request is sent in that case.
        if (evvo == null) {
            completion.fail(Platform.err(HybridErrors.NO_SUCH_VPC,
                    "couldn't find such vpc: [%s]", msg.getVpcUuid()));
            return;
        }
        smsg.setRegionId(regionId);
        smsg.setAccountUuid(acountUuid);
        smsg.setVpcId(evvo.getEcsVpcId());
        smsg.setSgId(msg.getSgId());
        // The VPC uuid picks the aliyun.sdk target, as in the virtual router sync.
        bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getVpcUuid());

        bus.send(smsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                SyncSecurityGroupPropertyReply ssprp = reply.castReply();
                // syncEcsSecurityGroup writes groups and their rules. Only the 'all' list reaches
                // the reply.
                Map<String, List<EcsSecurityGroupInventory>> syncInfo = syncEcsSecurityGroup(ssprp, msg.getVpcUuid(), acountUuid);
                rly.setInventories(syncInfo.get("all"));
                completion.success();
            }
        });
    }

    /**
     * Same reconcile as syncEcsSecurityGroup, keyed by remote VPC id and scoped to the VPCs of one
     * data center, but with no rule handling. 'del' holds the local VPC rows of the data center
     * with no equal remote entry, and none of them is deleted here.
     */
    final Map<String, List<EcsVpcInventory>> syncEcsVpc(SyncVpcPropertyReply vpprp, String dcUuid, String accountUuid) {
        Map<String, List<EcsVpcInventory>> changeMap = new HashedMap();
        // The scope is the data center uuid. A listing that covers only one VPC still leaves every
        // other local VPC of the data center in 'del'.
        List<EcsVpcVO> vos = Q.New(EcsVpcVO.class).eq(EcsVpcVO_.dataCenterUuid, dcUuid).list();
        List<EcsVpcInventory> delList = new ArrayList<>();
        List<EcsVpcInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        CollectionUtils.subtract(vos, vpprp.getVpcs()).forEach(
                (Object o) -> delList.add(EcsVpcInventory.valueOf((EcsVpcVO) o)));
        CollectionUtils.subtract(vpprp.getVpcs(), vos).forEach(
                (Object o) -> addList.add(((EcsVpcProperty) o).getEcsVpcId()));

        for (EcsVpcProperty rvp : vpprp.getVpcs()) {
            EcsVpcVO vvo = new EcsVpcVO();

            vvo.setCidrBlock(rvp.getCidrBlock());
            vvo.setStatus(rvp.getStatus());
            vvo.setDataCenterUuid(dcUuid);
            vvo.setvRouterId(rvp.getvRouterId());
            vvo.setDescription(rvp.getDescription());
            vvo.setName(rvp.getVpcName());
            vvo.setEcsVpcId(rvp.getEcsVpcId());

            // The null check keeps a null result of fmtTime out of createDate, which then stays
            // unset on the new VO.
            Timestamp trans = HybridUtilsForAliyun.fmtTime(rvp.getCreationTime());
            if (trans != null) {
                vvo.setCreateDate(trans);
            }

            // Known ids reuse the local uuid, so updateAndRefresh overwrites that row with the
            // remote values. New ids get a fresh uuid and an account reference.
            if (!addList.contains(rvp.getEcsVpcId())) {
                for (EcsVpcVO vo : vos) {
                    if (vo.getEcsVpcId().equals(rvp.getEcsVpcId())) {
                        vvo.setUuid(vo.getUuid());
                    }
                }
                vvo = dbf.updateAndRefresh(vvo);
            } else {
                vvo.setUuid(Platform.getUuid());
                vvo = dbf.persistAndRefresh(vvo);
                //VO persisted, should be created account resource ref
                acmgr.createAccountResourceRef(accountUuid, vvo.getUuid(), EcsVpcVO.class);
            }

            allList.add(EcsVpcInventory.valueOf(vvo));
        }
        changeMap.put("all", allList);
        changeMap.put("del", delList);

        return changeMap;
    }

    /**
     * Asks aliyun.sdk for the VPCs in the data center's region and reconciles them with
     * syncEcsVpc, then replies with 'all'. A missing data center throws OperationFailureException
     * here instead of replying through the completion, unlike the missing-VPC case in the security
     * group sync.
     */
    private void handle(final SyncEcsVpcInnerMsg msg) {
        SyncEcsVpcInnerReply rly = new SyncEcsVpcInnerReply();

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, rly);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                rly.setError(errorCode);
                bus.reply(msg, rly);
            }
        };

        SyncVpcPropertyMsg smsg = new SyncVpcPropertyMsg();
        DataCenterVO dvo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);
        if (dvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_DATACENTER, "couldn't find such datacenter: [%s]", msg.getDataCenterUuid()));
        }

        smsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        // The region is read again through getRegionIdFromDataCenterUuid, which looks the data
        // center up a second time by the uuid just found.
        smsg.setRegionId(getRegionIdFromDataCenterUuid(dvo.getUuid()));
        // The optional vpc id is copied only when the message has one; otherwise the request
        // carries only region and account.
        if (msg.getVpcId() != null) {
            smsg.setVpcId(msg.getVpcId());
        }
        bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDataCenterUuid());
        bus.send(smsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                SyncVpcPropertyReply vpprp = reply.castReply();
                // The data center uuid, not the region, decides which local rows take part in the
                // comparison.
                Map<String, List<EcsVpcInventory>> syncInfo = syncEcsVpc(vpprp, msg.getDataCenterUuid(), AliyunUtils.getAccountUuid(msg.getSession()));
                rly.setInventories(syncInfo.get("all"));

                completion.success();
            }
        });
    }

    /**
     * Detaches an EIP from the ECS instance recorded on the EIP row, then marks the row free. The
     * instance must exist and be RUNNING or STOPPED, or OperationFailureException is thrown before
     * any remote call.
     */
    private void handle(final DetachEcsEipInnerMsg msg) {
        final DetachEcsEipInnerReply rly = new DetachEcsEipInnerReply();
        HybridEipAddressVO eipVo = dbf.findByUuid(msg.getEipUuid(), HybridEipAddressVO.class);
        // The instance is found through the EIP row's allocateResourceUuid, which the attach
        // handler sets when it binds the EIP.
        EcsInstanceVO ecsVo = dbf.findByUuid(eipVo.getAllocateResourceUuid(), EcsInstanceVO.class);

        if (ecsVo == null) {
            throw new OperationFailureException(Platform.argerr("ecs instance[%s] isn't existed, please check it.",
                    eipVo.getAllocateResourceUuid()));
        }

        // Example: an instance in STOPPED passes. Any status other than RUNNING or STOPPED fails
        // with an argument error naming the instance uuid and its current status.
        if (ecsVo.getEcsStatus() != EcsStatus.RUNNING && ecsVo.getEcsStatus() != EcsStatus.STOPPED) {
            throw new OperationFailureException(Platform.argerr("Only ecs instances that are in the running and stopped status can detach the eip , but the ecs [%s] status is [%s] now ", ecsVo.getUuid(), ecsVo.getEcsStatus()));
        }

        DetachEipFromEcsMsg demsg = new DetachEipFromEcsMsg();
        demsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        // Region path: the instance's identity zone, then that zone's data center, then the data
        // center's region.
        demsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, HybridUtilsForAliyun.getDataCenterUuidByIzoneUuid(dbf, ecsVo.getIdentityZoneUuid())));
        demsg.setEcsId(ecsVo.getEcsInstanceId());
        demsg.setEipId(eipVo.getEipId());
        demsg.setAttachType(EipAttachType.EcsInstance.toString());
        bus.makeTargetServiceIdByResourceUuid(demsg, "aliyun.sdk", ecsVo.getUuid());
        bus.send(demsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // Bus-level failure: the error is passed into the reply unchanged and the EIP row
                // is not touched.
                if (!reply.isSuccess()) {
                    rly.setError(reply.getError());
                    bus.reply(msg, rly);
                    return;
                }
                DetachEipFromEcsReply drp = reply.castReply();
                // A reply that arrives but reports no success becomes a DETACH_EIP_ERROR carrying
                // the request id, again without touching the row.
                if (!drp.isSuccess()) {
                    rly.setError(Platform.err(HybridErrors.DETACH_EIP_ERROR,
                            "detach hybrid eip to ecs-instance error: [%s]", drp.getRequestId()));
                    bus.reply(msg, rly);
                    return;
                }

                // Clearing the allocation fields and setting Available lets the EIP pass the
                // Available check in the attach handler again.
                eipVo.setAllocateResourceUuid(null);
                eipVo.setAllocateResourceType(null);
                eipVo.setStatus(HybridEipStatus.Available);
                dbf.update(eipVo);

                bus.reply(msg, rly);
            }
        });
    }

    /**
     * Reconciles the vSwitches of a data center. A remote vSwitch whose zone id or VPC id has no
     * local row in that data center is skipped: it is neither written nor added to 'all'. The rest
     * follow the update-or-persist pattern of the other sync methods, and 'del' is returned
     * without deleting anything.
     */
    final Map<String, List<EcsVSwitchInventory>> syncEcsVSwitch(SyncVSwitchPropertyReply vspotrp, String dcUuid, String accountUuid) {
        Map<String, List<EcsVSwitchInventory>> changeMap = new HashedMap();
        // vSwitch rows hold no data center uuid, so the join goes through the identity zone to
        // find the vSwitches of this data center.
        List<EcsVSwitchVO> vos = SQL.New("select a from EcsVSwitchVO a, IdentityZoneVO b where a.identityZoneUuid = b.uuid and b.dataCenterUuid = :dc").param("dc", dcUuid).list();
        // A null result is replaced with an empty list so that the subtract calls and the id scan
        // below work on a collection.
        if (vos == null) {
            vos = new ArrayList<>();
        }
        List<EcsVSwitchInventory> delList = new ArrayList<>();
        List<EcsVSwitchInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        CollectionUtils.subtract(vos, vspotrp.getvSwitchs()).forEach(
                (Object o) -> delList.add(EcsVSwitchInventory.valueOf((EcsVSwitchVO) o)));
        CollectionUtils.subtract(vspotrp.getvSwitchs(), vos).forEach(
                (Object o) -> addList.add(((EcsVSwitchProperty) o).getvSwitchId()));

        for (EcsVSwitchProperty vsp : vspotrp.getvSwitchs()) {
            // Zone and VPC rows are looked up for each remote vSwitch, two queries per entry, both
            // restricted to this data center.
            IdentityZoneVO izvo = Q.New(IdentityZoneVO.class).eq(IdentityZoneVO_.dataCenterUuid, dcUuid).eq(IdentityZoneVO_.zoneId, vsp.getZoneId()).find();
            if (izvo == null) {
                // The id is dropped from addList and the continue skips the write, so an
                // unplaceable vSwitch leaves no local row.
                addList.remove(vsp.getvSwitchId());
                continue;
            }
            EcsVpcVO vpc = Q.New(EcsVpcVO.class).eq(EcsVpcVO_.dataCenterUuid, dcUuid).eq(EcsVpcVO_.ecsVpcId, vsp.getEcsVpcId()).find();
            if (vpc == null) {
                addList.remove(vsp.getvSwitchId());
                continue;
            }
            EcsVSwitchVO vvo = new EcsVSwitchVO();

            vvo.setAvailableIpAddressCount(vsp.getAvailableIpAddressCount());
            vvo.setCidrBlock(vsp.getCidrBlock());
            vvo.setStatus(vsp.getStatus());
            vvo.setIdentityZoneUuid(izvo.getUuid());
            vvo.setvSwitchId(vsp.getvSwitchId());
            vvo.setDescription(vsp.getDescription());
            vvo.setName(vsp.getvSwitchName());
            // The local VPC uuid links the vSwitch to its VPC row, so a vSwitch synced before its
            // VPC is skipped above.
            vvo.setEcsVpcUuid(vpc.getUuid());

            Timestamp trans = HybridUtilsForAliyun.fmtTime(vsp.getCreateTime());
            if (trans != null) {
                vvo.setCreateDate(trans);
            }

            if (!addList.contains(vsp.getvSwitchId())) {
                for (EcsVSwitchVO vo : vos) {
                    if (vo.getvSwitchId().equals(vsp.getvSwitchId())) {
                        vvo.setUuid(vo.getUuid());
                    }
                }
                vvo = dbf.updateAndRefresh(vvo);
            } else {
                vvo.setUuid(Platform.getUuid());
                vvo = dbf.persistAndRefresh(vvo);
                //VO persisted, should be created account resource ref
                acmgr.createAccountResourceRef(accountUuid, vvo.getUuid(), EcsVSwitchVO.class);
            }

            allList.add(EcsVSwitchInventory.valueOf(vvo));
        }
        changeMap.put("all", allList);
        changeMap.put("del", delList);

        return changeMap;
    }

    /**
     * Asks aliyun.sdk for the vSwitches of the data center's region, optionally narrowed by
     * vSwitch id, and reconciles them with syncEcsVSwitch before replying with 'all'. A missing
     * data center throws before the completion can reply.
     */
    private void handle(final SyncEcsVSwitchInnerMsg msg) {
        SyncEcsVSwitchInnerReply rly = new SyncEcsVSwitchInnerReply();

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, rly);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                rly.setError(errorCode);
                bus.reply(msg, rly);
            }
        };

        SyncVSwitchPropertyMsg smsg = new SyncVSwitchPropertyMsg();
        DataCenterVO dvo = dbf.findByUuid(msg.getDcUuid(), DataCenterVO.class);
        if (dvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_DATACENTER, "couldn't find such datacenter: [%s]", msg.getDcUuid()));
        }

        smsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        smsg.setRegionId(getRegionIdFromDataCenterUuid(dvo.getUuid()));
        // The vSwitch id is set on the request only when the message carries one.
        if (msg.getvSwitchId() != null) {
            smsg.setvSwitchId(msg.getvSwitchId());
        }
        bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDcUuid());
        bus.send(smsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                SyncVSwitchPropertyReply vspotrp = reply.castReply();
                // Both the data center uuid and the account derived from the session feed the
                // sync, which uses them for scoping and for owner references.
                Map<String, List<EcsVSwitchInventory>> syncInfo = syncEcsVSwitch(vspotrp, msg.getDcUuid(), AliyunUtils.getAccountUuid(msg.getSession()));
                rly.setInventories(syncInfo.get("all"));

                completion.success();
            }
        });
    }

    /**
     * Lists the EIPs of the data center's region and reconciles them through the three-argument
     * syncEip. That overload passes allocated false, so EIPs not bound to any local instance are
     * still written. The one-step chain replies from done or error.
     */
    private void handle(final SyncEipFromRemoteInnerMsg msg) {
        final SyncEipFromRemoteInnerReply rly = new SyncEipFromRemoteInnerReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("sync-eip-from-datacenter-inner");

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncEipFromRemoteMsg smsg = new SyncEipFromRemoteMsg();
                smsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
                // getRegionIdFromDataCenterUuid throws inside the flow when the data center row is
                // missing.
                smsg.setRegionId(getRegionIdFromDataCenterUuid(msg.getDcUuid()));
                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDcUuid());
                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }

                        SyncEipFromRemoteReply srp = reply.castReply();
                        // Only the 'all' list goes into the reply.
                        Map<String, List<HybridEipAddressInventory>> syncInfo = syncEip(srp, msg.getDcUuid(), AliyunUtils.getAccountUuid(msg.getSession()));
                        rly.setInventories(syncInfo.get("all"));
                        trigger.next();
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, rly);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                rly.setError(errCode);
                bus.reply(msg, rly);
            }
        }).start();
    }

    /**
     * allocated false keeps every remote EIP, whether or not its instance is known locally.
     */
    private Map<String, List<HybridEipAddressInventory>> syncEip(SyncEipFromRemoteReply srp, String dcUuid, String accountUuid) {
        return syncEip(srp, dcUuid, accountUuid, false);
    }

    /**
     * Reconciles the EIPs of one data center with the remote listing. Each remote EIP is rebuilt
     * as a new VO with a generated name, and its owning ECS instance is looked up by instance id
     * within the data center. With allocated true, EIPs whose instance has no local row are
     * skipped. Known EIP ids update the existing row under its uuid, new ones are persisted with
     * an account reference, and 'del' is returned without deleting anything.
     */
    final Map<String, List<HybridEipAddressInventory>> syncEip(SyncEipFromRemoteReply srp, String dcUuid, String accountUuid, boolean allocated) {
        List<HybridEipAddressVO> vos = Q.New(HybridEipAddressVO.class).eq(HybridEipAddressVO_.dataCenterUuid, dcUuid).list();
        Map<String, List<HybridEipAddressInventory>> result = new HashMap<>();
        List<HybridEipAddressInventory> delList = new ArrayList<>();
        List<HybridEipAddressInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        CollectionUtils.subtract(vos, srp.getProperties()).forEach(
                (Object o) -> delList.add(HybridEipAddressInventory.valueOf((HybridEipAddressVO) o)));
        CollectionUtils.subtract(srp.getProperties(), vos).forEach(
                (Object o) -> addList.add(((AliyunEipProperty) o).getEipId()));

        for (AliyunEipProperty rep : srp.getProperties()) {
            HybridEipAddressVO eipvo = new HybridEipAddressVO();
            // The name comes from AliyunUtils.getCurrentDateDescription. Because updated rows are
            // rebuilt too, each sync writes a freshly generated name over the stored one.
            eipvo.setName(AliyunUtils.getCurrentDateDescription("synced-by-zstack"));
            eipvo.setAllocateResourceType(rep.getInstanceType());
            eipvo.setDataCenterUuid(dcUuid);
            eipvo.setEipId(rep.getEipId());
            eipvo.setEipAddress(rep.getIp());
            eipvo.setBandWidth(rep.getBandWidth());
            // HybridEipStatus.valueOf needs the remote status string to match a constant name
            // exactly. Any other string throws IllegalArgumentException out of the sync before
            // later entries are written.
            eipvo.setStatus(HybridEipStatus.valueOf(rep.getStatus()));
            eipvo.setEipType(HybridType.aliyun);
            // The allocation time is set only when the remote entry has one. The create time is
            // formatted in every case.
            if (rep.getAllocationTime() != null) {
                Timestamp trans = HybridUtilsForAliyun.fmtTime(rep.getAllocationTime());
                eipvo.setAllocateTime(trans);
            }
            Timestamp trans = HybridUtilsForAliyun.fmtTime(rep.getCreateTime());
            eipvo.setCreateDate(trans);
            eipvo.setChargeType(rep.getChargeType());

            // The join limits the instance lookup to this data center. A null result means no
            // local instance has that instance id, and null is then stored as the allocation.
            String ecsUuid = SQL.New("select a.uuid from EcsInstanceVO a, IdentityZoneVO b where a.identityZoneUuid = b.uuid and b.dataCenterUuid = :dc and a.ecsInstanceId = :ecsid").param("dc", dcUuid).param("ecsid", rep.getInstanceId()).find();
            eipvo.setAllocateResourceUuid(ecsUuid);
            // Example: with allocated true and an instance id unknown locally, ecsUuid is null and
            // the EIP is skipped. With allocated false the same EIP is saved with a null
            // allocateResourceUuid.
            if (allocated && ecsUuid == null) {
                continue;
            }

            // Persisted rows get a fresh uuid and an account reference; updated rows keep the uuid
            // of the local row with the same EIP id.
            if (!addList.contains(rep.getEipId())) {
                for (HybridEipAddressVO vo : vos) {
                    if (vo.getEipId().equals(rep.getEipId())) {
                        eipvo.setUuid(vo.getUuid());
                    }
                }
                eipvo = dbf.updateAndRefresh(eipvo);
            } else {
                eipvo.setUuid(Platform.getUuid());
                eipvo = dbf.persistAndRefresh(eipvo);
                acmgr.createAccountResourceRef(accountUuid, eipvo.getUuid(), HybridEipAddressVO.class);
            }
            allList.add(HybridEipAddressInventory.valueOf(eipvo));
        }
        result.put("del", delList);
        result.put("all", allList);

        return result;
    }

    /**
     * Deletes one route entry in order: cascade check, remote delete through aliyun.sdk, local
     * cascade delete, then cleanup. A missing entry throws before the chain is built. The chain
     * replies once, from either done or error.
     */
    private void handle(DeleteAliyunVpcRouteEntryInnerMsg msg) {
        DeleteAliyunVpcRouteEntryInnerReply reply = new DeleteAliyunVpcRouteEntryInnerReply();
        final VpcVirtualRouteEntryVO vrevo = dbf.findByUuid(msg.getUuid(), VpcVirtualRouteEntryVO.class);
        if (vrevo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTE_ENTRY, "couldn't find such vr entry: [%s]", msg.getUuid()));
        }

        final FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        final String issuer = VpcVirtualRouteEntryVO.class.getSimpleName();
        // ctx is a one-element list with the entry's inventory, taken before deletion. The later
        // flows read the router, CIDR and next hop from it after the row may be gone.
        final List<VpcVirtualRouteEntryInventory> ctx = list(VpcVirtualRouteEntryInventory.valueOf(vrevo));
        chain.setName(String.format("delete-vpc-route-entry-remote-%s", msg.getUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // The check step can veto the deletion, and its failure reaches the reply through
                // the error handler before anything remote is touched.
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                VpcVirtualRouteEntryInventory entry = ctx.get(0);
                DeleteAliyunVpcVirtualRouteEntryMsg dmsg = new DeleteAliyunVpcVirtualRouteEntryMsg();
                dmsg.setAccountUuid(msg.getSession().getAccountUuid());
                // Region and remote router id are both resolved from the router uuid and type
                // stored on the entry.
                dmsg.setRegionId(getRegionIdFromVirtualRouter(entry.getVirtualRouterUuid(), entry.getvRouterType()));
                // Any type string that is not vbr, in any case, is sent as vrouter.
                // getVrIdFromVRouterUuid below still throws for a type it does not recognise.
                if (entry.getvRouterType().equalsIgnoreCase(VRouterType.vbr.toString())) {
                    dmsg.setRouterType(VRouterType.vbr);
                } else {
                    dmsg.setRouterType(VRouterType.vrouter);
                }
                dmsg.setvRouterId(getVrIdFromVRouterUuid(entry.getVirtualRouterUuid(), entry.getvRouterType()));
                dmsg.setDestinationCidrBlock(entry.getDestinationCidrBlock());
                // The remote delete names the entry by router, destination CIDR and next hop, not
                // by a uuid.
                dmsg.setNextHopId(entry.getNextHopId());
                // The entry uuid picks the aliyun.sdk target.
                bus.makeTargetServiceIdByResourceUuid(dmsg, "aliyun.sdk", msg.getUuid());
                bus.send(dmsg, new CloudBusCallBack(flowTrigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            flowTrigger.fail(reply.getError());
                            return;
                        }

                        flowTrigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // The local cascade delete runs only after the remote delete succeeded, so a
                // remote failure leaves the local entry in place.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // Cleanup is started with a NopeCompletion and the flow moves on without waiting
                // for it, so its outcome does not affect the reply.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion(msg));
                flowTrigger.next();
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
     * Creates one route entry remotely and replies; no local row is written in this handler. The
     * router type, region and remote router id are resolved as in the delete handler above.
     */
    private void handle(CreateAliyunVpcRouteEntryInnerMsg msg) {
        final CreateAliyunVpcRouteEntryInnerReply rly = new CreateAliyunVpcRouteEntryInnerReply();
        CreateAliyunRouteEntryMsg remsg = new CreateAliyunRouteEntryMsg();
        remsg.setAccountUuid(msg.getSession().getAccountUuid());
        // getRegionIdFromVirtualRouter throws for an unknown router or type before any message is
        // sent.
        remsg.setRegionId(getRegionIdFromVirtualRouter(msg.getvRouterUuid(), msg.getvRouterType()));
        remsg.setDestinationCidrBlock(msg.getDstCidrBlock());
        if (msg.getvRouterType().equalsIgnoreCase(VRouterType.vbr.toString())) {
            remsg.setRouterType(VRouterType.vbr);
        } else {
            remsg.setRouterType(VRouterType.vrouter);
        }
        // NextHopType.get maps the message's next hop type string to the enum sent to the SDK.
        remsg.setNextHopType(NextHopType.get(msg.getNextHopType()));
        remsg.setNextHopId(msg.getNextHopId());
        remsg.setVirtualRouterId(getVrIdFromVRouterUuid(msg.getvRouterUuid(), msg.getvRouterType()));
        bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getvRouterUuid());
        bus.send(remsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                // A bus-level error is passed into the reply unchanged.
                if (!reply.isSuccess()) {
                    rly.setError(reply.getError());
                    bus.reply(msg, rly);
                    return;
                }
                CreateAliyunRouteEntryReply crr = reply.castReply();
                // A delivered reply that reports failure becomes CREATE_VIRTUAL_ROUTE_ENTRY_ERROR
                // with the request id.
                if (!crr.isSuccess()) {
                    rly.setError(Platform.err(HybridErrors.CREATE_VIRTUAL_ROUTE_ENTRY_ERROR, "create router entry error, requestId: [%s]", crr.getRequestId()));
                    bus.reply(msg, rly);
                    return;
                }
                bus.reply(msg, rly);
            }
        });
    }

    /**
     * Dispatches API messages by type. The first instanceof match wins, which matters only if one
     * message class extends another. Unlisted types go to dealWithUnknownMessage.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIDeleteEcsVpcInLocalMsg) {
            handle((APIDeleteEcsVpcInLocalMsg) msg);
        } else if (msg instanceof APIDeleteEcsVSwitchInLocalMsg) {
            handle((APIDeleteEcsVSwitchInLocalMsg) msg);
        } else if (msg instanceof APIDeleteEcsSecurityGroupInLocalMsg) {
            handle((APIDeleteEcsSecurityGroupInLocalMsg) msg);
        } else if (msg instanceof APISyncEcsVpcFromRemoteMsg) {
            handle((APISyncEcsVpcFromRemoteMsg) msg);
        } else if (msg instanceof APISyncEcsVSwitchFromRemoteMsg) {
            handle((APISyncEcsVSwitchFromRemoteMsg) msg);
        } else if (msg instanceof APISyncEcsSecurityGroupFromRemoteMsg) {
            handle((APISyncEcsSecurityGroupFromRemoteMsg) msg);
        } else if (msg instanceof APISyncAliyunVirtualRouterFromRemoteMsg) {
            handle((APISyncAliyunVirtualRouterFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteAliyunRouteEntryRemoteMsg) {
            handle((APIDeleteAliyunRouteEntryRemoteMsg) msg);
        } else if (msg instanceof APISyncAliyunRouteEntryFromRemoteMsg) {
            handle((APISyncAliyunRouteEntryFromRemoteMsg) msg);
        } else if (msg instanceof APIAddConnectionAccessPointFromRemoteMsg) {
            handle((APIAddConnectionAccessPointFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteConnectionAccessPointLocalMsg) {
            handle((APIDeleteConnectionAccessPointLocalMsg) msg);
        } else if (msg instanceof APIDeleteRouterInterfaceLocalMsg) {
            handle((APIDeleteRouterInterfaceLocalMsg) msg);
        } else if (msg instanceof APIDeleteVirtualBorderRouterLocalMsg) {
            handle((APIDeleteVirtualBorderRouterLocalMsg) msg);
        } else if (msg instanceof APIDeleteVirtualRouterLocalMsg) {
            handle((APIDeleteVirtualRouterLocalMsg) msg);
        } else if (msg instanceof APIDeleteRouterInterfaceRemoteMsg) {
            handle((APIDeleteRouterInterfaceRemoteMsg) msg);
        } else if (msg instanceof APISyncRouterInterfaceFromRemoteMsg) {
            handle((APISyncRouterInterfaceFromRemoteMsg) msg);
        } else if (msg instanceof APIUpdateRouteInterfaceRemoteMsg) {
            handle((APIUpdateRouteInterfaceRemoteMsg) msg);
        } else if (msg instanceof APICreateRouterInterfacePairRemoteMsg) {
            handle((APICreateRouterInterfacePairRemoteMsg) msg);
        } else if (msg instanceof APISyncVirtualBorderRouterFromRemoteMsg) {
            handle((APISyncVirtualBorderRouterFromRemoteMsg) msg);
        } else if (msg instanceof APIUpdateVirtualBorderRouterRemoteMsg) {
            handle((APIUpdateVirtualBorderRouterRemoteMsg) msg);
        } else if (msg instanceof APIRecoveryVirtualBorderRouterRemoteMsg) {
            handle((APIRecoveryVirtualBorderRouterRemoteMsg) msg);
        } else if (msg instanceof APITerminateVirtualBorderRouterRemoteMsg) {
            handle((APITerminateVirtualBorderRouterRemoteMsg) msg);
        } else if (msg instanceof APIDeleteEcsVpcRemoteMsg) {
            handle((APIDeleteEcsVpcRemoteMsg) msg);
        } else if (msg instanceof APIDeleteEcsVSwitchRemoteMsg) {
            handle((APIDeleteEcsVSwitchRemoteMsg) msg);
        } else if (msg instanceof APIDeleteEcsSecurityGroupRemoteMsg) {
            handle((APIDeleteEcsSecurityGroupRemoteMsg) msg);
        } else if (msg instanceof APIDeleteEcsSecurityGroupRuleRemoteMsg) {
            handle((APIDeleteEcsSecurityGroupRuleRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsVpcRemoteMsg) {
            handle((APICreateEcsVpcRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsVSwitchRemoteMsg) {
            handle((APICreateEcsVSwitchRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsSecurityGroupRemoteMsg) {
            handle((APICreateEcsSecurityGroupRemoteMsg) msg);
        } else if (msg instanceof APICreateEcsSecurityGroupRuleRemoteMsg) {
            handle((APICreateEcsSecurityGroupRuleRemoteMsg) msg);
        } else if (msg instanceof APISyncEcsSecurityGroupRuleFromRemoteMsg) {
            handle((APISyncEcsSecurityGroupRuleFromRemoteMsg) msg);
        } else if (msg instanceof APICreateAliyunVpcVirtualRouterEntryRemoteMsg) {
            handle((APICreateAliyunVpcVirtualRouterEntryRemoteMsg) msg);
        } else if (msg instanceof APIGetConnectionAccessPointFromRemoteMsg) {
            handle((APIGetConnectionAccessPointFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteHybridEipFromLocalMsg) {
            handle((APIDeleteHybridEipFromLocalMsg) msg);
        } else if (msg instanceof APISyncHybridEipFromRemoteMsg) {
            handle((APISyncHybridEipFromRemoteMsg) msg);
        } else if (msg instanceof APIAttachHybridEipToEcsMsg) {
            handle((APIAttachHybridEipToEcsMsg) msg);
        } else if (msg instanceof APIDetachHybridEipFromEcsMsg) {
            handle((APIDetachHybridEipFromEcsMsg) msg);
        } else if (msg instanceof APICreateHybridEipMsg) {
            handle((APICreateHybridEipMsg) msg);
        } else if (msg instanceof APIDeleteHybridEipRemoteMsg) {
            handle((APIDeleteHybridEipRemoteMsg) msg);
        } else if (msg instanceof APISyncConnectionAccessPointFromRemoteMsg) {
            handle((APISyncConnectionAccessPointFromRemoteMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Forwards an access point sync to aliyun.vpc.connection with the data center, access point id
     * and session. The event is published whether or not the inner reply succeeded, with the error
     * set when it failed.
     */
    private void handle(APISyncConnectionAccessPointFromRemoteMsg msg) {
        APISyncConnectionAccessPointFromRemoteEvent evt = new APISyncConnectionAccessPointFromRemoteEvent(msg.getId());

        SyncAccessPointInnerMsg semsg = new SyncAccessPointInnerMsg();
        semsg.setDataCenterUuid(msg.getDataCenterUuid());
        semsg.setApId(msg.getAccessPointId());
        semsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.vpc.connection", msg.getDataCenterUuid());
        bus.send(semsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Releases an EIP remotely and removes it locally. The cascade check runs first; then the
     * remote delete, whose success callback starts the cascade delete; then the done handler
     * starts cleanup and publishes the event.
     */
    private void handle(final APIDeleteHybridEipRemoteMsg msg) {
        APIDeleteHybridEipRemoteEvent evt = new APIDeleteHybridEipRemoteEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-hybrid-eip-remote-%s", msg.getUuid()));
        final String issuer = HybridEipAddressVO.class.getSimpleName();
        // The row is read once when the handler starts. The later flows use this inventory, so the
        // remote EIP id and data center remain available after the local delete.
        final List<HybridEipAddressInventory> ctx = list(HybridEipAddressInventory.valueOf(dbf.findByUuid(msg.getUuid(), HybridEipAddressVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger trigger, Map data) {
                HybridEipAddressInventory eip = ctx.get(0);
                DeleteEcsEipMsg demsg = new DeleteEcsEipMsg();
                demsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region comes from the EIP's data center.
                demsg.setRegionId(getRegionIdFromDataCenterUuid(eip.getDataCenterUuid()));
                demsg.setEipId(eip.getEipId());
                // The EIP uuid picks the aliyun.sdk target.
                bus.makeTargetServiceIdByResourceUuid(demsg, "aliyun.sdk", msg.getUuid());
                bus.send(demsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }

                        // The local cascade delete starts only after the remote delete reports
                        // success, so a remote failure leaves the local row in place.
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
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Cleanup is started without waiting, and the event is published right after it.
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
     * Wraps the request in a SyncEipFromRemoteInnerMsg for aliyun.network, which runs
     * handle(SyncEipFromRemoteInnerMsg). The event is published in both outcomes, carrying the
     * error on failure.
     */
    private void handle(APISyncHybridEipFromRemoteMsg msg) {
        APISyncHybridEipFromRemoteEvent evt = new APISyncHybridEipFromRemoteEvent(msg.getId());
        SyncEipFromRemoteInnerMsg semsg = new SyncEipFromRemoteInnerMsg();
        semsg.setDcUuid(msg.getDataCenterUuid());
        semsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", msg.getDataCenterUuid());
        bus.send(semsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Removes an EIP only from local records: cascade check, then cascade delete, then cleanup and
     * the event. No remote call is made, so the EIP stays allocated remotely.
     */
    private void handle(final APIDeleteHybridEipFromLocalMsg msg) {
        APIDeleteHybridEipFromLocalEvent evt = new APIDeleteHybridEipFromLocalEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-hybrid-eip-local-%s", msg.getUuid()));
        final String issuer = HybridEipAddressVO.class.getSimpleName();
        final List<HybridEipAddressInventory> ctx = list(HybridEipAddressInventory.valueOf(dbf.findByUuid(msg.getUuid(), HybridEipAddressVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger trigger, Map data) {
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
     * Returns the access points listed remotely for the data center's region. This message is
     * answered with a reply rather than a published event, and nothing is stored.
     */
    private void handle(final APIGetConnectionAccessPointFromRemoteMsg msg) {
        final APIGetConnectionAccessPointFromRemoteReply reply = new APIGetConnectionAccessPointFromRemoteReply();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("get-connection-access-point-in-datacenter-%s", msg.getDataCenterUuid()));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncConnectionAccessPointMsg smsg = new SyncConnectionAccessPointMsg();
                smsg.setRegionId(getRegionIdFromDataCenterUuid(msg.getDataCenterUuid()));
                // The account uuid is taken straight from the session here, not through
                // AliyunUtils as in the sync handlers.
                smsg.setAccountUuid(msg.getSession().getAccountUuid());

                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        SyncConnectionAccessPointReply sres = rly.castReply();
                        // The remote properties are copied into the reply unchanged.
                        reply.setProperties(sres.getAccessPoints());
                        trigger.next();
                    }
                });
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
     * The group's own id is sent as the security group ID. The remote listing is returned in the
     * event as it is, and no local rule is written.
     */
    private void handle(final APISyncEcsSecurityGroupRuleFromRemoteMsg msg) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-ecs-security-group-rule-in-group-%s", msg.getUuid()));
        // The region is resolved from the group uuid before the chain starts; the account is
        // derived from the session.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromEcsSecurityGroupUuid(dbf, msg.getUuid());
        final String acountUuid = AliyunUtils.getAccountUuid(msg.getSession());

        final APISyncEcsSecurityGroupRuleFromRemoteEvent evt = new APISyncEcsSecurityGroupRuleFromRemoteEvent(msg.getId());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncSecurityGroupPropertyMsg smsg = new SyncSecurityGroupPropertyMsg();
                smsg.setRegionId(regionId);
                smsg.setAccountUuid(acountUuid);
                // The group row is read inside the flow to obtain its remote security group id.
                smsg.setSgId(dbf.findByUuid(msg.getUuid(), EcsSecurityGroupVO.class).getSecurityGroupId());
                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getUuid());

                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        SyncSecurityGroupPropertyReply ssprp = rly.castReply();
                        // The properties go into the event exactly as the SDK returned them.
                        evt.setProperties(ssprp.getSglist());
                        trigger.next();
                    }
                });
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
     * Creates one rule on a remote group. No local rule row is written here; rule rows are written
     * by syncEcsSecurityGroup.
     */
    private void handle(final APICreateEcsSecurityGroupRuleRemoteMsg msg) {
        final APICreateEcsSecurityGroupRuleRemoteEvent evt = new APICreateEcsSecurityGroupRuleRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-ecs-security-group-rule-remote-in-vpc-%s", msg.getGroupUuid()));

        // The region comes from the group uuid and is resolved before the chain starts.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromEcsSecurityGroupUuid(dbf, msg.getGroupUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsSecurityGroupRuleMsg remsg = new CreateEcsSecurityGroupRuleMsg();
                remsg.setRegionId(regionId);
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // String.valueOf turns the message's priority into the string form the property
                // constructor takes. The argument order matches the constructor calls in
                // generateBasicRule.
                EcsSecurityGroupRuleProperty rule = new EcsSecurityGroupRuleProperty(msg.getDirection(), msg.getProtocol(), msg.getPortRange(),
                        msg.getPolicy(), msg.getNictype(), String.valueOf(msg.getPriority()), msg.getCidr(), msg.getDescription());
                // Aliyun takes the group's own id.
                rule.setGroupId(dbf.findByUuid(msg.getGroupUuid(), EcsSecurityGroupVO.class).getSecurityGroupId());
                // The rule is sent as a one-element list.
                remsg.setRules(list(rule));
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getGroupUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        // A bus-level failure fails the flow with the bus error.
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsSecurityGroupRuleReply reply = rly.castReply();
                        // A delivered reply that reports failure becomes INVOKE_ALIYUN_ERROR with
                        // the request id.
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateSecurityGroup] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        trigger.next();
                    }
                });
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
     * Creates a security group in two steps. First the group is created in the VPC remotely. Then
     * that one group is synced back by its new id, so its local row and rules exist before the
     * event is published.
     */
    private void handle(final APICreateEcsSecurityGroupRemoteMsg msg) {
        final APICreateEcsSecurityGroupRemoteEvent evt = new APICreateEcsSecurityGroupRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-ecs-security-group-remote-in-vpc-%s", msg.getVpcUuid()));

        final String regionId = HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, msg.getVpcUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsSecurityGroupMsg remsg = new CreateEcsSecurityGroupMsg();
                remsg.setRegionId(regionId);
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                remsg.setName(msg.getName());
                remsg.setDescription(msg.getDescription());
                // Aliyun takes the VPC's own id.
                remsg.setVpcId(dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class).getEcsVpcId());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getVpcUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsSecurityGroupReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateSecurityGroup] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        // The event's group uuid field receives the remote security group id
                        // returned by the create call, not a local uuid.
                        evt.setGroupUuid(reply.getSgId());
                        // The id is handed to the next flow through the chain's data map under the
                        // key securityGroupId.
                        data.put("securityGroupId", reply.getSgId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The VPC row is read again inside this flow to get its remote id for the sync
                // request.
                EcsVpcVO vpc = dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class);
                SyncSecurityGroupPropertyMsg smsg = new SyncSecurityGroupPropertyMsg();
                smsg.setRegionId(regionId);
                smsg.setAccountUuid(msg.getSession().getAccountUuid());
                smsg.setVpcId(vpc.getEcsVpcId());
                smsg.setSgId((String) data.get("securityGroupId"));
                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getVpcUuid());
                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        SyncSecurityGroupPropertyReply ssprp = rly.castReply();
                        // The sync persists the new group with a fresh uuid and an account
                        // reference. Its result map is not used, and its 'del' list is not acted
                        // on.
                        syncEcsSecurityGroup(ssprp, msg.getVpcUuid(), msg.getSession().getAccountUuid());
                        trigger.next();
                    }
                });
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
     * Creates a vSwitch remotely in the given VPC and zone. No local row is written; vSwitch rows
     * are written by syncEcsVSwitch, which this handler does not call.
     */
    private void handle(final APICreateEcsVSwitchRemoteMsg msg) {
        final APICreateEcsVSwitchRemoteEvent evt = new APICreateEcsVSwitchRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-ecs-vswitch-remote-in-iz-%s", msg.getIdentityZoneUuid()));

        // The region is taken from the VPC, not from the identity zone.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, msg.getVpcUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsVSwitchMsg remsg = new CreateEcsVSwitchMsg();
                remsg.setRegionId(regionId);
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                remsg.setCidr(msg.getCidrBlock());
                remsg.setDescription(msg.getDescription());
                // Aliyun takes the VPC's and the zone's own ids.
                remsg.setVpcId(dbf.findByUuid(msg.getVpcUuid(), EcsVpcVO.class).getEcsVpcId());
                // The identity zone row gives the remote zone id.
                remsg.setZoneId(dbf.findByUuid(msg.getIdentityZoneUuid(), IdentityZoneVO.class).getZoneId());
                remsg.setName(msg.getName());
                // The VPC uuid picks the aliyun.sdk target.
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getVpcUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsVSwitchReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateVSwitch] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        trigger.next();
                    }
                });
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
     * Creates a VPC in four remote steps that share the chain's data map. CreateVPC puts vpcId.
     * CreateRouter reads vpcId and puts vRouterId and routeTableId. The route entry step reads
     * those two, and the final sync reads vpcId again and writes the local row through syncEcsVpc.
     */
    private void handle(final APICreateEcsVpcRemoteMsg msg) {
        final APICreateEcsVpcRemoteEvent evt = new APICreateEcsVpcRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-ecs-vpc-remote-in-dc-%s", msg.getDataCenterUuid()));

        // The region is resolved from the data center before the chain starts.
        final String regionId = HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid());
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsVpcMsg remsg = new CreateEcsVpcMsg();
                remsg.setRegionId(regionId);
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                remsg.setName(msg.getName());
                remsg.setDescription(msg.getDescription());
                remsg.setCidrBlock(msg.getCidrBlock());
                remsg.setDataCenterUuid(msg.getDataCenterUuid());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsVpcReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateVPC] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        // The event carries the remote VPC id as soon as it exists. If a later
                        // step fails, the event is published with the error and still holds this
                        // id.
                        evt.setVpcId(reply.getVpcId());
                        data.put("vpcId", reply.getVpcId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsVpcRouterRemoteMsg remsg = new CreateEcsVpcRouterRemoteMsg();
                // The router is created in the VPC returned by the first step.
                remsg.setVpcId((String) data.get("vpcId"));
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                remsg.setRegionId(regionId);
                // The router takes the requested vRouterName, and the VPC ID as its description.
                remsg.setRouterName(msg.getvRouterName());
                remsg.setDescription((String) data.get("vpcId"));
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsVpcRouterRemoteReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateRouter] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        // Both ids are kept for the route entry step: the router id as next hop
                        // and the route table id as the table to write to.
                        data.put("vRouterId", reply.getvRouterId());
                        data.put("routeTableId", reply.getRouteTableId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateEcsSystemRouterEntryRemoteMsg emsg = new CreateEcsSystemRouterEntryRemoteMsg();
                emsg.setAccountUuid(msg.getSession().getAccountUuid());
                emsg.setRegionId(regionId);
                // The system route entry targets the VPC's own CIDR block, with the new router as
                // next hop, in the route table returned by the router step.
                emsg.setDestinationCidrBlock(msg.getCidrBlock());
                emsg.setNextHopId((String) data.get("vRouterId"));
                emsg.setRouteTableId((String) data.get("routeTableId"));
                bus.makeTargetServiceIdByResourceUuid(emsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(emsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        CreateEcsSystemRouterEntryRemoteReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            // The error text names CreateRouteEntry and carries the request id for
                            // tracing.
                            trigger.fail(Platform.err(HybridErrors.INVOKE_ALIYUN_ERROR, "call aliyun api[CreateRouteEntry] fail, requestId: [%s]", reply.getRequestId()));
                            return;
                        }
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncVpcPropertyMsg smsg = new SyncVpcPropertyMsg();
                smsg.setAccountUuid(msg.getSession().getAccountUuid());
                smsg.setRegionId(regionId);
                // Only the new VPC is requested. syncEcsVpc still compares against every local VPC
                // of the data center, so the others fall into its 'del' list, which is discarded
                // here.
                smsg.setVpcId((String) data.get("vpcId"));
                bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(smsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        SyncVpcPropertyReply vpprp = rly.castReply();
                        syncEcsVpc(vpprp, msg.getDataCenterUuid(), msg.getSession().getAccountUuid());
                        trigger.next();
                    }
                });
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
     * Deletes one security group rule remotely, then locally through the cascade, and starts
     * cleanup in done. The rule inventory is read once at the start and used by every later step.
     */
    private void handle(final APIDeleteEcsSecurityGroupRuleRemoteMsg msg) {
        final APIDeleteEcsSecurityGroupRuleRemoteEvent evt = new APIDeleteEcsSecurityGroupRuleRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-security-group-rule-remote-%s", msg.getUuid()));
        final String issuer = EcsSecurityGroupRuleVO.class.getSimpleName();
        final List<EcsSecurityGroupRuleInventory> ctx = list(EcsSecurityGroupRuleInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsSecurityGroupRuleVO.class)));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteEcsSecurityGroupRuleMsg remsg = new DeleteEcsSecurityGroupRuleMsg();
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region comes from the rule's group uuid.
                remsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromEcsSecurityGroupUuid(dbf, ctx.get(0).getEcsSecurityGroupUuid()));
                // Aliyun names a rule by its group's own id and the rule's fields.
                EcsSecurityGroupRuleInventory rule = ctx.get(0);
                // The group row is read to get its remote id. The remaining fields identify the
                // rule on the remote side.
                remsg.setSgId(dbf.findByUuid(rule.getEcsSecurityGroupUuid(), EcsSecurityGroupVO.class).getSecurityGroupId());
                remsg.setDirection(rule.getDirection());
                remsg.setIpProtocol(rule.getProtocol());
                remsg.setPortRange(rule.getPortRange());
                remsg.setCidrIp(rule.getCidrIp());
                remsg.setPolicy(rule.getPolicy());
                remsg.setNicType(rule.getNicType());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        // The local cascade delete starts only after the remote delete succeeds.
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
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Cleanup is not awaited before the event goes out.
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
     * Deletes a group locally only: cascade check, cascade delete, then cleanup in done. This
     * method publishes the event itself; the completion only tells the queued task that it may
     * move on.
     */
    private void deleteSgLocal(APIDeleteEcsSecurityGroupInLocalMsg msg, Completion completion) {
        APIDeleteEcsSecurityGroupInLocalEvent evt = new APIDeleteEcsSecurityGroupInLocalEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-security-group-local-%s", msg.getUuid()));
        final String issuer = EcsSecurityGroupVO.class.getSimpleName();
        // The inventory is read before the chain starts and is shared by all three cascade phases.
        final List<EcsSecurityGroupInventory> ctx = list(EcsSecurityGroupInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsSecurityGroupVO.class)));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
                // Cleanup is started, then the queued task is released, then the event is
                // published.
                casf.asyncCascadeFull(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                completion.success();
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                completion.success();  // always success
                bus.publish(evt);
            }
        }).start();
    }

    /**
     * Queues deleteSgLocal on the thread facade. Sync signature and name are both
     * delete-sg-<uuid>-local, so deletes of the same group share one queue key.
     */
    private void handle(final APIDeleteEcsSecurityGroupInLocalMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return getName();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // Both completion branches call chain.next, so a failed delete does not hold up
                // the tasks queued behind it.
                deleteSgLocal(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return String.format("delete-sg-%s-local", msg.getUuid());
            }
        });
    }

    /**
     * Deletes a security group remotely and locally: cascade check, remote delete by the group's
     * remote id, cascade delete followed by removal of the group's rule rows, then cleanup and the
     * event.
     */
    private void handle(final APIDeleteEcsSecurityGroupRemoteMsg msg) {
        APIDeleteEcsSecurityGroupRemoteEvent evt = new APIDeleteEcsSecurityGroupRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-security-group-remote-%s", msg.getUuid()));
        final String issuer = EcsSecurityGroupVO.class.getSimpleName();
        final List<EcsSecurityGroupInventory> ctx = list(EcsSecurityGroupInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsSecurityGroupVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteEcsSecurityGroupMsg remsg = new DeleteEcsSecurityGroupMsg();
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region is resolved from the group uuid inside the flow.
                remsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromEcsSecurityGroupUuid(dbf, msg.getUuid()));
                remsg.setSgId(ctx.get(0).getSecurityGroupId());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        // Rule rows are deleted by group uuid right after the cascade delete
                        // succeeds, so no rule row is left pointing at the removed group.
                        SQL.New("delete from EcsSecurityGroupRuleVO where ecsSecurityGroupUuid = :uuid")
                                .param("uuid", msg.getUuid())
                                .execute();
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
     * Removes a VPC from local records only: cascade check, cascade delete, then cleanup and the
     * event. No remote call is made.
     */
    private void handle(final APIDeleteEcsVpcInLocalMsg msg) {
        APIDeleteEcsVpcInLocalEvent evt = new APIDeleteEcsVpcInLocalEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-vpc-local-%s", msg.getUuid()));
        final String issuer = EcsVpcVO.class.getSimpleName();
        // The VPC inventory is read once before the chain starts.
        final List<EcsVpcInventory> ctx = list(EcsVpcInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsVpcVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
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
     * Deletes a VPC remotely and locally: cascade check, remote delete by the remote VPC id,
     * cascade delete plus removal of the VPC's vSwitch rows, then cleanup and the event.
     */
    private void handle(final APIDeleteEcsVpcRemoteMsg msg) {
        APIDeleteEcsVpcRemoteEvent evt = new APIDeleteEcsVpcRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-vpc-remote-%s", msg.getUuid()));
        final String issuer = EcsVpcVO.class.getSimpleName();
        final List<EcsVpcInventory> ctx = list(EcsVpcInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsVpcVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flow, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flow) {
                    @Override
                    public void success() {
                        flow.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flow.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                DeleteEcsVpcMsg remsg = new DeleteEcsVpcMsg();
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region is resolved from the VPC uuid inside the flow.
                remsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, msg.getUuid()));
                remsg.setVpcId(ctx.get(0).getEcsVpcId());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getUuid());
                bus.send(remsg, new CloudBusCallBack(flowTrigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            flowTrigger.fail(rly.getError());
                            return;
                        }

                        flowTrigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flow, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(flow) {
                    @Override
                    public void success() {
                        // vSwitch rows are deleted by ecsVpcUuid after the cascade delete
                        // succeeds, so no vSwitch row outlives its VPC.
                        SQL.New("delete from EcsVSwitchVO where ecsVpcUuid = :uuid")
                                .param("uuid", msg.getUuid())
                                .execute();
                        flow.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flow.fail(errorCode);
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
     * Removes a vSwitch from local records only: cascade check, cascade delete, then cleanup and
     * the event. No remote call is made.
     */
    private void handle(final APIDeleteEcsVSwitchInLocalMsg msg) {
        APIDeleteEcsVSwitchInLocalEvent evt = new APIDeleteEcsVSwitchInLocalEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-vswitch-local-%s", msg.getUuid()));
        final String issuer = EcsVSwitchVO.class.getSimpleName();
        final List<EcsVSwitchInventory> ctx = list(EcsVSwitchInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsVSwitchVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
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
     * Deletes a vSwitch remotely and locally: cascade check, remote delete by the remote vSwitch
     * id, cascade delete, then cleanup and the event.
     */
    private void handle(final APIDeleteEcsVSwitchRemoteMsg msg) {
        APIDeleteEcsVSwitchRemoteEvent evt = new APIDeleteEcsVSwitchRemoteEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-ecs-vswitch-remote-%s", msg.getUuid()));
        final String issuer = EcsVSwitchVO.class.getSimpleName();
        final List<EcsVSwitchInventory> ctx = list(EcsVSwitchInventory.valueOf(dbf.findByUuid(msg.getUuid(), EcsVSwitchVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger flowTrigger, Map data) {
                EcsVSwitchInventory vsw = ctx.get(0);
                DeleteVSwitchMsg remsg = new DeleteVSwitchMsg();
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region is taken from the vSwitch's VPC.
                remsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, vsw.getEcsVpcUuid()));
                remsg.setVswitchId(vsw.getvSwitchId());
                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getUuid());
                bus.send(remsg, new CloudBusCallBack(flowTrigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            flowTrigger.fail(rly.getError());
                            return;
                        }

                        flowTrigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // The local cascade delete runs after the remote delete has succeeded.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(msg) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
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
     * Sends a single recovery request for a VBR and publishes the event from the completion. No
     * local row changes.
     */
    private void handle(final APIRecoveryVirtualBorderRouterRemoteMsg msg) {
        final APIRecoveryVirtualBorderRouterRemoteEvent evt = new APIRecoveryVirtualBorderRouterRemoteEvent(msg.getId());

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        RecoveryVirtualBorderRouterMsg vbrmsg = new RecoveryVirtualBorderRouterMsg();
        vbrmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // Both lookups throw OperationFailureException when the VBR row is missing, before any
        // message is sent.
        vbrmsg.setRegionId(getRegionIdFromVirtualRouter(msg.getUuid(), VRouterType.vbr.toString()));
        vbrmsg.setVbrId(getVrIdFromVRouterUuid(msg.getUuid(), VRouterType.vbr.toString()));
        // The VBR uuid picks the aliyun.sdk target.
        bus.makeTargetServiceIdByResourceUuid(vbrmsg, "aliyun.sdk", msg.getUuid());

        bus.send(vbrmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rly) {
                if(!rly.isSuccess()) {
                    completion.fail(rly.getError());
                    return;
                }

                completion.success();
            }
        });
    }

    /**
     * Sends a single terminate request for a VBR and publishes the event from the completion. No
     * local row changes.
     */
    private void handle(final APITerminateVirtualBorderRouterRemoteMsg msg) {
        final APITerminateVirtualBorderRouterRemoteEvent evt = new APITerminateVirtualBorderRouterRemoteEvent(msg.getId());

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        TerminalVirtualBorderRouterMsg vbrmsg = new TerminalVirtualBorderRouterMsg();
        vbrmsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The region comes from the VBR's data center, and the remote id from its vbrId.
        vbrmsg.setRegionId(getRegionIdFromVirtualRouter(msg.getUuid(), VRouterType.vbr.toString()));
        vbrmsg.setVbrId(getVrIdFromVRouterUuid(msg.getUuid(), VRouterType.vbr.toString()));
        bus.makeTargetServiceIdByResourceUuid(vbrmsg, "aliyun.sdk", msg.getUuid());

        bus.send(vbrmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rly) {
                if(!rly.isSuccess()) {
                    completion.fail(rly.getError());
                    return;
                }

                completion.success();
            }
        });
    }

    /**
     * Sends the new VBR attributes. On success it copies the fields the reply returns onto the
     * local VBR row and puts the refreshed inventory in the event.
     */
    private void handle(final APIUpdateVirtualBorderRouterRemoteMsg msg) {
        final APIUpdateVirtualBorderRouterRemoteEvent evt = new APIUpdateVirtualBorderRouterRemoteEvent(msg.getId());

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        UpdateVirtualBorderRouterMsg vbrmsg = new UpdateVirtualBorderRouterMsg();
        vbrmsg.setAccountUuid(msg.getSession().getAccountUuid());
        vbrmsg.setRegionId(getRegionIdFromVirtualRouter(msg.getUuid(), VRouterType.vbr.toString()));
        vbrmsg.setCircuitCode(msg.getCircuitCode());
        vbrmsg.setDescription(msg.getDescription());
        vbrmsg.setPeerGatewayIp(msg.getPeerGatewayIp());
        vbrmsg.setPeeringSubnetMask(msg.getPeeringSubnetMask());
        // The remote VBR id is resolved from the local row.
        vbrmsg.setVbrId(getVrIdFromVRouterUuid(msg.getUuid(), VRouterType.vbr.toString()));
        vbrmsg.setVlanId(msg.getVlanId());
        vbrmsg.setLocalGatewayIp(msg.getLocalGatewayIp());
        vbrmsg.setName(msg.getName());
        bus.makeTargetServiceIdByResourceUuid(vbrmsg, "aliyun.sdk", msg.getUuid());

        bus.send(vbrmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rly) {
                if(!rly.isSuccess()) {
                    completion.fail(rly.getError());
                    return;
                }

                UpdateVirtualBorderRouterReply reply = rly.castReply();
                // The row is read again in the callback and overwritten from the reply, not from
                // the request, so the local row holds the values the remote side reports.
                VirtualBorderRouterVO vbrvo = dbf.findByUuid(msg.getUuid(), VirtualBorderRouterVO.class);
                vbrvo.setCircuitCode(reply.getCircuitCode());
                vbrvo.setDescription(reply.getDescription());
                vbrvo.setPeerGatewayIp(reply.getPeerGatewayIp());
                vbrvo.setPeeringSubnetMask(reply.getPeeringSubnetMask());
                vbrvo.setVlanId(reply.getVlanId());
                vbrvo.setLocalGatewayIp(reply.getLocalGatewayIp());
                vbrvo.setName(reply.getName());

                // updateAndRefresh returns the stored row, whose inventory goes into the event.
                vbrvo = dbf.updateAndRefresh(vbrvo);
                evt.setInventory(VirtualBorderRouterInventory.valueOf(vbrvo));

                completion.success();
            }
        });
    }

    /**
     * Forwards a VBR sync for a data center to aliyun.vpc.connection. On failure it publishes the
     * event with the error and fails the completion. On success it completes first and then
     * publishes.
     */
    private void syncVbr(APISyncVirtualBorderRouterFromRemoteMsg msg, Completion completion) {
        APISyncVirtualBorderRouterFromRemoteEvent evt = new APISyncVirtualBorderRouterFromRemoteEvent(msg.getId());

        SyncVirtualBorderRouterInnerMsg sbimsg = new SyncVirtualBorderRouterInnerMsg();
        sbimsg.setSession(msg.getSession());
        sbimsg.setDataCenterUuid(msg.getDataCenterUuid());
        bus.makeTargetServiceIdByResourceUuid(sbimsg, "aliyun.vpc.connection", msg.getDataCenterUuid());
        bus.send(sbimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                    bus.publish(evt);
                    completion.fail(reply.getError());
                    return;
                }
                completion.success();
                bus.publish(evt);
            }
        });
    }

    /**
     * Queues syncVbr under sync-vbr-in-dc-<uuid>, so syncs for one data center share a queue key.
     * Both completion branches release the task.
     */
    private void handle(APISyncVirtualBorderRouterFromRemoteMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("sync-vbr-in-dc-%s", msg.getDataCenterUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                syncVbr(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Four steps: create the accepting end on the VPC's virtual router, create the initiating end on
     * the VBR, connect the two, then resync the router interfaces of the data center.
     */
    private void createRouterInterface(final APICreateRouterInterfacePairRemoteMsg msg, final Completion completion) {
        FlowChain createChain = FlowChainBuilder.newSimpleFlowChain();
        final APICreateRouterInterfacePairRemoteEvent evt = new APICreateRouterInterfacePairRemoteEvent(msg.getId());
        createChain.setName(String.format("create-router-for-access-point-%s", msg.getAccessPointUuid()));

        // The pair's ends: the VBR on the access point, and the virtual router of the VPC.
        final String regionId = getRegionIdFromDataCenterUuid(msg.getDataCenterUuid());
        // Both router ids are resolved before the chain starts, so a missing VBR or virtual router
        // row throws here before any interface is created.
        final String vbrId = getVrIdFromVRouterUuid(msg.getvBorderRouterUuid(), VRouterType.vbr.toString());
        final String vrId = getVrIdFromVRouterUuid(msg.getvRouterUuid(), VRouterType.vrouter.toString());
        // The access point row must exist; its remote id is sent on both interface requests.
        final String accessPointId = dbf.findByUuid(msg.getAccessPointUuid(), ConnectionAccessPointVO.class).getAccessPointId();

        createChain.then(new NoRollbackFlow() {
            // __name__ is also the key under which this flow stores its interface id in the chain
            // data. The next flows read the same literal strings.
            String __name__ = "create-accepting-router-interface";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The b end: the accepting side on the virtual router, facing the VBR.
                CreateRouterInterfaceMsg ccmsg = new CreateRouterInterfaceMsg();
                ccmsg.setAccountUuid(msg.getSession().getAccountUuid());
                ccmsg.setRegionId(regionId);
                // The accepting end is sent with spec Negative. The message's spec is used only
                // for the initiating end.
                ccmsg.setRole("AcceptingSide");
                ccmsg.setSpec("Negative");
                ccmsg.setRouterType("VRouter");
                ccmsg.setRouterId(vrId);
                ccmsg.setName(msg.getbName());
                ccmsg.setDescription(msg.getbDescription());
                ccmsg.setOppositeRegionId(regionId);
                ccmsg.setOppositeAccessPointId(accessPointId);
                ccmsg.setOppositeRouterType("VBR");
                ccmsg.setOppositeRouterId(vbrId);
                bus.makeTargetServiceIdByResourceUuid(ccmsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(ccmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        // The new accepting interface id is stored for the two flows that follow.
                        data.put(__name__, ((CreateRouterInterfaceReply) rly.castReply()).getRouterInterfaceId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "create-router-interface";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The a end: the initiating side on the VBR, with the message's spec, facing the b end.
                CreateRouterInterfaceMsg ccmsg = new CreateRouterInterfaceMsg();
                ccmsg.setAccountUuid(msg.getSession().getAccountUuid());
                ccmsg.setRegionId(regionId);
                ccmsg.setRole("InitiatingSide");
                ccmsg.setSpec(msg.getSpec());
                ccmsg.setRouterType("VBR");
                ccmsg.setRouterId(vbrId);
                ccmsg.setName(msg.getaName());
                ccmsg.setDescription(msg.getaDescription());
                ccmsg.setAccessPointId(accessPointId);
                ccmsg.setOppositeRegionId(regionId);
                ccmsg.setOppositeRouterId(vrId);
                ccmsg.setOppositeRouterType("VRouter");
                // The accepting end's id from the first flow becomes the opposite interface of the
                // initiating end.
                ccmsg.setOppositeInterfaceId((String) data.get("create-accepting-router-interface"));
                bus.makeTargetServiceIdByResourceUuid(ccmsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(ccmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        CreateRouterInterfaceReply reply = rly.castReply();
                        // A delivered reply that reports failure becomes CREATE_CONNECTION_ERROR
                        // with the request id.
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.CREATE_CONNECTION_ERROR, "error, requestId: [%s]", reply.getRequestId()));
                            return;
                        }

                        data.put(__name__, reply.getRouterInterfaceId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "modify-router-attribute";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // ConnectRouterInterfaceMsg sets the a end's opposite interface
                // (ModifyRouterInterfaceAttribute) and connects it to the b end.
                ConnectRouterInterfaceMsg mmsg = new ConnectRouterInterfaceMsg();
                mmsg.setAccountUuid(msg.getSession().getAccountUuid());
                mmsg.setRegionId(regionId);
                // The two ids come from the data map under the keys the first two flows wrote.
                mmsg.setRouterInterfaceId((String) data.get("create-router-interface"));
                mmsg.setOppositeRouterInterfaceId((String) data.get("create-accepting-router-interface"));
                bus.makeTargetServiceIdByResourceUuid(mmsg, "aliyun.sdk", msg.getDataCenterUuid());
                bus.send(mmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }

                        ConnectRouterInterfaceReply reply = rly.castReply();
                        if (!reply.isSuccess()) {
                            trigger.fail(Platform.err(HybridErrors.CREATE_CONNECTION_ERROR, "error, requestId: [%s]", reply.getRequestId()));
                            return;
                        }

                        // The request id is stored under modify-router-attribute.
                        data.put(__name__, reply.getRequestId());
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                SyncRouterInterfaceInnerMsg srimsg = new SyncRouterInterfaceInnerMsg();
                srimsg.setSession(msg.getSession());
                srimsg.setDataCenterUuid(msg.getDataCenterUuid());
                bus.makeTargetServiceIdByResourceUuid(srimsg, "aliyun.vpc.connection", msg.getDataCenterUuid());
                bus.send(srimsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        // A failed resync is only logged and the flow moves on, so creating the
                        // pair still ends in success.
                        if (!reply.isSuccess()) {
                            logger.warn(String.format("sync virtual router interfaces failed, the reason can be: [%s]",
                                    reply.getError()));
                        }

                        trigger.next();
                    }
                });
            }
        });

        createChain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The success event carries the access point uuid and vSwitch id copied from the
                // request.
                evt.setAccessPointUuid(msg.getAccessPointUuid());
                evt.setvSwitchId(msg.getvSwitchId());
                bus.publish(evt);
                completion.success();
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                evt.setError(errCode);
                bus.publish(evt);
                // The event is published before the completion releases the queued task, on both
                // paths.
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Queues createRouterInterface under create-router-interface-for-access-point-<uuid>, so pair
     * creations for one access point share a queue key. Both completion branches release the task.
     */
    private void handle(APICreateRouterInterfacePairRemoteMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("create-router-interface-for-access-point-%s", msg.getAccessPointUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                createRouterInterface(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Sends one update operation for a router interface and publishes the event from the
     * completion. No local row changes here.
     */
    private void handle(final APIUpdateRouteInterfaceRemoteMsg msg) {
        final APIUpdateRouteInterfaceRemoteEvent evt = new APIUpdateRouteInterfaceRemoteEvent(msg.getId());

        Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        UpdateRouterInterfaceMsg urimsg = new UpdateRouterInterfaceMsg();
        urimsg.setAccountUuid(msg.getSession().getAccountUuid());
        // The region is resolved through the interface's router and throws if the interface row is
        // missing, before the row is read again on the next lines.
        urimsg.setRegionId(getRegionIdFromRouterInterfaceUuid(msg.getUuid()));
        urimsg.setOpType(msg.getOp());
        // This lookup runs after the region lookup above has already confirmed the row exists.
        urimsg.setvRouterInterfaceId(dbf.findByUuid(msg.getUuid(), VirtualRouterInterfaceVO.class).getRouterInterfaceId());
        bus.makeTargetServiceIdByResourceUuid(urimsg, "aliyun.sdk", msg.getUuid());

        bus.send(urimsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rly) {
                if(!rly.isSuccess()) {
                    completion.fail(rly.getError());
                    return;
                }

                completion.success();
            }
        });
    }

    /**
     * Forwards a router interface sync for a data center to aliyun.vpc.connection. The event is
     * published in both outcomes, carrying the error on failure.
     */
    private void handle(APISyncRouterInterfaceFromRemoteMsg msg) {
        APISyncRouterInterfaceFromRemoteEvent evt = new APISyncRouterInterfaceFromRemoteEvent(msg.getId());

        SyncRouterInterfaceInnerMsg srimsg = new SyncRouterInterfaceInnerMsg();
        srimsg.setSession(msg.getSession());
        srimsg.setDataCenterUuid(msg.getDataCenterUuid());
        bus.makeTargetServiceIdByResourceUuid(srimsg, "aliyun.vpc.connection", msg.getDataCenterUuid());
        bus.send(srimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Deletes a router interface. The steps run in order: cascade check; removal of the peer
     * gateway attributes of the access point linked to the interface; remote delete; then, in
     * done, the cascade delete, whose result decides the event.
     */
    private void handle(final APIDeleteRouterInterfaceRemoteMsg msg) {
        final APIDeleteRouterInterfaceRemoteEvent evt = new APIDeleteRouterInterfaceRemoteEvent(msg.getId());
        final String issuer = VirtualRouterInterfaceVO.class.getSimpleName();
        // The interface inventory is read once before the chain starts.
        final List<VirtualRouterInterfaceInventory> ctx = list(VirtualRouterInterfaceInventory.valueOf(dbf.findByUuid(msg.getUuid(), VirtualRouterInterfaceVO.class)));

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-router-interface-remote-%s", msg.getUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(flowTrigger) {
                    @Override
                    public void success() {
                        flowTrigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flowTrigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // The subquery finds the access point whose vRouterInterfaceUuid is this
                // interface. Its PeerGatewayAttributeVO rows are removed before the remote call.
                SQL.New("delete from PeerGatewayAttributeVO pga where pga.connectAccessPointUuid = (select cac.uuid from ConnectionAccessPointVO cac where cac.vRouterInterfaceUuid = :uuid)")
                        .param("uuid", msg.getUuid()).execute();
                flowTrigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                DeleteRouterInterfaceMsg rimsg = new DeleteRouterInterfaceMsg();
                rimsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The region comes through the interface's router.
                rimsg.setRegionId(getRegionIdFromRouterInterfaceUuid(msg.getUuid()));
                rimsg.setRouterInterfaceId(ctx.get(0).getRouterInterfaceId());
                bus.makeTargetServiceIdByResourceUuid(rimsg, "aliyun.sdk", msg.getUuid());
                bus.send(rimsg, new CloudBusCallBack(trigger) {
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
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The cascade delete runs in the done handler and the event waits for it. A
                // cascade failure therefore publishes an error even though the remote interface is
                // already gone.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(msg) {
                    @Override
                    public void success() {
                        bus.publish(evt);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        evt.setError(errorCode);
                        bus.publish(evt);
                    }
                });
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
     * Region path for an interface: its row, then its router uuid and type, then
     * getRegionIdFromVirtualRouter. A missing interface row throws
     * NO_SUCH_VIRTUAL_ROUTER_INTERFACE.
     */
    private String getRegionIdFromRouterInterfaceUuid(String vRouterInterfaceUuid) {
        VirtualRouterInterfaceVO vo = dbf.findByUuid(vRouterInterfaceUuid, VirtualRouterInterfaceVO.class);
        if(vo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER_INTERFACE,
                    "couldn't find such router interface: [%s]", vRouterInterfaceUuid));
        }

        return getRegionIdFromVirtualRouter(vo.getVirtualRouterUuid(), vo.getvRouterType().toString());
    }

    /**
     * Adds an access point to local records from the remote listing. If a row with the same data
     * center and access point id already exists, its inventory is published at once without a
     * remote call. Otherwise the region's access points are fetched and the matching one is
     * persisted.
     */
    private void handle(APIAddConnectionAccessPointFromRemoteMsg msg) {
        APIAddConnectionAccessPointFromRemoteEvent evt = new APIAddConnectionAccessPointFromRemoteEvent(msg.getId());

        ConnectionAccessPointVO vo = Q.New(ConnectionAccessPointVO.class)
                .eq(ConnectionAccessPointVO_.dataCenterUuid, msg.getDataCenterUuid())
                .eq(ConnectionAccessPointVO_.accessPointId, msg.getAccessPointId())
                .find();

        // Asking twice for the same access point returns the stored row instead of creating a
        // duplicate.
        if (vo != null) {
            evt.setInventory(ConnectionAccessPointInventory.valueOf(vo));
            bus.publish(evt);
            return;
        }

        final Completion completion = new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };

        SyncConnectionAccessPointMsg apmsg = new SyncConnectionAccessPointMsg();
        apmsg.setRegionId(getRegionIdFromDataCenterUuid(msg.getDataCenterUuid()));
        apmsg.setAccountUuid(msg.getSession().getAccountUuid());
        bus.makeTargetServiceIdByResourceUuid(apmsg, "aliyun.sdk", msg.getDataCenterUuid());
        bus.send(apmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply rly) {
                if(!rly.isSuccess()) {
                    completion.fail(rly.getError());
                    return;
                }

                // The access point the message names is stored and carried by the event; an id
                // Aliyun does not list stores nothing.
                for (AccessPointProperty p : ((SyncConnectionAccessPointReply) rly.castReply()).getAccessPoints()) {
                    // The first listed entry with the requested id is taken, and the loop stops
                    // there.
                    if (p.getAccessPointId().equals(msg.getAccessPointId())) {
                        ConnectionAccessPointVO apvo = new ConnectionAccessPointVO();
                        // A caller-supplied resource uuid is used when present; otherwise a fresh
                        // uuid is generated.
                        apvo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
                        apvo.setAccessPointId(p.getAccessPointId());
                        apvo.setName(p.getName());
                        apvo.setType(p.getType());
                        apvo.setStatus(p.getStatus());
                        apvo.setDescription(p.getDescription());
                        apvo.setHostOperator(p.getHostOperator());
                        apvo.setDataCenterUuid(msg.getDataCenterUuid());
                        apvo = dbf.persistAndRefresh(apvo);
                        // The new row is owned by the session's account.
                        acmgr.createAccountResourceRef(msg.getSession().getAccountUuid(), apvo.getUuid(), ConnectionAccessPointVO.class);
                        evt.setInventory(ConnectionAccessPointInventory.valueOf(apvo));
                        break;
                    }
                }
                // Reached whether or not a match was found. With no match the event carries
                // neither an inventory nor an error.
                completion.success();
            }
        });
    }

    /**
     * Creates a route entry remotely after checking for duplicates among the router's local
     * entries. A Guava striped lock keyed by the router uuid guards the handler. tryLock does not
     * wait, so a second request whose stripe is held fails at once with an operation error. With
     * 127 stripes, two different routers can hash to the same stripe and refuse each other.
     */
    @Deferred
    private void handle(final APICreateAliyunVpcVirtualRouterEntryRemoteMsg msg) {
        Lock lock = striped.get(msg.getvRouterUuid());
        if (!lock.tryLock()) {
            throw new OperationFailureException(Platform.operr("router: [%s] is in create connection progress, please wait...", msg.getvRouterUuid()));
        }

        // The unlock is registered with Defer for release by this @Deferred method, which covers
        // the returns and throws below.
        Defer.defer(() -> lock.unlock());

        final APICreateAliyunVpcVirtualRouterEntryRemoteEvent evt = new APICreateAliyunVpcVirtualRouterEntryRemoteEvent(msg.getId());
        // Each tuple holds destinationCidrBlock, nextHopId and uuid, in the select order that is
        // read back by index 0, 1 and 2.
        List<Tuple> tuples = Q.New(VpcVirtualRouteEntryVO.class)
                .eq(VpcVirtualRouteEntryVO_.virtualRouterUuid, msg.getvRouterUuid())
                .select(VpcVirtualRouteEntryVO_.destinationCidrBlock, VpcVirtualRouteEntryVO_.nextHopId, ResourceVO_.uuid)
                .listTuple();

        for(Tuple tuple : tuples) {
            String tupleCidr = tuple.get(0, String.class);
            // Entries whose CIDR isFullCidr accepts are skipped. For the rest, an equal or
            // overlapping destination is a conflict unless the next hop matches.
            if (!NetworkUtils.isFullCidr(tupleCidr) && (tupleCidr.equals(msg.getDstCidrBlock()) || NetworkUtils.isCidrOverlap(tupleCidr, msg.getDstCidrBlock()))) {
                String nextHopId = tuple.get(1, String.class);
                if (!nextHopId.equals(msg.getNextHopUuid())) {
                    throw new OperationFailureException(Platform.operr("destination cidr [%s] is existed and point to another instance-id [%s], please check or delete it first",
                                    tupleCidr, nextHopId));
                } else {
                    String uuid = tuple.get(2, String.class);
                    VpcVirtualRouteEntryVO vrevo = dbf.findByUuid(uuid, VpcVirtualRouteEntryVO.class);
                    evt.setInventory(VpcVirtualRouteEntryInventory.valueOf(vrevo));
                    // The matching entry's inventory is returned, so a repeated request is
                    // answered from local records.
                    bus.publish(evt);
                    return;
                }
            }
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-virtual-router-entry-remote-%s", msg.getvRouterUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // A vbr entry goes to the virtual border router (the interceptor checked it exists);
                // any other type is a VPC virtual router, as the interceptor takes it.
                VRouterType type = msg.getvRouterType().equalsIgnoreCase(VRouterType.vbr.toString()) ? VRouterType.vbr : VRouterType.vrouter;
                // Region and remote router id are resolved with the chosen type, so a missing
                // router throws inside the flow.
                String regionId = getRegionIdFromVirtualRouter(msg.getvRouterUuid(), type.toString());
                CreateAliyunRouteEntryMsg remsg = new CreateAliyunRouteEntryMsg();
                remsg.setAccountUuid(msg.getSession().getAccountUuid());
                // The next hop is sent as the message's next hop uuid, the same value the
                // duplicate check compared.
                remsg.setNextHopId(msg.getNextHopUuid());
                remsg.setNextHopType(NextHopType.get(msg.getNextHopType()));
                remsg.setRegionId(regionId);
                remsg.setRouterType(type);
                remsg.setVirtualRouterId(getVrIdFromVRouterUuid(msg.getvRouterUuid(), type.toString()));
                remsg.setDestinationCidrBlock(msg.getDstCidrBlock());

                bus.makeTargetServiceIdByResourceUuid(remsg, "aliyun.sdk", msg.getvRouterUuid());
                bus.send(remsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply rly) {
                        if (!rly.isSuccess()) {
                            trigger.fail(rly.getError());
                            return;
                        }
                        // Success publishes the event without an inventory. No local entry row is
                        // written in this handler.
                        trigger.next();
                    }
                });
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
     * Maps a local router uuid to the remote router id. vbr reads VirtualBorderRouterVO.vbrId and
     * vrouter reads VpcVirtualRouterVO.vrId, with the type matched case-insensitively. A missing
     * row or any other type throws OperationFailureException.
     */
    final String getVrIdFromVRouterUuid(String vRouterUuid, String type) {
        if (type.equalsIgnoreCase(VRouterType.vbr.toString())) {
            VirtualBorderRouterVO vbrvo = dbf.findByUuid(vRouterUuid, VirtualBorderRouterVO.class);
            if (vbrvo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_BORDER_ROUTER, "couldn't find such virtual border router: %s", vRouterUuid));
            }
            return vbrvo.getVbrId();
        } else if (type.equalsIgnoreCase(VRouterType.vrouter.toString())) {
            VpcVirtualRouterVO vrvo = dbf.findByUuid(vRouterUuid, VpcVirtualRouterVO.class);
            if (vrvo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER, "couldn't find such virtual router: %s", vRouterUuid));
            }
            return vrvo.getVrId();
        } else {
            throw new OperationFailureException(Platform.err(HybridErrors.NON_SUPPORT_VIRTUAL_ROUTER_TYPE, "non supported virtual router type: %s", type));
        }
    }

    /**
     * Forwards a route entry sync for one router to aliyun.vpc.connection, passing the router type
     * and uuid. The event is published in both outcomes.
     */
    private void handle(final APISyncAliyunRouteEntryFromRemoteMsg msg) {
        APISyncAliyunRouteEntryFromRemoteEvent evt = new APISyncAliyunRouteEntryFromRemoteEvent(msg.getId());

        SyncAliyunVpcRouteEntryInnerMsg srlmsg = new SyncAliyunVpcRouteEntryInnerMsg();
        srlmsg.setvRouterType(msg.getvRouterType());
        srlmsg.setvRouterUuid(msg.getvRouterUuid());
        srlmsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(srlmsg, "aliyun.vpc.connection", msg.getvRouterUuid());
        bus.send(srlmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Sends a DeleteAliyunVpcRouteEntryInnerMsg to aliyun.network, which runs
     * handle(DeleteAliyunVpcRouteEntryInnerMsg). Only that handler's success or error reaches the
     * event.
     */
    private void handle(final APIDeleteAliyunRouteEntryRemoteMsg msg) {
        APIDeleteAliyunRouteEntryRemoteEvent evt = new APIDeleteAliyunRouteEntryRemoteEvent(msg.getId());

        DeleteAliyunVpcRouteEntryInnerMsg dremsg = new DeleteAliyunVpcRouteEntryInnerMsg();
        dremsg.setSession(msg.getSession());
        dremsg.setUuid(msg.getUuid());
        bus.makeTargetServiceIdByResourceUuid(dremsg, "aliyun.network", msg.getUuid());
        bus.send(dremsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Reconciles the virtual routers of one VPC with a remote listing, keyed by remote router id.
     * Known ids update the local row under its uuid, and new ids are persisted with a fresh uuid
     * and an account reference. 'del' lists local routers of the VPC with no equal remote entry
     * and is returned without deleting anything.
     */
    final Map<String, List<VpcVirtualRouterInventory>> syncVirtualRouter(SyncAliyunVirtualRouterReply srp, String vpcUuid, String accountUuid) {
        Map<String, List<VpcVirtualRouterInventory>> changeMap = new HashedMap();
        // Only routers whose vpcUuid is this VPC take part.
        List<VpcVirtualRouterVO> vos = Q.New(VpcVirtualRouterVO.class).eq(VpcVirtualRouterVO_.vpcUuid, vpcUuid).list();
        List<VpcVirtualRouterInventory> delList = new ArrayList<>();
        List<VpcVirtualRouterInventory> allList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        CollectionUtils.subtract(vos, srp.getVrs()).forEach(
                (Object o) -> delList.add(VpcVirtualRouterInventory.valueOf((VpcVirtualRouterVO) o)));
        CollectionUtils.subtract(srp.getVrs(), vos).forEach(
                (Object o) -> addList.add(((AliyunVirtualRouterProperty) o).getVrId()));

        for (AliyunVirtualRouterProperty vrp : srp.getVrs()) {
            VpcVirtualRouterVO vvrvo = new VpcVirtualRouterVO();

            vvrvo.setDescription(vrp.getDescription());
            vvrvo.setVpcUuid(vpcUuid);
            vvrvo.setVrId(vrp.getVrId());
            vvrvo.setName(vrp.getvRouterName());

            Timestamp trans = HybridUtilsForAliyun.fmtTime(vrp.getCreationTime());
            if (trans != null) {
                vvrvo.setCreateDate(trans);
            }

            // A new VO is built for both paths, so only the fields set above reach the stored row.
            if (!addList.contains(vrp.getVrId())) {
                for (VpcVirtualRouterVO vo : vos) {
                    if (vo.getVrId().equals(vrp.getVrId())) {
                        vvrvo.setUuid(vo.getUuid());
                    }
                }
                vvrvo = dbf.updateAndRefresh(vvrvo);
            } else {
                vvrvo.setUuid(Platform.getUuid());
                vvrvo = dbf.persistAndRefresh(vvrvo);
                //VO persisted, should be created account resource ref
                acmgr.createAccountResourceRef(accountUuid, vvrvo.getUuid(), VpcVirtualRouterVO.class);
            }

            allList.add(VpcVirtualRouterInventory.valueOf(vvrvo));
        }
        changeMap.put("del", delList);
        changeMap.put("all", allList);

        return changeMap;
    }

    /**
     * Sends a SyncAliyunVirtualRouterInnerMsg to aliyun.network, which runs
     * handle(SyncAliyunVirtualRouterInnerMsg). The event is published in both outcomes.
     */
    private void handle(final APISyncAliyunVirtualRouterFromRemoteMsg msg) {
        APISyncAliyunVirtualRouterFromRemoteEvent evt = new APISyncAliyunVirtualRouterFromRemoteEvent(msg.getId());

        SyncAliyunVirtualRouterInnerMsg srimsg = new SyncAliyunVirtualRouterInnerMsg();
        srimsg.setVpcUuid(msg.getVpcUuid());
        srimsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(srimsg, "aliyun.network", msg.getVpcUuid());
        bus.send(srimsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Returns the data center's regionId, or throws NO_SUCH_DATACENTER when the row is missing.
     * Most SDK requests in this class get their region through this method.
     */
    final String getRegionIdFromDataCenterUuid(String dcUuid) {
        DataCenterVO dvo = dbf.findByUuid(dcUuid, DataCenterVO.class);
        if (dvo == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_DATACENTER, "couldn't find such datacenter: [%s]", dcUuid));
        }

        return dvo.getRegionId();
    }

    /**
     * Region for a router: a vbr is resolved through its data center, and a vrouter through its
     * VPC, with the type matched case-insensitively. A missing row or any other type throws
     * OperationFailureException.
     */
    private String getRegionIdFromVirtualRouter(String vrUuid, String type) {
        if (type.equalsIgnoreCase(VRouterType.vbr.toString())) {
            VirtualBorderRouterVO evo = dbf.findByUuid(vrUuid, VirtualBorderRouterVO.class);
            if (evo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_BORDER_ROUTER,
                        "couldn't find such virtual border router: [%s]", vrUuid));
            }
            return getRegionIdFromDataCenterUuid(evo.getDataCenterUuid());
        }

        if (type.equalsIgnoreCase(VRouterType.vrouter.toString())) {
            VpcVirtualRouterVO evo = dbf.findByUuid(vrUuid, VpcVirtualRouterVO.class);
            if (evo == null) {
                throw new OperationFailureException(Platform.err(HybridErrors.NO_SUCH_VIRTUAL_ROUTER,
                        "couldn't find such virtual router: [%s]", vrUuid));
            }
            return HybridUtilsForAliyun.getRegionIdFromVpcUuid(dbf, evo.getVpcUuid());
        }
        throw new OperationFailureException(Platform.err(HybridErrors.NON_SUPPORT_VIRTUAL_ROUTER_TYPE, "non support virtual router type: [%s]", type));
    }

    /**
     * Sends a SyncEcsVpcInnerMsg for the data center to aliyun.network, optionally with the remote
     * VPC id. The event is published in both outcomes.
     */
    private void handle(APISyncEcsVpcFromRemoteMsg msg) {
        APISyncEcsVpcFromRemoteEvent evt = new APISyncEcsVpcFromRemoteEvent(msg.getId());

        SyncEcsVpcInnerMsg semsg = new SyncEcsVpcInnerMsg();
        semsg.setDataCenterUuid(msg.getDataCenterUuid());
        semsg.setVpcId(msg.getEcsVpcId());
        semsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", msg.getDataCenterUuid());
        bus.send(semsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Sends a SyncEcsVSwitchInnerMsg for the data center to aliyun.network, optionally with the
     * remote vSwitch id. The event is published in both outcomes.
     */
    private void handle(APISyncEcsVSwitchFromRemoteMsg msg) {
        APISyncEcsVSwitchFromRemoteEvent evt = new APISyncEcsVSwitchFromRemoteEvent(msg.getId());

        SyncEcsVSwitchInnerMsg semsg = new SyncEcsVSwitchInnerMsg();
        semsg.setDcUuid(msg.getDataCenterUuid());
        semsg.setvSwitchId(msg.getvSwitchId());
        semsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", msg.getDataCenterUuid());
        bus.send(semsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Builds an unsaved rule row under the given group uuid, with a fresh uuid and the property's
     * fields. The caller persists it.
     */
    final EcsSecurityGroupRuleVO addRules(EcsSecurityGroupRuleProperty rprp, String uuid) {
        EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
        rvo.setUuid(Platform.getUuid());
        rvo.setEcsSecurityGroupUuid(uuid);
        rvo.setDirection(rprp.getDirection());
        rvo.setPriority(rprp.getPriority());
        rvo.setCidrIp(rprp.getCidrIp());
        rvo.setNicType(rprp.getNicType());
        rvo.setPolicy(rprp.getPolicy());
        rvo.setPortRange(rprp.getPortRange());
        rvo.setProtocol(rprp.getProtocol());
        rvo.setDescription(rprp.getDescription());
        // The create date goes through the same fmtTime conversion used for the other synced
        // resources.
        rvo.setCreateDate(HybridUtilsForAliyun.fmtTime(rprp.getCreateDate()));

        return rvo;
    }

    /**
     * Sends a SyncEcsSecurityGroupInnerMsg for the VPC to aliyun.network, optionally with the
     * remote group id. The event is published in both outcomes.
     */
    private void handle(APISyncEcsSecurityGroupFromRemoteMsg msg) {
        APISyncEcsSecurityGroupFromRemoteEvent evt = new APISyncEcsSecurityGroupFromRemoteEvent(msg.getId());

        SyncEcsSecurityGroupInnerMsg semsg = new SyncEcsSecurityGroupInnerMsg();
        semsg.setVpcUuid(msg.getEcsVpcUuid());
        semsg.setSgId(msg.getSecurityGroupId());
        semsg.setSession(msg.getSession());
        bus.makeTargetServiceIdByResourceUuid(semsg, "aliyun.network", msg.getEcsVpcUuid());
        bus.send(semsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Removes a VPC virtual router from local records: cascade check, then deletion of its route
     * entry rows, then, in done, the cascade delete, whose result decides the event. No remote
     * call is made.
     */
    private void handle(final APIDeleteVirtualRouterLocalMsg msg) {
        final APIDeleteVirtualRouterLocalEvent evt = new APIDeleteVirtualRouterLocalEvent(msg.getId());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-aliyun-vr-local-%s", msg.getUuid()));
        final String issuer = VpcVirtualRouterVO.class.getSimpleName();
        final List<VpcVirtualRouterInventory> ctx = list(VpcVirtualRouterInventory.valueOf(dbf.findByUuid(msg.getUuid(), VpcVirtualRouterVO.class)));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(final FlowTrigger trigger, Map data) {
                casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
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
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger flowTrigger, Map data) {
                // ctx has one element, so this loop runs once and deletes that router's route
                // entry rows by virtualRouterUuid.
                for (VpcVirtualRouterInventory it : ctx) {
                    SQL.New("delete from VpcVirtualRouteEntryVO where virtualRouterUuid = :uuid")
                            .param("uuid", it.getUuid())
                            .execute();
                }
                flowTrigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The cascade delete runs in the done handler, after the route entries are already
                // gone.
                casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(msg) {
                    @Override
                    public void success() {
                        bus.publish(evt);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        evt.setError(errorCode);
                        bus.publish(evt);
                    }
                });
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
     * Deletes a VBR locally through the cascade. A missing row is treated as already deleted: the
     * task chain moves on and a success event is published. In every branch the task chain is
     * released before the event is published.
     */
    final void deleteVirtualBorderRouterLocal(APIDeleteVirtualBorderRouterLocalMsg msg, final SyncTaskChain trigger) {
        final APIDeleteVirtualBorderRouterLocalEvent evt = new APIDeleteVirtualBorderRouterLocalEvent(msg.getId());
        VirtualBorderRouterVO vo = dbf.findByUuid(msg.getUuid(), VirtualBorderRouterVO.class);
        if(vo != null) {
            casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, VirtualBorderRouterVO.class.getSimpleName(), list(VirtualBorderRouterInventory.valueOf(vo)),
                    new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                            bus.publish(evt);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.next();
                            evt.setError(errorCode);
                            bus.publish(evt);
                        }
                    });
        } else{
            trigger.next();
            bus.publish(evt);
        }
    }

    /**
     * Queues deleteVirtualBorderRouterLocal under delete-vbr-<uuid>-local, and the task itself
     * releases the chain.
     */
    private void handle(final APIDeleteVirtualBorderRouterLocalMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("delete-vbr-%s-local", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                deleteVirtualBorderRouterLocal(msg, chain);
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Deletes a router interface locally through the cascade, in the same pattern as the VBR
     * delete. A missing row ends in a success event, and the chain is released before each
     * publish.
     */
    final void deleteRouterInterfaceLocal(APIDeleteRouterInterfaceLocalMsg msg, final SyncTaskChain trigger) {
        final APIDeleteRouterInterfaceLocalEvent evt = new APIDeleteRouterInterfaceLocalEvent(msg.getId());
        VirtualRouterInterfaceVO vo = dbf.findByUuid(msg.getUuid(), VirtualRouterInterfaceVO.class);
        if(vo != null) {
            casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, VirtualRouterInterfaceVO.class.getSimpleName(), list(VirtualRouterInterfaceInventory.valueOf(vo)),
                    new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                            bus.publish(evt);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.next();
                            evt.setError(errorCode);
                            bus.publish(evt);
                        }
                    });
        } else{
            trigger.next();
            bus.publish(evt);
        }
    }

    /**
     * Queues deleteRouterInterfaceLocal under delete-router-interface-<uuid>-local.
     */
    private void handle(final APIDeleteRouterInterfaceLocalMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("delete-router-interface-%s-local", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                deleteRouterInterfaceLocal(msg, chain);
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Deletes an access point locally through the cascade, in the same pattern. A missing row ends
     * in a success event, and the chain is released before each publish.
     */
    final void deleteConnectionAccessPointLocal(APIDeleteConnectionAccessPointLocalMsg msg, final SyncTaskChain trigger) {
        final APIDeleteConnectionAccessPointLocalEvent evt = new APIDeleteConnectionAccessPointLocalEvent(msg.getId());
        ConnectionAccessPointVO vo = dbf.findByUuid(msg.getUuid(), ConnectionAccessPointVO.class);
        if(vo != null) {
            casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, ConnectionAccessPointVO.class.getSimpleName(), list(ConnectionAccessPointInventory.valueOf(vo)),
                    new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                            bus.publish(evt);
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.next();
                            evt.setError(errorCode);
                            bus.publish(evt);
                        }
                    });
        } else{
            trigger.next();
            bus.publish(evt);
        }
    }

    /**
     * Queues deleteConnectionAccessPointLocal under delete-access-point-<uuid>-local.
     */
    private void handle(final APIDeleteConnectionAccessPointLocalMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("delete-access-point-%s-local", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                deleteConnectionAccessPointLocal(msg, chain);
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Attaches an Available EIP to a RUNNING or STOPPED instance, then records the instance on the
     * EIP row and marks it InUse. The status checks throw before any remote call. A remote failure
     * publishes the event with the error and leaves the row as it was.
     */
    private void handle(APIAttachHybridEipToEcsMsg msg) {
        APIAttachHybridEipToEcsEvent event = new APIAttachHybridEipToEcsEvent(msg.getId());
        HybridEipAddressVO heipvo = dbf.findByUuid(msg.getEipUuid(), HybridEipAddressVO.class);
        // Example: an EIP in InUse fails here with an argument error naming its uuid and status,
        // so it must be detached first.
        if (heipvo.getStatus() != HybridEipStatus.Available) {
            throw new OperationFailureException(Platform.argerr("Only the EIP in the available status can attach operations , but the eip [%s] status is [%s] now",
                    heipvo.getUuid(), heipvo.getStatus()));
        }

        EcsInstanceVO evo = dbf.findByUuid(msg.getEcsUuid(), EcsInstanceVO.class);
        if (evo.getEcsStatus() != EcsStatus.RUNNING && evo.getEcsStatus() != EcsStatus.STOPPED) {
            throw new OperationFailureException(Platform.argerr("Only esc instances that are in the running and stopped status can attach the eip , but the ecs [%s] status is [%s] now ",
                    evo.getUuid(), evo.getEcsStatus()));
        }

        AttachEipToEcsMsg aeemsg = new AttachEipToEcsMsg();
        aeemsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        // The region path is the instance's identity zone, then its data center, then the data
        // center's region, as in the detach handler.
        aeemsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, HybridUtilsForAliyun.getDataCenterUuidByIzoneUuid(dbf, evo.getIdentityZoneUuid())));
        aeemsg.setEcsId(evo.getEcsInstanceId());
        aeemsg.setEipId(heipvo.getEipId());
        aeemsg.setAttachType(EipAttachType.EcsInstance.toString());
        bus.makeTargetServiceIdByResourceUuid(aeemsg, "aliyun.sdk", evo.getUuid());
        bus.send(aeemsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                    bus.publish(event);
                    return;
                }

                // The instance uuid and type stored here are what the detach handler later reads
                // to find the instance.
                heipvo.setAllocateResourceUuid(evo.getUuid());
                heipvo.setAllocateResourceType(EipAttachType.EcsInstance.toString());
                heipvo.setStatus(HybridEipStatus.InUse);
                // The refreshed row goes into the event.
                event.setInventory(HybridEipAddressInventory.valueOf(dbf.updateAndRefresh(heipvo)));
                bus.publish(event);
            }
        });
    }

    /**
     * Sends a DetachEcsEipInnerMsg to aliyun.network, which runs handle(DetachEcsEipInnerMsg) with
     * its status checks. The event is published in both outcomes.
     */
    private void handle(APIDetachHybridEipFromEcsMsg msg) {
        APIDetachHybridEipFromEcsEvent evt = new APIDetachHybridEipFromEcsEvent(msg.getId());

        DetachEcsEipInnerMsg deipmsg = new DetachEcsEipInnerMsg();
        deipmsg.setSession(msg.getSession());
        deipmsg.setEipUuid(msg.getEipUuid());
        bus.makeTargetServiceIdByResourceUuid(deipmsg, "aliyun.network", msg.getEipUuid());
        bus.send(deipmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Allocates an EIP in the data center's region and stores it as Available. The remote
     * allocation id becomes the eipId, and the bandwidth is stored as the string form of
     * getBandWidthMb. A remote failure publishes the error and stores nothing.
     */
    private void handle(APICreateHybridEipMsg msg) {
        APICreateHybridEipEvent event = new APICreateHybridEipEvent(msg.getId());
        DataCenterVO dcVo = dbf.findByUuid(msg.getDataCenterUuid(), DataCenterVO.class);

        CreateEcsEipMsg cemsg = new CreateEcsEipMsg();
        cemsg.setAccountUuid(AliyunUtils.getAccountUuid(msg.getSession()));
        cemsg.setRegionId(dcVo.getRegionId());
        cemsg.setBandWidthMb(msg.getBandWidthMb());
        cemsg.setChargeType(msg.getChargeType());
        bus.makeTargetServiceIdByResourceUuid(cemsg, "aliyun.sdk", dcVo.getUuid());
        bus.send(cemsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                    bus.publish(event);
                    return;
                }

                CreateEcsEipReply crp = reply.castReply();
                HybridEipAddressVO eipvo = new HybridEipAddressVO();
                // The uuid is generated locally; the row is owned by the account derived from the
                // session.
                eipvo.setUuid(Platform.getUuid());
                eipvo.setName(msg.getName());
                eipvo.setDataCenterUuid(dcVo.getUuid());
                eipvo.setEipId(crp.getAllocationId());
                eipvo.setEipAddress(crp.getEipAddress());
                eipvo.setBandWidth(String.valueOf(msg.getBandWidthMb()));
                eipvo.setChargeType(msg.getChargeType());
                eipvo.setEipType(HybridType.aliyun);
                // A new EIP starts as Available with no allocation, so it can be attached right
                // away.
                eipvo.setStatus(HybridEipStatus.Available);
                eipvo = dbf.persistAndRefresh(eipvo);
                acmgr.createAccountResourceRef(AliyunUtils.getAccountUuid(msg.getSession()), eipvo.getUuid(), HybridEipAddressVO.class);

                event.setInventory(HybridEipAddressInventory.valueOf(eipvo));
                bus.publish(event);
            }
        });
    }
}
