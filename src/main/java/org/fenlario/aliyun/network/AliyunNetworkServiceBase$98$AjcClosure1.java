/*
 * Around-advice closure that passes the task from args[0] and the sync task chain from its saved
 * state to AliyunNetworkServiceBase$98.run_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunNetworkServiceBase$98$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$98$AjcClosure1(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$98.run_aroundBody0((AliyunNetworkServiceBase$98)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
