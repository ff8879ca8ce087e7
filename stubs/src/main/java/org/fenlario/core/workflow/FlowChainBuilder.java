// Stand-in for the management server the plug-in runs in: builds flow chains, also from class names.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.exception.CloudRuntimeException;

public class FlowChainBuilder {
    private List<String> flowClassNames = new ArrayList<>();
    private final List<Flow> flows = new ArrayList<>();

    public static FlowChainBuilder newBuilder() {
        return new FlowChainBuilder();
    }

    public static FlowChain newSimpleFlowChain() {
        return new SimpleFlowChain();
    }

    public FlowChainBuilder setFlowClassNames(List<String> flowClassNames) {
        this.flowClassNames = flowClassNames;
        return this;
    }

    /**
     * Makes one flow of each named class, in order.
     */
    public FlowChainBuilder construct() {
        for (String name : flowClassNames) {
            try {
                flows.add((Flow) Class.forName(name).getConstructor().newInstance());
            } catch (Exception e) {
                throw new CloudRuntimeException(String.format("cannot make flow[%s]", name), e);
            }
        }
        return this;
    }

    public FlowChain build() {
        FlowChain chain = newSimpleFlowChain();
        flows.forEach(chain::then);
        return chain;
    }
}
