// Stand-in for the management server the plug-in runs in: steps run in order, undone in reverse on failure.
package org.fenlario.header.core.workflow;

import java.util.List;
import java.util.Map;

public interface FlowChain {
    FlowChain then(Flow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    FlowChain setName(String name);

    FlowChain allowEmptyFlow();

    Map getData();

    List<Flow> getFlows();

    void start();
}
