/*
 * Packages the flow-done body for AsyncBackupAspect's around advice. run takes the handler from
 * args[0] and the flow data map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$29$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$29$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$29.handle_aroundBody0((AliyunNetworkServiceBase$29) args[0], (Map) state[1]);
        return null;
    }
}
