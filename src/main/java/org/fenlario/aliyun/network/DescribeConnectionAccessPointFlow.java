/*
 * Fetches the connection access points of a data center's region over the cloud bus and turns them
 * into ConnectionAccessPointVO objects, without persisting them here. It expects earlier flow
 * steps to have put a DataCenterVO under "datacenter_spec" and the account uuid under
 * "aliyun.account.uuid". On success it puts the built list into the flow data under
 * "aliyun.connection.access.point" and moves to the next step. On failure it fails the flow with
 * the reply's error. As a no-rollback flow, it leaves nothing to undo.
 */
package org.fenlario.aliyun.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointVO;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.message.MessageReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeConnectionAccessPointFlow extends NoRollbackFlow {
    @Autowired
    protected CloudBus bus;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The data center's region chooses which access points are queried, and its uuid is used
        // both to route the message and as the owner of each record.
        final DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");
        SyncConnectionAccessPointMsg apmsg = new SyncConnectionAccessPointMsg();
        apmsg.setRegionId(vo.getRegionId());
        apmsg.setAccountUuid((String) data.get("aliyun.account.uuid"));
        final List<ConnectionAccessPointVO> aps = new ArrayList<ConnectionAccessPointVO>();
        // The message is routed to the "aliyun.sdk" service id, keyed by the data center uuid.
        bus.makeTargetServiceIdByResourceUuid(apmsg, "aliyun.sdk", vo.getUuid());
        // The reply is handled asynchronously, so run returns before trigger.next or trigger.fail
        // is called.
        bus.send(apmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncConnectionAccessPointReply rly = (SyncConnectionAccessPointReply)reply;
                    for (AccessPointProperty ap : rly.getAccessPoints()) {
                        ConnectionAccessPointVO apvo = new ConnectionAccessPointVO();
                        // A fresh uuid is made on every run, so running again gives new uuids for
                        // the same access point id.
                        apvo.setUuid(Platform.getUuid());
                        apvo.setHostOperator(ap.getHostOperator());
                        apvo.setStatus(ap.getStatus());
                        apvo.setDescription(ap.getDescription());
                        apvo.setAccessPointId(ap.getAccessPointId());
                        apvo.setName(ap.getName());
                        apvo.setType(ap.getType());
                        apvo.setDataCenterUuid(vo.getUuid());
                        aps.add(apvo);
                    }
                    // The list is stored even when the reply holds no access points, so the key
                    // exists whenever the flow continues.
                    data.put("aliyun.connection.access.point", aps);
                    trigger.next();
                } else {
                    // On failure the data map is left unchanged and the reply's error is passed to
                    // the flow.
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
