/*
 * Around-advice closure that casts its state array to service,
 * APICreateRouterInterfacePairRemoteMsg, Completion and join point, in that order, and runs
 * access$16_aroundBody10. The caller must fill the array in that order or a cast fails.
 */
package org.fenlario.aliyun.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.network.connection.APICreateRouterInterfacePairRemoteMsg;
import org.fenlario.header.core.Completion;

public class AliyunNetworkServiceBase$AjcClosure11 extends AroundClosure {
    public AliyunNetworkServiceBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase.access$16_aroundBody10((AliyunNetworkServiceBase) state[0], (APICreateRouterInterfacePairRemoteMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
