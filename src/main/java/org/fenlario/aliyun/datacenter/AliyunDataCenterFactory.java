/*
 * Creates Aliyun data center objects for the data center framework and reports the Aliyun hybrid
 * type. createDataCenter sets that type on the caller's VO, builds a base for the VO with a fresh
 * create chain, passes the API message to it, and returns the same VO object. The create chain is
 * built from the flow class names supplied through the setter, so they must be set before a data
 * center is created from a VO.
 */
package org.fenlario.aliyun.datacenter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.datacenter.APIAddDataCenterFromRemoteMsg;
import org.fenlario.header.datacenter.DataCenter;
import org.fenlario.header.datacenter.DataCenterFactory;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.hybrid.core.HybridType;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class AliyunDataCenterFactory implements DataCenterFactory {
    static final HybridType type = HybridType.aliyun;

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Holds class names, not flow instances. getCreateDataCenterFlows reads the current list on
     * every call, so replacing it affects only chains built afterwards.
     */
    private List<String> createAliyunDataCenterFlowElements;

    @Override
    public HybridType getType() {
        return type;
    }

    @Override
    public DataCenterVO createDataCenter(DataCenterVO vo, APIAddDataCenterFromRemoteMsg msg) {
        // The type is written into the caller's object before the message is handled, so the base
        // sees it.
        vo.setDcType(type);

        // The base is built for this call only and is not kept.
        getDataCenter(vo).handleMessage(msg);

        return vo;
    }

    @Override
    public DataCenter getDataCenter() {
        // Unlike the VO overload, this base is given no create chain.
        return new AliyunDataCenterBase();
    }

    @Override
    public DataCenter getDataCenter(DataCenterVO vo) {
        AliyunDataCenterBase base = new AliyunDataCenterBase(vo);
        base.setCreateDatacenterChain(getCreateDataCenterFlows());
        return base;
    }

    public FlowChain getCreateDataCenterFlows() {
        // A new builder and chain are made on each call, so no two bases share a chain instance.
        FlowChainBuilder builder = FlowChainBuilder.newBuilder().setFlowClassNames(createAliyunDataCenterFlowElements).construct();
        return builder.build();
    }

    public void setCreateAliyunDataCenterFlowElements(List<String> createAliyunDataCenterFlowElements) {
        this.createAliyunDataCenterFlowElements = createAliyunDataCenterFlowElements;
    }

    public List<String> getCreateAliyunDataCenterFlowElements() {
        return createAliyunDataCenterFlowElements;
    }

}
