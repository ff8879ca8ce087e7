/*
 * Around closure for AliyunNetworkServiceBase$92.run: it casts args[0] to the task and state[1] to
 * its SyncTaskChain, then calls run_aroundBody0 to start the sync.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunNetworkServiceBase$92$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$92$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$92.run_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$92)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
