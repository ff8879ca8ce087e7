package org.fenlario.hybrid.core;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.datacenter.DataCenterVO_;
import org.fenlario.header.message.APIMessage;

public interface HybridLicenseChecker {
    /**
     * The SDK task chains, one a data center: the steps that wait behind the running one, which
     * is the first.
     */
    Map<String, Deque<Runnable>> SDK_TASK_CHAINS = new HashMap<>();

    /**
     * Returns the message to carry on with, or throws to stop the API call.
     */
    APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException;

    /**
     * Runs an API call's SDK step in its data center's task chain, passing no licence check: when
     * the steps before it are popped, it leaves an SdkTaskChainStain (the data center, its region,
     * the caller's session) in the flow data of the trigger's chain and moves the flow on.
     */
    default void creatPassthroughTaskChainWrapper(String dataCenterUuid, APIMessage msg, FlowTrigger trigger) {
        Runnable step = () -> {
            String regionId = Q.New(DataCenterVO.class).select(DataCenterVO_.regionId)
                    .eq(DataCenterVO_.uuid, dataCenterUuid).findValue();
            ((FlowChain) trigger).getData().put(SdkConstant.ALIYUN_TASK_CHAIN_STAIN,
                    new SdkTaskChainStain(dataCenterUuid, regionId, msg.getSession()));
            trigger.next();
        };
        boolean first;
        synchronized (SDK_TASK_CHAINS) {
            Deque<Runnable> chain = SDK_TASK_CHAINS.computeIfAbsent(dataCenterUuid, k -> new ArrayDeque<>());
            chain.add(step);
            first = chain.size() == 1;
        }
        if (first) {
            step.run();
        }
    }

    /**
     * Ends the running SDK step of the data center's task chain and starts the next one.
     */
    default void popTaskChain(String dataCenterUuid) {
        Runnable next;
        synchronized (SDK_TASK_CHAINS) {
            Deque<Runnable> chain = SDK_TASK_CHAINS.get(dataCenterUuid);
            if (chain == null) {
                return;
            }
            chain.poll();
            next = chain.peek();
            if (next == null) {
                SDK_TASK_CHAINS.remove(dataCenterUuid);
            }
        }
        if (next != null) {
            next.run();
        }
    }
}
