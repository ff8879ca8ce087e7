// Stand-in for the management server the plug-in runs in: runs flows in order sharing one data map; a
// failure, or a flow that throws, rolls back the done flows in reverse, then calls the error handler.
package org.fenlario.core.workflow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class SimpleFlowChain implements FlowChain {
    private static final CLogger logger = Utils.getLogger(SimpleFlowChain.class);

    private final List<Flow> flows = new ArrayList<>();
    private final Map data = new HashMap();
    private final Deque<Flow> done = new ArrayDeque<>();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;
    private String name = "flow-chain";
    private int next;
    private boolean over;

    @Override
    public FlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public FlowChain allowEmptyFlow() {
        return this;
    }

    @Override
    public Map getData() {
        return data;
    }

    @Override
    public List<Flow> getFlows() {
        return flows;
    }

    @Override
    public void start() {
        runNext();
    }

    private void runNext() {
        if (next == flows.size()) {
            over = true;
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }

        Flow flow = flows.get(next++);
        FlowTrigger trigger = new Step() {
            private boolean called;

            @Override
            public void next() {
                if (once()) {
                    done.push(flow);
                    runNext();
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                if (once()) {
                    rollback(errorCode);
                }
            }

            private synchronized boolean once() {
                boolean first = !called && !over;
                called = true;
                return first;
            }
        };

        try {
            flow.run(trigger, data);
        } catch (OperationFailureException e) {
            trigger.fail(e.getErrorCode());
        } catch (RuntimeException e) {
            logger.warn(String.format("flow chain[%s]: a flow threw: %s", name, e));
            trigger.fail(Platform.inerr(String.valueOf(e.getMessage())));
        }
    }

    /**
     * As in the host, the trigger a flow gets is also its chain, so a flow can reach the chain's data
     * through it.
     */
    private abstract class Step implements FlowTrigger, FlowChain {
        @Override
        public FlowChain then(Flow flow) {
            return SimpleFlowChain.this.then(flow);
        }

        @Override
        public FlowChain done(FlowDoneHandler handler) {
            return SimpleFlowChain.this.done(handler);
        }

        @Override
        public FlowChain error(FlowErrorHandler handler) {
            return SimpleFlowChain.this.error(handler);
        }

        @Override
        public FlowChain setName(String name) {
            return SimpleFlowChain.this.setName(name);
        }

        @Override
        public FlowChain allowEmptyFlow() {
            return SimpleFlowChain.this;
        }

        @Override
        public Map getData() {
            return data;
        }

        @Override
        public List<Flow> getFlows() {
            return flows;
        }

        @Override
        public void start() {
            SimpleFlowChain.this.start();
        }
    }

    private void rollback(ErrorCode errorCode) {
        if (done.isEmpty()) {
            over = true;
            if (errorHandler != null) {
                errorHandler.handle(errorCode, data);
            }
            return;
        }

        Flow flow = done.pop();
        FlowRollback trigger = () -> rollback(errorCode);
        try {
            flow.rollback(trigger, data);
        } catch (RuntimeException e) {
            logger.warn(String.format("flow chain[%s]: a rollback threw: %s", name, e));
            rollback(errorCode);
        }
    }
}
