/*
 * Writes a new data center and the cloud network resources discovered for it into the database,
 * reading them from the flow's shared data map and linking each row to the account. run persists
 * the data center first, then its children in a fixed order, because border routers and router
 * interfaces are resolved against access points, VPCs and routers saved earlier in the same run.
 * Security groups and rules are first built into the instance lists sgvos and sgvors, then
 * persisted. On rollback, if a data center was recorded, a nested chain runs the deletion check,
 * delete and cleanup cascades. Both the success and the error path of that chain then hand control
 * back to the outer rollback.
 */
package org.fenlario.aliyun.datacenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO_;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO_;
import org.fenlario.header.aliyun.network.connection.VirtualRouterInterfaceVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleProperty;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupRuleVO;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO_;
import org.fenlario.header.aliyun.network.vrouter.VRouterType;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouteEntryVO;
import org.fenlario.header.aliyun.network.vrouter.VpcVirtualRouterVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;
import org.fenlario.hybrid.datacenter.DataCenterSystemTags;
import org.fenlario.identity.AccountManager;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

/**
 * Injects the four autowired fields by type; preConstruction asks for injection before the
 * constructor body runs, so the fields are usable from construction on.
 */
@Configurable(preConstruction = true, autowire =  Autowire.BY_TYPE)
public class CreateDataCenterInDBFlow implements Flow {
    private static final CLogger logger = Utils.getLogger(CreateDataCenterInDBFlow.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected AccountManager acmgr;
    @Autowired
    CascadeFacade casf;
    /**
     * Security groups built by addSgs during run and persisted near its end; nothing in run clears
     * this list, so it keeps every entry added since the object was created.
     */
    private List<EcsSecurityGroupVO> sgvos = new ArrayList<>();
    /**
     * Rules built by addRules, each pointing at the generated uuid of its group in sgvos;
     * persisted after the groups.
     */
    private List<EcsSecurityGroupRuleVO> sgvors = new ArrayList<>();
    /**
     * Set at the start of run and read by rollback: a null value means run never started, so there
     * is nothing to delete.
     */
    private DataCenterVO vo;

    public CreateDataCenterInDBFlow() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Only datacenter_spec is used without a null check; each resource list below is skipped
        // when its key is absent.
        vo = (DataCenterVO) data.get("datacenter_spec");
        String accountUuid = (String) data.get("aliyun.account.uuid");
        List<EcsVpcVO> vpcs = (List<EcsVpcVO>) data.get("aliyun.vpc.spec");
        List<VpcVirtualRouterVO> vrvos = (List<VpcVirtualRouterVO>) data.get("aliyun.virtual.router");
        List<VirtualBorderRouterVO> vbrvos = (List<VirtualBorderRouterVO>) data.get("aliyun.virtual.border_router");
        List<VpcVirtualRouteEntryVO> vrevos = (List<VpcVirtualRouteEntryVO>) data.get("aliyun.virtual.route.entry");
        List<VirtualRouterInterfaceVO> vrivos = (List<VirtualRouterInterfaceVO>) data.get("aliyun.virtual.router.interface");
        List<ConnectionAccessPointVO> apvos = (List<ConnectionAccessPointVO>) data.get("aliyun.connection.access.point");
        // Saved first because every later lookup filters on this data center's uuid.
        dbf.persistAndRefresh(vo);
        acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), vo.getUuid(), DataCenterVO.class);
        // Attaches a system tag to the data center whose token holds the key returned by
        // getAkeyFromAccountUuid for this account and data center type.
        SystemTagCreator creator = DataCenterSystemTags.HYBRID_ACCOUNT_KEY.newSystemTagCreator(vo.getUuid());
        creator.inherent = true;
        creator.recreate = true;
        creator.setTagByTokens(map(e(DataCenterSystemTags.HYBRID_ACCOUNT_KEY_TOKEN,
                HybridUtilsForAliyun.getAkeyFromAccountUuid(dbf, accountUuid, vo.getDcType()))));
        creator.create();
        // VPCs must be saved before the security groups, since getVpcUuid queries them, and before
        // the router interfaces, whose SQL joins through EcsVpcVO.
        if (vpcs != null) {
            for (EcsVpcVO e: vpcs) {
                dbf.persistAndRefresh(e);
                acmgr.createAccountResourceRef(accountUuid, e.getUuid(), EcsVpcVO.class);
            }
        }
        // Access points are saved before border routers and router interfaces, which look them up
        // by dataCenterUuid and accessPointId.
        if (apvos != null) {
            for (ConnectionAccessPointVO e: apvos) {
                dbf.persistAndRefresh(e);
                acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), e.getUuid(), ConnectionAccessPointVO.class);
            }
        }
        if (vrvos != null) {
            for (VpcVirtualRouterVO e: vrvos) {
                dbf.persistAndRefresh(e);
                acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), e.getUuid(), VpcVirtualRouterVO.class);
            }
        }
        if (vbrvos != null) {
            for (VirtualBorderRouterVO e: vbrvos) {
                // On entry the border router's accessPointUuid holds the cloud access point id. It
                // is matched against accessPointId within this data center and replaced by the
                // local uuid of that row.
                ConnectionAccessPointVO ap = Q.New(ConnectionAccessPointVO.class).
                        eq(ConnectionAccessPointVO_.dataCenterUuid, vo.getUuid()).
                        eq(ConnectionAccessPointVO_.accessPointId, e.getAccessPointUuid()).
                        find();
                // Failing stops the loop at once; rows already persisted earlier in this run are
                // left in place.
                if (ap == null) {
                    trigger.fail(Platform.operr("vbrvo couldn't find connection access point: [%s] in db", e.getAccessPointUuid()));
                    return;
                }
                VirtualBorderRouterVO vbr = e;
                vbr.setAccessPointUuid(ap.getUuid());
                dbf.persistAndRefresh(vbr);
                acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), vbr.getUuid(), VirtualBorderRouterVO.class);
            }
        }

        if (vrivos != null) {
            // maps the router interface id to the local uuid, used to resolve the opposite interface
            Map<String, String> riMap =  new HashMap<>();
            for (VirtualRouterInterfaceVO e: vrivos) {
                riMap.put(e.getRouterInterfaceId(), e.getUuid());
            }
            // For each interface: resolve its access point if set, map its opposite interface,
            // then resolve its router by type, and persist only if every lookup succeeded.
            for (VirtualRouterInterfaceVO vrivo: vrivos) {
                // An interface without an access point skips this lookup and keeps the null value.
                if (vrivo.getAccessPointUuid() != null) {
                    ConnectionAccessPointVO ap = Q.New(ConnectionAccessPointVO.class).
                            eq(ConnectionAccessPointVO_.dataCenterUuid, vo.getUuid()).
                            eq(ConnectionAccessPointVO_.accessPointId, vrivo.getAccessPointUuid()).find();
                    if (ap == null) {
                        trigger.fail(Platform.operr("vrivo couldn't find connection access point: [%s] in db", vrivo.getAccessPointUuid()));
                        return;
                    } else {
                        vrivo.setAccessPointUuid(ap.getUuid());
                    }
                }
                // Swaps the cloud id of the opposite interface for the local uuid of that
                // interface. For example, if interface A names "ri-b" and the list holds B with id
                // "ri-b" and uuid "u-b", A gets "u-b". An id not present in this list maps to
                // null.
                vrivo.setOppositeInterfaceUuid(riMap.get(vrivo.getOppositeInterfaceUuid()));
                // For vrouter interfaces, virtualRouterUuid holds the cloud vrId. The join keeps
                // only routers whose VPC belongs to this data center, so a matching vrId elsewhere
                // is ignored.
                if (vrivo.getvRouterType() == VRouterType.vrouter) {
                    String uuid = SQL.New("select a.uuid from VpcVirtualRouterVO a, EcsVpcVO b where b.dataCenterUuid =  :dc and a.vpcUuid = b.uuid and a.vrId = :vr").
                            param("dc", vo.getUuid()).param("vr", vrivo.getVirtualRouterUuid()).find();
                    if (uuid == null) {
                        trigger.fail(Platform.operr("vrivo couldn't find virtual router: [%s] in datacenter: [%s]",
                                vrivo.getVirtualRouterUuid(), vo.getUuid()));
                        return;
                    }
                    vrivo.setVirtualRouterUuid(uuid);
                } else if (vrivo.getvRouterType() == VRouterType.vbr) {
                    VirtualBorderRouterVO vbr = Q.New(VirtualBorderRouterVO.class).eq(VirtualBorderRouterVO_.dataCenterUuid,
                            vo.getUuid()).eq(VirtualBorderRouterVO_.vbrId, vrivo.getVirtualRouterUuid()).find();
                    if (vbr == null) {
                        trigger.fail(Platform.operr("vrivo couldn't find virtual border router: [%s] in datacenter: [%s]",
                                vrivo.getVirtualRouterUuid(), vo.getUuid()));
                        return;
                    }
                    vrivo.setVirtualRouterUuid(vbr.getUuid());
                } else {
                    trigger.fail(Platform.operr("non support VRouterType: %s", vrivo.getvRouterType().toString()));
                    return;
                }
                dbf.persistAndRefresh(vrivo);
                acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), vrivo.getUuid(), VirtualRouterInterfaceVO.class);
            }
        }
        // Route entries need no id translation and are persisted exactly as given.
        if (vrevos != null) {
            for (VpcVirtualRouteEntryVO e : vrevos) {
                dbf.persistAndRefresh(e);
                acmgr.createAccountResourceRef((String) data.get("aliyun.account.uuid"), e.getUuid(), VpcVirtualRouteEntryVO.class);
            }
        }
        // Each spec's ecsVpcId must match a VPC persisted above for this data center; getVpcUuid
        // dereferences the query result directly.
        List<EcsSecurityGroupProperty> sgSpecs = (List<EcsSecurityGroupProperty>) data.get("aliyun.securitygroup.spec");
        if (sgSpecs != null) {
            sgSpecs.forEach(sg -> addSgs(sg, getVpcUuid(sg.getEcsVpcId(), vo.getUuid())));
        }

        // Groups go in before rules, and each group also gets an account reference.
        if (sgvos != null) {
            sgvos.forEach(e -> addGroup((String) data.get("aliyun.account.uuid"), e));
        }
        // Rules are persisted without an account reference; they are tied to the account only
        // through their group.
        if (sgvors != null) {
            sgvors.forEach(e -> {
                dbf.persistAndRefresh(e);
            });
        }

        // Reached only if no lookup failed above.
        trigger.next();
    }
    private void addGroup(String accountUuid, EcsSecurityGroupVO sgs) {
        dbf.persistAndRefresh(sgs);
        acmgr.createAccountResourceRef(accountUuid, sgs.getUuid(), EcsSecurityGroupVO.class);
    }

    /**
     * Finds the local VPC by its cloud id, scoped to one data center, and returns its uuid.
     */
    private String getVpcUuid(String ecsVpcId, String dcUuid) {
        return dbf.createQuery(EcsVpcVO.class).add(EcsVpcVO_.ecsVpcId, SimpleQuery.Op.EQ, ecsVpcId)
                .add(EcsVpcVO_.dataCenterUuid, SimpleQuery.Op.EQ, dcUuid).find().getUuid();
    }

    /**
     * Builds a group with a fresh local uuid and queues it, then queues its rules keyed by that
     * uuid. Nothing is written to the database here.
     */
    private void addSgs(EcsSecurityGroupProperty sg,  String vpcUuid) {
        EcsSecurityGroupVO svo = new EcsSecurityGroupVO();
        svo.setName(sg.getSecurityGroupName());
        svo.setSecurityGroupId(sg.getSecurityGroupId());
        svo.setUuid(Platform.getUuid());
        svo.setEcsVpcUuid(vpcUuid);
        svo.setDescription(sg.getDescription());
        sgvos.add(svo);
        sg.getRules().forEach(e -> addRules(e, svo.getUuid()));
    }

    /**
     * Copies the rule fields as given, except createDate, which is converted by fmtTime. The rule
     * is queued in sgvors.
     */
    private void addRules(EcsSecurityGroupRuleProperty e, String uuid) {
        EcsSecurityGroupRuleVO rvo = new EcsSecurityGroupRuleVO();
        rvo.setUuid(Platform.getUuid());
        rvo.setEcsSecurityGroupUuid(uuid);
        rvo.setDirection(e.getDirection());
        rvo.setPriority(e.getPriority());
        rvo.setCidrIp(e.getCidrIp());
        rvo.setNicType(e.getNicType());
        rvo.setPolicy(e.getPolicy());
        rvo.setPortRange(e.getPortRange());
        rvo.setProtocol(e.getProtocol());
        rvo.setDescription(e.getDescription());
        rvo.setCreateDate(HybridUtilsForAliyun.fmtTime(e.getCreateDate()));
        sgvors.add(rvo);
    }

    /**
     * Deletes through cascades rather than removing rows directly, so the extensions that handle
     * deletion can remove the children saved in run.
     */
    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (vo != null) {
            FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
            chain.setName(String.format("delete-datacenter-from-local-%s", vo.getUuid()));

            // The cascade issuer is the simple class name "DataCenterVO", and the context holds
            // one inventory built from vo.
            String issuer = DataCenterVO.class.getSimpleName();
            List<DataCenterInventory> ctx = Collections.singletonList(DataCenterInventory.valueOf(vo));
            // The check flow runs first; if it fails, the delete flow is skipped and the error
            // handler runs.
            chain.then(new DeletionCheckFlow(issuer, ctx));
            chain.then(new DeletionDeleteFlow(issuer, ctx));

            // Whichever handler runs, the outer rollback continues, so a failed cleanup does not
            // stop it.
            chain.done(new DeletionCleanupDoneHandler(issuer, ctx, trigger))
                .error(new DeletionCleanupErrorHandler(trigger)).start();
        } else {
            trigger.rollback();
        }
    }

    /**
     * Runs the deletion.check cascade for the data center; as a NoRollbackFlow it has nothing to
     * undo.
     */
    class DeletionCheckFlow extends NoRollbackFlow {
        private final String issuer;
        private final List ctx;

        DeletionCheckFlow(String issuer, List ctx) {
            this.issuer = issuer;
            this.ctx = ctx;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The empty braces create an anonymous subclass of the completion; its behavior is
            // that of DeletionCheckCompletion.
            casf.asyncCascade("deletion.check", issuer, ctx, new DeletionCheckCompletion(trigger) {});
        }
    }

    /**
     * Runs the deletion.delete cascade; in the chain it comes only after a successful check.
     */
    class DeletionDeleteFlow extends NoRollbackFlow {
        private final String issuer;
        private final List ctx;

        DeletionDeleteFlow(String issuer, List ctx) {
            this.issuer = issuer;
            this.ctx = ctx;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            casf.asyncCascade("deletion.delete", issuer, ctx, new DeletionDeleteCompletion(trigger) {});
        }
    }

    /**
     * Turns the cascade result into a chain step: success advances the chain, failure passes the
     * error code on to the chain.
     */
    class DeletionCheckCompletion extends Completion {
        private final FlowTrigger trigger;

        DeletionCheckCompletion(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void success() {
            trigger.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            trigger.fail(errorCode);
        }
    }

    /**
     * Same mapping as DeletionCheckCompletion, used for the delete cascade.
     */
    class DeletionDeleteCompletion extends Completion {
        private final FlowTrigger trigger;

        DeletionDeleteCompletion(FlowTrigger trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void success() {
            trigger.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            trigger.fail(errorCode);
        }
    }


    /**
     * Drops the error code and continues the outer rollback, so a failed check or delete is not
     * reported further.
     */
    class DeletionCleanupErrorHandler extends FlowErrorHandler {
        private final FlowRollback trigger;

        DeletionCleanupErrorHandler(FlowRollback trigger) {
            super(trigger);
            this.trigger = trigger;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            trigger.rollback();
        }
    }

    /**
     * Runs when check and delete both succeed: starts the cleanup cascade with a NopeCompletion
     * and continues the outer rollback without waiting for it.
     */
    class DeletionCleanupDoneHandler extends FlowDoneHandler {
        private final String issuer;
        private final List ctx;
        private final FlowRollback trigger;

        DeletionCleanupDoneHandler(String issuer, List ctx, FlowRollback trigger) {
            super(trigger);
            this.issuer = issuer;
            this.ctx = ctx;
            this.trigger = trigger;
        }

        @Override
        public void handle(Map data) {
            // asyncCascadeFull with a NopeCompletion ignores the cleanup result, so a cleanup
            // failure does not reach the outer rollback.
            casf.asyncCascadeFull("deletion.cleanup", issuer, ctx, new NopeCompletion());
            trigger.rollback();
        }
    }
}
