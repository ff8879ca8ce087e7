/*
 * Around-advice closure that unpacks its state array as service,
 * APIDeleteEcsSecurityGroupInLocalMsg, Completion and join point, in that order, and runs
 * access$11_aroundBody6. It returns null because the body is void.
 */
package org.fenlario.aliyun.network;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupInLocalMsg;
import org.fenlario.header.core.Completion;

public class AliyunNetworkServiceBase$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase.access$11_aroundBody6((AliyunNetworkServiceBase) state[0], (APIDeleteEcsSecurityGroupInLocalMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
