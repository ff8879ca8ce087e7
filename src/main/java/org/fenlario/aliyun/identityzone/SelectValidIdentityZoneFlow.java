/*
 * Asks the aliyun sdk service to choose a usable zone for the requested data center. It builds a
 * SelectValidIdentityZoneMsg from two entries in the flow's data map, the "identityzone_spec"
 * IdentityZoneVO and the "api.message" request. The reply goes to SelectValidIdentityZoneCallBack,
 * which fills this flow's avo and then advances or fails the trigger. If the spec already names a
 * zone, only that zone is requested. Otherwise, the zones already recorded for the data center are
 * sent as a skip list.
 */
package org.fenlario.aliyun.identityzone;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.AvailableInstanceTypesVO;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.IdentityZoneVO_;
import org.fenlario.header.identityzone.SelectValidIdentityZoneMsg;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SelectValidIdentityZoneFlow extends NoRollbackFlow {
    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    protected CloudBus bus;

    /**
     * Created empty with the flow and filled only by the callback on a successful reply that names
     * a zone.
     */
    AvailableInstanceTypesVO avo = new AvailableInstanceTypesVO();

    /**
     * dbf and bus stay null until configureBean runs, and run depends on both.
     */
    public SelectValidIdentityZoneFlow() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    public void run(FlowTrigger trigger, Map data) {
        SelectValidIdentityZoneMsg smsg = new SelectValidIdentityZoneMsg();

        // Both keys must already be in the data map; a missing entry yields null and fails at its
        // first dereference below.
        final IdentityZoneVO ivo = (IdentityZoneVO) data.get("identityzone_spec");
        final APIAddIdentityZoneFromRemoteMsg msg = (APIAddIdentityZoneFromRemoteMsg) data.get("api.message");

        smsg.setRegionId(HybridUtilsForAliyun.getRegionIdFromDcUuid(dbf, msg.getDataCenterUuid()));

        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        // An explicit zone id takes precedence, and no skip list is sent in that case.
        if (ivo.getZoneId() != null) {
            smsg.setZoneId(ivo.getZoneId());
        } else {
            // skip the zones already added for this data center
            List<String> list = Q.New(IdentityZoneVO.class)
                    .eq(IdentityZoneVO_.dataCenterUuid, msg.getDataCenterUuid())
                    .select(IdentityZoneVO_.zoneId)
                    .listValues();

            // Holds the zoneId of every IdentityZoneVO row for this data center. For example, with
            // zones a and b already added, both are skipped. The list is empty when none exist.
            smsg.setSkipList(list);
        }

        // route the message to the aliyun sdk service responsible for the data center
        bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", msg.getDataCenterUuid());
        // The callback receives this flow so it can write avo. The trigger is passed twice, as the
        // callback's backup and as the flow trigger.
        bus.send(smsg, new SelectValidIdentityZoneCallBack(this, trigger, trigger, msg, ivo, data));
    }
}
