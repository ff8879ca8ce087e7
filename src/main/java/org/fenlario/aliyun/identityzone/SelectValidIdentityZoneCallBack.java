/*
 * Handles the reply to the zone-selection message sent by SelectValidIdentityZoneFlow. On success
 * with a chosen zone, it fills the flow's shared avo and the IdentityZoneVO, stores both in the
 * flow's data map, and advances the trigger. On any other outcome it fails the trigger.
 */
package org.fenlario.aliyun.identityzone;

import static org.fenlario.core.Platform.operr;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.identityzone.APIAddIdentityZoneFromRemoteMsg;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.identityzone.SelectValidIdentityZoneReply;
import org.fenlario.header.message.MessageReply;

class SelectValidIdentityZoneCallBack extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final APIAddIdentityZoneFromRemoteMsg msg;
    private final IdentityZoneVO ivo;
    private final Map data;

    final SelectValidIdentityZoneFlow flow;

    SelectValidIdentityZoneCallBack(SelectValidIdentityZoneFlow flow, AsyncBackup backup, FlowTrigger trigger, APIAddIdentityZoneFromRemoteMsg msg, IdentityZoneVO ivo, Map data) {
        super(backup);
        this.flow = flow;
        this.trigger = trigger;
        this.msg = msg;
        this.ivo = ivo;
        this.data = data;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            SelectValidIdentityZoneReply rpl = reply.castReply();

            // A successful reply can still carry no zone id, which means no zone was chosen, so
            // the flow fails here instead of continuing with a spec that has no zone.
            if (rpl.getIzoneId() == null) {
                trigger.fail(operr("no identity chosen, may be stock probblems"));
                return;
            }

            String accountUuid = msg.getSession().getAccountUuid();
            flow.avo.setAccountUuid(accountUuid);
            flow.avo.setDiskCategories(rpl.getDiskCategories());
            flow.avo.setInstanceType(rpl.getInstanceType());
            flow.avo.setIzUuid(ivo.getUuid());
            flow.avo.setResourceType(rpl.getResourceType());

            // Writes into the flow's own avo object and publishes it in the map that the trigger
            // shares with the rest of the flow chain.
            data.put("aliyun.available.instance.type", flow.avo);

            // The zone id and name are set on the same IdentityZoneVO that the flow read from
            // "identityzone_spec", and the map entry is rewritten with it.
            ivo.setZoneId(rpl.getIzoneId());
            ivo.setZoneName(rpl.getIzoneName());
            data.put("identityzone_spec", ivo);

            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
