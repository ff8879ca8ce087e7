/*
 * Runs as a workflow step with no rollback. It asks the aliyun.sdk service for a region's
 * properties and stores the returned region name on the data center spec. It reads the
 * DataCenterVO under "datacenter_spec" and the account uuid under "aliyun.account.uuid" from the
 * shared flow map, so both must be there before it runs. On a successful reply it writes the VO
 * back and moves the chain on. On a failed reply it fails the chain with the reply's error.
 */
package org.fenlario.aliyun.datacenter;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyMsg;
import org.fenlario.header.datacenter.DescribeDataCenterPropertyReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DescribeRegionsFlow extends NoRollbackFlow {
    private static final CLogger logger = Utils.getLogger(DescribeRegionsFlow.class);

    @Autowired
    protected CloudBus bus;

    /**
     * Without this call bus stays null, and run throws at its first use of bus.
     */
    public DescribeRegionsFlow() {
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        final DescribeDataCenterPropertyMsg sdcmsg;
        sdcmsg = new DescribeDataCenterPropertyMsg();

        // If the entry is missing, vo is null and getRegionId throws before any message is sent.
        final DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");
        sdcmsg.setRegionId(vo.getRegionId());
        sdcmsg.setAccountUuid((String) data.get("aliyun.account.uuid"));

        // The target is derived from the service name and the data center's uuid.
        bus.makeTargetServiceIdByResourceUuid(sdcmsg, "aliyun.sdk", vo.getUuid());
        bus.send(sdcmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // The cast relies on a successful reply to this message being a
                    // DescribeDataCenterPropertyReply.
                    DescribeDataCenterPropertyReply rly = (DescribeDataCenterPropertyReply)reply;
                    vo.setRegionName(rly.getRegionName());
                    // The same object is put back under the same key, so later flows read the
                    // updated region name there.
                    data.put("datacenter_spec", vo);
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }

}
