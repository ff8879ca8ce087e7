/*
 * Around-advice closure that unpacks the done handler and the flow data map, calls
 * AliyunNetworkServiceBase$96.handle_aroundBody0, and always returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$96$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$96$AjcClosure1(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$96.handle_aroundBody0((AliyunNetworkServiceBase$96)args[0], (Map)state[1]);
        return null;
    }
}
