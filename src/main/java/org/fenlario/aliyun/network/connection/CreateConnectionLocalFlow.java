/*
 * Records a hybrid connection between a local L3 network, its virtual router, a virtual border
 * router and a VPC, as one step of a flow chain. It reads the API message and the router uuid from
 * the shared data map. It first finds or creates a relationship row whose JSON body holds the four
 * uuids. Then, for each requested direction, it upserts one reference row per resource, keyed by
 * direction, connection uuid and resource type. Finally it puts the relationship inventory into
 * the map for later steps and moves the chain on, and as a NoRollbackFlow it undoes nothing if a
 * later step fails.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.HybridConnectionType;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipInventory;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO;
import org.fenlario.header.aliyun.network.connection.HybridConnectionRefVO_;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * With preConstruction, Spring injects fields by type before the constructor body runs, so dbf is
 * already set when run is called.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateConnectionLocalFlow extends NoRollbackFlow {
    @Autowired
    protected DatabaseFacade dbf;

    // the dependency injection that weaving @Configurable would add; the chain builds this flow by name
    public CreateConnectionLocalFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Earlier flows must put both keys into the map; a missing msg entry gives null, and the
        // session lookup below then throws.
        APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg = (APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) data.get("msg");
        String vRouterUuid = (String) data.get("local.vrouter.uuid");

        // One entity is reused for every row written. syncToDb overwrites its resource fields and
        // uuid before each save, so only the account, type, connection and direction carry over.
        HybridConnectionRefVO vo = new HybridConnectionRefVO();
        vo.setAccountUuid(msg.getSession().getAccountUuid());
        vo.setConnectionType(HybridConnectionType.aliyunConnection);

        // Sending the same four uuids again returns the existing row's uuid, so the reference rows
        // below attach to one shared connection.
        String connectionUuid = syncToRelationShipVO(msg, vRouterUuid);
        vo.setConnectionUuid(connectionUuid);

        // Direction is matched ignoring case. "both" passes both checks and writes four rows as
        // "in" and four as "out". Any other value writes no reference rows, though the
        // relationship row is still created.
        if (msg.getDirection().equalsIgnoreCase("in") || msg.getDirection().equalsIgnoreCase("both")) {
            vo.setDirection("in");
            syncToDb(vo, msg, vRouterUuid);
        }

        if (msg.getDirection().equalsIgnoreCase("out") || msg.getDirection().equalsIgnoreCase("both")) {
            vo.setDirection("out");
            syncToDb(vo, msg, vRouterUuid);
        }

        // Reloads the relationship row, so the inventory shows what the database holds, including
        // a row that was found rather than created.
        data.put("inventory", ConnectionRelationShipInventory.valueOf(dbf.findByUuid(connectionUuid, ConnectionRelationShipVO.class)));
        // Nothing here calls trigger.fail, so any exception thrown above leaves run without
        // advancing the chain.
        trigger.next();
    }

    /**
     * Returns the uuid of the relationship whose stored JSON decodes to the same four uuids. Only
     * when none matches does it create a new row, named and described from the message.
     */
    private String syncToRelationShipVO(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg, String vRouterUuid) {
        RelationShip r = new RelationShip();
        r.l3NetworkUuid = msg.getL3networkUuid();
        r.vRouterUuid = vRouterUuid;
        r.vbrUuid  = msg.getVbrUuid();
        r.vpcUuid = msg.getVpcUuid();

        // Every relationship row is loaded and parsed, and the match uses RelationShip.equals,
        // which compares hashes of the four fields.
        List<ConnectionRelationShipVO> ships = Q.New(ConnectionRelationShipVO.class).list();
        Optional<ConnectionRelationShipVO> old = ships.stream()
                .filter(o -> JSONObjectUtil.toObject(o.getRelationShips(), RelationShip.class).equals(r))
                .findFirst();
        if (old.isPresent()) {
            return old.get().getUuid();
        }

        ConnectionRelationShipVO vo = new ConnectionRelationShipVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setRelationShips(JSONObjectUtil.toJsonString(r));
        dbf.persistAndRefresh(vo);

        return vo.getUuid();
    }

    /**
     * Upserts four reference rows for the current direction: the L3 network, the border router,
     * the virtual router and the VPC. An existing row with the same direction, connection uuid and
     * resource type keeps its uuid and is updated; otherwise a fresh uuid is assigned and the row
     * is inserted. Repeating a request therefore leaves one row per resource type and direction.
     */
    private void syncToDb(HybridConnectionRefVO vo, APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg, String vRouterUuid) {
        vo.setResourceUuid(msg.getL3networkUuid());
        vo.setResourceType(L3NetworkVO.class.getSimpleName());

        HybridConnectionRefVO old =
                Q.New(HybridConnectionRefVO.class)
                        .eq(HybridConnectionRefVO_.direction, vo.getDirection())
                        .eq(HybridConnectionRefVO_.connectionUuid, vo.getConnectionUuid())
                        .eq(HybridConnectionRefVO_.resourceType, L3NetworkVO.class.getSimpleName())
                        .find();
        // Copying the old uuid onto the reused entity turns the save into an update of that row
        // instead of an insert.
        if (old != null) {
            vo.setUuid(old.getUuid());
            dbf.updateAndRefresh(vo);
        } else {
            vo.setUuid(Platform.getUuid());
            dbf.persistAndRefresh(vo);
        }

        // Same lookup and upsert, now for the virtual border router from the message.
        vo.setResourceUuid(msg.getVbrUuid());
        vo.setResourceType(VirtualBorderRouterVO.class.getSimpleName());
        old =
                Q.New(HybridConnectionRefVO.class)
                        .eq(HybridConnectionRefVO_.direction, vo.getDirection())
                        .eq(HybridConnectionRefVO_.connectionUuid, vo.getConnectionUuid())
                        .eq(HybridConnectionRefVO_.resourceType, VirtualBorderRouterVO.class.getSimpleName())
                        .find();
        if (old != null) {
            vo.setUuid(old.getUuid());
            dbf.updateAndRefresh(vo);
        } else {
            vo.setUuid(Platform.getUuid());
            dbf.persistAndRefresh(vo);
        }

        // Same again for the virtual router, whose uuid comes from the flow data, not the message.
        vo.setResourceUuid(vRouterUuid);
        vo.setResourceType(VirtualRouterVmVO.class.getSimpleName());
        old =
                Q.New(HybridConnectionRefVO.class)
                        .eq(HybridConnectionRefVO_.direction, vo.getDirection())
                        .eq(HybridConnectionRefVO_.connectionUuid, vo.getConnectionUuid())
                        .eq(HybridConnectionRefVO_.resourceType, VirtualRouterVmVO.class.getSimpleName())
                        .find();
        if (old != null) {
            vo.setUuid(old.getUuid());
            dbf.updateAndRefresh(vo);
        } else {
            vo.setUuid(Platform.getUuid());
            dbf.persistAndRefresh(vo);
        }

        // Last pass, for the VPC.
        vo.setResourceUuid(msg.getVpcUuid());
        vo.setResourceType(EcsVpcVO.class.getSimpleName());
        old =
                Q.New(HybridConnectionRefVO.class)
                        .eq(HybridConnectionRefVO_.direction, vo.getDirection())
                        .eq(HybridConnectionRefVO_.connectionUuid, vo.getConnectionUuid())
                        .eq(HybridConnectionRefVO_.resourceType, EcsVpcVO.class.getSimpleName())
                        .find();
        if (old != null) {
            vo.setUuid(old.getUuid());
            dbf.updateAndRefresh(vo);
        } else {
            vo.setUuid(Platform.getUuid());
            dbf.persistAndRefresh(vo);
        }
    }

    /**
     * Holds the four uuids that identify a connection; it is stored as JSON and decoded again for
     * matching.
     */
    class RelationShip {
        String l3NetworkUuid;
        String vRouterUuid;
        String vbrUuid;
        String vpcUuid;

        @Override
        public boolean equals(Object obj) {
            // Two RelationShip values count as equal when their hashes match; objects of other
            // types fall back to identity comparison.
            if (obj instanceof RelationShip) {
                if(obj.hashCode() == this.hashCode()) {
                    return true;
                }
                return false;
            } else {
                return super.equals(obj);
            }
        }

        // equality above is decided by the hash, so it has to be content based
        @Override
        public int hashCode() {
            // Null fields are allowed, because Objects.hash gives a null element a hash of zero.
            return Objects.hash(l3NetworkUuid, vRouterUuid, vbrUuid, vpcUuid);
        }
    }
}
