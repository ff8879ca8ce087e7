/*
 * Around-advice closure that casts its state array to service,
 * APISyncVirtualBorderRouterFromRemoteMsg, Completion and join point, in that order, and runs
 * access$13_aroundBody8. The caller must fill the array in that order or a cast fails.
 */
package org.fenlario.aliyun.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.network.connection.APISyncVirtualBorderRouterFromRemoteMsg;
import org.fenlario.header.core.Completion;

public class AliyunNetworkServiceBase$AjcClosure9 extends AroundClosure {
    public AliyunNetworkServiceBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase.access$13_aroundBody8((AliyunNetworkServiceBase) state[0], (APISyncVirtualBorderRouterFromRemoteMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
