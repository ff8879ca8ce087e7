/*
 * Closure passed to AsyncBackupAspect's around advice by handle(); running it calls
 * handle_aroundBody0 with the handler from args[0] and the data map from state[1].
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$24$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$24.handle_aroundBody0((AliyunNetworkServiceBase$24) args[0], (Map) state[1]);
        return null;
    }
}
